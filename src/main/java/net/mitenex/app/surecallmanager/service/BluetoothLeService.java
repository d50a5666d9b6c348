/*
 * Bound service that owns a single BluetoothGatt link and shares its characteristics with the app
 * through static fields on Common. connect closes any earlier link and calls connectGatt. On
 * connection the callback starts service discovery; onServicesDiscovered picks the Orion
 * characteristics and writes the notification descriptor; onDescriptorWrite then announces
 * readiness with ACTION_GATT_SERVICES_DISCOVERED. Incoming bytes pass through receive, which keeps
 * the partly built frame in mFrame and mEscaped across calls; dispatchFrame then broadcasts each
 * whole frame by its second byte. writeData needs both a GATT handle and
 * Common.writeCharacteristic.
 */
package net.mitenex.app.surecallmanager.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.UUID;

import net.mitenex.app.surecallmanager.util.BleUtil;
import net.mitenex.app.surecallmanager.util.Common;
import net.mitenex.app.surecallmanager.util.GattAttributes;
import net.mitenex.app.surecallmanager.util.Logger;

/**
 * Keeps the GATT link to one BLE booster. It finds the Orion write and notify characteristics,
 * turns on notifications, writes command frames, and puts the incoming notifications together
 * into frames (d1 type ... df), which it broadcasts by type. Bluetooth being switched on or off is
 * broadcast too.
 */
public class BluetoothLeService extends Service {

    /**
     * Every client gets this binder, and getService returns this same instance, so all clients
     * share one link.
     */
    private final IBinder mBinder = new LocalBinder();
    private BluetoothManager mBluetoothManager;
    /**
     * Null while no link is open; connect replaces it and disconnect clears it.
     */
    private BluetoothGatt mBluetoothGatt;
    /**
     * The frame being received; null between frames.
     */
    private ByteArrayOutputStream mFrame;
    /**
     * True after an escape byte inside a frame. It carries over to the next notification when the
     * escape is the last byte of one.
     */
    private boolean mEscaped;

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the manager is kept; the adapter is fetched from it on each connect.
        mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // Listens for the system's adapter state changes for the whole life of the service.
        ContextCompat.registerReceiver(this, mAdapterStateReceiver,
                new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mAdapterStateReceiver);
        // Closes any open link, so no GATT handle outlives the service.
        disconnect();
        super.onDestroy();
    }

    /**
     * The service UUIDs advertised in a scan record.
     */
    public static List<UUID> parseUUIDs(byte[] scanRecord) {
        // BleUtil does the parsing; only the UUID list of the result is returned.
        return BleUtil.parseAdvertisedData(scanRecord).getUuids();
    }

    public List<BluetoothDevice> getConnectedDevices() {
        // Devices with a GATT connection as the system reports them, which need not be only the
        // link opened here.
        return mBluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
    }

    /**
     * Opens the link to the device with this address, closing an earlier one. The result arrives
     * as broadcasts.
     */
    public boolean connect(String address) {
        BluetoothAdapter adapter = mBluetoothManager.getAdapter();
        // Failure is reported both by the false return and by a not-found broadcast, so
        // BLEDetailsActivity's receiver hears of it too.
        if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            broadcast("com.example.bletooth.le.ACTION_BLE_NOT_FIND_DEV", null);
            return false;
        }
        // Closes any earlier link first, so at most one GATT handle is held, and clears the
        // characteristics in Common.
        disconnect();
        // autoConnect false asks for a direct connection. The outcome arrives later in
        // mGattCallback, on a binder thread rather than the main thread.
        mBluetoothGatt = adapter.getRemoteDevice(address).connectGatt(this, false, mGattCallback);
        return mBluetoothGatt != null;
    }

    public void disconnect() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        // Cleared even when no link was open, so writeData refuses until a new discovery sets them
        // again.
        Common.writeCharacteristic = null;
        Common.notifyCharacteristic = null;
        Common.indicatorCharacteristic = null;
    }

    /**
     * Writes one command frame to the write characteristic; false while no link is ready.
     */
    public boolean writeData(byte[] data) {
        if (mBluetoothGatt == null || Common.writeCharacteristic == null) {
            return false;
        }
        // Android's GATT client runs one operation at a time, so the write can return false while
        // another one is still pending.
        Common.writeCharacteristic.setValue(data);
        return mBluetoothGatt.writeCharacteristic(Common.writeCharacteristic);
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcast("com.example.bluetooth.le.ACTION_GATT_CONNECTED", null);
                // Discovery starts at once; commands stay blocked until onServicesDiscovered has
                // set the write characteristic.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Only the write characteristic is cleared; mBluetoothGatt stays open until
                // disconnect or connect closes it.
                Common.writeCharacteristic = null;
                broadcast("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED", null);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = gatt.getService(UUID.fromString(GattAttributes.UUID_SERVICE_ORION));
            // A failed discovery, or a booster without the Orion service, is reported as device
            // not found, and the link is left open.
            if (status != BluetoothGatt.GATT_SUCCESS || service == null) {
                broadcast("com.example.bletooth.le.ACTION_BLE_NOT_FIND_DEV", null);
                return;
            }
            Common.indicatorCharacteristic = service.getCharacteristic(UUID.fromString(GattAttributes.UUID_CHARACTERISTIC_INDICATE));
            Common.notifyCharacteristic = service.getCharacteristic(UUID.fromString(GattAttributes.UUID_CHARACTERISTIC_NOTIFY));
            BluetoothGattDescriptor descriptor = Common.notifyCharacteristic == null ? null
                    : Common.notifyCharacteristic.getDescriptor(UUID.fromString(GattAttributes.CLIENT_CHARACTERISTIC_CONFIG));
            // Without the client configuration descriptor, notifications cannot be switched on at
            // the booster, so this also counts as device not found.
            if (descriptor == null || !gatt.setCharacteristicNotification(Common.notifyCharacteristic, true)) {
                broadcast("com.example.bletooth.le.ACTION_BLE_NOT_FIND_DEV", null);
                return;
            }
            // Drops any half-received frame from before, so the first frame on this link starts
            // clean.
            mFrame = null;
            // Set only after notification setup has succeeded, so writeData refuses until this
            // point; it stays null if the booster lacks this characteristic.
            Common.writeCharacteristic = service.getCharacteristic(UUID.fromString(GattAttributes.UUID_CHARACTERISTIC_WRITE));
            // Writing this value asks the booster to start notifying; completion comes back in
            // onDescriptorWrite.
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Commands go out only once notifications are on, so no answer is missed.
            broadcast("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED", null);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // One notification may carry part of a frame, a whole one or several, so receive keeps
            // state between calls.
            receive(characteristic.getValue());
        }
    };

    /**
     * Collects notified bytes into frames: 0xd1 starts one, an unescaped 0xdf ends it, and 0xde
     * takes the next byte as data. Bytes outside a frame are dropped.
     */
    private void receive(byte[] value) {
        // Example: notifications d1 05 de df and then 07 df give one frame, d1 05 df 07 df. The de
        // makes the first df plain data, and the last df ends the frame.
        for (byte b : value) {
            int data = b & 0xFF;
            // Checked first, so an escaped start or end byte is stored as data and does not start
            // or end a frame.
            if (mFrame != null && mEscaped) {
                mFrame.write(data);
                mEscaped = false;
            } else if (data == Common.PDI_SOP) {
                mFrame = new ByteArrayOutputStream();
                mFrame.write(data);
            } else if (mFrame == null) {
                Logger.e("BLE byte outside a frame: " + data);
            } else if (data == Common.PDI_STF) {
                mEscaped = true;
            } else {
                mFrame.write(data);
                // The end byte is stored before dispatch, so every frame keeps both its start and
                // end bytes.
                if (data == Common.PDI_EOP) {
                    dispatchFrame(mFrame.toByteArray());
                    mFrame = null;
                }
            }
        }
    }

    private void dispatchFrame(byte[] frame) {
        // The type is the byte after the start byte. Frames from receive always hold at least a
        // start and an end byte, so -1 only guards shorter arrays.
        switch (frame.length > 1 ? frame[1] & 0xFF : -1) {
            case Common.BLE_COMMAND_RFSTATUS:
                broadcast("com.example.bletooth.le.ACTION_BLE_RFSTATUS", frame);
                break;
            case Common.BLE_COMMAND_RFPOWERMETER:
                broadcast("com.example.bletooth.le.ACTION_BLE_RFPOWERMETER", frame);
                break;
            case Common.BLE_COMMAND_RFSETTINGS:
                broadcast("com.example.bletooth.le.ACTION_BLE_RFSETTINGS", frame);
                break;
            default:
                Logger.e("BLE frame of unknown type ignored");
                break;
        }
    }

    private void broadcast(String action, byte[] data) {
        Intent intent = new Intent(action);
        // Restricted to this app's package, so only its own receivers get these broadcasts.
        intent.setPackage(getPackageName());
        if (data != null) {
            // The whole frame, start and end bytes included, under one extra key for every frame
            // type.
            intent.putExtra("com.example.bletooth.le.EXTRAS_BLE_DATA", data);
        }
        sendBroadcast(intent);
    }

    private final BroadcastReceiver mAdapterStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // States in between, such as turning on or turning off, match neither branch and are
            // ignored.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state == BluetoothAdapter.STATE_ON) {
                broadcast("com.example.bluetooth.le.ACTION_BLE_OPENED", null);
            } else if (state == BluetoothAdapter.STATE_OFF) {
                // Drops the link and clears the characteristics before announcing, so any command
                // after the broadcast is refused.
                disconnect();
                broadcast("com.example.bluetooth.le.ACTION_BLE_CLOSED", null);
            }
        }
    };
}
