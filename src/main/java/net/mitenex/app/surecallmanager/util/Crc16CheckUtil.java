package net.mitenex.app.surecallmanager.util;

/**
 * CRC-16/MODBUS (polynomial 0xA001 reflected, start 0xFFFF) of the bytes a hex string spells,
 * given as four upper-case hex digits, high byte first.
 */
public class Crc16CheckUtil {

    public static String getCrc16(String hexStr) {
        int crc = 0xFFFF;
        for (int i = 0; i + 1 < hexStr.length(); i += 2) {
            // A character that is not a hex digit spoils the sum instead of throwing.
            crc ^= (Character.digit(hexStr.charAt(i), 16) << 4 | Character.digit(hexStr.charAt(i + 1), 16)) & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return String.format("%04X", crc);
    }
}
