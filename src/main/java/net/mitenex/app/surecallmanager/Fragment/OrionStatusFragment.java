/*
 * Shows live RF status for a booster reached over BLE through the host BLEDetailsActivity. A fixed
 * status request goes out once per button press, or every 500 ms from a self-reposting runnable
 * while the auto checkbox is ticked. A broadcast receiver, live only between onStart and onStop,
 * takes each reply, parses values at fixed byte offsets into the text views and feeds power and
 * gain readings to the line chart. Connection broadcasts start and stop the polling loop, and the
 * radio buttons choose which quantity the chart plots and over what range.
 */
package net.mitenex.app.surecallmanager.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Arrays;

import net.mitenex.app.surecallmanager.R;
import net.mitenex.app.surecallmanager.activity.BLEDetailsActivity;
import net.mitenex.app.surecallmanager.util.BytesUtil;
import net.mitenex.app.surecallmanager.util.Common;
import net.mitenex.app.surecallmanager.util.Logger;
import net.mitenex.app.surecallmanager.util.ShowToast;
import net.mitenex.app.surecallmanager.view.LineChartView;

public class OrionStatusFragment extends Fragment implements View.OnClickListener {
    /**
     * Polling period in milliseconds: 1000 / 2 = 500, so the auto loop sends two requests per
     * second.
     */
    private final long REFRESH_TIME_INTERVAL = 1000L/2;

    /**
     * Created in onCreate and shared by onStart, onStop, onClick and the receiver, so one
     * removeCallbacks call stops the loop wherever it was started.
     */
    private Handler refreshHandler;
    private TextView ulGainTv;
    private TextView ulInputPowerTv;
    private TextView ulOutputPowerTv;
    private TextView dlGainTv;
    private TextView dlInputPowerTv;
    private TextView dlOutputPowerTv;
    private TextView internalTempTv;
    private TextView dlCapacityTv;
    private TextView boosterStatusTv;
    private RadioButton outputPowerRadio;
    private RadioButton inputPowerRadio;
    private RadioButton gainRadio;
    private Button getStatusBtn;
    private CheckBox autoGetStatus;
    private LineChartView lineChartView;

    /**
     * Request frame holding start marker, RF-status command, a 0xF0 byte and end marker; the
     * button and the auto loop both send this same array.
     */
    private final int[] COMMANDTOBLE = {Common.PDI_SOP, Common.BLE_COMMAND_RFSTATUS, 0xF0, Common.PDI_EOP};

    public OrionStatusFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Handler built with no Looper binds to the calling thread's Looper; onCreate runs on
        // the main thread, so the refresh runnable also runs there and may touch views.
        refreshHandler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_orion_status, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boosterStatusTv = view.findViewById(R.id.tv_booster_status);
        dlCapacityTv = view.findViewById(R.id.tv_dl_capacity);
        internalTempTv = view.findViewById(R.id.tv_internal_temp);
        dlOutputPowerTv = view.findViewById(R.id.tv_dl_output_power);
        dlInputPowerTv = view.findViewById(R.id.tv_dl_input_power);
        dlGainTv = view.findViewById(R.id.tv_dl_gain);
        ulOutputPowerTv = view.findViewById(R.id.tv_ul_output_power);
        ulInputPowerTv = view.findViewById(R.id.tv_ul_input_power);
        ulGainTv = view.findViewById(R.id.tv_ul_gain);
        getStatusBtn = view.findViewById(R.id.btn_get_status);
        getStatusBtn.setOnClickListener(this);
        autoGetStatus = view.findViewById(R.id.checkbox_auto_get_status);
        autoGetStatus.setOnClickListener(this);
        outputPowerRadio = view.findViewById(R.id.radion_output_power);
        outputPowerRadio.setOnClickListener(this);
        inputPowerRadio = view.findViewById(R.id.radio_input_power);
        inputPowerRadio.setOnClickListener(this);
        gainRadio = view.findViewById(R.id.radio_gain);
        gainRadio.setOnClickListener(this);
        lineChartView = view.findViewById(R.id.graph);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregisterReceiver in onStop; being not exported, it receives only this
        // app's broadcasts, and replies arriving while the fragment is stopped are not seen.
        ContextCompat.registerReceiver(getActivity(), mBLEUpdateReceiver, makeGattUpdateIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
        // Casting the host to BLEDetailsActivity throws ClassCastException under any other
        // activity; this resumes auto polling after a return to the foreground when the link is up
        // and the box is ticked.
        if (((BLEDetailsActivity) getActivity()).isBleConnected() && autoGetStatus.isChecked()) {
            refreshHandler.post(refreshRunnable);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering and removing the runnable together stop both reply handling and further
        // requests once the fragment leaves the screen.
        getActivity().unregisterReceiver(mBLEUpdateReceiver);
        refreshHandler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_status:
                // One-shot request; its reply comes back later through mBLEUpdateReceiver, not as
                // a return value here.
                if (((BLEDetailsActivity) getActivity()).isBleConnected()) {
                    ((BLEDetailsActivity) getActivity()).sendCommandToBle(COMMANDTOBLE);
                } else {
                    ShowToast.longToast(getActivity(), R.string.ble_is_disconnected_toast);
                }
                break;
            case R.id.checkbox_auto_get_status:
                // The checkbox has already toggled when onClick fires, so isChecked gives the new
                // state.
                if (autoGetStatus.isChecked()) {
                    refreshHandler.post(refreshRunnable);
                } else {
                    refreshHandler.removeCallbacks(refreshRunnable);
                }
                break;
            case R.id.radion_output_power:
                // The three radio buttons are cleared by hand here, so exactly one stays checked
                // and the chart's range and data type always change together.
                if (outputPowerRadio.isChecked()) {
                    inputPowerRadio.setChecked(false);
                    gainRadio.setChecked(false);
                    lineChartView.setRange(40,-10);
                    lineChartView.setData_type(LineChartView.DATA_TYPE.OUTPUT_POWER);
                }
                break;
            case R.id.radio_input_power:
                if (inputPowerRadio.isChecked()) {
                    outputPowerRadio.setChecked(false);
                    gainRadio.setChecked(false);
                    // Input power gets the widest span of the three choices, from 40 down to -90.
                    lineChartView.setRange(40,-90);
                    lineChartView.setData_type(LineChartView.DATA_TYPE.INPUT_POWER);
                }
                break;
            case R.id.radio_gain:
                if (gainRadio.isChecked()) {
                    outputPowerRadio.setChecked(false);
                    inputPowerRadio.setChecked(false);
                    lineChartView.setRange(90,-10);
                    lineChartView.setData_type(LineChartView.DATA_TYPE.GAIN);

                }
                break;
            default:
                break;
        }
    }

    /**
     * Each run sends one request and reposts itself 500 ms later; only removeCallbacks on
     * refreshHandler ends the loop.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            ((BLEDetailsActivity) getActivity()).sendCommandToBle(COMMANDTOBLE);
            refreshHandler.postDelayed(this, REFRESH_TIME_INTERVAL);
        }
    };

    /**
     * Registered without a Handler, so onReceive runs on the main thread and can update views
     * directly.
     */
    private final BroadcastReceiver mBLEUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                // Case strings must match the sender's action strings exactly, including the
                // "bletooth" spelling some of them use.
                case "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED":
                    if (autoGetStatus.isChecked()) {
                        // Drops a loop started while disconnected, so only one runs.
                        refreshHandler.removeCallbacks(refreshRunnable);
                        refreshHandler.post(refreshRunnable);
                    }
                    break;
                case "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED":
                case "com.example.bluetooth.le.ACTION_BLE_CLOSED":
                case "com.example.bletooth.le.ACTION_BLE_NOT_FIND_DEV":
                    // Any loss of the link stops polling; it restarts on the next
                    // services-discovered broadcast if the box is still ticked.
                    refreshHandler.removeCallbacks(refreshRunnable);
                    break;
                case "com.example.bletooth.le.ACTION_BLE_RFSTATUS":
                    // The reply bytes travel as an extra; resolveResponse returns early when the
                    // extra is null.
                    byte[] value = intent.getByteArrayExtra("com.example.bletooth.le.EXTRAS_BLE_DATA");
                    resolveResponse(value);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only services-discovered, disconnected, closed, not-found and RF-status change behaviour.
     * Other actions fall through to default.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_BLE_OPENED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_BLE_CLOSED");
        intentFilter.addAction("com.example.bletooth.le.ACTION_BLE_NOT_FIND_DEV");
        intentFilter.addAction("com.example.bletooth.le.ACTION_BLE_RFSTATUS");
        return intentFilter;
    }

    private void resolveResponse(byte[] value) {
        // Needs 2 leading bytes, 18 payload bytes and 2 trailing bytes: a 22-byte reply yields
        // payload indices 0 through 17, the highest read below.
        if (value == null || value.length < 22) {
            return;
        }
        // Replies whose second byte does not echo the RF-status command are ignored.
        if ((value[1] & 0xFF) == Common.BLE_COMMAND_RFSTATUS) {
            // Strips the first two and the last two bytes, so afterResolve[k] is value[k + 2].
            byte[] afterResolve = Arrays.copyOfRange(value, 2, value.length - 2);
            int i;
            // Masking with 0xFF reads the signed byte as 0..255, so 0xFF gives 255 rather than -1.
            i = afterResolve[0] & 0xFF;
            boosterStatusTv.setText(getBoosterStatus(i));
            Logger.d("State: " + i);
            i = afterResolve[1] & 0xFF;
            dlCapacityTv.setText(String.valueOf(i));
            Logger.d("CapacityUsed: " + i);
            float v;
            // Readings are two-byte pairs decoded by BytesUtil; payload bytes 4 and 5 are never
            // read.
            v = BytesUtil.twobyte2IntAndDivideTen(new byte[]{afterResolve[2], afterResolve[3]});
            internalTempTv.setText(String.valueOf(v));
            Logger.d("RFTemp: " + v);
            v = BytesUtil.twobyte2IntAndDivideTen(new byte[]{afterResolve[6], afterResolve[7]});
            dlOutputPowerTv.setText(String.valueOf(v));
            Logger.d("DLOutputPower: " + v);
            // Every reading is added to the chart under its own type whatever radio is selected,
            // so switching type has already-collected data to show.
            lineChartView.addDlValue(v, LineChartView.DATA_TYPE.OUTPUT_POWER);
            v = BytesUtil.twobyte2IntAndDivideTen(new byte[]{afterResolve[8], afterResolve[9]});
            dlInputPowerTv.setText(String.valueOf(v));
            Logger.d("DLInputPower: " + v);
            lineChartView.addDlValue(v, LineChartView.DATA_TYPE.INPUT_POWER);
            v = BytesUtil.twobyte2IntAndDivideTen(new byte[]{afterResolve[10], afterResolve[11]});
            dlGainTv.setText(String.valueOf(v));
            Logger.d("dlGain: " + v);
            lineChartView.addDlValue(v, LineChartView.DATA_TYPE.GAIN);
            v = BytesUtil.twobyte2IntAndDivideTen(new byte[]{afterResolve[12], afterResolve[13]});
            ulOutputPowerTv.setText(String.valueOf(v));
            Logger.d("ulOutputPower: " + v);
            lineChartView.addUlValue(v, LineChartView.DATA_TYPE.OUTPUT_POWER);
            v = BytesUtil.twobyte2IntAndDivideTen(new byte[]{afterResolve[14], afterResolve[15]});
            ulInputPowerTv.setText(String.valueOf(v));
            lineChartView.addUlValue(v, LineChartView.DATA_TYPE.INPUT_POWER);
            Logger.d("ulInputPower: " + v);
            v = BytesUtil.twobyte2IntAndDivideTen(new byte[]{afterResolve[16], afterResolve[17]});
            ulGainTv.setText(String.valueOf(v));
            lineChartView.addUlValue(v, LineChartView.DATA_TYPE.GAIN);
            Logger.d("ulGain: " + v);
        }
    }

    /**
     * Maps codes 0 to 6 to labels, for example 4 gives "Stable", and any other value, such as 7 or
     * 255, gives "Error".
     */
    private String getBoosterStatus(int status) {
        switch (status) {
            case 1:
                return "Poweringon";
            case 2:
                return "Suspended";
            case 3:
                return "Initializing";
            case 4:
                return "Stable";
            case 5:
                return "Oscillation";
            case 6:
                return "NUM_OF_GAINSTATES";
            case 0:
                return "OFF";
            default:
                return "Error";
        }
    }
}
