/*
 * Polls the device over BLE for its RF power meter reading and shows the horizontal and vertical
 * input power as bars and text. A self-reposting Runnable on a Handler created in onCreate sends a
 * fixed command every 3 seconds through the host BLEDetailsActivity. Polling starts in onResume
 * when BLE is connected, or when services are discovered. It stops on pause and on disconnect,
 * device-not-found or BLE-closed broadcasts. Power meter replies arrive as broadcasts between
 * onResume and onPause, and resolveResponse decodes them into the two bars and labels.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Arrays;

import net.mitenex.app.surecallmanager.R;
import net.mitenex.app.surecallmanager.activity.BLEDetailsActivity;
import net.mitenex.app.surecallmanager.util.BytesUtil;
import net.mitenex.app.surecallmanager.util.Common;
import net.mitenex.app.surecallmanager.util.Logger;
import net.mitenex.app.surecallmanager.view.VerticalProgressView;

public class OrionInputMeterFragment extends Fragment implements View.OnClickListener{
    private TextView horizontalInputValue;
    private TextView verticalInputValue;
    private VerticalProgressView mHorizontalInputBar;
    private VerticalProgressView mVerticalInputBar;
    private Button clearPeak;
    /**
     * Command frame sent on each poll: the start marker, the power meter command, 0xef and the end
     * marker, passed as ints to sendCommandToBle.
     */
    private final int[] COMMANDTOBLE = new int[]{
            Common.PDI_SOP,
            Common.BLE_COMMAND_RFPOWERMETER,
            0xef,
            Common.PDI_EOP
    };
    /**
     * Created in onCreate, so it posts to the thread that runs the fragment's lifecycle.
     */
    private Handler refreshHandler;
    private final long REFRESH_TIME_INTERVAL = 3000;
    /**
     * Each run sends one request and schedules the next, so polling continues until
     * removeCallbacks drops the pending post. The reply comes back later as a broadcast.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            ((BLEDetailsActivity)getActivity()).sendCommandToBle(COMMANDTOBLE);
            refreshHandler.postDelayed(this, REFRESH_TIME_INTERVAL);
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshHandler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_orion_input_meter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHorizontalInputBar = view.findViewById(R.id.horizontal_input_bar);
        mVerticalInputBar = view.findViewById(R.id.vertical_input_bar);
        // Both bars start at progress 70 until the first reply sets their values.
        mHorizontalInputBar.setProgress(70);
        mVerticalInputBar.setProgress(70);
        clearPeak = view.findViewById(R.id.clear_peak);
        clearPeak.setOnClickListener(this);
        horizontalInputValue = view.findViewById(R.id.horizontal_input_value);
        verticalInputValue = view.findViewById(R.id.vertical_input_value);
    }

    @Override
    public void onResume() {
        super.onResume();
        ContextCompat.registerReceiver(getActivity(), mBLEUpdateReceiver, makeGattUpdateIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
        // Polling starts here only if BLE is already connected. Otherwise the services-discovered
        // broadcast starts it.
        if(((BLEDetailsActivity)getActivity()).isBleConnected()){
            refreshHandler.post(refreshRunnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mBLEUpdateReceiver);
        // Stops polling together with unregistering the receiver, so no requests go out while
        // nothing here listens for the replies.
        refreshHandler.removeCallbacks(refreshRunnable);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.clear_peak:
                // Resets the peak on both bars together.
                mHorizontalInputBar.clearPeak();
                mVerticalInputBar.clearPeak();
                break;
        }
    }

    private final BroadcastReceiver mBLEUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Every event that ends the connection removes the pending poll. The power meter
            // action hands its frame to resolveResponse.
            switch (action){
                case "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED":
                    refreshHandler.removeCallbacks(refreshRunnable);
                    break;
                case "com.example.bletooth.le.ACTION_BLE_NOT_FIND_DEV":
                    refreshHandler.removeCallbacks(refreshRunnable);
                    break;
                case "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED":
                    // Drops a chain already started in onResume, so only one runs.
                    refreshHandler.removeCallbacks(refreshRunnable);
                    refreshHandler.post(refreshRunnable);
                    break;
                case "com.example.bluetooth.le.ACTION_BLE_CLOSED":
                    refreshHandler.removeCallbacks(refreshRunnable);
                    break;
                case "com.example.bletooth.le.ACTION_BLE_RFPOWERMETER":
                    final byte[] txValue = intent.getByteArrayExtra("com.example.bletooth.le.EXTRAS_BLE_DATA");
                    resolveResponse(txValue);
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
        intentFilter.addAction("com.example.bluetooth.le.ACTION_BLE_CLOSED");
        intentFilter.addAction("com.example.bletooth.le.ACTION_BLE_NOT_FIND_DEV");
        intentFilter.addAction("com.example.bletooth.le.ACTION_BLE_RFPOWERMETER");
        return intentFilter;
    }

    private void resolveResponse(byte[] bytes){
        // 17: RF power meter response
        if(bytes == null || bytes.length < 8 || (bytes[1]&0xff)!=Common.BLE_COMMAND_RFPOWERMETER){
            Logger.e("Input Meter Receive Wrong broadcast.");
            return;
        }
        // A valid frame has at least 8 bytes, so stripping two bytes from each end leaves at least
        // 4 and payload[0] to payload[3] exist. Bytes 0–1 give the horizontal power and bytes 2–3
        // the vertical power, each converted by twobyte2IntAndDivideTen.
        byte[] payload = Arrays.copyOfRange(bytes, 2, bytes.length - 2);
        float horizontalInputValue = BytesUtil.twobyte2IntAndDivideTen(new byte[]{payload[0],payload[1]});
        Logger.d("DLInputPowerH: " + horizontalInputValue);
        // Each value goes to both its bar and its label. The local variables shadow the TextView
        // fields, which is why the labels are reached through this.
        mHorizontalInputBar.setValue(horizontalInputValue);
        this.horizontalInputValue.setText(String.valueOf(horizontalInputValue));

        float verticalInputValue = BytesUtil.twobyte2IntAndDivideTen(new byte[] {payload[2], payload[3]});
        Logger.d("DLInputPowerV: " + verticalInputValue);
        mVerticalInputBar.setValue(verticalInputValue);
        this.verticalInputValue.setText(String.valueOf(verticalInputValue));
    }


}
