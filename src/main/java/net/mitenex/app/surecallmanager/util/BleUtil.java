/*
 * Parses a BLE advertising payload, a run of length-type-data structures, into the service UUIDs
 * it lists and its complete local name. Each length byte counts the type byte plus the data. Every
 * case therefore consumes exactly length - 1 bytes after the type, which leaves the buffer at the
 * next structure.
 */
package net.mitenex.app.surecallmanager.util;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class BleUtil {
    private static final String TAG = BleUtil.class.getSimpleName();

    /**
     * A null payload gives an empty list and a null name. The name also stays null when no 0x09
     * structure appears, and a later 0x09 overwrites an earlier one.
     */
    public static BleAdvertisedData parseAdvertisedData(byte[] advertisedData) {
        List<UUID> uuids = new ArrayList<UUID>();
        String name = null;
        if(null == advertisedData){
            return new BleAdvertisedData(uuids,name);
        }

        ByteBuffer buffer = ByteBuffer.wrap(advertisedData).order(ByteOrder.LITTLE_ENDIAN);
        // Stops when two or fewer bytes remain, so a final structure holding just a length byte
        // and a type is not visited.
        while(buffer.remaining() > 2) {
                int length = buffer.get() & 0xFF;
                // A zero length marks the end of the significant part, so parsing stops there.
                if (length == 0) break;

                byte type = buffer.get();
                // Stops when a structure claims more data than remains, so a truncated one is
                // never read past the end.
                if (length - 1 > buffer.remaining()) break;
                switch (type) {
                        case 0x02: //部分16位UUID
                        case 0x03: //完全16位UUID
                                while(length > 2) {
                                        // With little-endian order, the bytes 0x34 0x12 give
                                        // 0x1234, which becomes
                                        // "00001234-0000-1000-8000-00805f9b34fb".
                                        uuids.add(
                                                UUID.fromString(String.format(
                                                        "%08x-0000-1000-8000-00805f9b34fb", buffer.getShort())));
                                        length -= 2;
                                }
                                // skips an odd byte left in the structure
                                ((Buffer) buffer).position(buffer.position() + length - 1);
                                break;
                        case 0x06: //部分128位UUID
                        case 0x07: //完全128位UUID
                                while(length > 16) {
                                        // 128-bit UUIDs arrive least significant byte first, so
                                        // the first little-endian long is the low half.
                                        long lsb = buffer.getLong();
                                        long msb = buffer.getLong();
                                        uuids.add(new UUID(msb,lsb));
                                        length -= 16;
                                }
                                // skips bytes short of a whole UUID left in the structure
                                ((Buffer) buffer).position(buffer.position() + length - 1);
                                break;
                        case 0x09: //设备名称
                                byte[] nameBytes = new byte[length-1];
                                buffer.get(nameBytes);
                                try {
                                        name = new String(nameBytes,"utf-8");
                                } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                }
                                break;
                        default:
                                ((Buffer) buffer).position(buffer.position() + length - 1);
                                break;
                } //end switch
        }  //end while

        return new BleAdvertisedData(uuids,name);
    }

}
