/*
 * Shows and edits the working values of a PS700 device, driven by two broadcast receivers that are
 * registered in onCreate and unregistered in onDestroy. A parameter broadcast carries a map of
 * string codes: the receiver fills the edit fields, chooses spinner items through selectBand,
 * turns each status code into a round drawable and a label, and passes some received values to
 * EquipmentSetArgsBean.setSrcArgs. User edits flow the other way: the two attenuation TextWatchers
 * and the two band spinner listeners pass the new value to EquipmentSetArgsBean.setEditArgs under
 * the same keys the receiver reads. A reset broadcast blanks the whole form through resetArgs. The
 * receivers write to view fields that are bound in onCreateView, and the shared argsMap field
 * keeps the last map received.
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

import java.util.Map;

import net.mitenex.app.surecallmanager.R;
import net.mitenex.app.surecallmanager.bean.EquipmentSetArgsBean;
import net.mitenex.app.surecallmanager.util.Logger;
import net.mitenex.app.surecallmanager.util.SerializableMap;

public class EquipmentArgsForPS700Fragment extends Fragment {

    private Context mContext;
    /**
     * Picks the branch in every listener and in the receiver. Only "PS700" has a branch, so with
     * any other value the form does not react to edits or parameter values.
     */
    private String mBandType;

    private String mEquipmentType;

    /**
     * Both receivers are created together with the fragment, so the same instances are passed to
     * register and to unregister. Unregistering an instance that was never registered throws.
     */
    private argsChangedReceiver mReceiver = new argsChangedReceiver();
    private resetReceiver mResetArgsReceiver = new resetReceiver();
    /**
     * Holds the last map taken from a broadcast. It is replaced on each valid broadcast, including
     * a map that is then only logged as a report.
     */
    private Map<String, String> argsMap;


    /**
     * Compared only with the downlink link status: "0" shows OFF, and any other non-empty value
     * shows ON.
     */
    private final String OFFFLAG = "0";


    /**
     * Status code for the overpower, oscillation, manual shut-off and current status rows: "0"
     * shows Normal, and any other non-empty value shows Alert.
     */
    private final String NORMALFLAG = "0";

    /**
     * Used only for the uplink link status, where "1" means Sleep.
     */
    private final String SLEEPFLAG = "1";

    /**
     * Uplink link status has three outcomes: "0" is Active, "1" is Sleep, and any other non-empty
     * value is OFF.
     */
    private final String ACTIVEFLAG = "0";

    //imgView
    private ImageView   linkStatusUpImg,
            linkStatusDownImg,
            overPowerUpImg,
            overPowerDownImg,
            oscillationUpImg,
            oscillationDownImg,
            manualShutOffUpImg,
            manualShutOffDownImg,
            currentStatusUpImg,
            currentStatusDownImg;
    //txtView
    private TextView    linkStatusUpTxt,
            linkStatusDownTxt,
            overPowerUpTxt,
            overPowerDownTxt,
            oscillationUpTxt,
            oscillationDownTxt,
            manualShutOffUpTxt,
            manualShutOffDownTxt,
            currentStatusUpTxt,
            currentStatusDownTxt;
    //EditView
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
    private Spinner mUplinkBandSwitch;
    private Spinner mDownlinkBandSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // The arguments must be non-null and carry "bandType" as a String. A null band type makes
        // the switch in every listener throw.
        Bundle bundle = getArguments();
        mBandType = (String) bundle.get("bandType");
        // If the "equipmenttype" argument is absent, get returns null and the cast keeps that
        // null.
        mEquipmentType = (String) bundle.get("equipmenttype");
        IntentFilter filter = new IntentFilter();
        IntentFilter resetFilter = new IntentFilter();
        filter.addAction("action.equipment.args.change");
        resetFilter.addAction("action.equipment.args.reset");
        // RECEIVER_NOT_EXPORTED limits both receivers to broadcasts sent from inside this app.
        // They stay registered on the activity from here until onDestroy, which spans view
        // creation and teardown.
        ContextCompat.registerReceiver(getActivity(), mReceiver, filter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(getActivity(), mResetArgsReceiver, resetFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated without attaching it to container, because the fragment manager
        // adds the returned view itself.
        View mView = inflater.inflate(R.layout.fragment_equipment_args_ps700_set, container, false);
        attenUpValue = (EditText) mView.findViewById(R.id.attenuation_uplink_value);
        // Fires on every text change, not only on typing. The setText calls from the receiver and
        // from resetArgs also fire it, so received and cleared values reach setEditArgs too.
        attenUpValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the PS700 band type takes the edit; with any other band type it is dropped.
                switch (mBandType) {
                    case "PS700":
                        // For example, typing "12" into an empty field calls this twice, first
                        // with "1" and then with "12"; the last call carries the full text.
                        EquipmentSetArgsBean.setEditArgs("0470", s.toString());
                        break;
                    default:
                }
            }
        });
        attenDownValue = (EditText) mView.findViewById(R.id.attenuation_down_value);
        attenDownValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                switch (mBandType) {
                    case "PS700":
                        // Same as the uplink watcher, under key "0471".
                        EquipmentSetArgsBean.setEditArgs("0471", s.toString());
                        break;
                    default:
                }
            }
        });
        // No watcher is attached to these fields, so typed changes are not passed to
        // EquipmentSetArgsBean; only the receiver fills them.
        manualAttenUpValue = (EditText) mView.findViewById(R.id.manual_attenuation_uplink_value);
        manualAttenDownValue = (EditText) mView.findViewById(R.id.manual_attenuation_down_value);
        autoGainAttenUpValue = (EditText) mView.findViewById(R.id.auto_gain_attenuation_uplink_value);
        autoGainAttenDownValue = (EditText) mView.findViewById(R.id.auto_gain_attenuation_down_value);
        gainUpValue = (EditText) mView.findViewById(R.id.gain_uplink_value);
        gainDownValue = (EditText) mView.findViewById(R.id.gain_down_value);
        outPowerUpValue = (EditText) mView.findViewById(R.id.output_power_uplink_value);
        outsideSignalStrengthDownValue = (EditText) mView.findViewById(R.id.outside_signal_strength_down_value);
        operationPowerUpValue = (EditText) mView.findViewById(R.id.operation_power_uplink_value);
        operationPowerDownValue = (EditText) mView.findViewById(R.id.operation_power_down_value);

        mUplinkBandSwitch = (Spinner) mView.findViewById(R.id.spinner_uplink_band_switch);
        // Android normally calls this once after layout for the initial item, so position 0 can be
        // stored before any broadcast arrives.
        mUplinkBandSwitch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (mBandType) {
                    case "PS700":
                        // Stores the zero-based item index as a decimal string under the band
                        // key the receiver reads. A selection changed by selectBand may also land
                        // here.
                        EquipmentSetArgsBean.setEditArgs("0410", String.valueOf(position));
                        break;
                    default:
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mDownlinkBandSwitch = (Spinner) mView.findViewById(R.id.spinner_downlink_band_switch);
        mDownlinkBandSwitch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (mBandType) {
                    case "PS700":
                        // Downlink counterpart, stored under "0418"; for example, choosing the
                        // first item stores "0".
                        EquipmentSetArgsBean.setEditArgs("0418", String.valueOf(position));
                        break;
                    default:
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Status rows: the receiver sets each image and its text together, and resetArgs clears
        // them together.
        linkStatusUpImg = (ImageView) mView.findViewById(R.id.linkstatus_uplink_img);
        linkStatusDownImg = (ImageView) mView.findViewById(R.id.linkstatus_downlink_img);
        overPowerUpImg = (ImageView) mView.findViewById(R.id.overpower_uplink_img);
        overPowerDownImg = (ImageView) mView.findViewById(R.id.overpower_downlink_img);
        oscillationUpImg = (ImageView) mView.findViewById(R.id.oscillation_uplink_img);
        oscillationDownImg = (ImageView) mView.findViewById(R.id.oscillation_downlink_img);
        manualShutOffUpImg = (ImageView) mView.findViewById(R.id.id_ps700_manual_shut_off_uplink_img);
        manualShutOffDownImg = (ImageView) mView.findViewById(R.id.id_ps700_manual_shut_off_downlink_img);
        currentStatusUpImg = (ImageView) mView.findViewById(R.id.current_stauts_uplink_img);
        currentStatusDownImg = (ImageView) mView.findViewById(R.id.current_stauts_downlink_img);
        linkStatusUpTxt = (TextView) mView.findViewById(R.id.linkstatus_uplink_txt);
        linkStatusDownTxt = (TextView) mView.findViewById(R.id.linkstatus_downlink_txt);
        overPowerUpTxt = (TextView) mView.findViewById(R.id.overpower_uplink_txt);
        overPowerDownTxt = (TextView) mView.findViewById(R.id.overpower_downlink_txt);
        oscillationUpTxt = (TextView) mView.findViewById(R.id.oscillation_uplink_txt);
        oscillationDownTxt = (TextView) mView.findViewById(R.id.oscillation_downlink_txt);
        manualShutOffUpTxt = (TextView) mView.findViewById(R.id.id_ps700_manual_shut_off_uplink_txt);
        manualShutOffDownTxt = (TextView) mView.findViewById(R.id.id_ps700_manual_shut_off_downlink_txt);
        currentStatusUpTxt = (TextView) mView.findViewById(R.id.current_stauts_uplink_txt);
        currentStatusDownTxt = (TextView) mView.findViewById(R.id.current_stauts_downlink_txt);
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate on the same activity. Both receivers must be
        // removed here, or the activity keeps holding them.
        getActivity().unregisterReceiver(mReceiver);
        getActivity().unregisterReceiver(mResetArgsReceiver);
    }

    /**
     * Handles parameter broadcasts: it extracts the map, then either fills the form or logs the
     * map as a report.
     */
    class argsChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("args:" + mBandType + " Receive broadcast");
            Bundle bundle = intent.getExtras();

            // instanceof is false for null, so a missing bundle, a missing key or a value of the
            // wrong type all return without a message.
            Object extra = bundle == null ? null : bundle.get("intent.args.map");
            if (!(extra instanceof SerializableMap)) {
                return;
            }
            // The field is assigned before the null check and the report check, so it holds the
            // last map extracted, whichever way it is handled.
            argsMap = ((SerializableMap) extra).getMap();
            if (argsMap == null) {
                return;
            }
            // Maps holding "0141" are reports, not parameter values
            if (!argsMap.containsKey("0141")) {
                // The spinners become visible with each parameter map and are hidden again by
                // resetArgs.
                mUplinkBandSwitch.setVisibility(View.VISIBLE);
                mDownlinkBandSwitch.setVisibility(View.VISIBLE);
                // There is no default branch: for any other band type, only the spinner visibility
                // changes.
                switch (mBandType) {
                    case "PS700":
                        // setText fires the attenuation watcher first, so setEditArgs sees the
                        // received value before setSrcArgs does. A missing key gives
                        // setText(null), which shows an empty field and passes "" to the watcher,
                        // while setSrcArgs gets null.
                        attenUpValue.setText(argsMap.get("0470"));
                        EquipmentSetArgsBean.setSrcArgs("0470", argsMap.get("0470"));
                        attenDownValue.setText(argsMap.get("0471"));
                        EquipmentSetArgsBean.setSrcArgs("0471", argsMap.get("0471"));
                        // These eight keys only feed the display. Unlike 0470 and 0471, they are
                        // not passed to setSrcArgs, and a missing key empties the field.
                        manualAttenUpValue.setText(argsMap.get("054B"));
                        manualAttenDownValue.setText(argsMap.get("054C"));
                        autoGainAttenUpValue.setText(argsMap.get("054D"));
                        autoGainAttenDownValue.setText(argsMap.get("054E"));
                        gainUpValue.setText(argsMap.get("0544"));
                        gainDownValue.setText(argsMap.get("0545"));
                        outPowerUpValue.setText(argsMap.get("0541"));
                        outsideSignalStrengthDownValue.setText(argsMap.get("0542"));
                        // Null and "" both leave the current spinner item as it is. Any other
                        // string goes to selectBand, which also ignores values that are out of
                        // range or not numeric.
                        String uplinkBand = argsMap.get("0410");
                        if (uplinkBand != null) {
                            if (!"".equals(uplinkBand)) {
                                selectBand(mUplinkBandSwitch, uplinkBand);
                            }
                        }
                        // Runs even when the band value was null or empty, so the source value is
                        // recorded whether or not the spinner moved.
                        EquipmentSetArgsBean.setSrcArgs("0410", argsMap.get("0410"));
                        String downlinkBand = argsMap.get("0418");
                        if (downlinkBand != null) {
                            if (!"".equals(downlinkBand)) {
                                selectBand(mDownlinkBandSwitch, downlinkBand);
                            }
                        }
                        EquipmentSetArgsBean.setSrcArgs("0418", argsMap.get("0418"));
                        // Each status block below skips null and empty values, which leaves the
                        // previous image and text in place. For example, "1" shows sleep_round
                        // with Sleep, and "2" shows warning_round with OFF.
                        String mLinkStatusUp = argsMap.get("054A");
                        if (mLinkStatusUp != null && !mLinkStatusUp.equals("")) {
                            if (mLinkStatusUp.equals(ACTIVEFLAG)) {
                                linkStatusUpImg.setImageResource(R.drawable.normal_round);
                                linkStatusUpTxt.setText("Active");
                            } else if (mLinkStatusUp.equals(SLEEPFLAG)) {
                                linkStatusUpImg.setImageResource(R.drawable.sleep_round);
                                linkStatusUpTxt.setText("Sleep");
                            } else {
                                linkStatusUpImg.setImageResource(R.drawable.warning_round);
                                linkStatusUpTxt.setText("OFF");
                            }
                        }
                        // Downlink link status has only two outcomes: "0" is OFF with
                        // warning_round, while for example "1" is ON with normal_round.
                        String mLinkStatusDown = argsMap.get("0549");
                        if (mLinkStatusDown != null && !mLinkStatusDown.equals("")) {
                            if (mLinkStatusDown.equals(OFFFLAG)) {
                                linkStatusDownImg.setImageResource(R.drawable.warning_round);
                                linkStatusDownTxt.setText("OFF");
                            } else {
                                linkStatusDownImg.setImageResource(R.drawable.normal_round);
                                linkStatusDownTxt.setText("ON");
                            }
                        }
                        // Every alarm row uses the same pattern: for example, "0" gives
                        // normal_round and Normal, while "1" or any other non-empty code gives
                        // warning_round and Alert.
                        String mOverpowerUp = argsMap.get("0354");
                        if (mOverpowerUp != null && !mOverpowerUp.equals("")) {
                            if (mOverpowerUp.equals(NORMALFLAG)) {
                                overPowerUpImg.setImageResource(R.drawable.normal_round);
                                overPowerUpTxt.setText("Normal");
                            } else {
                                overPowerUpImg.setImageResource(R.drawable.warning_round);
                                overPowerUpTxt.setText("Alert");
                            }
                        }
                        String mOverpowerDown = argsMap.get("0350");
                        if (mOverpowerDown != null && !mOverpowerDown.equals("")) {
                            if (mOverpowerDown.equals(NORMALFLAG)) {
                                overPowerDownImg.setImageResource(R.drawable.normal_round);
                                overPowerDownTxt.setText("Normal");
                            } else {
                                overPowerDownImg.setImageResource(R.drawable.warning_round);
                                overPowerDownTxt.setText("Alert");
                            }
                        }
                        String mOscillationUp = argsMap.get("0358");
                        if (mOscillationUp != null && !mOscillationUp.equals("")) {
                            if (mOscillationUp.equals(NORMALFLAG)) {
                                oscillationUpImg.setImageResource(R.drawable.normal_round);
                                oscillationUpTxt.setText("Normal");
                            } else {
                                oscillationUpImg.setImageResource(R.drawable.warning_round);
                                oscillationUpTxt.setText("Alert");
                            }
                        }
                        String mOscillationDown = argsMap.get("035A");
                        if (mOscillationDown != null && !mOscillationDown.equals("")) {
                            if (mOscillationDown.equals(NORMALFLAG)) {
                                oscillationDownImg.setImageResource(R.drawable.normal_round);
                                oscillationDownTxt.setText("Normal");
                            } else {
                                oscillationDownImg.setImageResource(R.drawable.warning_round);
                                oscillationDownTxt.setText("Alert");
                            }
                        }
                        String mManualShutOffUp = argsMap.get("035C");
                        if (mManualShutOffUp != null && !mManualShutOffUp.equals("")) {
                            if (mManualShutOffUp.equals(NORMALFLAG)) {
                                manualShutOffUpImg.setImageResource(R.drawable.normal_round);
                                manualShutOffUpTxt.setText("Normal");
                            } else {
                                manualShutOffUpImg.setImageResource(R.drawable.warning_round);
                                manualShutOffUpTxt.setText("Alert");
                            }
                        }
                        String mManualShutOffDown = argsMap.get("035D");
                        if (mManualShutOffDown != null && !mManualShutOffDown.equals("")) {
                            if (mManualShutOffDown.equals(NORMALFLAG)) {
                                manualShutOffDownImg.setImageResource(R.drawable.normal_round);
                                manualShutOffDownTxt.setText("Normal");
                            } else {
                                manualShutOffDownImg.setImageResource(R.drawable.warning_round);
                                manualShutOffDownTxt.setText("Alert");
                            }
                        }
                        // Unlike the edit fields above, operation power is written only when a
                        // value is present, so a missing key keeps the old text.
                        String mOperationPowerUp = argsMap.get("05C0");
                        if (mOperationPowerUp != null && !mOperationPowerUp.equals("")) {
                            operationPowerUpValue.setText(mOperationPowerUp);
                        }
                        String mOperationPowerDown = argsMap.get("05C1");
                        if (mOperationPowerDown != null && !mOperationPowerDown.equals("")) {
                            operationPowerDownValue.setText(mOperationPowerDown);
                        }
                        // Current status follows the same Normal/Alert pattern for the uplink and
                        // for the downlink.
                        String mCurrentStatusUp = argsMap.get("035E");
                        if (mCurrentStatusUp != null && !mCurrentStatusUp.equals("")) {
                            if (mCurrentStatusUp.equals(NORMALFLAG)) {
                                currentStatusUpImg.setImageResource(R.drawable.normal_round);
                                currentStatusUpTxt.setText("Normal");
                            } else {
                                currentStatusUpImg.setImageResource(R.drawable.warning_round);
                                currentStatusUpTxt.setText("Alert");
                            }
                        }
                        String mCurrentStatusDown = argsMap.get("035F");
                        if (mCurrentStatusDown != null && !mCurrentStatusDown.equals("")) {
                            if (mCurrentStatusDown.equals(NORMALFLAG)) {
                                currentStatusDownImg.setImageResource(R.drawable.normal_round);
                                currentStatusDownTxt.setText("Normal");
                            } else {
                                currentStatusDownImg.setImageResource(R.drawable.warning_round);
                                currentStatusDownTxt.setText("Alert");
                            }
                        }
                        break;
                }
            } else {
                // A report map is only logged; the form, the spinners and the bean all stay as
                // they were.
                Logger.e("上报类型!");
                Logger.e("收到的信息是:" + argsMap);
            }
        }
    }

    /**
     * Selects the item whose zero-based index equals the decimal value. For example, "3" picks the
     * fourth item only when the spinner has at least four items. "-1", "9" on a four-item spinner,
     * and "A" are all ignored, and only the non-numeric "A" is logged.
     */
    private void selectBand(Spinner spinner, String value) {
        try {
            int position = Integer.parseInt(value);
            if (position >= 0 && position < spinner.getCount()) {
                // Setting the item that is already selected does not fire the listener again, so
                // only a changed item reaches setEditArgs.
                spinner.setSelection(position);
            }
        } catch (NumberFormatException e) {
            Logger.e("band switch value: " + value);
        }
    }

    /**
     * Blanks every field and status row and hides both spinners, but leaves the chosen spinner
     * items and argsMap unchanged. Clearing the two attenuation fields fires their watchers, so
     * with PS700 setEditArgs receives "" for 0470 and 0471.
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
        operationPowerUpValue.setText("");
        operationPowerDownValue.setText("");
        // Resource id 0 removes the drawable and leaves the status image empty.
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
        // INVISIBLE keeps the spinners' layout space, so the rows do not shift when a later map
        // shows them again.
        mUplinkBandSwitch.setVisibility(View.INVISIBLE);
        mDownlinkBandSwitch.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs resetArgs for every reset broadcast and does not read the intent's extras.
     */
    final class resetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            resetArgs();
        }
    }
}
