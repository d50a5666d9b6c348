/*
 * Shows one frequency band's parameters and alarm states for a connected device, and records both
 * the reported values and the user's edits through EquipmentSetArgsBean. onAttach takes the host
 * activity as the dialog callback. onCreate reads the band label and equipment type from the
 * fragment arguments and registers two receivers. onCreateView inflates the layout, binds the
 * views and attaches listeners that turn typing and spinner choices into band-keyed edits. An
 * args-change broadcast carries a map of four-character string keys; the receiver fills the
 * fields, spinners and status icons for the current band and hands any alerts to the host. A reset
 * broadcast clears the screen, and onDestroy unregisters both receivers.
 */
package net.mitenex.app.surecallmanager.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Map;

import net.mitenex.app.surecallmanager.Interface.AlertDialogInterface;
import net.mitenex.app.surecallmanager.R;
import net.mitenex.app.surecallmanager.bean.EquipmentSetArgsBean;
import net.mitenex.app.surecallmanager.util.Logger;
import net.mitenex.app.surecallmanager.util.SerializableMap;

/**
 * Setup runs in lifecycle order: onAttach sets the dialog callback, onCreate reads the arguments
 * and registers the receivers, and onCreateView assigns every view field. The receivers write
 * straight into those view fields, so broadcasts are handled on the assumption that the view
 * hierarchy already exists. The receivers are inner classes, so they share this fragment's fields
 * and band label.
 */
public class EquipmentArgsFragment extends Fragment {
    /**
     * Set in onAttach from the host activity. argsChangedReceiver uses it only when at least one
     * alert was collected for the band being shown.
     */
    private AlertDialogInterface alertDialogInterface;

    /**
     * Both receivers are created with the fragment and kept in fields. onDestroy must pass
     * unregisterReceiver the same instances that onCreate registered, and these fields make that
     * possible.
     */
    private argsChangedReceiver mReceiver = new argsChangedReceiver();
    private resetReceiver mResetArgsReceiver = new resetReceiver();

    /**
     * Each text here pairs with the image of the same name in the next declaration, and the two
     * always change together. fusion5XOsciAgcText differs: it is the label of the
     * manual-attenuation row, and its wording is chosen once from the equipment type in
     * onCreateView.
     */
    private TextView overPowerUpTxt, overPowerDownTxt, oscillationUpTxt, oscillationDownTxt,
            overAttenUpTxt, overAttenDownTxt, linkStatusUpTxt, linkStatusDownTxt, fusion5XOsciAgcText;
    /**
     * Each icon shows normal_round, sleep_round or warning_round after a report, or no drawable
     * after resetArgs. If a report has no value for its key, the icon keeps whatever it showed
     * before.
     */
    private ImageView overPowerUpImg, overPowerDownImg, oscillationUpImg, oscillationDownImg,
            overAttenUpImg, overAttenDownImg, linkStatusUpImg, linkStatusDownImg;
    /**
     * Only attenUpValue and attenDownValue have TextWatchers, so they are the only fields whose
     * text reaches EquipmentSetArgsBean as edits. The other eight are written by
     * argsChangedReceiver and cleared by resetArgs. Typing into them records nothing.
     */
    private EditText attenUpValue, attenDownValue, manualAttenUpValue, manualAttenDownValue,
            autoGainAttenUpValue, autoGainAttenDownValue, gainUpValue, gainDownValue,
            outPowerUpValue, outsideSignalStrengthDownValue;
    /**
     * The selected position itself is the value stored under the band's key. resetArgs hides both
     * spinners and the next accepted args broadcast shows them again. Their selection is not
     * cleared in between.
     */
    private Spinner mUplinkBandSwitch, mDownlinkBandSwitch;

    /**
     * Replaced on every args broadcast and read only inside argsChangedReceiver.onReceive. Nothing
     * else in the fragment uses it.
     */
    private Map<String, String> argsMap;
    /**
     * mBandType must be non-null, because every listener and the receiver switch on it, and a
     * switch on a null String throws NullPointerException. mEquipmentType is compared only in
     * null-safe ways.
     */
    private String mBandType, mEquipmentType;
    //常量
    private final String OFFFLAG = "0";//1:启用;
    /**
     * Several flags share the string "0", so what "0" means depends on which key it is compared
     * against. For example, "0" under an uplink link-status key shows Active, while "0" under a
     * downlink link-status key shows OFF.
     */
    private final String DISABLEFLAG = "0";
    /**
     * Alarm keys are tested only against this value. Any other non-empty string, not just "1", is
     * shown as Alert.
     */
    private final String NORMALFLAG = "0";//1:报警;
    private final String LOCKFLAG = "0";
    /**
     * Checked only after ACTIVEFLAG fails. An uplink link-status value that is neither "0" nor
     * "1", such as "2", falls through to the OFF state.
     */
    private final String SLEEPFLAG = "1";//小区自动关断状态
    /**
     * Used only for uplink link-status keys. The downlink link-status keys are tested against
     * OFFFLAG instead, which gives them a two-state display.
     */
    private final String ACTIVEFLAG = "0";//自动关断激活，设备开启


    /**
     * Runs before onCreateView, so both receivers are live before any view field is assigned.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must return a bundle that holds "bandType", or the next lines throw.
        // "equipmenttype" may be absent, in which case mEquipmentType is null. Both casts assume
        // String values.
        Bundle bundle = getArguments();
        mBandType = (String) bundle.get("bandType");
        mEquipmentType = (String) bundle.get("equipmenttype");

        // Two filters with one action each, so each receiver is called only for its own action.
        // The change receiver never sees a reset, and the reset receiver never sees a change.
        IntentFilter filter = new IntentFilter();
        IntentFilter intentFilter = new IntentFilter();
        filter.addAction("action.equipment.args.change");
        intentFilter.addAction("action.equipment.args.reset");
        //注册广播
        ContextCompat.registerReceiver(getActivity(), mReceiver, filter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
        // Both receivers are registered on the activity's context, not the fragment's, so
        // onDestroy has to unregister them through getActivity(). RECEIVER_NOT_EXPORTED keeps
        // other applications from delivering these two actions.
        ContextCompat.registerReceiver(getActivity(), mResetArgsReceiver, intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * The host activity must implement AlertDialogInterface. If it does not, the cast below throws
     * ClassCastException while the fragment is being attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored once per attach and used later from the receiver to show the alert list for the
        // current band.
        alertDialogInterface = (AlertDialogInterface) getActivity();
    }


    /**
     * Binds every view field the receivers use and wires the input listeners. Whatever band the
     * fragment shows, the layout is the same; only the keys used by the listeners and the receiver
     * differ.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_equipment_args_set, container, false);
        // 设备参数初始化
        // a.设备基本信息
        attenUpValue = (EditText) view.findViewById(R.id.attenuation_uplink_value);
        //附加文本监听
        attenUpValue.addTextChangedListener(new TextWatcher() {
            // Left empty on purpose. Only the final text of each change matters, and
            // afterTextChanged handles it.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Fires after every change to the text, including the setText calls in
            // argsChangedReceiver and the empty string written by resetArgs, so those reach
            // setEditArgs too. Each keystroke records the whole current text. With band "PCS",
            // typing 1 then 2 calls setEditArgs("0476","1") and then setEditArgs("0476","12").
            @Override
            public void afterTextChanged(Editable s) {
                // Only five band labels match here. For 5G, EPCS, EAWS, WCS, ESMR or LTE2600 no
                // case applies and nothing is recorded, even though the receiver fills this field
                // for those bands. For the five that match, the key is the same one the receiver
                // passes to setSrcArgs, for example 0470 for LTE-A.
                switch (mBandType) {
                    case "LTE-A":
                        EquipmentSetArgsBean.setEditArgs("0470", s.toString());
                        break;
                    case "LTE-V":
                        EquipmentSetArgsBean.setEditArgs("0472", s.toString());
                        break;
                    case "Cellular":
                        EquipmentSetArgsBean.setEditArgs("0474", s.toString());
                        break;
                    case "PCS":
                        EquipmentSetArgsBean.setEditArgs("0476", s.toString());
                        break;
                    case "AWS":
                        EquipmentSetArgsBean.setEditArgs("0478", s.toString());
                        break;
                }
            }
        });
        // Downlink counterpart of the uplink attenuation field. Its keys pair with the uplink
        // ones: 0470/0471, 0474/0475, 0476/0477 and 0478/0479.
        attenDownValue = (EditText) view.findViewById(R.id.attenuation_down_value);
        // LTEV下行不可设置
        if (mBandType.equals("LTE-V")) {
            // Disabling blocks only the user. argsChangedReceiver still writes a value into the
            // field for LTE-V, and the downlink watcher has no LTE-V case, so no edit is recorded
            // either way.
            attenDownValue.setEnabled(false);
        } else {
            // The enabled state is set explicitly for every other band, so it never depends on how
            // the layout declares the field.
            attenDownValue.setEnabled(true);
        }
        //附加文本监听
        attenDownValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Same scheme as the uplink watcher, with one key per band. A reported value written
            // by the receiver also passes through here before the receiver calls setSrcArgs with
            // it.
            @Override
            public void afterTextChanged(Editable s) {
                // Four cases only. LTE-V is left out to match the disabled field, and the other
                // labels match nothing as before.
                switch (mBandType) {
                    case "LTE-A":
                        EquipmentSetArgsBean.setEditArgs("0471", s.toString());
                        break;
                    case "Cellular":
                        EquipmentSetArgsBean.setEditArgs("0475", s.toString());
                        break;
                    case "PCS":
                        EquipmentSetArgsBean.setEditArgs("0477", s.toString());
                        break;
                    case "AWS":
                        EquipmentSetArgsBean.setEditArgs("0479", s.toString());
                        break;
                }
            }
        });

        //FUSION5X 同时兼容震荡AGC和手动增益
        fusion5XOsciAgcText = (TextView) view.findViewById(R.id.argname_manual_attenuation);
        // Only some models pass "equipmenttype", so it may be null here, as in the receiver.
        Logger.e("设备类型:" + mEquipmentType);
        // The literal comes first in the equals call, so a null mEquipmentType simply matches
        // neither value. "0F" and "15" choose the oscillation-AGC label; any other value,
        // including null, gets the manual-attenuation label.
        if ("0F".equals(mEquipmentType) || "15".equals(mEquipmentType)) {
            fusion5XOsciAgcText.setText(R.string.OscillationAgc);
        } else {
            fusion5XOsciAgcText.setText(R.string.ManualAttenuation);
        }

        // These eight fields have no listeners. Only the receiver and resetArgs ever change their
        // contents.
        manualAttenUpValue = (EditText) view.findViewById(R.id.manual_attenuation_uplink_value);
        manualAttenDownValue = (EditText) view.findViewById(R.id.manual_attenuation_down_value);
        autoGainAttenUpValue = (EditText) view.findViewById(R.id.auto_gain_attenuation_uplink_value);
        autoGainAttenDownValue = (EditText) view.findViewById(R.id.auto_gain_attenuation_down_value);
        gainUpValue = (EditText) view.findViewById(R.id.gain_uplink_value);
        gainDownValue = (EditText) view.findViewById(R.id.gain_down_value);
        outPowerUpValue = (EditText) view.findViewById(R.id.output_power_uplink_value);
        outsideSignalStrengthDownValue = (EditText) view.findViewById(R.id.outside_signal_strength_down_value);
        //下拉列表初始化
        mUplinkBandSwitch = (Spinner) view.findViewById(R.id.spinner_uplink_band_switch);
        // Turns a spinner choice into an edit for the current band's band-selection key. The
        // receiver later sets the spinner from the reported value under that same key.
        mUplinkBandSwitch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // The position is stored as a decimal string, with no mapping to item text. Choosing
            // the third entry on a Cellular screen records ("0412","2"). When the receiver's
            // setSelection changes the position, this listener runs too, so the reported value is
            // also recorded as an edit.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Five labels only, as in the attenuation watchers. Bands such as 5G or WCS have
                // their own band-selection keys in the receiver, but a selection made here records
                // nothing for them.
                switch (mBandType) {
                    case "LTE-A":
                        EquipmentSetArgsBean.setEditArgs("0410", String.valueOf(position));
                        break;
                    case "LTE-V":
                        EquipmentSetArgsBean.setEditArgs("0411", String.valueOf(position));
                        break;
                    case "Cellular":
                        EquipmentSetArgsBean.setEditArgs("0412", String.valueOf(position));
                        break;
                    case "PCS":
                        EquipmentSetArgsBean.setEditArgs("0413", String.valueOf(position));
                        break;
                    case "AWS":
                        EquipmentSetArgsBean.setEditArgs("0414", String.valueOf(position));
                        break;
                }
            }

            // Left empty, so no edit call is made when the spinner loses its selection.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Downlink band choice. Its keys 0418–041C pair with the uplink spinner's 0410–0414 for
        // the same five bands.
        mDownlinkBandSwitch = (Spinner) view.findViewById(R.id.spinner_downlink_band_switch);
        mDownlinkBandSwitch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Records the position the same way as the uplink spinner. For example, selecting
                // the first entry on an AWS screen records ("041C","0").
                switch (mBandType) {
                    case "LTE-A":
                        EquipmentSetArgsBean.setEditArgs("0418", String.valueOf(position));
                        break;
                    case "LTE-V":
                        EquipmentSetArgsBean.setEditArgs("0419", String.valueOf(position));
                        break;
                    case "Cellular":
                        EquipmentSetArgsBean.setEditArgs("041A", String.valueOf(position));
                        break;
                    case "PCS":
                        EquipmentSetArgsBean.setEditArgs("041B", String.valueOf(position));
                        break;
                    case "AWS":
                        EquipmentSetArgsBean.setEditArgs("041C", String.valueOf(position));
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // b.设备状态与告警信息初始化
        linkStatusUpImg = (ImageView) view.findViewById(R.id.linkstatus_uplink_img);
        // Status icons and texts come in uplink/downlink pairs. For each alarm kind the receiver
        // sets both views of a pair in the same branch, so they cannot show different states.
        linkStatusDownImg = (ImageView) view.findViewById(R.id.linkstatus_downlink_img);

        overPowerUpImg = (ImageView) view.findViewById(R.id.overpower_uplink_img);
        overPowerDownImg = (ImageView) view.findViewById(R.id.overpower_downlink_img);

        oscillationUpImg = (ImageView) view.findViewById(R.id.oscillation_uplink_img);
        oscillationDownImg = (ImageView) view.findViewById(R.id.oscillation_downlink_img);

        overAttenUpImg = (ImageView) view.findViewById(R.id.over_attenuation_uplink_img);
        overAttenDownImg = (ImageView) view.findViewById(R.id.over_attenuation_downlink_img);

        linkStatusUpTxt = (TextView) view.findViewById(R.id.linkstatus_uplink_txt);
        linkStatusDownTxt = (TextView) view.findViewById(R.id.linkstatus_downlink_txt);

        overPowerUpTxt = (TextView) view.findViewById(R.id.overpower_uplink_txt);
        overPowerDownTxt = (TextView) view.findViewById(R.id.overpower_downlink_txt);

        oscillationUpTxt = (TextView) view.findViewById(R.id.oscillation_uplink_txt);
        oscillationDownTxt = (TextView) view.findViewById(R.id.oscillation_downlink_txt);

        overAttenUpTxt = (TextView) view.findViewById(R.id.over_attenuation_uplink_txt);
        overAttenDownTxt = (TextView) view.findViewById(R.id.over_attenuation_downlink_txt);
        // =============================================

        return view;
    }

    /**
     * Non-static inner class, so it reads the fragment's band, equipment type and view fields
     * directly. It runs for "action.equipment.args.change". Each accepted broadcast repaints
     * everything for one band and may end by asking the host to show a dialog of alerts.
     */
    class argsChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Logs the band, which tells apart the receivers of several fragment instances that
            // may all be registered for the same action at once.
            Logger.d("args:" + mBandType + " Receive broadcast");
            //获取序列化后的Map对象
            SerializableMap serializableMap = (SerializableMap) intent.getExtras().get("intent.args.map");
            // getExtras() must be non-null and hold a SerializableMap under "intent.args.map";
            // otherwise this throws. The map replaces the previous one completely, and values are
            // not merged.
            argsMap = serializableMap.getMap();
            // A map containing key 0141 is logged and ignored, which leaves every field, icon and
            // spinner as it was. The null test here guards only this check; the reads below use
            // argsMap without a check.
            if (argsMap != null && argsMap.containsKey("0141")) {
                Logger.d("收到上报类型信息:" + argsMap);
                return;
            }
            // Shown again on every accepted report, because resetArgs hides them. This happens
            // before the band switch, so labels without a case still end up with visible spinners.
            mUplinkBandSwitch.setVisibility(View.VISIBLE);
            mDownlinkBandSwitch.setVisibility(View.VISIBLE);
            // ---------------------------------------------
            switch (mBandType) {
                // Every case reads its own block of keys in the same order: attenuation, manual
                // and auto-gain attenuation, gain, output and outside signal, the two band
                // selections, link status, and then three alarm pairs. A label with no case leaves
                // fields and icons unchanged and shows no dialog. Only a few differences set cases
                // apart: which values are passed to setSrcArgs and which alarms add to the alert
                // list.
                case "LTE-A": {
                    // Filled with string resource ids while the report is applied, in the order
                    // the checks run. It may hold the same id twice, because the uplink and
                    // downlink oscillation checks add the same string.
                    ArrayList<Integer> flagArrayList = new ArrayList<>();
                    // setText fires the uplink watcher first, which records ("0470", value) as an
                    // edit, and then setSrcArgs stores the same value as the source. A report of
                    // "15" leaves both records at "15" until the user types.
                    attenUpValue.setText(argsMap.get("0470"));
                    //将设置的值以键值对存入全局数组
                    EquipmentSetArgsBean.setSrcArgs("0470", argsMap.get("0470"));
                    // LTE-A records the downlink value as a source too. The downlink watcher has
                    // already recorded it as an edit under 0471.
                    attenDownValue.setText(argsMap.get("0471"));
                    EquipmentSetArgsBean.setSrcArgs("0471", argsMap.get("0471"));
                    manualAttenUpValue.setText(argsMap.get("054B"));
                    manualAttenDownValue.setText(argsMap.get("054C"));
                    autoGainAttenUpValue.setText(argsMap.get("054D"));
                    autoGainAttenDownValue.setText(argsMap.get("054E"));
                    String dlAutoAtten = argsMap.get("054E");
                    // The value must be a decimal integer string. Anything else throws
                    // NumberFormatException out of onReceive, so the rest of the report is not
                    // applied. Missing or empty values skip the check. "21" adds the downlink AGC
                    // alert, while "20" does not, because the comparison is strictly greater than
                    // 20.
                    if (dlAutoAtten != null && !dlAutoAtten.equals("") && Integer.parseInt(dlAutoAtten) > 20) {
                        flagArrayList.add(R.string.alert_agc_downlink);
                    }
                    gainUpValue.setText(argsMap.get("0544"));
                    gainDownValue.setText(argsMap.get("0545"));
                    outPowerUpValue.setText(argsMap.get("0541"));
                    outsideSignalStrengthDownValue.setText(argsMap.get("0542"));
                    String outSigLevel = argsMap.get("0542");
                    // Strictly below -70 triggers the alert: "-71" adds it and "-70" does not. The
                    // same parsing rule applies: an empty value skips the check, and a non-numeric
                    // one throws.
                    if (outSigLevel != null && !outSigLevel.equals("") && Integer.parseInt(outSigLevel) < -70) {
                        flagArrayList.add(R.string.alert_outside_signal_strength);
                    }

                    // The reported number is used directly as the spinner position; "2" selects
                    // the third entry. A missing or empty value leaves the spinner on its current
                    // entry, and this runs after the spinners were made visible.
                    if (argsMap.get("0410") != null
                            && !argsMap.get("0410").equals("")) {
                        int bindBand = Integer.parseInt(argsMap.get("0410"));
                        mUplinkBandSwitch.setSelection(bindBand);
                    }
                    // Runs whether or not a value was present, so null or "" can be recorded as
                    // the source value.
                    EquipmentSetArgsBean.setSrcArgs("0410",
                            argsMap.get("0410"));
                    if (argsMap.get("0418") != null
                            && !argsMap.get("0418").equals("")) {
                        int bindBand = Integer.parseInt(argsMap.get("0418"));
                        mDownlinkBandSwitch.setSelection(bindBand);
                    }
                    EquipmentSetArgsBean.setSrcArgs("0418",
                            argsMap.get("0418"));
                    // Uplink link status has three states: "0" Active, "1" Sleep, anything else
                    // OFF. Missing or empty keeps the previous icon and text.
                    String linkstatusUpFlag = argsMap.get("054A");
                    if (linkstatusUpFlag != null && !linkstatusUpFlag.equals("")) {
                        if (linkstatusUpFlag.equals(ACTIVEFLAG)) {
                            linkStatusUpImg.setImageResource(R.drawable.normal_round);
                            linkStatusUpTxt.setText("Active");
                        } else if (linkstatusUpFlag.equals(SLEEPFLAG)) {
                            linkStatusUpImg.setImageResource(R.drawable.sleep_round);
                            linkStatusUpTxt.setText("Sleep");
                        } else {
                            linkStatusUpImg.setImageResource(R.drawable.warning_round);
                            linkStatusUpTxt.setText("OFF");
                        }
                    }
                    // Downlink link status has two states and the sense of "0" is reversed: "0"
                    // shows OFF with the warning icon, and any other value shows ON.
                    String linkstatusDownFlag = argsMap.get("0549");
                    if (linkstatusDownFlag != null && !linkstatusDownFlag.equals("")) {
                        if (linkstatusDownFlag.equals(OFFFLAG)) {
                            linkStatusDownImg.setImageResource(R.drawable.warning_round);
                            linkStatusDownTxt.setText("OFF");
                        } else {
                            linkStatusDownImg.setImageResource(R.drawable.normal_round);
                            linkStatusDownTxt.setText("ON");
                        }
                    }
                    // For this band an uplink over-power alarm also goes into the dialog list. The
                    // downlink over-power alarm below changes only its indicator.
                    String overPowerUpFlag = argsMap.get("0354");
                    if (overPowerUpFlag != null && !overPowerUpFlag.equals("")) {
                        if (overPowerUpFlag.equals(NORMALFLAG)) {
                            overPowerUpImg.setImageResource(R.drawable.normal_round);
                            overPowerUpTxt.setText("Normal");
                        } else {
                            overPowerUpImg.setImageResource(R.drawable.warning_round);
                            overPowerUpTxt.setText("Alert");
                            flagArrayList.add(R.string.alert_over_power_uplink);
                        }
                    }
                    // Shows the alarm only. It adds nothing to flagArrayList, so a downlink
                    // over-power alarm alone never opens a dialog.
                    String overPowerDownFlag = argsMap.get("0350");
                    if (overPowerDownFlag != null && !overPowerDownFlag.equals("")) {
                        if (overPowerDownFlag.equals(NORMALFLAG)) {
                            overPowerDownImg.setImageResource(R.drawable.normal_round);
                            overPowerDownTxt.setText("Normal");
                        } else {
                            overPowerDownImg.setImageResource(R.drawable.warning_round);
                            overPowerDownTxt.setText("Alert");
                        }
                    }
                    // Each direction adds the same alert_Oscillation id. When both directions are
                    // in alarm, the list gets it twice.
                    String oscillationUpFlag = argsMap.get("0358");
                    if (oscillationUpFlag != null && !oscillationUpFlag.equals("")) {
                        if (oscillationUpFlag.equals(NORMALFLAG)) {
                            oscillationUpImg.setImageResource(R.drawable.normal_round);
                            oscillationUpTxt.setText("Normal");
                        } else {
                            oscillationUpImg.setImageResource(R.drawable.warning_round);
                            oscillationUpTxt.setText("Alert");
                            flagArrayList.add(R.string.alert_Oscillation);
                        }
                    }
                    String oscillationDownFlag = argsMap.get("035A");
                    if (oscillationDownFlag != null && !oscillationDownFlag.equals("")) {
                        if (oscillationDownFlag.equals(NORMALFLAG)) {
                            oscillationDownImg.setImageResource(R.drawable.normal_round);
                            oscillationDownTxt.setText("Normal");
                        } else {
                            oscillationDownImg.setImageResource(R.drawable.warning_round);
                            oscillationDownTxt.setText("Alert");
                            flagArrayList.add(R.string.alert_Oscillation);
                        }
                    }
                    // The over-attenuation alarms in both directions update only their indicators
                    // and never add to the dialog list.
                    String overAttenUpFlag = argsMap.get("035C");
                    if (overAttenUpFlag != null && !overAttenUpFlag.equals("")) {
                        if (overAttenUpFlag.equals(NORMALFLAG)) {
                            overAttenUpImg.setImageResource(R.drawable.normal_round);
                            overAttenUpTxt.setText("Normal");
                        } else {
                            overAttenUpImg.setImageResource(R.drawable.warning_round);
                            overAttenUpTxt.setText("Alert");
                        }
                    }
                    String overAttenDownFlag = argsMap.get("035D");
                    if (overAttenDownFlag != null && !overAttenDownFlag.equals("")) {
                        if (overAttenDownFlag.equals(NORMALFLAG)) {
                            overAttenDownImg.setImageResource(R.drawable.normal_round);
                            overAttenDownTxt.setText("Normal");
                        } else {
                            overAttenDownImg.setImageResource(R.drawable.warning_round);
                            overAttenDownTxt.setText("Alert");
                        }
                    }

                    // The dialog is requested only when something was collected. All indicators
                    // are already updated before this point, whatever the host does with the list.
                    // The first argument is the fixed band name of this case.
                    if (flagArrayList.size() > 0) {
                        alertDialogInterface.popDialog("LTE-A", flagArrayList);
                    }
                    break;
                }
                // Differs from LTE-A in two ways. The downlink attenuation key depends on the
                // equipment type and is not recorded as a source, and an uplink over-power alarm
                // does not go into the dialog list.
                case "LTE-V": {
                    ArrayList<Integer> flagArrayList = new ArrayList<>();
                    // Triggers the uplink watcher's LTE-V case, so the edit and source records for
                    // key 0472 both hold this value.
                    attenUpValue.setText(argsMap.get("0472"));
                    //将设置的值以键值对存入全局数组
                    EquipmentSetArgsBean.setSrcArgs("0472", argsMap.get("0472"));
                    // mEquipmentType may be null here, so it is tested before the equals calls.
                    // Type "06" or "86" reads key 0473; every other type, including null, reads
                    // 0471, the same key LTE-A uses.
                    if (mEquipmentType != null && (mEquipmentType.equals("06") || mEquipmentType.equals("86"))) {
                        //g5设备下行衰减字节为0473
                        attenDownValue.setText(argsMap.get("0473"));
                    } else {
                        attenDownValue.setText(argsMap.get("0471"));
                    }
                    manualAttenUpValue.setText(argsMap.get("055B"));
                    manualAttenDownValue.setText(argsMap.get("055C"));
                    autoGainAttenUpValue.setText(argsMap.get("055D"));
                    autoGainAttenDownValue.setText(argsMap.get("055E"));
                    String dlAutoAtten = argsMap.get("055E");
                    // Same strict threshold as the other bands: downlink AGC above 20 adds the
                    // alert, and a non-numeric value throws.
                    if (dlAutoAtten != null && !dlAutoAtten.equals("") && Integer.parseInt(dlAutoAtten) > 20) {
                        flagArrayList.add(R.string.alert_agc_downlink);
                    }
                    gainUpValue.setText(argsMap.get("0554"));
                    gainDownValue.setText(argsMap.get("0555"));
                    outPowerUpValue.setText(argsMap.get("0551"));
                    outsideSignalStrengthDownValue.setText(argsMap.get("0552"));
                    String outSigLevel = argsMap.get("0552");
                    if (outSigLevel != null && !outSigLevel.equals("") && Integer.parseInt(outSigLevel) < -70) {
                        flagArrayList.add(R.string.alert_outside_signal_strength);
                    }
                    // Band selection uses 0411 and 0419. These match the LTE-V cases of the two
                    // spinner listeners, so a reported position flows back as an edit under the
                    // same key.
                    if (argsMap.get("0411") != null
                            && !argsMap.get("0411").equals("")) {
                        int bindBand = Integer.parseInt(argsMap.get("0411"));
                        mUplinkBandSwitch.setSelection(bindBand);
                    }
                    EquipmentSetArgsBean.setSrcArgs("0411",
                            argsMap.get("0411"));
                    if (argsMap.get("0419") != null
                            && !argsMap.get("0419").equals("")) {
                        int bindBand = Integer.parseInt(argsMap.get("0419"));
                        mDownlinkBandSwitch.setSelection(bindBand);
                    }
                    EquipmentSetArgsBean.setSrcArgs("0419",
                            argsMap.get("0419"));
                    // Same three-way uplink and two-way downlink link-status logic as the other
                    // bands, read from 055A and 0559.
                    String linkstatusUpFlag = argsMap.get("055A");
                    if (linkstatusUpFlag != null && !linkstatusUpFlag.equals("")) {
                        if (linkstatusUpFlag.equals(ACTIVEFLAG)) {
                            linkStatusUpImg.setImageResource(R.drawable.normal_round);
                            linkStatusUpTxt.setText("Active");
                        } else if (linkstatusUpFlag.equals(SLEEPFLAG)) {
                            linkStatusUpImg.setImageResource(R.drawable.sleep_round);
                            linkStatusUpTxt.setText("Sleep");
                        } else {
                            linkStatusUpImg.setImageResource(R.drawable.warning_round);
                            linkStatusUpTxt.setText("OFF");
                        }
                    }
                    String linkstatusDownFlag = argsMap.get("0559");
                    if (linkstatusDownFlag != null && !linkstatusDownFlag.equals("")) {
                        if (linkstatusDownFlag.equals(OFFFLAG)) {
                            linkStatusDownImg.setImageResource(R.drawable.warning_round);
                            linkStatusDownTxt.setText("OFF");
                        } else {
                            linkStatusDownImg.setImageResource(R.drawable.normal_round);
                            linkStatusDownTxt.setText("ON");
                        }
                    }
                    // For LTE-V the uplink over-power alarm only changes its indicator and never
                    // reaches the dialog list.
                    String overPowerUpFlag = argsMap.get("0364");
                    if (overPowerUpFlag != null && !overPowerUpFlag.equals("")) {
                        if (overPowerUpFlag.equals(NORMALFLAG)) {
                            overPowerUpImg.setImageResource(R.drawable.normal_round);
                            overPowerUpTxt.setText("Normal");
                        } else {
                            overPowerUpImg.setImageResource(R.drawable.warning_round);
                            overPowerUpTxt.setText("Alert");
                        }
                    }
                    String overPowerDownFlag = argsMap.get("0360");
                    if (overPowerDownFlag != null && !overPowerDownFlag.equals("")) {
                        if (overPowerDownFlag.equals(NORMALFLAG)) {
                            overPowerDownImg.setImageResource(R.drawable.normal_round);
                            overPowerDownTxt.setText("Normal");
                        } else {
                            overPowerDownImg.setImageResource(R.drawable.warning_round);
                            overPowerDownTxt.setText("Alert");
                        }
                    }
                    // The oscillation alarms on either side add alert_Oscillation. Over-power and
                    // over-attenuation in this band never do.
                    String oscillationUpFlag = argsMap.get("0368");
                    if (oscillationUpFlag != null && !oscillationUpFlag.equals("")) {
                        if (oscillationUpFlag.equals(NORMALFLAG)) {
                            oscillationUpImg.setImageResource(R.drawable.normal_round);
                            oscillationUpTxt.setText("Normal");
                        } else {
                            oscillationUpImg.setImageResource(R.drawable.warning_round);
                            oscillationUpTxt.setText("Alert");
                            flagArrayList.add(R.string.alert_Oscillation);
                        }
                    }
                    String oscillationDownFlag = argsMap.get("036A");
                    if (oscillationDownFlag != null && !oscillationDownFlag.equals("")) {
                        if (oscillationDownFlag.equals(NORMALFLAG)) {
                            oscillationDownImg.setImageResource(R.drawable.normal_round);
                            oscillationDownTxt.setText("Normal");
                        } else {
                            oscillationDownImg.setImageResource(R.drawable.warning_round);
                            oscillationDownTxt.setText("Alert");
                            flagArrayList.add(R.string.alert_Oscillation);
                        }
                    }
                    String overAttenUpFlag = argsMap.get("036C");
                    if (overAttenUpFlag != null && !overAttenUpFlag.equals("")) {
                        if (overAttenUpFlag.equals(NORMALFLAG)) {
                            overAttenUpImg.setImageResource(R.drawable.normal_round);
                            overAttenUpTxt.setText("Normal");
                        } else {
                            overAttenUpImg.setImageResource(R.drawable.warning_round);
                            overAttenUpTxt.setText("Alert");
                        }
                    }
                    String overAttenDownFlag = argsMap.get("036D");
                    if (overAttenDownFlag != null && !overAttenDownFlag.equals("")) {
                        if (overAttenDownFlag.equals(NORMALFLAG)) {
                            overAttenDownImg.setImageResource(R.drawable.normal_round);
                            overAttenDownTxt.setText("Normal");
                        } else {
                            overAttenDownImg.setImageResource(R.drawable.warning_round);
                            overAttenDownTxt.setText("Alert");
                        }
                    }

                    // Shows the collected list under the name "LTE-V". Only the downlink AGC,
                    // outside-signal and oscillation checks can have added to it.
                    if (flagArrayList.size() > 0) {
                        alertDialogInterface.popDialog("LTE-V", flagArrayList);
                    }

                    break;
                }
                // ESMR falls through to Cellular. Both read the same keys and the dialog is
                // labelled "Cellular". Only the "Cellular" label has cases in the input listeners,
                // so edits are recorded only when mBandType is "Cellular".
                case "Cellular":
                case "ESMR": {
                    ArrayList<Integer> flagArrayList = new ArrayList<>();
                    // For "Cellular" this triggers the uplink watcher and records key 0474 as an
                    // edit. For "ESMR" the watcher matches no case, so only setSrcArgs records it.
                    attenUpValue.setText(argsMap.get("0474"));
                    //将设置的值以键值对存入全局数组
                    EquipmentSetArgsBean.setSrcArgs("0474", argsMap.get("0474"));
                    // Both attenuation values are recorded as sources here, as in the LTE-A case.
                    attenDownValue.setText(argsMap.get("0475"));
                    EquipmentSetArgsBean.setSrcArgs("0475", argsMap.get("0475"));
                    manualAttenUpValue.setText(argsMap.get("056B"));
                    manualAttenDownValue.setText(argsMap.get("056C"));
                    autoGainAttenUpValue.setText(argsMap.get("056D"));
                    autoGainAttenDownValue.setText(argsMap.get("056E"));
                    String dlAutoAtten = argsMap.get("056E");
                    if (dlAutoAtten != null && !dlAutoAtten.equals("") && Integer.parseInt(dlAutoAtten) > 20) {
                        flagArrayList.add(R.string.alert_agc_downlink);
                    }
                    gainUpValue.setText(argsMap.get("0564"));
                    gainDownValue.setText(argsMap.get("0565"));
                    outPowerUpValue.setText(argsMap.get("0561"));
                    outsideSignalStrengthDownValue.setText(argsMap.get("0562"));
                    String outSigLevel = argsMap.get("0562");
                    if (outSigLevel != null && !outSigLevel.equals("") && Integer.parseInt(outSigLevel) < -70) {
                        flagArrayList.add(R.string.alert_outside_signal_strength);
                    }

                    // Uplink band index from 0412 and downlink from 041A. Each is parsed as an
                    // integer only when present and non-empty, but recorded as a source in every
                    // case.
                    if (argsMap.get("0412") != null
                            && !argsMap.get("0412").equals("")) {
                        int bindBand = Integer.parseInt(argsMap.get("0412"));
                        mUplinkBandSwitch.setSelection(bindBand);
                    }
                    EquipmentSetArgsBean.setSrcArgs("0412",
                            argsMap.get("0412"));
                    if (argsMap.get("041A") != null
                            && !argsMap.get("041A").equals("")) {
                        int bindBand = Integer.parseInt(argsMap.get("041A"));
                        mDownlinkBandSwitch.setSelection(bindBand);
                    }
                    EquipmentSetArgsBean.setSrcArgs("041A",
                            argsMap.get("041A"));
                    String linkstatusUpFlag = argsMap.get("056A");
                    if (linkstatusUpFlag != null && !linkstatusUpFlag.equals("")) {
                        if (linkstatusUpFlag.equals(ACTIVEFLAG)) {
                            linkStatusUpImg.setImageResource(R.drawable.normal_round);
                            linkStatusUpTxt.setText("Active");
                        } else if (linkstatusUpFlag.equals(SLEEPFLAG)) {
                            linkStatusUpImg.setImageResource(R.drawable.sleep_round);
                            linkStatusUpTxt.setText("Sleep");
                        } else {
                            linkStatusUpImg.setImageResource(R.drawable.warning_round);
                            linkStatusUpTxt.setText("OFF");
                        }
                    }
                    String linkstatusDownFlag = argsMap.get("0569");
                    if (linkstatusDownFlag != null && !linkstatusDownFlag.equals("")) {
                        if (linkstatusDownFlag.equals(OFFFLAG)) {
                            linkStatusDownImg.setImageResource(R.drawable.warning_round);
                            linkStatusDownTxt.setText("OFF");
                        } else {
                            linkStatusDownImg.setImageResource(R.drawable.normal_round);
                            linkStatusDownTxt.setText("ON");
                        }
                    }
                    // As for LTE-A, an uplink over-power alarm in this case adds
                    // alert_over_power_uplink to the dialog list.
                    String overPowerUpFlag = argsMap.get("0374");
                    if (overPowerUpFlag != null && !overPowerUpFlag.equals("")) {
                        if (overPowerUpFlag.equals(NORMALFLAG)) {
                            overPowerUpImg.setImageResource(R.drawable.normal_round);
                            overPowerUpTxt.setText("Normal");
                        } else {
                            overPowerUpImg.setImageResource(R.drawable.warning_round);
                            overPowerUpTxt.setText("Alert");
                            flagArrayList.add(R.string.alert_over_power_uplink);
                        }
                    }
                    String overPowerDownFlag = argsMap.get("0370");
                    if (overPowerDownFlag != null && !overPowerDownFlag.equals("")) {
                        if (overPowerDownFlag.equals(NORMALFLAG)) {
                            overPowerDownImg.setImageResource(R.drawable.normal_round);
                            overPowerDownTxt.setText("Normal");
                        } else {
                            overPowerDownImg.setImageResource(R.drawable.warning_round);
                            overPowerDownTxt.setText("Alert");
                        }
                    }
                    String oscillationUpFlag = argsMap.get("0378");
                    if (oscillationUpFlag != null && !oscillationUpFlag.equals("")) {
                        if (oscillationUpFlag.equals(NORMALFLAG)) {
                            oscillationUpImg.setImageResource(R.drawable.normal_round);
                            oscillationUpTxt.setText("Normal");
                        } else {
                            oscillationUpImg.setImageResource(R.drawable.warning_round);
                            oscillationUpTxt.setText("Alert");
                            flagArrayList.add(R.string.alert_Oscillation);
                        }
                    }
                    String oscillationDownFlag = argsMap.get("037A");
                    if (oscillationDownFlag != null && !oscillationDownFlag.equals("")) {
                        if (oscillationDownFlag.equals(NORMALFLAG)) {
                            oscillationDownImg.setImageResource(R.drawable.normal_round);
                            oscillationDownTxt.setText("Normal");
                        } else {
                            oscillationDownImg.setImageResource(R.drawable.warning_round);
                            oscillationDownTxt.setText("Alert");
                            flagArrayList.add(R.string.alert_Oscillation);
                        }
                    }
                    String overAttenUpFlag = argsMap.get("037C");
                    if (overAttenUpFlag != null && !overAttenUpFlag.equals("")) {
                        if (overAttenUpFlag.equals(NORMALFLAG)) {
                            overAttenUpImg.setImageResource(R.drawable.normal_round);
                            overAttenUpTxt.setText("Normal");
                        } else {
                            overAttenUpImg.setImageResource(R.drawable.warning_round);
                            overAttenUpTxt.setText("Alert");
                        }
                    }
                    String overAttenDownFlag = argsMap.get("037D");
                    if (overAttenDownFlag != null && !overAttenDownFlag.equals("")) {
                        if (overAttenDownFlag.equals(NORMALFLAG)) {
                            overAttenDownImg.setImageResource(R.drawable.normal_round);
                            overAttenDownTxt.setText("Normal");
                        } else {
                            overAttenDownImg.setImageResource(R.drawable.warning_round);
                            overAttenDownTxt.setText("Alert");
                        }
                    }

                    if (flagArrayList.size() > 0) {
                        // The label is "Cellular" even when the fragment was created for ESMR.
                        alertDialogInterface.popDialog("Cellular", flagArrayList);
                    }

                    break;
                }
                // PCS reads the 0476/0477 attenuation keys and the 057x, 0413/041B and 038x
                // blocks. EPCS reads these same keys but records and alerts differently.
                case "PCS": {
                    // 浮窗告警参数初始化
                    ArrayList<Integer> flagArrayList = new ArrayList<>();
                    // Triggers the uplink watcher's PCS case, so key 0476 is recorded as an edit
                    // as well as a source.
                    attenUpValue.setText(argsMap.get("0476"));
                    //将设置的值以键值对存入全局数组
                    EquipmentSetArgsBean.setSrcArgs("0476", argsMap.get("0476"));
                    attenDownValue.setText(argsMap.get("0477"));
                    EquipmentSetArgsBean.setSrcArgs("0477", argsMap.get("0477"));
                    manualAttenUpValue.setText(argsMap.get("057B"));
                    manualAttenDownValue.setText(argsMap.get("057C"));
                    autoGainAttenUpValue.setText(argsMap.get("057D"));
                    autoGainAttenDownValue.setText(argsMap.get("057E"));
                    String dlAutoAtten = argsMap.get("057E");
                    if (dlAutoAtten != null && !dlAutoAtten.equals("") && Integer.parseInt(dlAutoAtten) > 20) {
                        flagArrayList.add(R.string.alert_agc_downlink);
                    }
                    gainUpValue.setText(argsMap.get("0574"));
                    gainDownValue.setText(argsMap.get("0575"));
                    outPowerUpValue.setText(argsMap.get("0571"));
                    outsideSignalStrengthDownValue.setText(argsMap.get("0572"));
                    String outSigLevel = argsMap.get("0572");
                    if (outSigLevel != null && !outSigLevel.equals("") && Integer.parseInt(outSigLevel) < -70) {
                        flagArrayList.add(R.string.alert_outside_signal_strength);
                    }

                    // Band selection keys 0413 and 041B, parsed and used as spinner positions when
                    // present.
                    if (argsMap.get("0413") != null && !argsMap.get("0413").equals("")) {
                        int bindBand = Integer.parseInt(argsMap.get("0413"));
                        mUplinkBandSwitch.setSelection(bindBand);
                    }
                    EquipmentSetArgsBean.setSrcArgs("0413",
                            argsMap.get("0413"));
                    if (argsMap.get("041B") != null && !argsMap.get("041B").equals("")) {
                        int bindBand = Integer.parseInt(argsMap.get("041B"));
                        mDownlinkBandSwitch.setSelection(bindBand);
                    }
                    EquipmentSetArgsBean.setSrcArgs("041B",
                            argsMap.get("041B"));
                    String linkstatusUpFlag = argsMap.get("057A");
                    if (linkstatusUpFlag != null && !linkstatusUpFlag.equals("")) {
                        if (linkstatusUpFlag.equals(ACTIVEFLAG)) {
                            linkStatusUpImg.setImageResource(R.drawable.normal_round);
                            linkStatusUpTxt.setText("Active");
                        } else if (linkstatusUpFlag.equals(SLEEPFLAG)) {
                            linkStatusUpImg.setImageResource(R.drawable.sleep_round);
                            linkStatusUpTxt.setText("Sleep");
                        } else {
                            linkStatusUpImg.setImageResource(R.drawable.warning_round);
                            linkStatusUpTxt.setText("OFF");
                        }
                    }
                    String linkstatusDownFlag = argsMap.get("0579");
                    if (linkstatusDownFlag != null && !linkstatusDownFlag.equals("")) {
                        if (linkstatusDownFlag.equals(OFFFLAG)) {
                            linkStatusDownImg.setImageResource(R.drawable.warning_round);
                            linkStatusDownTxt.setText("OFF");
                        } else {
                            linkStatusDownImg.setImageResource(R.drawable.normal_round);
                            linkStatusDownTxt.setText("ON");
                        }
                    }
                    // In this case an uplink over-power alarm goes into the dialog list as well as
                    // onto its indicator.
                    String overPowerUpFlag = argsMap.get("0384");
                    if (overPowerUpFlag != null && !overPowerUpFlag.equals("")) {
                        if (overPowerUpFlag.equals(NORMALFLAG)) {
                            overPowerUpImg.setImageResource(R.drawable.normal_round);
                            overPowerUpTxt.setText("Normal");
                        } else {
                            overPowerUpImg.setImageResource(R.drawable.warning_round);
                            overPowerUpTxt.setText("Alert");
                            flagArrayList.add(R.string.alert_over_power_uplink);
                        }
                    }
                    String overPowerDownFlag = argsMap.get("0380");
                    if (overPowerDownFlag != null && !overPowerDownFlag.equals("")) {
                        if (overPowerDownFlag.equals(NORMALFLAG)) {
                            overPowerDownImg.setImageResource(R.drawable.normal_round);
                            overPowerDownTxt.setText("Normal");
                        } else {
                            overPowerDownImg.setImageResource(R.drawable.warning_round);
                            overPowerDownTxt.setText("Alert");
                        }
                    }
                    String oscillationUpFlag = argsMap.get("0388");
                    if (oscillationUpFlag != null && !oscillationUpFlag.equals("")) {
                        if (oscillationUpFlag.equals(NORMALFLAG)) {
                            oscillationUpImg.setImageResource(R.drawable.normal_round);
                            oscillationUpTxt.setText("Normal");
                        } else {
                            oscillationUpImg.setImageResource(R.drawable.warning_round);
                            oscillationUpTxt.setText("Alert");
                            flagArrayList.add(R.string.alert_Oscillation);
                        }
                    }
                    String oscillationDownFlag = argsMap.get("038A");
                    if (oscillationDownFlag != null && !oscillationDownFlag.equals("")) {
                        if (oscillationDownFlag.equals(NORMALFLAG)) {
                            oscillationDownImg.setImageResource(R.drawable.normal_round);
                            oscillationDownTxt.setText("Normal");
                        } else {
                            oscillationDownImg.setImageResource(R.drawable.warning_round);
                            oscillationDownTxt.setText("Alert");
                            flagArrayList.add(R.string.alert_Oscillation);
                        }
                    }
                    String overAttenUpFlag = argsMap.get("038C");
                    if (overAttenUpFlag != null && !overAttenUpFlag.equals("")) {
                        if (overAttenUpFlag.equals(NORMALFLAG)) {
                            overAttenUpImg.setImageResource(R.drawable.normal_round);
                            overAttenUpTxt.setText("Normal");
                        } else {
                            overAttenUpImg.setImageResource(R.drawable.warning_round);
                            overAttenUpTxt.setText("Alert");
                        }
                    }
                    String overAttenDownFlag = argsMap.get("038D");
                    if (overAttenDownFlag != null && !overAttenDownFlag.equals("")) {
                        if (overAttenDownFlag.equals(NORMALFLAG)) {
                            overAttenDownImg.setImageResource(R.drawable.normal_round);
                            overAttenDownTxt.setText("Normal");
                        } else {
                            overAttenDownImg.setImageResource(R.drawable.warning_round);
                            overAttenDownTxt.setText("Alert");
                        }
                    }

                    if (flagArrayList.size() > 0) {
                        // Dialog label "PCS". Its list can hold the AGC, outside-signal, uplink
                        // over-power and oscillation alerts.
                        alertDialogInterface.popDialog("PCS", flagArrayList);
                    }

                    break;
                }
                // LTE2600 falls through to AWS, so both use keys 0478/0479 and the 058x, 0414/041C
                // and 039x blocks, and the dialog is labelled "AWS". The input listeners match
                // only "AWS", so an LTE2600 screen records no edits.
                case "AWS":
                case "LTE2600": {
                    ArrayList<Integer> flagArrayList = new ArrayList<>();
                    // For "AWS" the uplink watcher records key 0478 as an edit before setSrcArgs.
                    // For "LTE2600" only the source is recorded.
                    attenUpValue.setText(argsMap.get("0478"));
                    //将设置的值以键值对存入全局数组
                    EquipmentSetArgsBean.setSrcArgs("0478", argsMap.get("0478"));
                    attenDownValue.setText(argsMap.get("0479"));
                    EquipmentSetArgsBean.setSrcArgs("0479", argsMap.get("0479"));
                    manualAttenUpValue.setText(argsMap.get("058B"));
                    manualAttenDownValue.setText(argsMap.get("058C"));
                    autoGainAttenUpValue.setText(argsMap.get("058D"));
                    autoGainAttenDownValue.setText(argsMap.get("058E"));
                    String dlAutoAtten = argsMap.get("058E");
                    if (dlAutoAtten != null && !dlAutoAtten.equals("") && Integer.parseInt(dlAutoAtten) > 20) {
                        flagArrayList.add(R.string.alert_agc_downlink);
                    }
                    gainUpValue.setText(argsMap.get("0584"));
                    gainDownValue.setText(argsMap.get("0585"));
                    outPowerUpValue.setText(argsMap.get("0581"));
                    outsideSignalStrengthDownValue.setText(argsMap.get("0582"));
                    String outSigLevel = argsMap.get("0582");
                    if (outSigLevel != null && !outSigLevel.equals("") && Integer.parseInt(outSigLevel) < -70) {
                        flagArrayList.add(R.string.alert_outside_signal_strength);
                    }

                    // Uplink and downlink band indexes from 0414 and 041C. A value such as "1"
                    // selects the second spinner entry.
                    if (argsMap.get("0414") != null && !argsMap.get("0414").equals("")) {
                        int bindBand = Integer.parseInt(argsMap.get("0414"));
                        mUplinkBandSwitch.setSelection(bindBand);
                    }
                    EquipmentSetArgsBean.setSrcArgs("0414",
                            argsMap.get("0414"));
                    if (argsMap.get("041C") != null && !argsMap.get("041C").equals("")) {
                        int bindBand = Integer.parseInt(argsMap.get("041C"));
                        mDownlinkBandSwitch.setSelection(bindBand);
                    }
                    EquipmentSetArgsBean.setSrcArgs("041C",
                            argsMap.get("041C"));
                    String linkstatusUpFlag = argsMap.get("058A");
                    if (linkstatusUpFlag != null && !linkstatusUpFlag.equals("")) {
                        if (linkstatusUpFlag.equals(ACTIVEFLAG)) {
                            linkStatusUpImg.setImageResource(R.drawable.normal_round);
                            linkStatusUpTxt.setText("Active");
                        } else if (linkstatusUpFlag.equals(SLEEPFLAG)) {
                            linkStatusUpImg.setImageResource(R.drawable.sleep_round);
                            linkStatusUpTxt.setText("Sleep");
                        } else {
                            linkStatusUpImg.setImageResource(R.drawable.warning_round);
                            linkStatusUpTxt.setText("OFF");
                        }
                    }
                    String linkstatusDownFlag = argsMap.get("0589");
                    if (linkstatusDownFlag != null && !linkstatusDownFlag.equals("")) {
                        if (linkstatusDownFlag.equals(OFFFLAG)) {
                            linkStatusDownImg.setImageResource(R.drawable.warning_round);
                            linkStatusDownTxt.setText("OFF");
                        } else {
                            linkStatusDownImg.setImageResource(R.drawable.normal_round);
                            linkStatusDownTxt.setText("ON");
                        }
                    }
                    // Uplink over-power adds to the dialog list for AWS and LTE2600, as it does
                    // for LTE-A, Cellular/ESMR and PCS.
                    String overPowerUpFlag = argsMap.get("0394");
                    if (overPowerUpFlag != null && !overPowerUpFlag.equals("")) {
                        if (overPowerUpFlag.equals(NORMALFLAG)) {
                            overPowerUpImg.setImageResource(R.drawable.normal_round);
                            overPowerUpTxt.setText("Normal");
                        } else {
                            overPowerUpImg.setImageResource(R.drawable.warning_round);
                            overPowerUpTxt.setText("Alert");
                            flagArrayList.add(R.string.alert_over_power_uplink);
                        }
                    }
                    String overPowerDownFlag = argsMap.get("0390");
                    if (overPowerDownFlag != null && !overPowerDownFlag.equals("")) {
                        if (overPowerDownFlag.equals(NORMALFLAG)) {
                            overPowerDownImg.setImageResource(R.drawable.normal_round);
                            overPowerDownTxt.setText("Normal");
                        } else {
                            overPowerDownImg.setImageResource(R.drawable.warning_round);
                            overPowerDownTxt.setText("Alert");
                        }
                    }
                    String oscillationUpFlag = argsMap.get("0398");
                    if (oscillationUpFlag != null && !oscillationUpFlag.equals("")) {
                        if (oscillationUpFlag.equals(NORMALFLAG)) {
                            oscillationUpImg.setImageResource(R.drawable.normal_round);
                            oscillationUpTxt.setText("Normal");
                        } else {
                            oscillationUpImg.setImageResource(R.drawable.warning_round);
                            oscillationUpTxt.setText("Alert");
                            flagArrayList.add(R.string.alert_Oscillation);
                        }
                    }
                    String oscillationDownFlag = argsMap.get("039A");
                    if (oscillationDownFlag != null && !oscillationDownFlag.equals("")) {
                        if (oscillationDownFlag.equals(NORMALFLAG)) {
                            oscillationDownImg.setImageResource(R.drawable.normal_round);
                            oscillationDownTxt.setText("Normal");
                        } else {
                            oscillationDownImg.setImageResource(R.drawable.warning_round);
                            oscillationDownTxt.setText("Alert");
                            flagArrayList.add(R.string.alert_Oscillation);
                        }
                    }
                    String overAttenUpFlag = argsMap.get("039C");
                    if (overAttenUpFlag != null && !overAttenUpFlag.equals("")) {
                        if (overAttenUpFlag.equals(NORMALFLAG)) {
                            overAttenUpImg.setImageResource(R.drawable.normal_round);
                            overAttenUpTxt.setText("Normal");
                        } else {
                            overAttenUpImg.setImageResource(R.drawable.warning_round);
                            overAttenUpTxt.setText("Alert");
                        }
                    }
                    String overAttenDownFlag = argsMap.get("039D");
                    if (overAttenDownFlag != null && !overAttenDownFlag.equals("")) {
                        if (overAttenDownFlag.equals(NORMALFLAG)) {
                            overAttenDownImg.setImageResource(R.drawable.normal_round);
                            overAttenDownTxt.setText("Normal");
                        } else {
                            overAttenDownImg.setImageResource(R.drawable.warning_round);
                            overAttenDownTxt.setText("Alert");
                        }
                    }

                    if (flagArrayList.size() > 0) {
                        // Dialog label "AWS", whichever of the two band labels the fragment was
                        // created with.
                        alertDialogInterface.popDialog("AWS", flagArrayList);
                    }

                    break;
                }
                // 5G uses its own blocks: attenuation 046E/046F, the 053x parameters, band keys
                // 040F/0417 and alarms 034x. No input listener has a 5G case, so edits on this
                // screen are never recorded.
                case "5G": {
                    ArrayList<Integer> flagArrayList = new ArrayList<>();
                    // Only the uplink attenuation is recorded as a source here. The uplink watcher
                    // matches no case for 5G, so no edit record is made.
                    attenUpValue.setText(argsMap.get("046E"));
                    //将设置的值以键值对存入全局数组
                    EquipmentSetArgsBean.setSrcArgs("046E", argsMap.get("046E"));
                    if (mEquipmentType != null && (mEquipmentType.equals("06") || mEquipmentType.equals("86"))) {
                        attenDownValue.setText(argsMap.get("046F"));
                    } else {
                        attenDownValue.setText(argsMap.get("046F"));
                    }
                    manualAttenUpValue.setText(argsMap.get("053B"));
                    manualAttenDownValue.setText(argsMap.get("053C"));
                    autoGainAttenUpValue.setText(argsMap.get("053D"));
                    autoGainAttenDownValue.setText(argsMap.get("053E"));
                    String dlAutoAtten = argsMap.get("053E");
                    // Downlink AGC key 053E is checked with the same strict greater-than-20 rule.
                    if (dlAutoAtten != null && !dlAutoAtten.equals("") && Integer.parseInt(dlAutoAtten) > 20) {
                        flagArrayList.add(R.string.alert_agc_downlink);
                    }
                    gainUpValue.setText(argsMap.get("0534"));
                    gainDownValue.setText(argsMap.get("0535"));
                    outPowerUpValue.setText(argsMap.get("0531"));
                    outsideSignalStrengthDownValue.setText(argsMap.get("0532"));
                    String outSigLevel = argsMap.get("0532");
                    if (outSigLevel != null && !outSigLevel.equals("") && Integer.parseInt(outSigLevel) < -70) {
                        flagArrayList.add(R.string.alert_outside_signal_strength);
                    }

                    // Reported band indexes still move the spinners. No listener case covers 5G,
                    // so the change is recorded only as a source under 040F and 0417.
                    if (argsMap.get("040F") != null
                            && !argsMap.get("040F").equals("")) {
                        int bindBand = Integer.parseInt(argsMap.get("040F"));
                        mUplinkBandSwitch.setSelection(bindBand);
                    }
                    EquipmentSetArgsBean.setSrcArgs("040F",
                            argsMap.get("040F"));
                    if (argsMap.get("0417") != null
                            && !argsMap.get("0417").equals("")) {
                        int bindBand = Integer.parseInt(argsMap.get("0417"));
                        mDownlinkBandSwitch.setSelection(bindBand);
                    }
                    EquipmentSetArgsBean.setSrcArgs("0417",
                            argsMap.get("0417"));
                    String linkstatusUpFlag = argsMap.get("053A");
                    if (linkstatusUpFlag != null && !linkstatusUpFlag.equals("")) {
                        if (linkstatusUpFlag.equals(ACTIVEFLAG)) {
                            linkStatusUpImg.setImageResource(R.drawable.normal_round);
                            linkStatusUpTxt.setText("Active");
                        } else if (linkstatusUpFlag.equals(SLEEPFLAG)) {
                            linkStatusUpImg.setImageResource(R.drawable.sleep_round);
                            linkStatusUpTxt.setText("Sleep");
                        } else {
                            linkStatusUpImg.setImageResource(R.drawable.warning_round);
                            linkStatusUpTxt.setText("OFF");
                        }
                    }
                    String linkstatusDownFlag = argsMap.get("0539");
                    if (linkstatusDownFlag != null && !linkstatusDownFlag.equals("")) {
                        if (linkstatusDownFlag.equals(OFFFLAG)) {
                            linkStatusDownImg.setImageResource(R.drawable.warning_round);
                            linkStatusDownTxt.setText("OFF");
                        } else {
                            linkStatusDownImg.setImageResource(R.drawable.normal_round);
                            linkStatusDownTxt.setText("ON");
                        }
                    }
                    // For 5G the over-power alarms in both directions change only their
                    // indicators.
                    String overPowerUpFlag = argsMap.get("0344");
                    if (overPowerUpFlag != null && !overPowerUpFlag.equals("")) {
                        if (overPowerUpFlag.equals(NORMALFLAG)) {
                            overPowerUpImg.setImageResource(R.drawable.normal_round);
                            overPowerUpTxt.setText("Normal");
                        } else {
                            overPowerUpImg.setImageResource(R.drawable.warning_round);
                            overPowerUpTxt.setText("Alert");
                        }
                    }
                    String overPowerDownFlag = argsMap.get("0340");
                    if (overPowerDownFlag != null && !overPowerDownFlag.equals("")) {
                        if (overPowerDownFlag.equals(NORMALFLAG)) {
                            overPowerDownImg.setImageResource(R.drawable.normal_round);
                            overPowerDownTxt.setText("Normal");
                        } else {
                            overPowerDownImg.setImageResource(R.drawable.warning_round);
                            overPowerDownTxt.setText("Alert");
                        }
                    }
                    String oscillationUpFlag = argsMap.get("0348");
                    if (oscillationUpFlag != null && !oscillationUpFlag.equals("")) {
                        if (oscillationUpFlag.equals(NORMALFLAG)) {
                            oscillationUpImg.setImageResource(R.drawable.normal_round);
                            oscillationUpTxt.setText("Normal");
                        } else {
                            oscillationUpImg.setImageResource(R.drawable.warning_round);
                            oscillationUpTxt.setText("Alert");
                            flagArrayList.add(R.string.alert_Oscillation);
                        }
                    }
                    String oscillationDownFlag = argsMap.get("034A");
                    if (oscillationDownFlag != null && !oscillationDownFlag.equals("")) {
                        if (oscillationDownFlag.equals(NORMALFLAG)) {
                            oscillationDownImg.setImageResource(R.drawable.normal_round);
                            oscillationDownTxt.setText("Normal");
                        } else {
                            oscillationDownImg.setImageResource(R.drawable.warning_round);
                            oscillationDownTxt.setText("Alert");
                            flagArrayList.add(R.string.alert_Oscillation);
                        }
                    }
                    String overAttenUpFlag = argsMap.get("034C");
                    if (overAttenUpFlag != null && !overAttenUpFlag.equals("")) {
                        if (overAttenUpFlag.equals(NORMALFLAG)) {
                            overAttenUpImg.setImageResource(R.drawable.normal_round);
                            overAttenUpTxt.setText("Normal");
                        } else {
                            overAttenUpImg.setImageResource(R.drawable.warning_round);
                            overAttenUpTxt.setText("Alert");
                        }
                    }
                    String overAttenDownFlag = argsMap.get("034D");
                    if (overAttenDownFlag != null && !overAttenDownFlag.equals("")) {
                        if (overAttenDownFlag.equals(NORMALFLAG)) {
                            overAttenDownImg.setImageResource(R.drawable.normal_round);
                            overAttenDownTxt.setText("Normal");
                        } else {
                            overAttenDownImg.setImageResource(R.drawable.warning_round);
                            overAttenDownTxt.setText("Alert");
                        }
                    }
                    if (flagArrayList.size() > 0) {
                        // Dialog label "5G". Its list can contain only the AGC, outside-signal and
                        // oscillation alerts.
                        alertDialogInterface.popDialog("5G", flagArrayList);
                    }
                    break;
                }
                // EPCS shares every key with PCS, including 0476/0477, 057x, 0413/041B and 038x.
                // It differs in three ways: the downlink attenuation is not recorded as a source,
                // an uplink over-power alarm adds no alert, and the dialog label is "EPCS". The
                // input listeners have no EPCS case.
                case "EPCS": {
                    ArrayList<Integer> flagArrayList = new ArrayList<>();
                    // Displays and records the uplink attenuation only as a source, because the
                    // watcher ignores the EPCS label.
                    attenUpValue.setText(argsMap.get("0476"));
                    //将设置的值以键值对存入全局数组
                    EquipmentSetArgsBean.setSrcArgs("0476", argsMap.get("0476"));
                    if (mEquipmentType != null && (mEquipmentType.equals("06") || mEquipmentType.equals("86"))) {
                        //g5设备下行衰减字节为0477
                        attenDownValue.setText(argsMap.get("0477"));
                    } else {
                        attenDownValue.setText(argsMap.get("0477"));
                    }
                    manualAttenUpValue.setText(argsMap.get("057B"));
                    manualAttenDownValue.setText(argsMap.get("057C"));
                    autoGainAttenUpValue.setText(argsMap.get("057D"));
                    autoGainAttenDownValue.setText(argsMap.get("057E"));
                    String dlAutoAtten = argsMap.get("057E");
                    if (dlAutoAtten != null && !dlAutoAtten.equals("") && Integer.parseInt(dlAutoAtten) > 20) {
                        flagArrayList.add(R.string.alert_agc_downlink);
                    }
                    gainUpValue.setText(argsMap.get("0574"));
                    gainDownValue.setText(argsMap.get("0575"));
                    outPowerUpValue.setText(argsMap.get("0571"));
                    outsideSignalStrengthDownValue.setText(argsMap.get("0572"));
                    String outSigLevel = argsMap.get("0572");
                    if (outSigLevel != null && !outSigLevel.equals("") && Integer.parseInt(outSigLevel) < -70) {
                        flagArrayList.add(R.string.alert_outside_signal_strength);
                    }

                    // Same band-selection keys as PCS. A screen showing EPCS and one showing PCS
                    // would record sources under the same keys.
                    if (argsMap.get("0413") != null
                            && !argsMap.get("0413").equals("")) {
                        int bindBand = Integer.parseInt(argsMap.get("0413"));
                        mUplinkBandSwitch.setSelection(bindBand);
                    }
                    EquipmentSetArgsBean.setSrcArgs("0413",
                            argsMap.get("0413"));
                    if (argsMap.get("041B") != null
                            && !argsMap.get("041B").equals("")) {
                        int bindBand = Integer.parseInt(argsMap.get("041B"));
                        mDownlinkBandSwitch.setSelection(bindBand);
                    }
                    EquipmentSetArgsBean.setSrcArgs("041B",
                            argsMap.get("041B"));
                    String linkstatusUpFlag = argsMap.get("057A");
                    if (linkstatusUpFlag != null && !linkstatusUpFlag.equals("")) {
                        if (linkstatusUpFlag.equals(ACTIVEFLAG)) {
                            linkStatusUpImg.setImageResource(R.drawable.normal_round);
                            linkStatusUpTxt.setText("Active");
                        } else if (linkstatusUpFlag.equals(SLEEPFLAG)) {
                            linkStatusUpImg.setImageResource(R.drawable.sleep_round);
                            linkStatusUpTxt.setText("Sleep");
                        } else {
                            linkStatusUpImg.setImageResource(R.drawable.warning_round);
                            linkStatusUpTxt.setText("OFF");
                        }
                    }
                    String linkstatusDownFlag = argsMap.get("0579");
                    if (linkstatusDownFlag != null && !linkstatusDownFlag.equals("")) {
                        if (linkstatusDownFlag.equals(OFFFLAG)) {
                            linkStatusDownImg.setImageResource(R.drawable.warning_round);
                            linkStatusDownTxt.setText("OFF");
                        } else {
                            linkStatusDownImg.setImageResource(R.drawable.normal_round);
                            linkStatusDownTxt.setText("ON");
                        }
                    }
                    // Unlike the PCS case with the same key 0384, an uplink over-power alarm here
                    // changes only its indicator.
                    String overPowerUpFlag = argsMap.get("0384");
                    if (overPowerUpFlag != null && !overPowerUpFlag.equals("")) {
                        if (overPowerUpFlag.equals(NORMALFLAG)) {
                            overPowerUpImg.setImageResource(R.drawable.normal_round);
                            overPowerUpTxt.setText("Normal");
                        } else {
                            overPowerUpImg.setImageResource(R.drawable.warning_round);
                            overPowerUpTxt.setText("Alert");
                        }
                    }
                    String overPowerDownFlag = argsMap.get("0380");
                    if (overPowerDownFlag != null && !overPowerDownFlag.equals("")) {
                        if (overPowerDownFlag.equals(NORMALFLAG)) {
                            overPowerDownImg.setImageResource(R.drawable.normal_round);
                            overPowerDownTxt.setText("Normal");
                        } else {
                            overPowerDownImg.setImageResource(R.drawable.warning_round);
                            overPowerDownTxt.setText("Alert");
                        }
                    }
                    String oscillationUpFlag = argsMap.get("0388");
                    if (oscillationUpFlag != null && !oscillationUpFlag.equals("")) {
                        if (oscillationUpFlag.equals(NORMALFLAG)) {
                            oscillationUpImg.setImageResource(R.drawable.normal_round);
                            oscillationUpTxt.setText("Normal");
                        } else {
                            oscillationUpImg.setImageResource(R.drawable.warning_round);
                            oscillationUpTxt.setText("Alert");
                            flagArrayList.add(R.string.alert_Oscillation);
                        }
                    }
                    String oscillationDownFlag = argsMap.get("038A");
                    if (oscillationDownFlag != null && !oscillationDownFlag.equals("")) {
                        if (oscillationDownFlag.equals(NORMALFLAG)) {
                            oscillationDownImg.setImageResource(R.drawable.normal_round);
                            oscillationDownTxt.setText("Normal");
                        } else {
                            oscillationDownImg.setImageResource(R.drawable.warning_round);
                            oscillationDownTxt.setText("Alert");
                            flagArrayList.add(R.string.alert_Oscillation);
                        }
                    }
                    String overAttenUpFlag = argsMap.get("038C");
                    if (overAttenUpFlag != null && !overAttenUpFlag.equals("")) {
                        if (overAttenUpFlag.equals(NORMALFLAG)) {
                            overAttenUpImg.setImageResource(R.drawable.normal_round);
                            overAttenUpTxt.setText("Normal");
                        } else {
                            overAttenUpImg.setImageResource(R.drawable.warning_round);
                            overAttenUpTxt.setText("Alert");
                        }
                    }
                    String overAttenDownFlag = argsMap.get("038D");
                    if (overAttenDownFlag != null && !overAttenDownFlag.equals("")) {
                        if (overAttenDownFlag.equals(NORMALFLAG)) {
                            overAttenDownImg.setImageResource(R.drawable.normal_round);
                            overAttenDownTxt.setText("Normal");
                        } else {
                            overAttenDownImg.setImageResource(R.drawable.warning_round);
                            overAttenDownTxt.setText("Alert");
                        }
                    }

                    if (flagArrayList.size() > 0) {
                        // Dialog label "EPCS". Its list holds at most the AGC, outside-signal and
                        // oscillation alerts.
                        alertDialogInterface.popDialog("EPCS", flagArrayList);
                    }

                    break;
                }
                // EAWS shares its keys with AWS: 0478/0479, 058x, 0414/041C and 039x. As with EPCS
                // against PCS, it records no downlink attenuation source, does not alert on uplink
                // over-power and uses its own dialog label.
                case "EAWS": {
                    ArrayList<Integer> flagArrayList = new ArrayList<>();
                    // The EAWS label matches no watcher case, so only setSrcArgs records this
                    // value.
                    attenUpValue.setText(argsMap.get("0478"));
                    //将设置的值以键值对存入全局数组
                    EquipmentSetArgsBean.setSrcArgs("0478", argsMap.get("0478"));
                    if (mEquipmentType != null && (mEquipmentType.equals("06") || mEquipmentType.equals("86"))) {
                        //g5设备下行衰减字节为0479
                        attenDownValue.setText(argsMap.get("0479"));
                    } else {
                        attenDownValue.setText(argsMap.get("0479"));
                    }
                    manualAttenUpValue.setText(argsMap.get("058B"));
                    manualAttenDownValue.setText(argsMap.get("058C"));
                    autoGainAttenUpValue.setText(argsMap.get("058D"));
                    autoGainAttenDownValue.setText(argsMap.get("058E"));
                    String dlAutoAtten = argsMap.get("058E");
                    if (dlAutoAtten != null && !dlAutoAtten.equals("") && Integer.parseInt(dlAutoAtten) > 20) {
                        flagArrayList.add(R.string.alert_agc_downlink);
                    }
                    gainUpValue.setText(argsMap.get("0584"));
                    gainDownValue.setText(argsMap.get("0585"));
                    outPowerUpValue.setText(argsMap.get("0581"));
                    outsideSignalStrengthDownValue.setText(argsMap.get("0582"));
                    String outSigLevel = argsMap.get("0582");
                    if (outSigLevel != null && !outSigLevel.equals("") && Integer.parseInt(outSigLevel) < -70) {
                        flagArrayList.add(R.string.alert_outside_signal_strength);
                    }

                    // Band indexes come from the AWS keys 0414 and 041C, and the spinners move
                    // accordingly.
                    if (argsMap.get("0414") != null
                            && !argsMap.get("0414").equals("")) {
                        int bindBand = Integer.parseInt(argsMap.get("0414"));
                        mUplinkBandSwitch.setSelection(bindBand);
                    }
                    EquipmentSetArgsBean.setSrcArgs("0414",
                            argsMap.get("0414"));
                    if (argsMap.get("041C") != null
                            && !argsMap.get("041C").equals("")) {
                        int bindBand = Integer.parseInt(argsMap.get("041C"));
                        mDownlinkBandSwitch.setSelection(bindBand);
                    }
                    EquipmentSetArgsBean.setSrcArgs("041C",
                            argsMap.get("041C"));
                    String linkstatusUpFlag = argsMap.get("058A");
                    if (linkstatusUpFlag != null && !linkstatusUpFlag.equals("")) {
                        if (linkstatusUpFlag.equals(ACTIVEFLAG)) {
                            linkStatusUpImg.setImageResource(R.drawable.normal_round);
                            linkStatusUpTxt.setText("Active");
                        } else if (linkstatusUpFlag.equals(SLEEPFLAG)) {
                            linkStatusUpImg.setImageResource(R.drawable.sleep_round);
                            linkStatusUpTxt.setText("Sleep");
                        } else {
                            linkStatusUpImg.setImageResource(R.drawable.warning_round);
                            linkStatusUpTxt.setText("OFF");
                        }
                    }
                    String linkstatusDownFlag = argsMap.get("0589");
                    if (linkstatusDownFlag != null && !linkstatusDownFlag.equals("")) {
                        if (linkstatusDownFlag.equals(OFFFLAG)) {
                            linkStatusDownImg.setImageResource(R.drawable.warning_round);
                            linkStatusDownTxt.setText("OFF");
                        } else {
                            linkStatusDownImg.setImageResource(R.drawable.normal_round);
                            linkStatusDownTxt.setText("ON");
                        }
                    }
                    // Only the indicator changes for an uplink over-power alarm in this case.
                    String overPowerUpFlag = argsMap.get("0394");
                    if (overPowerUpFlag != null && !overPowerUpFlag.equals("")) {
                        if (overPowerUpFlag.equals(NORMALFLAG)) {
                            overPowerUpImg.setImageResource(R.drawable.normal_round);
                            overPowerUpTxt.setText("Normal");
                        } else {
                            overPowerUpImg.setImageResource(R.drawable.warning_round);
                            overPowerUpTxt.setText("Alert");
                        }
                    }
                    String overPowerDownFlag = argsMap.get("0390");
                    if (overPowerDownFlag != null && !overPowerDownFlag.equals("")) {
                        if (overPowerDownFlag.equals(NORMALFLAG)) {
                            overPowerDownImg.setImageResource(R.drawable.normal_round);
                            overPowerDownTxt.setText("Normal");
                        } else {
                            overPowerDownImg.setImageResource(R.drawable.warning_round);
                            overPowerDownTxt.setText("Alert");
                        }
                    }
                    String oscillationUpFlag = argsMap.get("0398");
                    if (oscillationUpFlag != null && !oscillationUpFlag.equals("")) {
                        if (oscillationUpFlag.equals(NORMALFLAG)) {
                            oscillationUpImg.setImageResource(R.drawable.normal_round);
                            oscillationUpTxt.setText("Normal");
                        } else {
                            oscillationUpImg.setImageResource(R.drawable.warning_round);
                            oscillationUpTxt.setText("Alert");
                            flagArrayList.add(R.string.alert_Oscillation);
                        }
                    }
                    String oscillationDownFlag = argsMap.get("039A");
                    if (oscillationDownFlag != null && !oscillationDownFlag.equals("")) {
                        if (oscillationDownFlag.equals(NORMALFLAG)) {
                            oscillationDownImg.setImageResource(R.drawable.normal_round);
                            oscillationDownTxt.setText("Normal");
                        } else {
                            oscillationDownImg.setImageResource(R.drawable.warning_round);
                            oscillationDownTxt.setText("Alert");
                            flagArrayList.add(R.string.alert_Oscillation);
                        }
                    }
                    String overAttenUpFlag = argsMap.get("039C");
                    if (overAttenUpFlag != null && !overAttenUpFlag.equals("")) {
                        if (overAttenUpFlag.equals(NORMALFLAG)) {
                            overAttenUpImg.setImageResource(R.drawable.normal_round);
                            overAttenUpTxt.setText("Normal");
                        } else {
                            overAttenUpImg.setImageResource(R.drawable.warning_round);
                            overAttenUpTxt.setText("Alert");
                        }
                    }
                    String overAttenDownFlag = argsMap.get("039D");
                    if (overAttenDownFlag != null && !overAttenDownFlag.equals("")) {
                        if (overAttenDownFlag.equals(NORMALFLAG)) {
                            overAttenDownImg.setImageResource(R.drawable.normal_round);
                            overAttenDownTxt.setText("Normal");
                        } else {
                            overAttenDownImg.setImageResource(R.drawable.warning_round);
                            overAttenDownTxt.setText("Alert");
                        }
                    }

                    if (flagArrayList.size() > 0) {
                        // Dialog label "EAWS". Its list holds only the AGC, outside-signal and
                        // oscillation alerts.
                        alertDialogInterface.popDialog("EAWS", flagArrayList);
                    }

                    break;
                }

                // WCS uses attenuation keys 047A/047B, the 059x parameters, band keys 0415/041D
                // and alarms 03Ax. These keys appear in no input listener, so only source values
                // are recorded for this band.
                case "WCS": {
                    ArrayList<Integer> flagArrayList = new ArrayList<>();
                    // Displays the uplink attenuation and records it as a source under 047A.
                    attenUpValue.setText(argsMap.get("047A"));
                    //将设置的值以键值对存入全局数组
                    EquipmentSetArgsBean.setSrcArgs("047A", argsMap.get("047A"));
                    if (mEquipmentType != null && (mEquipmentType.equals("06") || mEquipmentType.equals("86"))) {
                        //g5设备下行衰减字节为047B
                        attenDownValue.setText(argsMap.get("047B"));
                    } else {
                        attenDownValue.setText(argsMap.get("047B"));
                    }

                    manualAttenUpValue.setText(argsMap.get("059B"));
                    manualAttenDownValue.setText(argsMap.get("059C"));
                    autoGainAttenUpValue.setText(argsMap.get("059D"));
                    autoGainAttenDownValue.setText(argsMap.get("059E"));
                    String dlAutoAtten = argsMap.get("059E");
                    if (dlAutoAtten != null && !dlAutoAtten.equals("") && Integer.parseInt(dlAutoAtten) > 20) {
                        flagArrayList.add(R.string.alert_agc_downlink);
                    }
                    gainUpValue.setText(argsMap.get("0594"));
                    gainDownValue.setText(argsMap.get("0595"));
                    outPowerUpValue.setText(argsMap.get("0591"));
                    outsideSignalStrengthDownValue.setText(argsMap.get("0592"));
                    String outSigLevel = argsMap.get("0592");
                    if (outSigLevel != null && !outSigLevel.equals("") && Integer.parseInt(outSigLevel) < -70) {
                        flagArrayList.add(R.string.alert_outside_signal_strength);
                    }

                    // Band indexes from 0415 and 041D move the spinners and are recorded as
                    // sources even when empty.
                    if (argsMap.get("0415") != null
                            && !argsMap.get("0415").equals("")) {
                        int bindBand = Integer.parseInt(argsMap.get("0415"));
                        mUplinkBandSwitch.setSelection(bindBand);
                    }
                    EquipmentSetArgsBean.setSrcArgs("0415",
                            argsMap.get("0415"));
                    if (argsMap.get("041D") != null
                            && !argsMap.get("041D").equals("")) {
                        int bindBand = Integer.parseInt(argsMap.get("041D"));
                        mDownlinkBandSwitch.setSelection(bindBand);
                    }
                    EquipmentSetArgsBean.setSrcArgs("041D",
                            argsMap.get("041D"));
                    String linkstatusUpFlag = argsMap.get("059A");
                    if (linkstatusUpFlag != null && !linkstatusUpFlag.equals("")) {
                        if (linkstatusUpFlag.equals(ACTIVEFLAG)) {
                            linkStatusUpImg.setImageResource(R.drawable.normal_round);
                            linkStatusUpTxt.setText("Active");
                        } else if (linkstatusUpFlag.equals(SLEEPFLAG)) {
                            linkStatusUpImg.setImageResource(R.drawable.sleep_round);
                            linkStatusUpTxt.setText("Sleep");
                        } else {
                            linkStatusUpImg.setImageResource(R.drawable.warning_round);
                            linkStatusUpTxt.setText("OFF");
                        }
                    }
                    String linkstatusDownFlag = argsMap.get("0599");
                    if (linkstatusDownFlag != null && !linkstatusDownFlag.equals("")) {
                        if (linkstatusDownFlag.equals(OFFFLAG)) {
                            linkStatusDownImg.setImageResource(R.drawable.warning_round);
                            linkStatusDownTxt.setText("OFF");
                        } else {
                            linkStatusDownImg.setImageResource(R.drawable.normal_round);
                            linkStatusDownTxt.setText("ON");
                        }
                    }
                    // As for the other bands outside the first four, an uplink over-power alarm
                    // only changes its indicator.
                    String overPowerUpFlag = argsMap.get("03A4");
                    if (overPowerUpFlag != null && !overPowerUpFlag.equals("")) {
                        if (overPowerUpFlag.equals(NORMALFLAG)) {
                            overPowerUpImg.setImageResource(R.drawable.normal_round);
                            overPowerUpTxt.setText("Normal");
                        } else {
                            overPowerUpImg.setImageResource(R.drawable.warning_round);
                            overPowerUpTxt.setText("Alert");
                        }
                    }
                    String overPowerDownFlag = argsMap.get("03A0");
                    if (overPowerDownFlag != null && !overPowerDownFlag.equals("")) {
                        if (overPowerDownFlag.equals(NORMALFLAG)) {
                            overPowerDownImg.setImageResource(R.drawable.normal_round);
                            overPowerDownTxt.setText("Normal");
                        } else {
                            overPowerDownImg.setImageResource(R.drawable.warning_round);
                            overPowerDownTxt.setText("Alert");
                        }
                    }
                    String oscillationUpFlag = argsMap.get("03A8");
                    if (oscillationUpFlag != null && !oscillationUpFlag.equals("")) {
                        if (oscillationUpFlag.equals(NORMALFLAG)) {
                            oscillationUpImg.setImageResource(R.drawable.normal_round);
                            oscillationUpTxt.setText("Normal");
                        } else {
                            oscillationUpImg.setImageResource(R.drawable.warning_round);
                            oscillationUpTxt.setText("Alert");
                            flagArrayList.add(R.string.alert_Oscillation);
                        }
                    }
                    String oscillationDownFlag = argsMap.get("03AA");
                    if (oscillationDownFlag != null && !oscillationDownFlag.equals("")) {
                        if (oscillationDownFlag.equals(NORMALFLAG)) {
                            oscillationDownImg.setImageResource(R.drawable.normal_round);
                            oscillationDownTxt.setText("Normal");
                        } else {
                            oscillationDownImg.setImageResource(R.drawable.warning_round);
                            oscillationDownTxt.setText("Alert");
                            flagArrayList.add(R.string.alert_Oscillation);
                        }
                    }
                    String overAttenUpFlag = argsMap.get("03AC");
                    if (overAttenUpFlag != null && !overAttenUpFlag.equals("")) {
                        if (overAttenUpFlag.equals(NORMALFLAG)) {
                            overAttenUpImg.setImageResource(R.drawable.normal_round);
                            overAttenUpTxt.setText("Normal");
                        } else {
                            overAttenUpImg.setImageResource(R.drawable.warning_round);
                            overAttenUpTxt.setText("Alert");
                        }
                    }
                    String overAttenDownFlag = argsMap.get("03AD");
                    if (overAttenDownFlag != null && !overAttenDownFlag.equals("")) {
                        if (overAttenDownFlag.equals(NORMALFLAG)) {
                            overAttenDownImg.setImageResource(R.drawable.normal_round);
                            overAttenDownTxt.setText("Normal");
                        } else {
                            overAttenDownImg.setImageResource(R.drawable.warning_round);
                            overAttenDownTxt.setText("Alert");
                        }
                    }

                    if (flagArrayList.size() > 0) {
                        // Dialog label "WCS". As in every case, nothing is shown when no check
                        // added an alert.
                        alertDialogInterface.popDialog("WCS", flagArrayList);
                    }

                    break;
                }
            }
        }
    }

    /**
     * Unregisters the two receivers registered in onCreate, after the view has been destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // These must be the same instances and the same context used in onCreate. Unregistering a
        // receiver that is not registered throws IllegalArgumentException, so each must be
        // registered exactly once per fragment instance.
        getActivity().unregisterReceiver(mReceiver);
        getActivity().unregisterReceiver(mResetArgsReceiver);
    }

    /**
     * Clears the screen to the state it had before any report, apart from the spinner selections.
     * It is public and is also called by resetReceiver, and it requires every view field from
     * onCreateView to be assigned.
     */
    public void resetArgs() {
        // Writing "" fires both attenuation watchers, so for the five bands they handle, an empty
        // edit is recorded under the band's keys. No setSrcArgs call is made, so source records
        // keep the last report.
        attenUpValue.setText("");
        attenDownValue.setText("");
        manualAttenUpValue.setText("");
        manualAttenDownValue.setText("");
        autoGainAttenUpValue.setText("");
        autoGainAttenDownValue.setText("");
        gainUpValue.setText("");
        gainDownValue.setText("");
        outPowerUpValue.setText("");
        outsideSignalStrengthDownValue.setText("");

        // Resource id 0 clears the drawable, so each indicator is blank until the next report sets
        // it.
        linkStatusUpImg.setImageResource(0);
        linkStatusDownImg.setImageResource(0);
        overPowerUpImg.setImageResource(0);
        overPowerDownImg.setImageResource(0);
        oscillationUpImg.setImageResource(0);
        oscillationDownImg.setImageResource(0);
        overAttenUpImg.setImageResource(0);
        overAttenDownImg.setImageResource(0);

        // Blank status texts together with blank icons mark the screen as having no report. A
        // later report with missing keys leaves the corresponding indicators blank.
        linkStatusUpTxt.setText("");
        linkStatusDownTxt.setText("");
        overPowerUpTxt.setText("");
        overPowerDownTxt.setText("");
        oscillationUpTxt.setText("");
        oscillationDownTxt.setText("");
        overAttenUpTxt.setText("");
        overAttenDownTxt.setText("");

        // INVISIBLE keeps the spinners' layout space, so the rows do not shift.
        // argsChangedReceiver sets them back to VISIBLE on the next accepted report.
        mUplinkBandSwitch.setVisibility(View.INVISIBLE);
        mDownlinkBandSwitch.setVisibility(View.INVISIBLE);
    }

    /**
     * Handles "action.equipment.args.reset" and carries no data. The intent's contents are
     * ignored.
     */
    final class resetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Receivers registered without a handler run on the main thread, so resetArgs may
            // update the views directly here.
            resetArgs();
        }
    }
}
