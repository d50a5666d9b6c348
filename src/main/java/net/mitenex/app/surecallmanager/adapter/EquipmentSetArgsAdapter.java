/*
 * Builds one row per EquipmentArgsBean and chooses its layout from the argument type. Switch and
 * warning arguments get their own layouts. Value arguments use the constructor's resource, and
 * their uplink field writes the parsed number back into the bean when it loses focus. The band
 * type given at construction decides whether an Attenuation row's downlink field can be edited.
 * Rows are inflated anew on every call rather than recycled.
 */
package net.mitenex.app.surecallmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import net.mitenex.app.surecallmanager.R;
import net.mitenex.app.surecallmanager.app.Constant;
import net.mitenex.app.surecallmanager.bean.EquipmentArgsBean;
import net.mitenex.app.surecallmanager.util.Logger;

public class EquipmentSetArgsAdapter extends BaseAdapter {
    private Context mContext;
    private int mResource;
    private List<EquipmentArgsBean> mList;
    /**
     * Compared with "LTE-V" by exact, case-sensitive equals only on Attenuation rows, where a null
     * band type would throw.
     */
    private String mBandType;

    public EquipmentSetArgsAdapter(Context context, int resourceId,String bandType, List<EquipmentArgsBean> list) {
        this.mContext = context;
        this.mResource = resourceId;
        this.mList = list;
        mBandType = bandType;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EquipmentArgsBean equipmentArgsBean = (EquipmentArgsBean) getItem(position);
        // An argument whose type matches none of the three branches keeps this row, inflated from
        // the constructor's resource, and gets no listeners.
        convertView =  LayoutInflater.from(mContext).inflate(mResource, null, false);
        if (equipmentArgsBean.getmEquipmentArgType() == Constant.ARG_TYPE_SWITCH) {//输出开关
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_equipment_setarg_switch, null, false);
        } else if (equipmentArgsBean.getmEquipmentArgType() == Constant.ARG_TYPE_WARNING) {//查看警告
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_equipment_setarg_warning, null, false);
        }  else if (equipmentArgsBean.getmEquipmentArgType() == Constant.ARG_TYPE_VALUE) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, null, false);
            // Attenuation rows enable both fields first and then disable downlink for the LTE-V
            // band. This order keeps a row that was disabled before from staying disabled for
            // other bands.
            if(equipmentArgsBean.getmEquipmentArgName().equals("Attenuation")){
                EditText uplinkEdit = (EditText) convertView.findViewById(R.id.uplink_value_edit);
                final EditText downlinkEdit = (EditText) convertView.findViewById(R.id.downlink_value_edit);
                uplinkEdit.setEnabled(true);
                downlinkEdit.setEnabled(true);
                if(mBandType.equals("LTE-V")){
                    downlinkEdit.setEnabled(false);
                }

            }
            // This is the same uplink field found above. The value reaches the bean only when
            // focus leaves the field, so text that is still being typed has not been saved yet.
            final EditText editText = (EditText) convertView.findViewById(R.id.uplink_value_edit);
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(!hasFocus){
                        EditText ed = (EditText)v;
                        // For example, "12.5" stores 12.5f. Empty text or "abc" throws
                        // NumberFormatException, which is only logged, so the bean keeps its
                        // previous uplink value.
                        try {
                            equipmentArgsBean.setUplinkValue(Float.parseFloat(ed.getText().toString()));
                        } catch (NumberFormatException e) {
                            Logger.e("uplink value: " + ed.getText());
                        }
                    }
                }
            });
        }
        // Every layout chosen above must contain an argName TextView, because it is looked up
        // after the branch for all types.
        TextView tv = (TextView) convertView.findViewById(R.id.argName);
        tv.setText(equipmentArgsBean.getmEquipmentArgName());

        return convertView;
    }
}
