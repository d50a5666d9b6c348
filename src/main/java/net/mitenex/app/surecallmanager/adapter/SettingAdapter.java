/*
 * Shows the settings menu strings, one per row, with an icon chosen by row position rather than by
 * the text. Every call inflates a new row, so the mTextView and mIconImage fields only hold the
 * views of the most recently built row. Reordering the strings changes which icon each one gets.
 */
package net.mitenex.app.surecallmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.mitenex.app.surecallmanager.R;

public class SettingAdapter extends ArrayAdapter<String>{

	private Context mContext;
	private int mResource;
	private TextView mTextView;
	private List<String> settings;
	private ImageView mIconImage;
	
	public SettingAdapter(Context context, int resource, List<String> settings) {
		super(context, resource,settings);
		mContext = context;
		mResource = resource;
		this.settings = settings;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(mContext).inflate(mResource, null);
		mTextView = (TextView) convertView.findViewById(R.id.id_setting_str);
		mTextView.setText(settings.get(position));
		mIconImage = (ImageView) convertView.findViewById(R.id.id_setting_icon);
		// Only positions 0 to 3 get an icon here. Any later position shows whatever image the
		// layout itself declares.
		switch (position) {
		case 0:
			mIconImage.setImageResource(R.drawable.ic_addbooster);
			break;
		case 1:
			mIconImage.setImageResource(R.drawable.ic_refresh);
			break;
		case 2:
			mIconImage.setImageResource(R.drawable.ic_support);
			break;
		case 3:
			mIconImage.setImageResource(R.drawable.ic_logout);
			break;
		}
		return convertView;
	}
}
