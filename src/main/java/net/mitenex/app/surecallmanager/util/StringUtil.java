package net.mitenex.app.surecallmanager.util;

/**
 * Text checks for the forms, and the hex conversions of the server protocol, whose multi-byte
 * fields are sent low byte first.
 */
public class StringUtil {

    /**
     * True when the text holds anything but letters, digits and '_'.
     */
    public static boolean isConSpeCharacters(String str) {
        return !str.matches("\\w*");
    }

    public static boolean isEmail(String str) {
        return str != null && str.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /**
     * A dotted IPv4 address, each part from 0 to 255.
     */
    public static boolean isIp(String str) {
        return str != null && str.matches("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
    }

    /**
     * A whole number of zero or more, as the server's apply message takes it.
     */
    public static boolean isPlusNumber(String str) {
        return str != null && str.matches("\\d+");
    }

    /**
     * Reverses the byte order of a hex string: "0470" gives "7004". Null or an odd length gives "".
     */
    public static String strReversal(String hexStr) {
        if (hexStr == null || hexStr.length() % 2 != 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = hexStr.length(); i > 0; i -= 2) {
            builder.append(hexStr, i - 2, i);
        }
        return builder.toString();
    }

    /**
     * A signed little-endian value in decimal: "05" gives "5", "FB" gives "-5", "2C01" gives "300".
     */
    public static String hexStrToInt(String hexStr) {
        long value = Long.parseLong(hexStrToUInt(hexStr));
        int bits = hexStr.length() * 4;
        if (bits < 64 && value >= 1L << (bits - 1)) {
            value -= 1L << bits;
        }
        return String.valueOf(value);
    }

    /**
     * An unsigned little-endian value in decimal: "FB" gives "251", "2C01" gives "300".
     */
    public static String hexStrToUInt(String hexStr) {
        return String.valueOf(Long.parseLong(strReversal(hexStr), 16));
    }

    /**
     * The text a hex string spells, without the padding around it: "56332E3020" gives "V3.0".
     */
    public static String hexToString(String hexStr) {
        byte[] bytes = new byte[hexStr.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hexStr.substring(i * 2, i * 2 + 2), 16);
        }
        return new String(bytes).trim();
    }
}
