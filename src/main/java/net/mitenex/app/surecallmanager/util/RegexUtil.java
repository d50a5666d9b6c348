package net.mitenex.app.surecallmanager.util;

/**
 * Checks of typed numbers: an optional minus sign, digits, and for a float an optional fraction.
 */
public class RegexUtil {

    public static boolean isInteger(String str) {
        return str != null && str.matches("-?\\d+");
    }

    public static boolean isFloat(String str) {
        return str != null && str.matches("-?\\d+(\\.\\d+)?");
    }
}
