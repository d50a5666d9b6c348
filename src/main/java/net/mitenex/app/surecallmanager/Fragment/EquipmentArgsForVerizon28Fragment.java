/*
 * Shows and edits the settings of one device band, and only a band type of "28G" fills the screen.
 * onCreate reads the band and equipment type from the arguments and registers two in-app broadcast
 * receivers on the activity. onCreateView binds the views and wires the two attenuation fields and
 * three spinners so that each change is written to EquipmentSetArgsBean.setEditArgs under a
 * four-character key. A change broadcast carries a map that fills the fields, records source
 * values with setSrcArgs, sets the status icons and gathers alert string ids for the host's
 * popDialog. A reset broadcast blanks the fields and hides the band spinners until the next change
 * broadcast shows them again.
 */
package net.mitenex.app.surecallmanager.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Map;

import net.mitenex.app.surecallmanager.Interface.AlertDialogInterface;
import net.mitenex.app.surecallmanager.R;
import net.mitenex.app.surecallmanager.bean.EquipmentSetArgsBean;
import net.mitenex.app.surecallmanager.util.Logger;
import net.mitenex.app.surecallmanager.util.SerializableMap;

public class EquipmentArgsForVerizon28Fragment extends Fragment {
    private Context mContext;
    private Spinner mUplinkBandSwitch;
    private Spinner mDownlinkBandSwitch;
    private Spinner mSimCardSetSwitch;
    /**
     * Picks the branch in argsChangedReceiver: only "28G" fills the views, and any other value
     * makes each change broadcast return without touching the screen.
     */
    private String mBandType;//当前频段
    private String mEquipmentType;//当前设备类型
    private EditText attenUpValue;
    private EditText attenDownValue;
    private EditText autoGainAttenUpValue;
    private EditText autoGainAttenDownValue;
    private EditText gainUpValue;
    private EditText gainDownValue;
    private EditText outPowerUpValue;
    private EditText outsideSignalStrengthDownValue;
    private ImageView linkStatusUpImg;
    private ImageView linkStatusDownImg;
    private ImageView overPowerUpImg;
    private ImageView overPowerDownImg;
    private ImageView oscillationUpImg;
    private ImageView oscillationDownImg;
    private TextView linkStatusUpTxt;
    private TextView linkStatusDownTxt;
    private TextView overPowerUpTxt;
    private TextView overPowerDownTxt;
    private TextView oscillationUpTxt;
    private TextView oscillationDownTxt;


    /**
     * Both receivers are created with the fragment, registered in onCreate and unregistered in
     * onDestroy, so they outlive the view they write into.
     */
    private argsChangedReceiver mReceiver = new argsChangedReceiver();
    private resetReceiver mResetArgsReceiver = new resetReceiver();
    /**
     * Set in onAttach by casting the activity, so the host activity must implement
     * AlertDialogInterface or attaching throws ClassCastException.
     */
    private AlertDialogInterface alertDialogInterface;
    /**
     * Replaced by each change broadcast, including the report-type maps that are otherwise
     * ignored.
     */
    private Map<String, String> argsMap;

    /*自定义常量*/
    private final String OFFFLAG = "0";
    /**
     * OFFFLAG, NORMALFLAG and ACTIVEFLAG all hold "0", so the same device value reads as off,
     * normal or active depending on which field it came from.
     */
    private final String NORMALFLAG = "0";
    private final String SLEEPFLAG = "1";
    private final String ACTIVEFLAG = "0";


    public EquipmentArgsForVerizon28Fragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        Bundle bundle = getArguments();
        // getArguments() must hold String extras under "bandType" and "equipmenttype"; without
        // arguments the call on bundle throws.
        mBandType = (String) bundle.get("bandType");
        mEquipmentType = (String) bundle.get("equipmenttype");

        IntentFilter receiveFilter = new IntentFilter();
        IntentFilter resetArgsFilter = new IntentFilter();
        receiveFilter.addAction("action.equipment.args.change");
        resetArgsFilter.addAction("action.equipment.args.reset");
        // Receivers are registered on the activity rather than the fragment's context, which is
        // why onDestroy unregisters them through getActivity().
        registerAppReceiver(mReceiver, receiveFilter);
        registerAppReceiver(mResetArgsReceiver, resetArgsFilter);

    }

    /**
     * From API 33 a runtime receiver must state whether it is exported. RECEIVER_NOT_EXPORTED
     * limits it to broadcasts from this app. Older versions lack the flag, so ContextCompat limits
     * them to this app with its own signature permission.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(getActivity(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity doubles as the alert sink used at the end of
        // argsChangedReceiver.onReceive.
        alertDialogInterface = (AlertDialogInterface) getActivity();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_equipment_args_verizon28_set, container, false);

        attenUpValue = (EditText) view.findViewById(R.id.attenuation_uplink_value);
        attenUpValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged also fires for setText calls, so a value filled in by the
                // change receiver, or the "" set by resetArgs, is written to the edit args for
                // "0470" as well.
                EquipmentSetArgsBean.setEditArgs("0470",s.toString());

            }
        });

        attenDownValue = (EditText) view.findViewById(R.id.attenuation_down_value);
        attenDownValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern as the uplink field, under key "0471".
                EquipmentSetArgsBean.setEditArgs("0471",s.toString());
            }
        });

        // These six fields get no listener, so edits typed into them are never sent to
        // EquipmentSetArgsBean.
        autoGainAttenUpValue = (EditText) view.findViewById(R.id.auto_gain_attenuation_uplink_value);
        autoGainAttenDownValue = (EditText) view.findViewById(R.id.auto_gain_attenuation_down_value);
        gainUpValue = (EditText) view.findViewById(R.id.gain_uplink_value);
        gainDownValue = (EditText) view.findViewById(R.id.gain_down_value);
        outPowerUpValue = (EditText) view.findViewById(R.id.output_power_uplink_value);
        outsideSignalStrengthDownValue = (EditText) view.findViewById(R.id.outside_signal_strength_down_value);

        linkStatusUpImg = (ImageView) view.findViewById(R.id.linkstatus_uplink_img);
        linkStatusDownImg = (ImageView) view.findViewById(R.id.linkstatus_downlink_img);
        overPowerUpImg = (ImageView) view.findViewById(R.id.overpower_uplink_img);
        overPowerDownImg = (ImageView) view.findViewById(R.id.overpower_downlink_img);
        oscillationUpImg = (ImageView) view.findViewById(R.id.oscillation_uplink_img);
        oscillationDownImg = (ImageView) view.findViewById(R.id.oscillation_downlink_img);
        linkStatusUpTxt = (TextView) view.findViewById(R.id.linkstatus_uplink_txt);
        linkStatusDownTxt = (TextView) view.findViewById(R.id.linkstatus_downlink_txt);
        overPowerUpTxt = (TextView) view.findViewById(R.id.overpower_uplink_txt);
        overPowerDownTxt = (TextView) view.findViewById(R.id.overpower_downlink_txt);
        oscillationUpTxt = (TextView) view.findViewById(R.id.oscillation_uplink_txt);
        oscillationDownTxt = (TextView) view.findViewById(R.id.oscillation_downlink_txt);

        mUplinkBandSwitch = (Spinner) view.findViewById(R.id.spinner_uplink_band_switch);
        mUplinkBandSwitch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Fires on the spinner's first layout with position 0 and again on each
                // setSelection from the receiver; the position is stored as text, so position 2
                // becomes "2".
                EquipmentSetArgsBean.setEditArgs("0404",String.valueOf(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mDownlinkBandSwitch = (Spinner) view.findViewById(R.id.spinner_downlink_band_switch);
        mDownlinkBandSwitch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Writes the same key "0404" as the uplink spinner, so whichever of the two
                // selections fires last decides the stored edit value.
                EquipmentSetArgsBean.setEditArgs("0404",String.valueOf(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mSimCardSetSwitch = (Spinner) view.findViewById(R.id.spinner_sim_card_set);
        mSimCardSetSwitch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The SIM card spinner position is stored under "0309"; this spinner is never
                // hidden by resetArgs.
                EquipmentSetArgsBean.setEditArgs("0309", String.valueOf(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters on the same activity used in registerAppReceiver.
        getActivity().unregisterReceiver(mReceiver);
        getActivity().unregisterReceiver(mResetArgsReceiver);
    }

    /**
     * Clearing attenUpValue and attenDownValue triggers their watchers, so the edit args for
     * "0470" and "0471" become "". The spinners keep their selections and are only hidden.
     */
    public void resetArgs() {
        attenUpValue.setText("");
        attenDownValue.setText("");
        autoGainAttenUpValue.setText("");
        autoGainAttenDownValue.setText("");
        gainUpValue.setText("");
        gainDownValue.setText("");
        outPowerUpValue.setText("");
        outsideSignalStrengthDownValue.setText("");
        mUplinkBandSwitch.setVisibility(View.INVISIBLE);
        mDownlinkBandSwitch.setVisibility(View.INVISIBLE);

    }

    final class resetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread, since no handler was given at registration, so it can touch
            // views directly.
            resetArgs();
        }
    }

    class argsChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("args:" + mBandType + " Receive broadcast");

            // The extras must carry a SerializableMap under "intent.args.map".
            Bundle bundle = intent.getExtras();
            SerializableMap serializableMap = (SerializableMap) bundle
                    .get("intent.args.map");
            argsMap = serializableMap.getMap();
            // A map containing "0141" is treated as a report and skipped before anything is shown,
            // so no field, icon or alert changes and hidden spinners stay hidden.
            if (argsMap != null && argsMap.containsKey("0141")) {
                Logger.d("上报类型!");
                Logger.d("收到的信息是:" + argsMap);
                return;
            }

            // Undoes the hiding done by resetArgs once real values arrive.
            mUplinkBandSwitch.setVisibility(View.VISIBLE);
            mDownlinkBandSwitch.setVisibility(View.VISIBLE);


            // Collects string resource ids for every alert found, so they are shown in one dialog
            // at the end instead of one per check.
            ArrayList<Integer> errorList = new ArrayList<>();
            switch (mBandType) {
                case "28G":
                    // Each setText here also fires the field's watcher, so after this step the
                    // edit value for "0470" equals the source value recorded next.
                    attenUpValue.setText(argsMap.get("0470"));
                    EquipmentSetArgsBean.setSrcArgs("0470", argsMap.get("0470"));
                    attenDownValue.setText(argsMap.get("0471"));
                    EquipmentSetArgsBean.setSrcArgs("0471", argsMap.get("0471"));
                    autoGainAttenUpValue.setText(argsMap.get("054D"));
                    autoGainAttenDownValue.setText(argsMap.get("054E"));
                    String agcDown = argsMap.get("054E");
                    if (agcDown != null && !agcDown.equals("")) {
                        // Example: "25" is above 20 and adds the downlink AGC alert, while "20"
                        // does not; the value must parse as an int.
                        if (Integer.parseInt(agcDown) > 20) {
                            errorList.add(R.string.alert_agc_downlink);
                        }
                    }
                    gainUpValue.setText(argsMap.get("0544"));
                    gainDownValue.setText(argsMap.get("0545"));
                    outPowerUpValue.setText(argsMap.get("0541"));
                    outsideSignalStrengthDownValue.setText(argsMap.get("0542"));

                    String downStrength = argsMap.get("0542");
                    if (downStrength != null && !downStrength.equals("")) {
                        // Example: "-75" is below -70 and adds the weak outside signal alert,
                        // while "-70" does not.
                        if (Integer.parseInt(downStrength) < -70) {
                            errorList.add(R.string.alert_outside_signal_strength);
                        }
                    }


                    // setSelection fires onItemSelected, which also writes "0404" to the edit
                    // args; the source value is recorded just after.
                    if(argsMap.get("0404") != null&&!argsMap.get("0404").equals("")){
                        int mBandSwitchUp =Integer.parseInt(argsMap.get("0404"));
                            mUplinkBandSwitch.setSelection(mBandSwitchUp);
                    }
                    EquipmentSetArgsBean.setSrcArgs("0404",argsMap.get("0404"));

                    // The same "0404" value positions the downlink spinner, so both spinners
                    // always show the same index after a broadcast.
                    if(argsMap.get("0404") != null&&!argsMap.get("0404").equals("")){
                        int mBandSwitchDown =Integer.parseInt(argsMap.get("0404"));
                        mDownlinkBandSwitch.setSelection(mBandSwitchDown);
                    }
                    EquipmentSetArgsBean.setSrcArgs("0404",argsMap.get("0404"));

                    // The SIM source value is recorded only at the end of this branch, after the
                    // status icons are set.
                    if(argsMap.get("0309") != null && !argsMap.get("0309").equals("")){
                        int mSIMCardSwitch = Integer.parseInt(argsMap.get("0309"));
                        mSimCardSetSwitch.setSelection(mSIMCardSwitch);
                    }
                    //链路状态的设置
                    String linkstatusup = argsMap.get("054A");
                    String linkstatusdown = argsMap.get("0549");

                    // Uplink link status: "0" shows Active, "1" shows Sleep, and any other
                    // non-empty value shows OFF with the warning icon; null or "" leaves the icon
                    // as it was.
                    if(linkstatusup!=null&&!linkstatusup.equals(""))
                    {
                        if(linkstatusup.equals(ACTIVEFLAG)){
                            linkStatusUpImg.setImageResource(R.drawable.normal_round);
                            linkStatusUpTxt.setText("Active");

                        }
                        else if(linkstatusup.equals(SLEEPFLAG)){
                            linkStatusUpImg.setImageResource(R.drawable.sleep_round);
                            linkStatusUpTxt.setText("Sleep");
                        }
                        else {
                            linkStatusUpImg.setImageResource(R.drawable.warning_round);
                            linkStatusUpTxt.setText("OFF");
                        }

                    }
                    // Downlink link status has only two states: "0" is OFF with a warning icon,
                    // and any other non-empty value is ON.
                    if(linkstatusdown!=null&&!linkstatusdown.equals(""))
                    {
                        if(linkstatusdown.equals(OFFFLAG)){
                            linkStatusDownImg.setImageResource(R.drawable.warning_round);
                            linkStatusDownTxt.setText("OFF");
                        }
                        else{
                            linkStatusDownImg.setImageResource(R.drawable.normal_round);
                            linkStatusDownTxt.setText("ON");
                        }
                    }
                    //过载情况的设置
                    String overPowerUp = argsMap.get("0354");
                    String overPowerDown = argsMap.get("0350");

                    // An uplink overload value other than "0" both shows Alert and adds an alert
                    // to the dialog list.
                    if(overPowerUp!=null&&!overPowerUp.equals("")){
                        if (overPowerUp.equals(NORMALFLAG)){
                            overPowerUpImg.setImageResource(R.drawable.normal_round);
                            overPowerUpTxt.setText("Normal");
                        }
                        else {
                            overPowerUpImg.setImageResource(R.drawable.warning_round);
                            overPowerUpTxt.setText("Alert");
                            errorList.add(R.string.alert_over_power_uplink);
                        }
                    }
                    // A downlink overload only changes the icon and text and adds nothing to
                    // errorList.
                    if(overPowerDown!=null&&!overPowerDown.equals("")){
                        if (overPowerDown.equals(NORMALFLAG)){
                            overPowerDownImg.setImageResource(R.drawable.normal_round);
                            overPowerDownTxt.setText("Normal");
                        }
                        else {
                            overPowerDownImg.setImageResource(R.drawable.warning_round);
                            overPowerDownTxt.setText("Alert");
                        }
                    }
                    //自激情况的设置
                    String oscillationUp = argsMap.get("0358");
                    String oscillationDown = argsMap.get("035A");

                    // Both oscillation checks add the same string id, so when uplink and downlink
                    // both alert the list holds alert_Oscillation twice.
                    if(oscillationUp!=null&&!oscillationUp.equals("")){
                        if (oscillationUp.equals(NORMALFLAG))
                        {
                            oscillationUpImg.setImageResource(R.drawable.normal_round);
                            oscillationUpTxt.setText("Normal");
                        }
                        else {
                            oscillationUpImg.setImageResource(R.drawable.warning_round);
                            oscillationUpTxt.setText("Alert");
                            errorList.add(R.string.alert_Oscillation);
                        }
                    }

                    if(oscillationDown!=null&&!oscillationDown.equals("")){
                        if (oscillationDown.equals(NORMALFLAG))
                        {
                            oscillationDownImg.setImageResource(R.drawable.normal_round);
                            oscillationDownTxt.setText("Normal");
                        }
                        else {
                            oscillationDownImg.setImageResource(R.drawable.warning_round);
                            oscillationDownTxt.setText("Alert");
                            errorList.add(R.string.alert_Oscillation);

                        }
                    }
                    EquipmentSetArgsBean.setSrcArgs("0309", argsMap.get("0309"));

                    break;
                default:
                    // A band other than "28G" returns here, so no dialog is shown even though the
                    // spinners were made visible above.
                    return;

            }

            // The dialog is tagged "28G" and appears only if at least one check added an id; an
            // empty list shows nothing.
            if (errorList.size() > 0) {
                alertDialogInterface.popDialog("28G", errorList);
            }
        }
    }
}
