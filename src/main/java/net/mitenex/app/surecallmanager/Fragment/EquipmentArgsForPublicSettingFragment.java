/*
 * Shows a device's alarm and power states on a settings screen, updated by broadcasts rather than
 * by direct calls. onCreate reads the band and equipment type from the fragment arguments and
 * registers two app-private receivers on the host activity. onCreateView binds the status icons
 * and labels, and onDestroy unregisters both receivers. When a change broadcast brings a map of
 * four-character keys to string values, the change receiver stores it and, only when the band type
 * is "Setting", writes each present, non-empty value into its icon and label; keys missing from a
 * broadcast leave their views as they were.
 */
package net.mitenex.app.surecallmanager.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Map;

import net.mitenex.app.surecallmanager.R;
import net.mitenex.app.surecallmanager.util.Logger;
import net.mitenex.app.surecallmanager.util.SerializableMap;

public class EquipmentArgsForPublicSettingFragment extends Fragment {


    /**
     * Handles the change broadcast. It is registered in onCreate and unregistered in onDestroy, so
     * it follows the fragment's lifetime rather than the view's.
     */
    private argsChangedReceiver mReceiver = new argsChangedReceiver();

    /**
     * Registered for the reset action next to mReceiver and unregistered with it in onDestroy.
     */
    private resetReceiver mResetArgsReceiver = new resetReceiver();

    private Context mContext;

    private ImageView devicestatusImg;
    private ImageView outdoorAntennaImg;
    private ImageView indoorAntennaImg;
    private ImageView batteryCapacityImg;
    private ImageView acPowerImg;
    private ImageView batteryChargerImg;
    private ImageView out1AlarmImg;
    private ImageView out2AlarmImg;

    private TextView devicestatusTxt;
    private TextView outdoorAntennaTxt;
    private TextView indoorAntennaTxt;
    private TextView out1AlarmTxt;
    private TextView out2AlarmTxt;

    private TextView mBatteryConnectionTxt;
    private TextView mBatteryCapacityTxt;
    private TextView mAcPowerTxt;
    private TextView mBatteryChargerTxt;

    /**
     * The latest map from a change broadcast, replaced as a whole on each one; values are compared
     * as strings such as "0" and "1".
     */
    private Map<String,String> argsMap;
    private String mBandType;
    private String mEquipmentType;

    private final String OFFFLAG = "0";
    private final String NORMALFLAG = "0";
    private final String SLEEPFLAG = "1";
    private final String ACTIVEFLAG = "0";

    /**
     * Label tables indexed through parseIndex of the matching value: "0" picks entry 0, "1" picks
     * entry 1, and any other value leaves the label unchanged.
     */
    private String[] batteryConnection = {"Normal","Not Supplied"};
    private String[] batteryCapacity = {"Normal","Low"};
    private String[] acPower = {"Normal","Off"};
    private String[] batteryCharger = {"Normal","Charging"};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getActivity();

        // The fragment must be created with an arguments bundle. The band type read here later
        // decides whether broadcasts update any view.
        Bundle bundle = getArguments();
        mBandType = (String) bundle.get("bandType");
        mEquipmentType = (String) bundle.get("equipmenttype");

        IntentFilter intentFilter = new IntentFilter();
        IntentFilter resetfilter = new IntentFilter();
        intentFilter.addAction("action.equipment.args.change");
        resetfilter.addAction("action.equipment.args.reset");

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. Both receivers are
        // bound to the activity, so onDestroy must unregister them through that same activity.
        ContextCompat.registerReceiver(getActivity(), mReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(getActivity(), mResetArgsReceiver, resetfilter, ContextCompat.RECEIVER_NOT_EXPORTED);



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The change receiver writes to the fields bound below, so they must be set before a
        // "Setting" broadcast is handled.
        View view = inflater.inflate(R.layout.fragment_equipment_args_public_setting_set, container, false);
            mBatteryConnectionTxt = (TextView) view.findViewById(R.id.id_setting_battery_connection_txt);
            mBatteryCapacityTxt = (TextView) view.findViewById(R.id.id_setting_battery_capacity_txt);
            mAcPowerTxt = (TextView) view.findViewById(R.id.id_setting_ac_power_switch_txt);
            mBatteryChargerTxt = (TextView) view.findViewById(R.id.id_setting_battery_charger_txt);

            devicestatusImg = (ImageView) view.findViewById(R.id.device_status_img);
            outdoorAntennaImg = (ImageView) view.findViewById(R.id.outdoor_antenna_img);
            indoorAntennaImg = (ImageView) view.findViewById(R.id.indoor_antenna_img);
            batteryCapacityImg = (ImageView) view.findViewById(R.id.battery_capacity_img);
            acPowerImg = (ImageView) view.findViewById(R.id.ac_power_img);
            batteryChargerImg = (ImageView) view.findViewById(R.id.battery_charger_img);
            out1AlarmImg = (ImageView) view.findViewById(R.id.out1_alarm_img);
            out2AlarmImg = (ImageView) view.findViewById(R.id.out2_alarm_img);

            devicestatusTxt = (TextView) view.findViewById(R.id.device_status_txt);
            outdoorAntennaTxt = (TextView) view.findViewById(R.id.outdoor_antenna_txt);
            indoorAntennaTxt = (TextView) view.findViewById(R.id.indoor_antenna_txt);
            out1AlarmTxt = (TextView) view.findViewById(R.id.out1_alarm_txt);
            out2AlarmTxt = (TextView) view.findViewById(R.id.out2_alarm_txt);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the two registrations in onCreate; both calls need the fragment to still be
        // attached to its activity.
        getActivity().unregisterReceiver(mReceiver);
        getActivity().unregisterReceiver(mResetArgsReceiver);
    }

    class argsChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("args:"+mBandType+" Receive broadcast");

            // Senders must put the map under this extra as a SerializableMap, because the cast and
            // getMap chain has no fallback.
            SerializableMap serializableMap = (SerializableMap) intent.getExtras().get("intent.args.map");
            argsMap = serializableMap.getMap();

            // Only reports that contain key 0141 are logged in full; they are then handled like
            // any other map.
            if(argsMap != null && argsMap.containsKey("0141")){
                Logger.e("上报类型!");
                Logger.e("收到的信息是:"+argsMap);
            }

            // Any band type other than "Setting" goes to default and changes no view, even though
            // argsMap was already replaced above.
            switch (mBandType){

                // Keys 030E, 0317, 0314, 031D and 031E share one rule: "0" shows the normal icon
                // and "Normal", and any other non-empty value shows the warning icon and "Alert".
                // For example, "2" gives Alert.
                case "Setting":
                    //更新设备的状态



                    if(argsMap.get("030E") != null && !argsMap.get("030E").equals("")){
                        if(argsMap.get("030E").equals("0")){
                            devicestatusImg.setImageResource(R.drawable.normal_round);
                            devicestatusTxt.setText("Normal");
                        }else {
                            devicestatusImg.setImageResource(R.drawable.warning_round);
                            devicestatusTxt.setText("Alert");
                        }
                    }




                    if(argsMap.get("0317") != null && !argsMap.get("0317").equals("")){
                        if(argsMap.get("0317").equals("0")){
                            outdoorAntennaImg.setImageResource(R.drawable.normal_round);
                            outdoorAntennaTxt.setText("Normal");
                        }else{
                            outdoorAntennaImg.setImageResource(R.drawable.warning_round);
                            outdoorAntennaTxt.setText("Alert");
                        }
                    }



                    if(argsMap.get("0314") != null && !argsMap.get("0314").equals("")){
                        if(argsMap.get("0314").equals("0")){
                            indoorAntennaImg.setImageResource(R.drawable.normal_round);
                            indoorAntennaTxt.setText("Normal");
                        }else{
                            indoorAntennaImg.setImageResource(R.drawable.warning_round);
                            indoorAntennaTxt.setText("Alert");
                        }
                    }

                    //031C
                    if(argsMap.get("031C") != null && !argsMap.get("031C").equals("")){

                        // index is -1 for a value that is not a number or is out of range. The
                        // capacity, AC and charger rows are refreshed only when index is 0. For
                        // example, "1" shows "Not Supplied" and leaves those three rows as they
                        // were last shown.
                        int index = parseIndex(argsMap.get("031C"), batteryConnection.length);

                        if(index == 0){
                            //判断0319
                            if(argsMap.get("0319") != null && !argsMap.get("0319").equals("")){
                                // The icon and the label are chosen separately. The icon treats
                                // only "1" as low, while the label needs "0" or "1", so a value of
                                // "2" gives the normal icon and keeps the old label.
                                if(argsMap.get("0319").equals("1")){
                                    //low
                                    batteryCapacityImg.setImageResource(R.drawable.icon_lowcapacity);
                                }else{
                                    //Normal
                                    batteryCapacityImg.setImageResource(R.drawable.normal_round);
                                }

                                int idx = parseIndex(argsMap.get("0319"), batteryCapacity.length);
                                if(idx >= 0){
                                    mBatteryCapacityTxt.setText(batteryCapacity[idx]);
                                }
                            }

                            //判断031A
                            if(argsMap.get("031A") != null && !argsMap.get("031A").equals("")){

                                //031A标识交流电源
                                if(argsMap.get("031A").equals("1")){
                                    //显示无交流
                                    acPowerImg.setImageResource(R.drawable.icon_ac_off);
                                }else{
                                    acPowerImg.setImageResource(R.drawable.normal_round);
                                }
                                // Same split as capacity: "1" gives the no-AC icon and "Off", "0"
                                // gives "Normal", and other values change only the icon, to
                                // normal.
                                int idx = parseIndex(argsMap.get("031A"), acPower.length);
                                if(idx >= 0){
                                    mAcPowerTxt.setText(acPower[idx]);
                                }
                            }

                            //判断031B
                            if(argsMap.get("031B") != null && !argsMap.get("031B").equals("")){
                                // "1" gives the charging icon and "Charging"; "0" gives the normal
                                // icon and "Normal".
                                if(argsMap.get("031B").equals("1")){
                                    batteryChargerImg.setImageResource(R.drawable.icon_charging);
                                }else{
                                    batteryChargerImg.setImageResource(R.drawable.normal_round);
                                }
                                int idx = parseIndex(argsMap.get("031B"), batteryCharger.length);
                                if(idx >= 0){
                                    mBatteryChargerTxt.setText(batteryCharger[idx]);
                                }
                            }


                        }

                        // The connection label is set after the nested rows for any valid index,
                        // so "1" still updates it even though the nested rows were skipped.
                        if(index >= 0){
                            mBatteryConnectionTxt.setText(batteryConnection[index]);
                        }


                    }

                    //031D
                    if(argsMap.get("031D") != null && !argsMap.get("031D").equals("")){
                        // First output alarm, under the same "0" means Normal, otherwise Alert
                        // rule.
                        if(argsMap.get("031D").equals("0")){
                            out1AlarmImg.setImageResource(R.drawable.normal_round);
                            out1AlarmTxt.setText("Normal");
                        }else {
                            out1AlarmImg.setImageResource(R.drawable.warning_round);
                            out1AlarmTxt.setText("Alert");
                        }
                    }

                    //031E
                    if(argsMap.get("031E") != null && !argsMap.get("031E").equals("")){
                        // Second output alarm, under the same rule as 031D.
                        if(argsMap.get("031E").equals("0")){
                            out2AlarmImg.setImageResource(R.drawable.normal_round);
                            out2AlarmTxt.setText("Normal");
                        }else {
                            out2AlarmImg.setImageResource(R.drawable.warning_round);
                            out2AlarmTxt.setText("Alert");
                        }
                    }



                    break;
                default:

                    break;
            }
        }
    }

    /**
     * Turns a decimal string into an array index. It returns the number when 0 <= number < length
     * and -1 otherwise. For example, ("1", 2) gives 1, while ("2", 2) and ("x", 2) give -1.
     * Integer.parseInt accepts a leading sign, so "+1" gives 1, and a null value also ends in -1
     * through NumberFormatException.
     */
    private static int parseIndex(String value, int length) {
        try {
            int idx = Integer.parseInt(value);
            return (idx >= 0 && idx < length) ? idx : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Receives the reset action; onReceive has an empty body, so a reset broadcast changes no view
     * or field.
     */
    final class resetReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }
}
