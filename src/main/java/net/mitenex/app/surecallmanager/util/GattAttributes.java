/*
 * Keeps the UUID strings for the GATT services, characteristics and descriptor the app uses.
 * UUID_MASK is the Bluetooth base UUID with a slot for a 16-bit short id. The format calls
 * therefore expand short ids to the full 128-bit text form, the same form the fixed 9001 to 9017
 * strings are written in.
 */
package net.mitenex.app.surecallmanager.util;

import java.util.HashMap;

public class GattAttributes {
    private static HashMap<String, String> attributes = new HashMap<>();
    private static final String UUID_MASK = "0000%s-0000-1000-8000-00805f9b34fb";

    /**
     * Expands to "00001001-0000-1000-8000-00805f9b34fb".
     */
    public static String UUID_SERVICE_SURECALL_SENTRY = String.format(UUID_MASK, "1001");
    /**
     * Expands to the same string as UUID_CHARACTERISTIC_UPLINK_ATTENUATION below, so either name
     * matches that characteristic.
     */
    public static String UUID_CHARACTERISTIC_ATTEN = String.format(UUID_MASK, "9001");

    public final static String UUID_CHARACTERISTIC_UPLINK_ATTENUATION = "00009001-0000-1000-8000-00805f9b34fb";
    public final static String UUID_CHARACTERISTIC_DOWNLINK_ATTENUATION = "00009002-0000-1000-8000-00805f9b34fb";
    public final static String UUID_CHARACTERISTIC_UPLINK_AUTOMATIC_ATTENUATION = "00009003-0000-1000-8000-00805f9b34fb";
    public final static String UUID_CHARACTERISTIC_DOWNLINK_AUTOMATIC_ATTENUATION = "00009004-0000-1000-8000-00805f9b34fb";
    public final static String UUID_CHARACTERISTIC_UPLINK_GAIN = "00009005-0000-1000-8000-00805f9b34fb";
    public final static String UUID_CHARACTERISTIC_DOWNLINK_GAIN = "00009006-0000-1000-8000-00805f9b34fb";
    public final static String UUID_CHARACTERISTIC_UPLINK_OUTPUT_POWER = "00009007-0000-1000-8000-00805f9b34fb";
    public final static String UUID_CHARACTERISTIC_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH = "00009008-0000-1000-8000-00805f9b34fb";
    public final static String UUID_CHARACTERISTIC_SIMCARD = "00009009-0000-1000-8000-00805f9b34fb";
    public final static String UUID_CHARACTERISTIC_UPLINK_UPORDOWNLINK_STATUS = "00009010-0000-1000-8000-00805f9b34fb";
    public final static String UUID_CHARACTERISTIC_DOWNLINK_UPORDOWNLINK_STATUS = "00009011-0000-1000-8000-00805f9b34fb";
    public final static String UUID_CHARACTERISTIC_UPLINK_BAND_ONOROFF = "00009012-0000-1000-8000-00805f9b34fb";
    public final static String UUID_CHARACTERISTIC_DOWNLINK_BAND_ONOROFF = "00009013-0000-1000-8000-00805f9b34fb";
    public final static String UUID_CHARACTERISTIC_UPLINK_OSCILLATION = "00009014-0000-1000-8000-00805f9b34fb";
    public final static String UUID_CHARACTERISTIC_DOWNLINK_OSCILLATION = "00009015-0000-1000-8000-00805f9b34fb";
    public final static String UUID_CHARACTERISTIC_UPLINK_OVER_POWER = "00009016-0000-1000-8000-00805f9b34fb";
    public final static String UUID_CHARACTERISTIC_DOWNLINK_OVER_POWER = "00009017-0000-1000-8000-00805f9b34fb";

    /** Serial port service UUID. */
    public static String UUID_SERVICE_SERIAL_PORT = "2456e1b9-26e2-8f83-e744-f34f01e9d701";

    /**
     * Client Characteristic Configuration descriptor UUID could be
     * use for indicate and notification.
     */
    public static String CLIENT_CHARACTERISTIC_CONFIG = String.format(UUID_MASK, "2902");

    /**
     * These four share one 128-bit base and differ only in the last digit. ...e000 is the service,
     * and ...e001 to ...e003 are the write, indicate and notify characteristics whose objects
     * Common holds.
     */
    public static String UUID_SERVICE_ORION = "8ff6916b-ddc0-41fe-bf6c-67b9c61fe000";
    public static String UUID_CHARACTERISTIC_WRITE = "8ff6916b-ddc0-41fe-bf6c-67b9c61fe001";
    public static String UUID_CHARACTERISTIC_INDICATE = "8ff6916b-ddc0-41fe-bf6c-67b9c61fe002";
    public static String UUID_CHARACTERISTIC_NOTIFY = "8ff6916b-ddc0-41fe-bf6c-67b9c61fe003";

}
