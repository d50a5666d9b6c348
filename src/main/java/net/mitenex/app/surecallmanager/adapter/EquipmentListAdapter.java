/*
 * Renders each EquipmentBaseBean as a list row showing its name, a type label looked up from its
 * type code, and an Online/Offline status, with row views reused through a holder kept in the
 * view's tag. The caller marks one row with setSelectedPosition, and getView compares every
 * position against that index to choose the row background. Because the selection is only read
 * during getView, the list must be redrawn after the selection changes.
 */
package net.mitenex.app.surecallmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.mitenex.app.surecallmanager.R;
import net.mitenex.app.surecallmanager.bean.EquipmentBaseBean;

public class EquipmentListAdapter extends ArrayAdapter<EquipmentBaseBean>{
	private Context mContext;
	private int mResource;
	/**
	 * -1 means no row is highlighted, since list positions start at 0 and never match it.
	 */
	private int selectedPosition = -1;
	
	public EquipmentListAdapter(Context context, int resource,List<EquipmentBaseBean> list) {
		super(context, resource,list);
		mResource = resource;
		mContext = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EquipmentBaseBean equipmentItem = getItem(position);
		EquipmentHolder holder;
		// A new row inflates the layout and looks up its child views once, storing them in the
		// tag; a recycled row skips both lookups and reads the holder back from the tag.
		if(convertView == null){
			holder = new EquipmentHolder();
			convertView = LayoutInflater.from(mContext).inflate(mResource, null);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.equipment_list_item);
			holder.equipmentImage  = (ImageView) convertView.findViewById(R.id.equitment_image);
			holder.equipmentName = (TextView) convertView.findViewById(R.id.equipment_name);
			holder.equipmentType = (TextView) convertView.findViewById(R.id.equipment_type);
			holder.equipmentStatus = (TextView) convertView.findViewById(R.id.equipment_status);
			convertView.setTag(holder);
		}else{
			holder = (EquipmentHolder) convertView.getTag();
		}
		// Both branches set the background because a recycled row may still carry the highlight
		// from the row it showed before.
		if(selectedPosition == position){
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.selectItemForEquipmentList));
		}else{
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}
		holder.equipmentName.setText(equipmentItem.getEquipmentName());
		holder.equipmentImage.setImageResource(R.drawable.booster);
		holder.equipmentType.setText(getEquipmentType(equipmentItem.getEquipmentType()));
		// The image background is also set in both branches, so a recycled row never keeps the
		// previous device's online colour.
		if(equipmentItem.isEquipmentIsOnline()){
			holder.equipmentStatus.setText("Online");
			holder.equipmentImage.setBackgroundColor(mContext.getResources().getColor(R.color.primary_darker));
			
		}else{
			holder.equipmentStatus.setText("Offline");
			holder.equipmentImage.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}
		return convertView;
	}
	
	/**
	 * Maps a type code to a display name by exact, case-sensitive string match, and several codes
	 * share one name (for example "87" and "07" both give Fusion7). A code with no matching case
	 * returns the empty string. A null code throws NullPointerException, because a switch on a
	 * String calls its hashCode.
	 */
	private String getEquipmentType(String  type){
		String typeName = "";
		switch (type) {
		case "87": typeName = "Fusion7";break;
		case "07": typeName = "Fusion7";break;

		case "82": typeName = "Fusion5";break;
		case "02": typeName = "Fusion5";break;

		case "81": typeName = "Force5";break;
		case "01": typeName = "Force5";break;

		case "8F": typeName = "Fusion5X";break;
		case "0F": typeName = "Fusion5X";break;
		case "15": typeName = "Fusion5X";break;
		case "0C": typeName = "PublicNFPA2";break;
		case "0E": typeName = "Fusion5X";break;

		case "83": typeName = "DualForce";break;
		case "03": typeName = "DualForce";break;
		case "84": typeName = "TriFlex-T";break;
		case "04": typeName = "TriFlex-T";break;
		case "86": typeName = "TriFlex-V";break;
		case "06": typeName = "TriFlex-V";break;
		case "85": typeName = "TriFlex-A";break;
		case "05": typeName = "TriFlex-A";break;
		case "8B": typeName = "Fusion7";break;
		case "0D": typeName = "Public QRDouble";break;
		}
		
		return typeName;
	}
	
	/**
	 * Only stores the index and does not refresh the list, so the caller must call
	 * notifyDataSetChanged for the highlight to move.
	 */
	public void setSelectedPosition(int position){
		this.selectedPosition = position;
	}
	
	/**
	 * Holds the row's child views so that getView can refill a recycled row without calling
	 * findViewById again.
	 */
	public final class EquipmentHolder{
		private RelativeLayout itemLayout;
		private ImageView equipmentImage;
		private TextView equipmentName;
		private TextView equipmentType;
		private TextView equipmentStatus;
	}
}
