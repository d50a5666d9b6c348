/*
 * Lists Bluetooth LE devices, one row per distinct BluetoothDevice, showing a fixed icon and the
 * device name. Rows are inflated once from the application context and then reused through a
 * holder stored in the view's tag. getItem and getDevice read the same list by position.
 */
package net.mitenex.app.surecallmanager.adapter;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.mitenex.app.surecallmanager.R;
import net.mitenex.app.surecallmanager.app.SurecallApplication;

/**
 * Keeps the caller's list itself, so addDevice and clear change that same list. clear refreshes
 * the view; after addDevice the caller must call notifyDataSetChanged.
 */
public class LeDeviceListAdapter extends BaseAdapter {

	private List<BluetoothDevice> mDataArray;
	public LeDeviceListAdapter(List<BluetoothDevice> list) {
		this.mDataArray = list;
	}
	
	public void addDevice(BluetoothDevice device) {
		// contains relies on BluetoothDevice.equals, which compares hardware addresses, so a
		// device reported again by repeated scan results is added once. Each check scans the whole
		// list.
		if (!mDataArray.contains(device)) {
			mDataArray.add(device);
		}
	}
	
	/**
	 * Unlike clear below, this does not notify the view, so the list keeps showing stale rows
	 * until the next refresh.
	 */
	public void clearData() {
		mDataArray.clear();
	}

	@Override
	public int getCount() {
		return mDataArray.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataArray.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		
		// 第一次生成convertView
		if (convertView == null) {
			// Inflation uses the application context rather than the parent's context.
			LayoutInflater inflater = LayoutInflater.from(SurecallApplication
					.getContext());
			convertView = inflater.inflate(
					R.layout.listview_item_bledevice, null);
			
			viewHolder = new ViewHolder();

			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.dev_photo);
			viewHolder.textView = (TextView) convertView
					.findViewById(R.id.id_tv_ble_dev_name);
			
			convertView.setTag(viewHolder);

		} else {

			// 从tag中取
			viewHolder = (ViewHolder) convertView.getTag();

		}
		
		// 提取数据
		String strItemTitle = mDataArray.get(position).getName();
		viewHolder.imageView .setImageResource(R.drawable.fifthg);
		viewHolder.textView.setText(strItemTitle);

		return convertView;
	}

	// 模型ViewHolder, 便于重用
	class ViewHolder {
		ImageView imageView;
		TextView textView;
	}

	/**
	 * Returns the same object as getItem, already typed as BluetoothDevice, and throws for a
	 * position outside the list.
	 */
	public BluetoothDevice getDevice(int position) {
		return mDataArray.get(position);
	}

	public void clear() {
		mDataArray.clear();
		notifyDataSetChanged();
	}
}
