/*
 * Lists nearby Bluetooth LE devices whose advertisement names the serial-port service UUID, along
 * with devices the bound BluetoothLeService reports as connected. Tapping a device opens
 * BLEDetailsActivity with that device's address. onCreate binds the service, builds the list and
 * calls setBle, which either asks the user to turn Bluetooth on or starts a scan; onActivityResult
 * and the opened/closed broadcasts later restart or stop scanning. scanLeDevice is the single
 * switch for scanning: it sets mScanning, schedules scanRunnable to end the scan, and refreshes
 * the menu so the scan/stop items follow mScanning.
 */
package net.mitenex.app.surecallmanager.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.mitenex.app.surecallmanager.R;
import net.mitenex.app.surecallmanager.adapter.LeDeviceListAdapter;
import net.mitenex.app.surecallmanager.service.BluetoothLeService;
import net.mitenex.app.surecallmanager.util.GattAttributes;
import net.mitenex.app.surecallmanager.util.Logger;
import net.mitenex.app.surecallmanager.util.ShowToast;

/**
 * 蓝牙搜索连接页面
 */
public class BluetoothSearchActivity extends AppCompatActivity {
    private LeDeviceListAdapter leDeviceListAdapter;
    private BluetoothAdapter mBluetoothAdapter;//蓝牙适配器
    private BluetoothLeScanner mscanner;
    private boolean mScanning;//是否正在搜索
    /**
     * Scan length in milliseconds: 20000 ms gives a 20 second scan before scanRunnable stops it.
     */
    private static final long SCAN_PEROID = 20000;//搜索时长
    private Handler handler;
    private ListView mlistView;//已配对BLE设备列表
    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected, so every use is
     * null-checked.
     */
    private BluetoothLeService mBluetoothLeService;//Service指针
    /**
     * Shares the value 1 with REQUEST_CODE_LOCATION without clashing, because permission results
     * arrive in onRequestPermissionsResult, not onActivityResult.
     */
    private int REQUEST_ENABLE_BT = 1;
    private FrameLayout frameLayout;//提示打开蓝牙的模块
    /**
     * Address of the last tapped device, also sent to BLEDetailsActivity.
     */
    private String devAddress;
    private static final int REQUEST_CODE_LOCATION = 1;
    private static final String LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_search);

        //设置 toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar =  getSupportActionBar();
        actionBar.setTitle("SureCall Manager");
        //判断手机硬件是否支持 BLE ,不支持则关闭
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, R.string.ble_not_support, Toast.LENGTH_SHORT).show();
            finish();
        }

        handler = new Handler();

        //Service 启动代码
        Intent gattServiceIntent = new Intent(this, BluetoothLeService.class);
        // Binding completes later through mServiceConnection on the main thread, so during this
        // first onCreate/onStart pass mBluetoothLeService is still null.
        bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);

        initView();
        setBle();
    }
    @Override
    protected void onResume() {
        super.onResume();
        Logger.e("search onResume.");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.e("search onStart.");
        if (leDeviceListAdapter != null) {
            // Drops devices from an earlier visit so the list is rebuilt by the scan that follows.
            leDeviceListAdapter.clear();
        }
        //蓝牙适配器不为空且服务开启了，开启扫描
        if (mBluetoothLeService != null && mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            frameLayout.setVisibility(View.INVISIBLE);
            scanLeDevice(true);
        }
        // Registered here and unregistered in onStop, so the two calls must stay paired;
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        ContextCompat.registerReceiver(this, mReceiver, makeGattUpdateIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.e("search onStop.");
        scanLeDevice(false);
        unregisterReceiver(mReceiver);
        // Drops the pending timed stop so it cannot fire after the activity has stopped.
        handler.removeCallbacks(scanRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBluetoothLeService != null) {
            // Disconnects through the service before unbinding, while the reference is still
            // valid.
            mBluetoothLeService.disconnect();
        }
        unbindService(mServiceConnection);
    }

    //设置菜单栏
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // invalidateOptionsMenu in scanLeDevice and scanRunnable makes this run again, so the
        // visible item and the progress spinner always follow mScanning.
        if (!mScanning) {
            menu.findItem(R.id.menu_stop).setVisible(false);
            menu.findItem(R.id.menu_scan ).setVisible(true);
            menu.findItem(R.id.menu_refresh).setActionView(null);
        } else {
            menu.findItem(R.id.menu_stop).setVisible(true);
            menu.findItem(R.id.menu_scan).setVisible(false);
            menu.findItem(R.id.menu_refresh).setActionView(R.layout.actionbar_indeterminate_progress);
        }
        return true;
    }

    //设置菜单点击事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.menu_scan:
                //蓝牙已打开时重新扫描
                if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                    // Clearing first means a rescan shows only devices found in this run plus the
                    // connected ones re-added by scanLeDevice.
                    leDeviceListAdapter.clear();
                    scanLeDevice(true);
                }

                break;
            case R.id.menu_stop:
                scanLeDevice(false);
                break;
        }
        // Returns true for every item, handled or not.
        return true;
    }

    private void initView() {
        mlistView = (ListView) findViewById(R.id.id_lv_blelist);
        leDeviceListAdapter = new LeDeviceListAdapter(new ArrayList<BluetoothDevice>());
        mlistView.setAdapter(leDeviceListAdapter);
        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                             @Override
                                             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                 // The position maps straight into the adapter's
                                                 // device list; the address goes out under the
                                                 // "DEVICE_ADDRESS" extra.
                                                 BluetoothDevice device = leDeviceListAdapter.getDevice(position);
                                                 devAddress = device.getAddress();
                                                 Intent intent = new Intent(BluetoothSearchActivity.this, BLEDetailsActivity.class);
                                                 intent.putExtra("DEVICE_ADDRESS", devAddress);
                                                 startActivity(intent);
                                             }
                                         });
        frameLayout = (FrameLayout) findViewById(R.id.content_layout);
        // The Bluetooth-off hint starts hidden; onActivityResult on cancel and the closed
        // broadcast make it visible.
        frameLayout.setVisibility(View.INVISIBLE);
    }
    //检查手机设备以及 打开低功耗蓝牙服务
    private void setBle() {
        //初始化蓝牙适配器
        BluetoothManager mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        // A null adapter means no Bluetooth hardware; both it and a disabled adapter lead to the
        // system enable request, whose answer arrives in onActivityResult.
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        } else {
            scanLeDevice(true);
        }
        // Runtime permission applies only when the app targets API 23 (M) or later; scanning does
        // not wait for the answer.
        if(!checkPermission(this,LOCATION_PERMISSION) && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M){
            requestPermissions(new String[]{LOCATION_PERMISSION}, REQUEST_CODE_LOCATION);
        }
    }
    Runnable scanRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops scanning after a pre-defined scan period.
            if(mScanning){
                Logger.e("取消扫描!");
                mScanning = false;
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
                invalidateOptionsMenu();
            }
        }
    };
    private void scanLeDevice(final boolean enable) {
        if (enable) {
            // Stops scanning after a pre-defined scan period; drops an earlier scan's timed stop.
            handler.removeCallbacks(scanRunnable);
            handler.postDelayed(scanRunnable,SCAN_PEROID);

            Logger.e("Start scan ble!!!!!");

            // 扫描前先把已经连接上的设备加入列表
            if(mBluetoothLeService!=null){
                List<BluetoothDevice> connectedDevices = mBluetoothLeService.getConnectedDevices();
                if(connectedDevices!=null && !connectedDevices.isEmpty()){
                    for(BluetoothDevice s:connectedDevices){
                        Logger.e("发现了连接的设备");
                        leDeviceListAdapter.addDevice(s);
                        leDeviceListAdapter.notifyDataSetChanged();
                    }
                }
            }

            mScanning = true;
            // Results come back through mLeScanCallback.
            mBluetoothAdapter.startLeScan(mLeScanCallback);

        } else {
            mScanning = false;
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
        // Runs for both start and stop so the menu is rebuilt from the new mScanning.
        invalidateOptionsMenu();
    }
    BluetoothAdapter.LeScanCallback mLeScanCallback =
            new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, int rssi,
                                     byte[] scanRecord) {
                    // Adapter changes must happen on the UI thread, so each result is handed over
                    // with runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // 只显示符合搜索条件 serviceID 的设备
                            if(device.getName()!= null){
                                List<UUID> serList = BluetoothLeService.parseUUIDs(scanRecord);
                                if (serList.size()>0){
                                   if(serList.get(0).toString().equals(GattAttributes.UUID_SERVICE_SERIAL_PORT)){
                                       leDeviceListAdapter.addDevice(device);
                                       leDeviceListAdapter.notifyDataSetChanged();
                                   }
                                }
                            }
                        }
                    });
                }
            };

    // Code to manage Service lifecycle.
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // The binder is cast to BluetoothLeService.LocalBinder to get the service instance
            // directly.
            mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBluetoothLeService = null;
        }
    };

    private boolean checkPermission(Context context, String permission) {
        // Checks against this activity; true only when the permission is granted, logging either
        // way.
        boolean hasPermission = (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, permission));
        if (hasPermission) {
            Logger.e("has permission : " + permission);
            return true;
        } else {
            Logger.e("Doesn't permission : " + permission);
            return false;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_LOCATION) {
            for (String p : permissions) {
                // This is true after a plain denial, so the toast asks the user to grant location
                // by hand.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, p)) {
                    ShowToast.shortToast(this,"Please manual authorize the LOCATION permission.");
                }
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OK for the enable request starts a scan; a cancel shows the hint so the empty list is
        // explained.
        if (resultCode == RESULT_OK){
            if(requestCode == REQUEST_ENABLE_BT) {
                scanLeDevice(true);
            }

        }else if (resultCode == RESULT_CANCELED){
            // User chose not to enable Bluetooth.
            frameLayout.setVisibility(View.VISIBLE);
        }
    }

    //蓝牙打开或关闭的广播接收者
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();


            // Both actions are app-defined strings and must match those added in
            // makeGattUpdateIntentFilter.
            switch (action){
                case "com.example.bluetooth.le.ACTION_BLE_OPENED":
                    frameLayout.setVisibility(View.INVISIBLE);
                    scanLeDevice(true);
                    break;

                case "com.example.bluetooth.le.ACTION_BLE_CLOSED":

                    // Stops scanning, empties the list and shows the hint, since no device can be
                    // reached with Bluetooth off.
                    scanLeDevice(false);
                    if(leDeviceListAdapter != null ){
                        leDeviceListAdapter.clear();
                        leDeviceListAdapter.notifyDataSetChanged();
                    }
                    frameLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * Static and rebuilt on each onStart registration.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.bluetooth.le.ACTION_BLE_OPENED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_BLE_CLOSED");


        return intentFilter;
    }

}
