/*
 * Works out a link budget from three values the user sets and the downlink input power the device
 * reports over BLE. The distance, gNB output power and antenna gain are kept in the
 * "ble_preferences" store, with defaults 100, 55 and 26. Each is shown in an edit field that has
 * its own set button. onViewCreated fills those fields and computes the ideal path loss from the
 * distance. Each RF status broadcast received between onStart and onStop updates the input power
 * and recomputes the path loss and the power lost to NLOS. A set button validates and saves its
 * value, then recomputes the results.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Arrays;

import net.mitenex.app.surecallmanager.R;
import net.mitenex.app.surecallmanager.activity.BLEDetailsActivity;
import net.mitenex.app.surecallmanager.util.BytesUtil;
import net.mitenex.app.surecallmanager.util.Common;
import net.mitenex.app.surecallmanager.util.RegexUtil;
import net.mitenex.app.surecallmanager.util.SharedPreferencesUtil;
import net.mitenex.app.surecallmanager.util.ShowToast;

public class LinkBudgetFragment extends Fragment implements View.OnClickListener{
    private EditText distanceFromGnb;
    private EditText gNBOutputPower;
    private EditText antennaGain;

    private TextView idealPathLoss;
    private TextView pathLoss;
    private TextView powerLostToNlos;

    private Button setDistanceBtn;
    private Button setGnbOutputPowerBtn;
    private Button setAntennaGainBtn;

    /**
     * Last decoded downlink input power. It stays 0 until the first valid RF status frame, so
     * results computed by a set button before then use 0.
     */
    private float dlInputPowervalue;
    /**
     * Ideal path loss for the latest distance, kept so the NLOS figure can subtract it without
     * recomputing the logarithms.
     */
    private double idealPathLossValue;
    /**
     * Inclusive bounds checked by the set methods. A distance of at least 1 keeps the logarithm in
     * calculateIdealPathLoss finite and non-negative.
     */
    private int minDistance = 1;
    private int maxDistance = 5000;
    private int minGnb = 0;
    private int maxGnb = 80;
    private int minAntennaGain = 0;
    private int maxAntennaGain = 50;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_orion_link_budegt, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        distanceFromGnb = view.findViewById(R.id.distance_from_gnb_value);
        gNBOutputPower = view.findViewById(R.id.gnb_output_power_value);
        antennaGain = view.findViewById(R.id.antenna_gain_value);

        idealPathLoss = view.findViewById(R.id.ideal_path_loss_result);
        pathLoss = view.findViewById(R.id.path_loss_result);
        powerLostToNlos = view.findViewById(R.id.power_lost_to_nlos_result);
        // The fields show the stored values, or the defaults when nothing has been saved yet.
        distanceFromGnb.setText(String.valueOf(getDistanceFromGnb()));
        gNBOutputPower.setText(String.valueOf(getGnbOutputPower()));
        antennaGain.setText(String.valueOf(getAntennaGain()));

        setDistanceBtn = view.findViewById(R.id.set_distance_from_gnb);
        setDistanceBtn.setOnClickListener(this);
        setGnbOutputPowerBtn = view.findViewById(R.id.set_gnb_output_power);
        setGnbOutputPowerBtn.setOnClickListener(this);
        setAntennaGainBtn = view.findViewById(R.id.set_antenna_gain);
        setAntennaGainBtn.setOnClickListener(this);
        calculateIdealPathLoss();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so updates arrive only while the fragment
        // is started. The result views found in onViewCreated already exist by then.
        ContextCompat.registerReceiver(getActivity(), mBLEUpdateReceiver, makeGattUpdateIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    @Override
    public void onStop() {
        super.onStop();
        getActivity().unregisterReceiver(mBLEUpdateReceiver);
    }

    //-----------------------------------按钮监听------------------------------------------
    @Override
    public void onClick(View v) {
        // Routes each set button to its handler by view id. Other ids do nothing.
        switch (v.getId()){
            case R.id.set_distance_from_gnb:
                setDistanceFromGnb();
                break;
            case R.id.set_gnb_output_power:
                setGnbOutputPower();
                break;
            case R.id.set_antenna_gain:
                setAntennaGain();
                break;
            default:break;
        }
    }

    private final BroadcastReceiver mBLEUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Only RF status broadcasts are handled. The other actions in the filter still reach
            // this receiver and are ignored.
            switch (action){
                case "com.example.bletooth.le.ACTION_BLE_RFSTATUS":
                    final byte[] txValue = intent.getByteArrayExtra("com.example.bletooth.le.EXTRAS_BLE_DATA");
                    dlInputPowervalue = getDlInputPower(txValue);
                    // Uses the current idealPathLossValue, which calculateIdealPathLoss has already
                    // set from onViewCreated.
                    calculatePathLossAndPowerLostToNlos();
                    break;
                default:break;
            }
        }
    };



    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_BLE_OPENED");
        intentFilter.addAction("com.example.bletooth.le.ACTION_BLE_NOT_FIND_DEV");
        intentFilter.addAction("com.example.bletooth.le.ACTION_BLE_RFSTATUS");
        return intentFilter;
    }

    /**
     * A frame needs at least 14 bytes, with the RF status command at index 1. Dropping two bytes
     * from each end leaves a payload of at least 10 bytes, so payload[8] and payload[9] (frame
     * bytes 10 and 11) always exist and are converted to the input power.
     */
    private float getDlInputPower(byte[] bytes){
        float dlInputPower = dlInputPowervalue;
        // 16: RF status response
        if(bytes != null && bytes.length >= 14 && (bytes[1]&0xff)==Common.BLE_COMMAND_RFSTATUS){
            byte[] payload = Arrays.copyOfRange(bytes, 2, bytes.length - 2);
            byte[] dlInputPowerValue = new byte[]{payload[8], payload[9]};
            dlInputPower = BytesUtil.twobyte2IntAndDivideTen(dlInputPowerValue);
        }
        // Null, short or other frame types keep the last reading.
        return dlInputPower;
    }

    private void calculateIdealPathLoss(){
        // Computes 20·log10(distance) − 27.55 + 20·log10(28000), using natural logs divided by ln
        // 10. With the default distance 100 this gives 40 − 27.55 + 88.94 = 101.39, shown as
        // "101.4".
        idealPathLossValue = Math.log(getDistanceFromGnb()) * 20f/Math.log(10)
                -27.55d
                +Math.log(28000f) * 20f/Math.log(10);
        idealPathLoss.setText(String.format("%.1f", idealPathLossValue));
    }

    private void calculatePathLossAndPowerLostToNlos(){
        // Path loss is output power minus measured input power plus antenna gain, and the NLOS
        // loss is that minus the ideal path loss. With the defaults 55 and 26 and an input of
        // -60.0: 55 + 60 + 26 = 141.0, and 141.0 − 101.39 is shown as "39.6".
        double pathLossValue = getGnbOutputPower() - dlInputPowervalue + getAntennaGain();
        pathLoss.setText(String.format("%.1f", pathLossValue));
        powerLostToNlos.setText(String.format("%.1f", pathLossValue - idealPathLossValue));
    }

    private void setDistanceFromGnb(){
        // Setting is refused while BLE is disconnected. This cast requires the host activity to be
        // BLEDetailsActivity.
        if(!((BLEDetailsActivity)getActivity()).isBleConnected()){
            ShowToast.longToast(getActivity(), R.string.ble_is_disconnected_toast);
            return;
        }
        // Non-integer text is rejected before parseInt. The 1 to 5000 range is checked next, and
        // only a value that passes every check is saved and used.
        if(!RegexUtil.isInteger(distanceFromGnb.getText().toString())) {
            ShowToast.longToast(getActivity(), R.string.intput_value_error);
            return;
        }
        int distance = Integer.parseInt(distanceFromGnb.getText().toString());
        if(distance<minDistance || distance > maxDistance){
            ShowToast.longToast(getActivity(), R.string.set_distance_error);
            return;
        }
        // Saved before recomputing, because calculateIdealPathLoss reads the distance back from
        // preferences rather than from the field.
        SharedPreferencesUtil.setPreferenceInt("ble_preferences", "config.ble.distance.from.gnb", distance);
        calculateIdealPathLoss();
        calculatePathLossAndPowerLostToNlos();
    }

    private int getDistanceFromGnb(){
        return SharedPreferencesUtil.getPreferencesInt("ble_preferences", "config.ble.distance.from.gnb", 100);
    }

    /**
     * Same checks as setDistanceFromGnb, with the range 0 to 80.
     * calculatePathLossAndPowerLostToNlos reads the saved power back from preferences.
     */
    private void setGnbOutputPower(){
        if(!((BLEDetailsActivity)getActivity()).isBleConnected()){
            ShowToast.longToast(getActivity(), R.string.ble_is_disconnected_toast);
            return;
        }

        if(!RegexUtil.isInteger(gNBOutputPower.getText().toString())) {
            ShowToast.longToast(getActivity(), R.string.intput_value_error);
            return;
        }
        int outputPower = Integer.parseInt(gNBOutputPower.getText().toString());
        if(outputPower<minGnb || outputPower > maxGnb){
            ShowToast.longToast(getActivity(), R.string.set_gnb_power_error);
            return;
        }
        SharedPreferencesUtil.setPreferenceInt("ble_preferences", "config.ble.gnb.output.power", outputPower);
        calculateIdealPathLoss();
        calculatePathLossAndPowerLostToNlos();
    }

    private int getGnbOutputPower(){
        return SharedPreferencesUtil.getPreferencesInt("ble_preferences", "config.ble.gnb.output.power", 55);
    }

    /**
     * Same checks again, with the range 0 to 50. The saved gain is added into the path loss sum.
     */
    private void setAntennaGain(){
        if(!((BLEDetailsActivity)getActivity()).isBleConnected()){
            ShowToast.longToast(getActivity(), R.string.ble_is_disconnected_toast);
            return;
        }

        if(!RegexUtil.isInteger(antennaGain.getText().toString())) {
            ShowToast.longToast(getActivity(), R.string.intput_value_error);
            return;
        }
        int gain = Integer.parseInt(antennaGain.getText().toString());
        if(gain<minAntennaGain || gain > maxAntennaGain){
            ShowToast.longToast(getActivity(), R.string.set_antenna_gain_error);
            return;
        }
        SharedPreferencesUtil.setPreferenceInt("ble_preferences", "config.ble.antenna.gain", gain);
        calculateIdealPathLoss();
        calculatePathLossAndPowerLostToNlos();
    }

    private int getAntennaGain(){
        return SharedPreferencesUtil.getPreferencesInt("ble_preferences", "config.ble.antenna.gain", 26);
    }
}
