/*
 * Shows and edits a signal booster's RF limits over BLE. Frames go out through the hosting
 * BLEDetailsActivity, and replies come back as app broadcasts. Each set button reads its text
 * field, scales it and packs it with packageModifySettingCommand. Replies to the settings query
 * refill the fields in resolveResponse. The power switch sends an on or off frame, and RF status
 * broadcasts move the switch to the reported state, except for a run of them skipped right after a
 * user toggle. The receiver is registered only between onResume and onPause, so broadcasts update
 * the views only while the fragment is resumed.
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
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.mitenex.app.surecallmanager.R;
import net.mitenex.app.surecallmanager.activity.BLEDetailsActivity;
import net.mitenex.app.surecallmanager.util.BytesUtil;
import net.mitenex.app.surecallmanager.util.Common;
import net.mitenex.app.surecallmanager.util.Logger;
import net.mitenex.app.surecallmanager.util.RegexUtil;
import net.mitenex.app.surecallmanager.util.ShowToast;

/**
 * The host must be BLEDetailsActivity, because every connection check and send casts getActivity()
 * to it, and any other host fails with ClassCastException.
 */
public class OrionSettingsFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Fixed settings-query frame, sent on resume when connected, from the get-settings button and
     * after a services-discovered broadcast; its reply is parsed by resolveResponse.
     */
    private final int[] BLECOMMAND_RFSETTINGS = {Common.PDI_SOP, Common.BLE_COMMAND_RFSETTINGS, 0xee, Common.PDI_EOP};

    private Button getSettings;
    private EditText etDlGainLimit;
    private EditText etDlPowerLimit;
    private EditText etUlGainLimit;
    private EditText etUlPowerLimit;
    private EditText etUlAndDlDiff;
    private EditText etGainMargin;
    private EditText etOscillation;
    private Switch swSetBoosterPower;
    private Button btnSetDlGainLimit;
    private Button btnSetDlPowerLimit;
    private Button btnSetUlGainLimit;
    private Button btnSetUlPowerLimit;
    private Button btnSetUlDlDiff;
    private Button btnSetGainMargin;
    private Button btnSetOscillation;

    //设置开关后跳过随后几条RfStatus消息
    private int receiveStatusMsgCountIntervalAfterSet = 5;
    /**
     * True from a user toggle until the first status broadcast that gets past the skip count;
     * while it is true, status replies arriving just after the power command are dropped instead
     * of moving the switch.
     */
    private boolean justSetBoosterStatus = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_orion_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All buttons share this fragment as click listener, and onClick tells them apart by view
        // id, so each new button needs both a listener here and a case there.
        getSettings = (Button) view.findViewById(R.id.get_settings);
        getSettings.setOnClickListener(this);
        etDlGainLimit = (EditText)view.findViewById(R.id.et_dl_gain_limit);
        etDlPowerLimit = (EditText)view.findViewById(R.id.et_dl_power_limit);
        etUlGainLimit = (EditText)view.findViewById(R.id.et_ul_gain_limit);
        etUlPowerLimit = (EditText)view.findViewById(R.id.et_ul_power_limit);
        etUlAndDlDiff = (EditText)view.findViewById(R.id.et_uldl_diff);
        etGainMargin = (EditText)view.findViewById(R.id.et_gain_margin);
        etOscillation = (EditText)view.findViewById(R.id.et_oscillation);
        swSetBoosterPower = (Switch)view.findViewById(R.id.set_booster_power_switch);
        btnSetDlGainLimit = (Button)view.findViewById(R.id.set_dl_gain_limit);
        btnSetDlGainLimit.setOnClickListener(this);
        btnSetDlPowerLimit = (Button)view.findViewById(R.id.set_dl_power_limit);
        btnSetDlPowerLimit.setOnClickListener(this);
        btnSetUlGainLimit = (Button)view.findViewById(R.id.set_ul_gain_limit);
        btnSetUlGainLimit.setOnClickListener(this);
        btnSetUlPowerLimit = (Button)view.findViewById(R.id.set_ul_power_limit);
        btnSetUlPowerLimit.setOnClickListener(this);
        btnSetUlDlDiff = (Button)view.findViewById(R.id.set_uldl_diff);
        btnSetUlDlDiff.setOnClickListener(this);
        btnSetGainMargin = (Button)view.findViewById(R.id.set_gain_margin);
        btnSetGainMargin.setOnClickListener(this);
        btnSetOscillation = (Button)view.findViewById(R.id.set_oscillation);
        btnSetOscillation.setOnClickListener(this);
        swSetBoosterPower.setOnCheckedChangeListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered as not exported, so only broadcasts sent from inside the app reach it; if not
        // yet connected, the query is instead sent by the receiver when a services-discovered
        // broadcast arrives.
        ContextCompat.registerReceiver(getActivity(), mBLEUpdateReceiver, makeGattUpdateIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
        if (((BLEDetailsActivity) getActivity()).isBleConnected()) {
            ((BLEDetailsActivity) getActivity()).sendCommandToBle(BLECOMMAND_RFSETTINGS);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two calls must stay in matching lifecycle
        // methods.
        getActivity().unregisterReceiver(mBLEUpdateReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_settings:
                // The query is only sent while connected; otherwise the user sees the disconnected
                // toast and nothing is sent.
                if (!((BLEDetailsActivity) getActivity()).isBleConnected()) {
                    ShowToast.longToast(getActivity(), R.string.ble_is_disconnected_toast);
                    break;
                }
                ((BLEDetailsActivity)getActivity()).sendCommandToBle(BLECOMMAND_RFSETTINGS);
                break;
            case R.id.set_dl_gain_limit:
                setParameter(etDlGainLimit, SETTING_PARAM.DL_GAIN_LIMIT);
                break;

            case R.id.set_dl_power_limit:
                setParameter(etDlPowerLimit, SETTING_PARAM.DL_POWER_LIMIT);
                break;

            case R.id.set_ul_gain_limit:
                setParameter(etUlGainLimit, SETTING_PARAM.UL_GAIN_LIMIT);
                break;

            case R.id.set_ul_power_limit:
                setParameter(etUlPowerLimit, SETTING_PARAM.UL_POWER_LIMIT);
                break;

            case R.id.set_uldl_diff:
                setParameter(etUlAndDlDiff, SETTING_PARAM.ULANDDL_DIFF_LIMIT);
                break;

            case R.id.set_gain_margin:
                setParameter(etGainMargin, SETTING_PARAM.GAIN_MARGIN);
                break;

            case R.id.set_oscillation://该值不是*10的，而是直接设置的值
                // Oscillation skips the ×10 scaling, so a field value of 7.9 is sent as 7, and
                // resolveResponse reads it back with twobyte2UInt rather than the divide-by-ten
                // helper.
                setParameterWithoutTen(etOscillation, SETTING_PARAM.Oscillation);
                break;


        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.set_booster_power_switch:
                // Only the user's changes reach here: resolveStatusResponse sets the switch with
                // this listener detached, so a status update sends no booster command.
                justSetBoosterStatus = true;
                // Reset on every toggle, so two quick toggles restart the five-message skip window
                // from the second one.
                receiveStatusMsgCountIntervalAfterSet = 5;
                int[] boosterCommand;
                if (isChecked) {
                    boosterCommand = packageSetBoosterPowerCommand(Common.BLE_COMMAND_POWERON);
                } else {
                    boosterCommand = packageSetBoosterPowerCommand(Common.BLE_COMMAND_POWEROFF);
                }
                ((BLEDetailsActivity)getActivity()).sendCommandToBle(boosterCommand);
                break;
        }
    }

    /**
     * Frame layout is SOP, command, setting code, value ints, checksum, EOP. The setting code is
     * the enum ordinal. Any value int equal to SOP, EOP or STF is preceded by an STF, and that STF
     * is added into the checksum sum. The checksum makes everything from the command through the
     * checksum sum to 0 modulo 256; SOP and EOP are not summed.
     */
    private int[] packageModifySettingCommand(SETTING_PARAM param, short value) {
        List<Integer> commandList = new ArrayList<>();
        int check = 0;
        commandList.add(Common.PDI_SOP);
        commandList.add(Common.BLE_COMMAND_RFSETTINGMODIFY);
        commandList.add(param.ordinal());//设置码
        check += (Common.BLE_COMMAND_RFSETTINGMODIFY + param.ordinal());
        // setParameter scales 12.5 to the short 125 before this call, and short2LInts turns it
        // into the ints that follow the setting code.
        int[] data = BytesUtil.short2LInts(value);
        for (int i = 0; i < data.length; i++) {
            if ( data[i] == Common.PDI_SOP || data[i] == Common.PDI_EOP || data[i] == Common.PDI_STF) {
                commandList.add(Common.PDI_STF);
                check += Common.PDI_STF;
            }
            commandList.add(data[i]);
            check += data[i];
        }
        // Example: if the summed ints total 0x131, then -0x131 & 0xff is 0xcf, and 0x131 + 0xcf =
        // 0x200, which is 0 modulo 256.
        int checkSum = -check & 0xff;
        // A checksum equal to a framing value cannot be sent bare, so an STF is inserted, counted
        // in the sum, and the checksum recomputed from the new total.
        if (checkSum == Common.PDI_SOP || checkSum == Common.PDI_EOP || checkSum == Common.PDI_STF) {
            commandList.add(Common.PDI_STF);
            check += Common.PDI_STF;
            // Left unmasked here; the & 0xFF on the next add brings it back into 0–255.
            checkSum = -check;
        }
        commandList.add(checkSum & 0xFF);
        commandList.add(Common.PDI_EOP);
        // Copied into an int array because sendCommandToBle takes int[], as the fixed query frame
        // shows.
        int length = commandList.size();
        int[] command = new int[length];
        for (int i = 0; i<length; i++) {
            command[i] = commandList.get(i);
        }
        return  command;
    }


    /**
     * Same framing as packageModifySettingCommand without a setting code or value: SOP, on/off
     * command, checksum, EOP. For a command of 0x2c the checksum is -0x2c & 0xff = 0xd4, so 0x2c
     * and 0xd4 sit between the markers unless 0xd4 equals a framing value.
     */
    private int[] packageSetBoosterPowerCommand(int param) {
        List<Integer> commandList = new ArrayList<>();
        int check = 0;
        commandList.add(Common.PDI_SOP);
        commandList.add(param);//打开为0x2c，关闭为0x2d
        check += param;
        int checkSum = -check & 0xff;
        if (checkSum == Common.PDI_SOP || checkSum == Common.PDI_EOP || checkSum == Common.PDI_STF) {
            commandList.add(Common.PDI_STF);
            check += Common.PDI_STF;
            checkSum = -check;
        }
        commandList.add(checkSum & 0xFF);
        commandList.add(Common.PDI_EOP);
        int length = commandList.size();
        int[] command = new int[length];
        for (int i = 0; i<length; i++) {
            command[i] = commandList.get(i);
        }
        return  command;
    }

    /**
     * Dispatches on the action string. Only the settings and status actions read data, both from
     * the same extra key; a services-discovered broadcast re-sends the settings query, and the
     * remaining cases do nothing.
     */
    private final BroadcastReceiver mBLEUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            byte[] data;
            switch (action) {
                case "com.example.bletooth.le.ACTION_BLE_RFSETTINGS":
                    data = intent.getByteArrayExtra("com.example.bletooth.le.EXTRAS_BLE_DATA");
                    resolveResponse(data);
                    break;

                case "com.example.bletooth.le.ACTION_BLE_RFSTATUS":
                    // After a toggle the counter is 5, so the next five status broadcasts are
                    // dropped, counting it down to 0. The sixth clears justSetBoosterStatus and is
                    // applied, and later ones are applied directly until the next toggle.
                    if (justSetBoosterStatus && receiveStatusMsgCountIntervalAfterSet > 0) {
                        receiveStatusMsgCountIntervalAfterSet--;
                        break;
                    }
                    justSetBoosterStatus = false;
                    data = intent.getByteArrayExtra("com.example.bletooth.le.EXTRAS_BLE_DATA");
                    resolveStatusResponse(data);
                    break;

                case "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED":
                    break;

                case "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED":
                    //发送查询当前值命令
                    ((BLEDetailsActivity)getActivity()).sendCommandToBle(BLECOMMAND_RFSETTINGS);
                    break;

                case "com.example.bluetooth.le.ACTION_BLE_CLOSED":
                    break;

                case "com.example.bletooth.le.ACTION_BLE_NOT_FIND_DEV":
                    break;

            }
        }
    };

    /**
     * Static because it reads no fragment state; a broadcast reaches the receiver only if its
     * action string is listed here, so spellings must match the sender's exactly.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_BLE_OPENED");
        intentFilter.addAction("com.example.bletooth.le.ACTION_BLE_NOT_FIND_DEV");
        intentFilter.addAction("com.example.bletooth.le.ACTION_BLE_RFSETTINGS");
        intentFilter.addAction("com.example.bletooth.le.ACTION_BLE_RFSTATUS");
        return intentFilter;
    }

    /**
     * Parses a settings reply into the text fields. The payload comes from dropping two bytes at
     * each end of the frame. It holds 2-byte fields in this order: DL gain, DL power, UL gain, UL
     * power, UL/DL difference and gain margin. Each field is decoded by twobyte2IntAndDivideTen.
     */
    private void resolveResponse(byte[] resultData) {
        if (resultData == null || resultData.length < 2) {
            return;
        }
        // Byte 1 carries the command code; any other frame is logged and ignored.
        byte frameType = resultData[1];
        if (frameType != Common.BLE_COMMAND_RFSETTINGS) {
            Logger.e("Input Meter Receive Wrong broadcast.");
            return;
        }
        // A 16-byte frame leaves exactly 12 payload bytes, enough for the six 2-byte fields read
        // below.
        if (resultData.length < 16) {
            return;
        }
        byte[] realInfo = Arrays.copyOfRange(resultData, 2, resultData.length - 2);
        byte[] dlGainLimitBytes = new byte[]{realInfo[0], realInfo[1]};
        float dlGainLimit = BytesUtil.twobyte2IntAndDivideTen(dlGainLimitBytes);
        Logger.d("dlGainLimit: " + dlGainLimit);
        etDlGainLimit.setText(String.valueOf(dlGainLimit));

        byte[] dlPowerLimitBytes = new byte[]{realInfo[2], realInfo[3]};
        float dlPowerLimit = BytesUtil.twobyte2IntAndDivideTen(dlPowerLimitBytes);
        Logger.d("dlPowerLimit: " + dlPowerLimit);
        etDlPowerLimit.setText(String.valueOf(dlPowerLimit));

        byte[] ulGainLimitBytes = new byte[]{realInfo[4], realInfo[5]};
        float ulGainLimit = BytesUtil.twobyte2IntAndDivideTen(ulGainLimitBytes);
        Logger.d("ulGainLimit: " + ulGainLimit);
        etUlGainLimit.setText(String.valueOf(ulGainLimit));

        byte[] ulPowerLimitBytes = new byte[]{realInfo[6], realInfo[7]};
        float ulPowerLimit = BytesUtil.twobyte2IntAndDivideTen(ulPowerLimitBytes);
        Logger.d("ulPowerLimit: " + ulPowerLimit);
        etUlPowerLimit.setText(String.valueOf(ulPowerLimit));

        byte[] ulDLDIFFLimitBytes = new byte[]{realInfo[8], realInfo[9]};
        float ulDLDIFFLimit = BytesUtil.twobyte2IntAndDivideTen(ulDLDIFFLimitBytes);
        Logger.d("ulDLDIFFLimit: " + ulDLDIFFLimit);
        etUlAndDlDiff.setText(String.valueOf(ulDLDIFFLimit));

        byte[] gainMarginBytes = new byte[]{realInfo[10], realInfo[11]};
        float gainMargin = BytesUtil.twobyte2IntAndDivideTen(gainMarginBytes);
        Logger.d("gainMargin: " + gainMargin);
        etGainMargin.setText(String.valueOf(gainMargin));

        byte[] oscillationBytes = new byte[2];
        float oscillation;
        // Oscillation needs a payload of 14 bytes, that is a frame of 18 or more; shorter frames
        // leave that field's existing text unchanged.
        if (realInfo.length > 13) {
            oscillationBytes[0] = realInfo[12];
            oscillationBytes[1] = realInfo[13];
            oscillation = BytesUtil.twobyte2UInt(oscillationBytes);
            Logger.d("oscillation: " + oscillation);
            // The value is a float, so it shows with a decimal part, for example 7.0.
            etOscillation.setText(String.valueOf(oscillation));
        }
    }

    /**
     * Reads only the first payload byte as the booster state and mirrors it on the switch.
     */
    private void resolveStatusResponse(byte[] resultData) {
        if (resultData == null || resultData.length < 2) {
            return;
        }
        byte frameType = resultData[1];
        if (frameType != Common.BLE_COMMAND_RFSTATUS) {
            return;
        }
        // Five bytes minus two at each end leaves one payload byte, the minimum that realInfo[0]
        // needs.
        if (resultData.length < 5) {
            return;
        }
        byte[] realInfo = Arrays.copyOfRange(resultData, 2, resultData.length - 2);
        // Masked to 0–255, so a byte of 0x81 gives 129 rather than -127, which getIsBoosterOn
        // treats as off.
        int state = realInfo[0] & 0xff;
        Logger.e("State: " + state);
        boolean isOn = getIsBoosterOn(state);
        Logger.e("Booster Power status: " + isOn);
        // The switch follows the booster without sending it a command.
        swSetBoosterPower.setOnCheckedChangeListener(null);
        if (isOn) {
            swSetBoosterPower.setChecked(true);
        } else {
            swSetBoosterPower.setChecked(false);
        }
        swSetBoosterPower.setOnCheckedChangeListener(this);

    }

    /**
     * Each constant's ordinal is the setting code placed in the modify frame, from 0 for
     * DL_GAIN_LIMIT to 6 for Oscillation, so reordering or inserting constants changes the codes
     * sent.
     */
    enum SETTING_PARAM{DL_GAIN_LIMIT, DL_POWER_LIMIT, UL_GAIN_LIMIT, UL_POWER_LIMIT, ULANDDL_DIFF_LIMIT,
        GAIN_MARGIN, Oscillation}

    /**
     * Checks the connection first, then validates the text with RegexUtil.isFloat, so nothing is
     * parsed or sent while disconnected or for bad input.
     */
    private void setParameter(EditText editText, SETTING_PARAM setting) {
        if (!((BLEDetailsActivity) getActivity()).isBleConnected()) {
            ShowToast.longToast(getActivity(), R.string.ble_is_disconnected_toast);
            return;
        }
        String textString = editText.getText().toString();
        if (!RegexUtil.isFloat(textString)) {
            ShowToast.longToast(getActivity(), R.string.intput_value_error);
            return;
        }
        float input = Float.parseFloat(textString);
        // Scaled by ten and narrowed. 12.5 becomes 125, and 12.34 becomes 123 because the cast
        // truncates. 4000 becomes 40000, which as a short wraps to -25536.
        int[] command = packageModifySettingCommand(setting, (short) (input * 10));
        ((BLEDetailsActivity)getActivity()).sendCommandToBle(command);
    }

    private void setParameterWithoutTen(EditText editText, SETTING_PARAM setting) {
        if (!((BLEDetailsActivity) getActivity()).isBleConnected()) {
            ShowToast.longToast(getActivity(), R.string.ble_is_disconnected_toast);
            return;
        }
        String textString = editText.getText().toString();
        if (!RegexUtil.isFloat(textString)) {
            ShowToast.longToast(getActivity(), R.string.intput_value_error);
            return;
        }
        float input = Float.parseFloat(textString);
        // No scaling: the cast truncates toward zero, so 7.9 sends 7 and -7.9 sends -7.
        int[] command = packageModifySettingCommand(setting, (short) input);
        ((BLEDetailsActivity)getActivity()).sendCommandToBle(command);
    }

    /**
     * Status codes 1 through 6 count as on; 0 and every value above 6 count as off.
     */
    private boolean getIsBoosterOn(int state) {
        switch (state) {
            case 0x01:
            case 0x02:
            case 0x03:
            case 0x04:
            case 0x05:
            case 0x06:
                return true;

            default:
                return false;
        }
    }

}
