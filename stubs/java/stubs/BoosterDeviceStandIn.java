package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Stand-in for the Orion BLE booster (a device, not rebuilt here), under Robolectric's Bluetooth
 * shadows. It advertises a named device, offers the Orion service with its write and notify
 * characteristics, and answers each command frame written to it through the app's
 * BluetoothGattCallback with a frame computed from its state: status (0x10), power meter (0x11),
 * RF settings (0x12), setting changes (0x13) and the booster power switch (0x2c on, 0x2d off).
 * Frames are d1 type payload checksum df; 0xde escapes a payload byte equal to d1, df or de, and
 * the bytes between d1 and df sum to zero. Answers go out in notifications of at most 20 bytes.
 */
public class BoosterDeviceStandIn {

    public static final String SERIAL_PORT_SERVICE = "2456e1b9-26e2-8f83-e744-f34f01e9d701";
    private static final String ORION = "8ff6916b-ddc0-41fe-bf6c-67b9c61fe00";
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BluetoothDevice device;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;

    /** Power state: 4 (stable) when on, 0 when off. */
    private int state = 4;
    private int requests;
    /** The RF settings, tenths except the last (oscillation): DL gain limit, DL power limit, UL gain
     * limit, UL power limit, UL/DL difference, gain margin, oscillation. */
    private final short[] settings = {700, 170, 720, 240, 50, 100, 3};

    public BoosterDeviceStandIn(String name, String address) {
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::connected);
    }

    /** Sends one advertisement to every running scan: its name and, first, its service UUID. */
    public void advertise(String serviceUuid) {
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        UUID uuid = UUID.fromString(serviceUuid);
        record.write(17);
        record.write(0x07);
        for (long half : new long[]{uuid.getLeastSignificantBits(), uuid.getMostSignificantBits()}) {
            for (int i = 0; i < 8; i++) {
                record.write((int) (half >> (8 * i)));
            }
        }
        byte[] name = device.getName().getBytes();
        record.write(name.length + 1);
        record.write(0x09);
        record.write(name, 0, name.length);
        for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())) {
            scan.onLeScan(device, -60, record.toByteArray());
        }
    }

    /** The link drops, as when the booster is switched off or goes out of range. */
    public void disconnect() {
        shadowOf(gatt).notifyDisconnection(device.getAddress());
    }

    private void connected(BluetoothGatt gatt) {
        this.gatt = gatt;
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        app = shadow.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(ORION + "0"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(ORION + "1"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(ORION + "2"),
                BluetoothGattCharacteristic.PROPERTY_INDICATE, 0));
        notify = new BluetoothGattCharacteristic(UUID.fromString(ORION + "3"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                app.onConnectionStateChange(gatt, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                app.onServicesDiscovered(gatt, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(gatt, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                app.onCharacteristicWrite(gatt, characteristic, status);
                byte[] command = characteristic.getValue();
                handler.post(() -> answer(command));
            }
        });
        handler.post(() -> shadow.notifyConnection(device.getAddress()));
    }

    /** Runs one command frame and notifies its answer, if it has one. */
    private void answer(byte[] frame) {
        List<Integer> data = unescape(frame);
        if (data == null) {
            return;
        }
        switch (data.get(0)) {
            case 0x10:
                requests++;
                // drifts a little on each request, as live readings do
                int drift = requests % 5;
                send(0x10, state, 35, 253, 0, 125 + drift, -450 - drift, 575, 150 + drift, -600, 750);
                break;
            case 0x11:
                requests++;
                send(0x11, -555 + requests % 5 * 10, -620);
                break;
            case 0x13:
                if (data.size() == 4 && data.get(1) < settings.length) {
                    settings[data.get(1)] = (short) (data.get(2) | data.get(3) << 8);
                }
                // falls through: the new settings are read back
            case 0x12:
                int[] values = new int[settings.length];
                for (int i = 0; i < values.length; i++) {
                    values[i] = settings[i];
                }
                send(0x12, values);
                break;
            case 0x2c:
                state = 4;
                break;
            case 0x2d:
                state = 0;
                break;
            default:
                break;
        }
    }

    /** The type and payload of a frame without its escapes, or null when it is not one. */
    private static List<Integer> unescape(byte[] frame) {
        if (frame.length < 4 || (frame[0] & 0xff) != 0xd1 || (frame[frame.length - 1] & 0xff) != 0xdf) {
            return null;
        }
        int sum = 0;
        List<Integer> data = new ArrayList<>();
        boolean escaped = false;
        for (int i = 1; i < frame.length - 1; i++) {
            int b = frame[i] & 0xff;
            sum += b;
            if (b == 0xde && !escaped) {
                escaped = true;
                continue;
            }
            escaped = false;
            data.add(b);
        }
        // drops the checksum, which makes the sum zero
        return (sum & 0xff) == 0 ? data.subList(0, data.size() - 1) : null;
    }

    /** Notifies a frame of this type whose payload is 16-bit values, low byte first (a status frame's first two are bytes). */
    private void send(int type, int... values) {
        List<Integer> payload = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            payload.add(values[i] & 0xff);
            if (type != 0x10 || i > 1) {
                payload.add((values[i] >> 8) & 0xff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xd1);
        int sum = type;
        out.write(type);
        for (int b : payload) {
            sum += escape(out, b);
        }
        int checksum = -sum & 0xff;
        if (checksum == 0xd1 || checksum == 0xdf || checksum == 0xde) {
            out.write(0xde);
            checksum = -(sum + 0xde) & 0xff;
        }
        out.write(checksum);
        out.write(0xdf);
        byte[] frame = out.toByteArray();
        for (int i = 0; i < frame.length; i += 20) {
            notify.setValue(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20)));
            app.onCharacteristicChanged(gatt, notify);
        }
    }

    /** Writes a payload byte, escaped when it equals a marker, and gives what it adds to the sum. */
    private static int escape(ByteArrayOutputStream out, int b) {
        if (b == 0xd1 || b == 0xdf || b == 0xde) {
            out.write(0xde);
            out.write(b);
            return 0xde + b;
        }
        out.write(b);
        return b;
    }
}
