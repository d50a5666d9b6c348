/*
 * Shows and collects equipment parameters for one band type. It reads the band and equipment type
 * from the fragment arguments, registers two app-local broadcast receivers in onCreate, and builds
 * the form with its listeners in onCreateView. A change broadcast carries a SerializableMap of
 * parameter keys to string values. The change receiver copies those values into edit boxes,
 * spinners and status icon and text pairs, and passes some keys to EquipmentSetArgsBean as source
 * values. Edits to the two attenuation boxes and the two band spinners go to EquipmentSetArgsBean
 * as edited values under the same keys, and a reset broadcast clears the form through resetArgs.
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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Map;

import net.mitenex.app.surecallmanager.R;
import net.mitenex.app.surecallmanager.bean.EquipmentSetArgsBean;
import net.mitenex.app.surecallmanager.util.Logger;
import net.mitenex.app.surecallmanager.util.SerializableMap;

/**
 * Holds every view reference as a field so that the two receivers and resetArgs, which run outside
 * onCreateView, can update the form; both receivers write to these fields, so they rely on
 * onCreateView having run first.
 */
public class EquipmentArgsForPS800Fragment extends Fragment {
    private Context mContext;

    /**
     * Comes from the "bandType" argument. Every listener and the change receiver switch on it, and
     * only one case label does any work, so for any other value the listeners record nothing and
     * the change receiver only makes the spinners visible.
     */
    private String mBandType;

    private String mEquipmentType;

    /**
     * Only the two attenuation boxes get text watchers; the other boxes are filled by the change
     * receiver, but edits typed into them are not passed to EquipmentSetArgsBean.
     */
    private EditText attenUpValue;
    private EditText attenDownValue;
    private EditText manualAttenUpValue;
    private EditText manualAttenDownValue;
    private EditText autoGainAttenUpValue;
    private EditText autoGainAttenDownValue;
    private EditText gainUpValue;
    private EditText gainDownValue;
    private EditText outPowerUpValue;
    private EditText outsideSignalStrengthDownValue;
    private EditText operationPowerUpValue;
    private EditText operationPowerDownValue;

    /**
     * The item position is the value exchanged: a received value is parsed as an index for
     * setSelection, and a user selection is sent back as its position number in decimal text.
     */
    private Spinner mUplinkBandSwitch;
    private Spinner mDownlinkBandSwitch;

    /**
     * Each status has an uplink and a downlink image and text pair; the change receiver sets a
     * pair from a single key, and resetArgs clears both halves.
     */
    private ImageView linkStatusUpImg;
    private ImageView linkStatusDownImg;
    private ImageView overPowerUpImg;
    private ImageView overPowerDownImg;
    private ImageView oscillationUpImg;
    private ImageView oscillationDownImg;
    private ImageView manualShutOffUpImg;
    private ImageView manualShutOffDownImg;
    private ImageView currentStatusUpImg;
    private ImageView currentStatusDownImg;

    private TextView linkStatusUpTxt;
    private TextView linkStatusDownTxt;
    private TextView overPowerUpTxt;
    private TextView overPowerDownTxt;
    private TextView oscillationUpTxt;
    private TextView oscillationDownTxt;
    private TextView manualShutOffUpTxt;
    private TextView manualShutOffDownTxt;
    private TextView currentStatusUpTxt;
    private TextView currentStatusDownTxt;

    //参数改变的广播
    private argsChangedReceiver mReceiver = new argsChangedReceiver();
    /**
     * Both receivers are created with the fragment, registered against the activity in onCreate
     * and unregistered from the same activity in onDestroy.
     */
    private resetReceiver mResetArgsReceiver = new resetReceiver();

    /**
     * OFFFLAG, NORMALFLAG and ACTIVEFLAG all hold "0", and SLEEPFLAG holds "1". A reported "0"
     * therefore reads as Active for the uplink link status, OFF for the downlink link status and
     * Normal for the alert-style statuses.
     */
    private final String OFFFLAG = "0";
    private final String NORMALFLAG = "0";
    private final String SLEEPFLAG = "1";
    private final String ACTIVEFLAG = "0";

    /**
     * Holds the map from the most recent change broadcast; it is replaced on each broadcast and
     * read only inside the change receiver.
     */
    private Map<String, String> argsMap;

    /**
     * Registers the receivers here rather than in onCreateView, so they stay registered from
     * creation until onDestroy, including while the view is torn down and rebuilt. The fragment
     * must be given an arguments Bundle; Bundle.get returns null for a key that was not supplied.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();

        Bundle data = getArguments();
        mBandType = (String) data.get("bandType");
        mEquipmentType = (String) data.get("equipmenttype");

        //注册参数改变的广播
        IntentFilter intentFilter = new IntentFilter();
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter.addAction("action.equipment.args.change");
        intentFilter2.addAction("action.equipment.args.reset");

        // RECEIVER_NOT_EXPORTED means other apps cannot deliver to these receivers. The action
        // strings must match the ones the senders in this app use.
        ContextCompat.registerReceiver(getActivity(), mReceiver, intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(getActivity(), mResetArgsReceiver, intentFilter2,
                ContextCompat.RECEIVER_NOT_EXPORTED);
        Logger.d("注册监听参数改变的广播");
    }

    /**
     * Inflates the form, stores every view in a field and attaches listeners only to the two
     * attenuation boxes and the two spinners. The listeners read mBandType when they fire, not
     * when they are attached.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_equipment_args_ps800_set, container, false);

        attenUpValue = (EditText) view.findViewById(R.id.id_ps800_attenuation_uplink_value);
        attenUpValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every text change, including the setText calls from the change receiver
                // and from resetArgs. Received values and the cleared "" are therefore also passed
                // to setEditArgs under "0470".
                switch (mBandType) {
                    case "PS800":
                        EquipmentSetArgsBean.setEditArgs("0470", s.toString());
                        break;
                }
            }
        });
        attenDownValue = (EditText) view.findViewById(R.id.id_ps800_attenuation_down_value);
        attenDownValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern as the uplink box, under key "0473"; it also fires for programmatic
                // setText calls.
                switch (mBandType) {
                    case "PS800":
                        EquipmentSetArgsBean.setEditArgs("0473", s.toString());
                        break;
                    default:
                        break;
                }
            }
        });

        manualAttenUpValue = (EditText) view.findViewById(R.id.id_ps800_manual_attenuation_uplink_value);
        manualAttenDownValue = (EditText) view.findViewById(R.id.id_ps800_manual_attenuation_down_value);
        autoGainAttenUpValue = (EditText) view.findViewById(R.id.id_ps800_auto_gain_attenuation_uplink_value);
        autoGainAttenDownValue = (EditText) view.findViewById(R.id.id_ps800_auto_gain_attenuation_down_value);
        gainUpValue = (EditText) view.findViewById(R.id.id_ps800_gain_uplink_value);
        gainDownValue = (EditText) view.findViewById(R.id.id_ps800_gain_down_value);
        outPowerUpValue = (EditText) view.findViewById(R.id.id_ps800_output_power_uplink_value);
        outsideSignalStrengthDownValue = (EditText) view.findViewById(R.id.id_ps800_outside_signal_strength_down_value);
        operationPowerUpValue = (EditText) view.findViewById(R.id.id_ps800_operation_power_uplink_value);
        operationPowerDownValue = (EditText) view.findViewById(R.id.id_ps800_operation_power_down_value);

        mUplinkBandSwitch = (Spinner) view.findViewById(R.id.id_ps800_spinner_uplink_band_switch);
        // Passes the chosen position as text; for example, choosing the third entry sends "2"
        // under key "0410". Android also calls this on the spinner's first layout and whenever
        // setSelection in the change receiver changes the position.
        mUplinkBandSwitch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (mBandType) {
                    case "PS800":
                        EquipmentSetArgsBean.setEditArgs("0410", String.valueOf(position));
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mDownlinkBandSwitch = (Spinner) view.findViewById(R.id.id_ps800_spinner_downlink_band_switch);
        // Mirrors the uplink spinner under key "0419", with the same calls on first layout and on
        // setSelection.
        mDownlinkBandSwitch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (mBandType) {
                    case "PS800":
                        EquipmentSetArgsBean.setEditArgs("0419", String.valueOf(position));
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        linkStatusUpImg = (ImageView) view.findViewById(R.id.id_ps800_linkstatus_uplink_img);
        linkStatusDownImg = (ImageView) view.findViewById(R.id.id_ps800_linkstatus_downlink_img);
        overPowerUpImg = (ImageView) view.findViewById(R.id.id_ps800_overpower_uplink_img);
        overPowerDownImg = (ImageView) view.findViewById(R.id.id_ps800_overpower_downlink_img);
        oscillationUpImg = (ImageView) view.findViewById(R.id.id_ps800_oscillation_uplink_img);
        oscillationDownImg = (ImageView) view.findViewById(R.id.id_ps800_oscillation_downlink_img);
        manualShutOffUpImg = (ImageView) view.findViewById(R.id.id_ps800_manual_shut_off_uplink_img);
        manualShutOffDownImg = (ImageView) view.findViewById(R.id.id_ps800_manual_shut_off_downlink_img);
        currentStatusUpImg = (ImageView) view.findViewById(R.id.id_ps800_current_stauts_uplink_img);
        currentStatusDownImg = (ImageView) view.findViewById(R.id.id_ps800_current_stauts_downlink_img);

        linkStatusUpTxt = (TextView) view.findViewById(R.id.id_ps800_linkstatus_uplink_txt);
        linkStatusDownTxt = (TextView) view.findViewById(R.id.id_ps800_linkstatus_downlink_txt);
        overPowerUpTxt = (TextView) view.findViewById(R.id.id_ps800_overpower_uplink_txt);
        overPowerDownTxt = (TextView) view.findViewById(R.id.id_ps800_overpower_downlink_txt);
        oscillationUpTxt = (TextView) view.findViewById(R.id.id_ps800_oscillation_uplink_txt);
        oscillationDownTxt = (TextView) view.findViewById(R.id.id_ps800_oscillation_downlink_txt);
        manualShutOffUpTxt = (TextView) view.findViewById(R.id.id_ps800_manual_shut_off_uplink_txt);
        manualShutOffDownTxt = (TextView) view.findViewById(R.id.id_ps800_manual_shut_off_downlink_txt);
        currentStatusUpTxt = (TextView) view.findViewById(R.id.id_ps800_current_stauts_uplink_txt);
        currentStatusDownTxt = (TextView) view.findViewById(R.id.id_ps800_current_stauts_downlink_txt);

        return view;
    }

    /**
     * Unregisters from getActivity(), the same context used for registration in onCreate.
     * Unregistering a receiver that is not registered throws IllegalArgumentException, so the
     * registrations and these calls must stay paired.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mReceiver);
        getActivity().unregisterReceiver(mResetArgsReceiver);
    }

    /**
     * The broadcast's extras must carry a SerializableMap under "intent.args.map". A map that
     * contains key "0141" is only logged and leaves the form untouched. Any other map makes both
     * spinners visible again after resetArgs hid them and, for the matching band type, fills the
     * form.
     */
    class argsChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("args:" + mBandType + " Receive broadcast");
            Bundle bundle = intent.getExtras();
            SerializableMap argsSerialMap = (SerializableMap) bundle.get("intent.args.map");
            // getMap supplies the key-to-string map that every later lookup in this method reads.
            argsMap = argsSerialMap.getMap();

            if (argsMap != null && argsMap.containsKey("0141")) {
                Logger.e("上报类型!");
                Logger.e("收到的信息是:" + argsMap);
            } else {
                // Visibility is restored before the band-type switch, so the spinners reappear
                // even for a band type that fills no values.
                mUplinkBandSwitch.setVisibility(View.VISIBLE);
                mDownlinkBandSwitch.setVisibility(View.VISIBLE);

                switch (mBandType) {
                    case "PS800":
                        //处理接收到的参数信息
                        attenUpValue.setText(argsMap.get("0470"));
                        // The setText just above already fired the text watcher, so "0470"
                        // receives the value as an edited value and here as a source value. A key
                        // absent from the map sets empty text, and null is passed here.
                        EquipmentSetArgsBean.setSrcArgs("0470", argsMap.get("0470"));

                        attenDownValue.setText(argsMap.get("0473"));
                        EquipmentSetArgsBean.setSrcArgs("0473", argsMap.get("0473"));

                        // These boxes are display-only: they have no watcher and no setSrcArgs
                        // call, and a key absent from the map clears them.
                        manualAttenUpValue.setText(argsMap.get("054B"));
                        manualAttenDownValue.setText(argsMap.get("055C"));
                        autoGainAttenUpValue.setText(argsMap.get("054D"));
                        autoGainAttenDownValue.setText(argsMap.get("055E"));
                        gainUpValue.setText(argsMap.get("0544"));
                        gainDownValue.setText(argsMap.get("0555"));
                        outPowerUpValue.setText(argsMap.get("0541"));
                        outsideSignalStrengthDownValue.setText(argsMap.get("0552"));

                        // A missing or empty value leaves the spinner's current selection
                        // unchanged. Otherwise the string is parsed as a decimal index, so "1"
                        // selects the second entry.
                        if (argsMap.get("0410") != null && !argsMap.get("0410").equals("")) {
                            int uplinkBandIndex = Integer.parseInt(argsMap.get("0410"));
                            mUplinkBandSwitch.setSelection(uplinkBandIndex);
                        }
                        // The source value is stored even when the selection was skipped, so it
                        // can be null or "" while the spinner still shows an earlier position.
                        EquipmentSetArgsBean.setSrcArgs("0410", argsMap.get("0410"));

                        if (argsMap.get("0419") != null && !argsMap.get("0419").equals("")) {
                            int downlinkBandIndex = Integer.parseInt(argsMap.get("0419"));
                            mDownlinkBandSwitch.setSelection(downlinkBandIndex);
                        }
                        EquipmentSetArgsBean.setSrcArgs("0419", argsMap.get("0419"));

                        // Three-way mapping: "0" (ACTIVEFLAG) gives Active with the normal icon,
                        // "1" (SLEEPFLAG) gives Sleep, and any other non-empty value gives OFF
                        // with the warning icon. A missing or empty value keeps the previous icon
                        // and text.
                        String linkStatusUp = argsMap.get("054A");
                        if (linkStatusUp != null && !linkStatusUp.equals("")) {
                            if (linkStatusUp.equals(ACTIVEFLAG)) {
                                linkStatusUpImg.setImageResource(R.drawable.normal_round);
                                linkStatusUpTxt.setText("Active");
                            } else if (linkStatusUp.equals(SLEEPFLAG)) {
                                linkStatusUpImg.setImageResource(R.drawable.sleep_round);
                                linkStatusUpTxt.setText("Sleep");
                            } else {
                                linkStatusUpImg.setImageResource(R.drawable.warning_round);
                                linkStatusUpTxt.setText("OFF");
                            }
                        }

                        // Two-way mapping: "0" means OFF with the warning icon, and any other
                        // non-empty value, for example "1", means ON with the normal icon.
                        String linkStatusDown = argsMap.get("0559");
                        if (linkStatusDown != null && !linkStatusDown.equals("")) {
                            if (linkStatusDown.equals(OFFFLAG)) {
                                linkStatusDownImg.setImageResource(R.drawable.warning_round);
                                linkStatusDownTxt.setText("OFF");
                            } else {
                                linkStatusDownImg.setImageResource(R.drawable.normal_round);
                                linkStatusDownTxt.setText("ON");
                            }
                        }

                        // Alert-style status: "0" shows Normal and any other non-empty value, for
                        // example "1", shows Alert with the warning icon. A missing or empty value
                        // keeps the previous display; the checks below follow the same rule with
                        // their own keys.
                        String overPowerUp = argsMap.get("0354");
                        if (overPowerUp != null && !overPowerUp.equals("")) {
                            if (overPowerUp.equals(NORMALFLAG)) {
                                overPowerUpImg.setImageResource(R.drawable.normal_round);
                                overPowerUpTxt.setText("Normal");
                            } else {
                                overPowerUpImg.setImageResource(R.drawable.warning_round);
                                overPowerUpTxt.setText("Alert");
                            }
                        }

                        String overPowerDown = argsMap.get("0360");
                        if (overPowerDown != null && !overPowerDown.equals("")) {
                            if (overPowerDown.equals(NORMALFLAG)) {
                                overPowerDownImg.setImageResource(R.drawable.normal_round);
                                overPowerDownTxt.setText("Normal");
                            } else {
                                overPowerDownImg.setImageResource(R.drawable.warning_round);
                                overPowerDownTxt.setText("Alert");
                            }
                        }

                        String oscillationUp = argsMap.get("0358");
                        if (oscillationUp != null && !oscillationUp.equals("")) {
                            if (oscillationUp.equals(NORMALFLAG)) {
                                oscillationUpImg.setImageResource(R.drawable.normal_round);
                                oscillationUpTxt.setText("Normal");
                            } else {
                                oscillationUpImg.setImageResource(R.drawable.warning_round);
                                oscillationUpTxt.setText("Alert");
                            }
                        }

                        String oscillationDown = argsMap.get("036A");
                        if (oscillationDown != null && !oscillationDown.equals("")) {
                            if (oscillationDown.equals(NORMALFLAG)) {
                                oscillationDownImg.setImageResource(R.drawable.normal_round);
                                oscillationDownTxt.setText("Normal");
                            } else {
                                oscillationDownImg.setImageResource(R.drawable.warning_round);
                                oscillationDownTxt.setText("Alert");
                            }
                        }

                        String manualShutOffUp = argsMap.get("035C");
                        if (manualShutOffUp != null && !manualShutOffUp.equals("")) {
                            if (manualShutOffUp.equals(NORMALFLAG)) {
                                manualShutOffUpImg.setImageResource(R.drawable.normal_round);
                                manualShutOffUpTxt.setText("Normal");
                            } else {
                                manualShutOffUpImg.setImageResource(R.drawable.warning_round);
                                manualShutOffUpTxt.setText("Alert");
                            }
                        }

                        String manualShutOffDown = argsMap.get("036D");
                        if (manualShutOffDown != null && !manualShutOffDown.equals("")) {
                            if (manualShutOffDown.equals(NORMALFLAG)) {
                                manualShutOffDownImg.setImageResource(R.drawable.normal_round);
                                manualShutOffDownTxt.setText("Normal");
                            } else {
                                manualShutOffDownImg.setImageResource(R.drawable.warning_round);
                                manualShutOffDownTxt.setText("Alert");
                            }
                        }

                        // Unlike the value boxes above, these two boxes are written only when the
                        // value is non-empty, so a missing key keeps the earlier text. resetArgs
                        // does not clear them either.
                        String operationPowerUp = argsMap.get("05C0");
                        if (operationPowerUp != null && !operationPowerUp.equals("")) {
                            operationPowerUpValue.setText(operationPowerUp);
                        }

                        String operationPowerDown = argsMap.get("05C3");
                        if (operationPowerDown != null && !operationPowerDown.equals("")) {
                            operationPowerDownValue.setText(operationPowerDown);
                        }

                        // Uses the same Normal and Alert mapping as the other alert-style
                        // statuses.
                        String currentStatusUp = argsMap.get("035E");
                        if (currentStatusUp != null && !currentStatusUp.equals("")) {
                            if (currentStatusUp.equals(NORMALFLAG)) {
                                currentStatusUpImg.setImageResource(R.drawable.normal_round);
                                currentStatusUpTxt.setText("Normal");
                            } else {
                                currentStatusUpImg.setImageResource(R.drawable.warning_round);
                                currentStatusUpTxt.setText("Alert");
                            }
                        }

                        String currentStatusDown = argsMap.get("036F");
                        if (currentStatusDown != null && !currentStatusDown.equals("")) {
                            if (currentStatusDown.equals(NORMALFLAG)) {
                                currentStatusDownImg.setImageResource(R.drawable.normal_round);
                                currentStatusDownTxt.setText("Normal");
                            } else {
                                currentStatusDownImg.setImageResource(R.drawable.warning_round);
                                currentStatusDownTxt.setText("Alert");
                            }
                        }

                        // Leaves the band-type switch; anything that falls to default has already
                        // had the spinners made visible.
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Ignores the intent's contents; any broadcast with the reset action clears the form through
     * resetArgs.
     */
    final class resetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            resetArgs();
        }
    }

    /**
     * Clears the ten value boxes and the icon and label of every status pair, then hides the
     * spinners until the next change broadcast without "0141" shows them. Clearing the attenuation
     * boxes fires their watchers, which pass "" for "0470" and "0473" to setEditArgs. Source
     * values and spinner positions stay as they were.
     */
    public void resetArgs() {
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

        // Resource id 0 removes the drawable and leaves the image view empty.
        linkStatusUpImg.setImageResource(0);
        linkStatusDownImg.setImageResource(0);
        overPowerUpImg.setImageResource(0);
        overPowerDownImg.setImageResource(0);
        oscillationUpImg.setImageResource(0);
        oscillationDownImg.setImageResource(0);
        manualShutOffUpImg.setImageResource(0);
        manualShutOffDownImg.setImageResource(0);
        currentStatusUpImg.setImageResource(0);
        currentStatusDownImg.setImageResource(0);

        linkStatusUpTxt.setText("");
        linkStatusDownTxt.setText("");
        overPowerUpTxt.setText("");
        overPowerDownTxt.setText("");
        oscillationUpTxt.setText("");
        oscillationDownTxt.setText("");
        manualShutOffUpTxt.setText("");
        manualShutOffDownTxt.setText("");
        currentStatusUpTxt.setText("");
        currentStatusDownTxt.setText("");

        // INVISIBLE rather than GONE keeps the spinners' layout space, so the form does not shift
        // when they reappear.
        mUplinkBandSwitch.setVisibility(View.INVISIBLE);
        mDownlinkBandSwitch.setVisibility(View.INVISIBLE);
    }
}
