/*
 * Gathers the fixed values the rest of the program reads by name: network-state and argument-type
 * integers, equipment-type integers, two-digit command strings, and per-band families of
 * four-character code strings, each with a LEN_ companion string. It also holds key strings,
 * action names and display labels. Every member is a compile-time constant except the server
 * address, which sits in one private static field behind getServerIP and setServerIP and is the
 * only state the class holds. Many code strings repeat across families, and some repeat inside a
 * single family, so any lookup keyed on the string value cannot tell those constants apart. Static
 * final primitives and strings are inlined into the classes that use them, so a changed value here
 * reaches a caller only after that caller is recompiled.
 */
package net.mitenex.app.surecallmanager.app;

/**
 * The class has no instance fields, and its only methods are the two static accessors for the
 * server address, so every member is used through the class name. Nothing here is computed at run
 * time apart from that one mutable field.
 */
public class Constant {

    /**
     * Three distinct int states, 0, 1 and 2, so a switch over them can hold all three as case
     * labels. NETWORKDEFAULT takes the value 0, which is also the default value of an int field
     * that was never assigned.
     */
    public final static int NETWORKDEFAULT = 0;
    public final static int NETWORKCONNECT = 1;
    public final static int NETWORKNOTCONNECT = 2;
    /**
     * Lowercase keys with no separators. They are a separate key set from the dotted
     * CONFIG_EQUIPMENT_ strings further down, so a value stored under one form is not found under
     * the other.
     */
    public final static String EQUIPMENT_CODE = "equipmentcode";
    public final static String EQUIPMENT_NAME = "equipmentname";
    public final static String EQUIPMENT_ADDRESS = "equipmentaddress";
    public final static String EQUIPMENT_TYPE = "equipmenttype";
    public final static String EQUIPMENT_STATUS = "equipmentstatus";
    /**
     * The string value is spelled differently from the constant's name. Any reader or writer must
     * use this constant rather than retyping the word, or the two sides will not match.
     */
    public final static String NETWORKSTATUS = "networkstauts";
    public final static String HAVE_EQUIPMENT = "haveequipment";
    /**
     * Unlike the other keys in this group, the value is in camelCase. String matching is exact and
     * case-sensitive, so "bandtype" would be treated as a different key.
     */
    public final static String BANDTYPE = "bandType";

    /**
     * Three distinct ints, 0, 1 and 2, which tag an argument as a value, a switch or a warning.
     * Keep any new type distinct from these so an int switch over them still compiles.
     */
    public final static int ARG_TYPE_VALUE = 0;
    public final static int ARG_TYPE_SWITCH = 1;
    public final static int ARG_TYPE_WARNING = 2;


    /**
     * Returns whatever setServerIP last stored. If setServerIP has not been called since the class
     * was loaded, it returns the initial value of the private field below.
     */
    public static String getServerIP() {
        return SERVERIP;
    }
    /**
     * Stores the argument with no check at all: null or an empty string is kept, and getServerIP
     * later returns it unchanged. The field is static, so the new value is seen by every later
     * getServerIP call in the process. Nothing in this class writes the value anywhere, so after a
     * restart the field goes back to its initializer.
     */
    public static void setServerIP(String serverIP) {
        SERVERIP = serverIP;
    }
    /**
     * Declared after its accessors, but static field initializers run during class initialization,
     * before either accessor can be called, so the getter never sees an unset field here. This is
     * the class's only non-final field.
     */
    private static String SERVERIP = "203.0.113.10";
    /**
     * Unlike the address above it, the port is final, so it cannot be changed at run time. Callers
     * get the inlined value from when they were compiled.
     */
    public final static int SERVERPORT = 5212;

    /**
     * A fixed int with no unit stated in this class. Like the port, it is inlined into each caller
     * when that caller is compiled.
     */
    public final static int SOCKETTIMEOUT = 10000;

    /**
     * Two-digit zero-padded strings. KEYFLAG_INFO holds the same "01" as EQUIPMENTINFOUPDATE
     * below, so comparing a received string by value cannot say which of the two was meant.
     */
    public final static String KEYFLAG_INFO = "01";
    public final static String KEYFLAG_ONLINE_STATUS = "02";
    /**
     * Command codes kept as two-character strings, so "30" and 30 are not interchangeable; compare
     * them with equals, not ==, when the text was built at run time. All the values from here to
     * DELETEEQUIPMENT are distinct from one another.
     */
    public static final String USERLOGIN = "30";
    public static final String EDITUSERINFO = "31";
    public static final String QUERYALLEQUIPMENTINFO = "32";
    public static final String EDITEQUIPMENTINFO = "33";
    public static final String QUERYEQUIPMENTINFO = "35";
    public static final String SETEQUIPMENTINFO = "36";
    public static final String USERSIGNUP = "37";
    public static final String ADDEQUIPMENT = "38";
    public static final String DELETEEQUIPMENT = "39";
    /**
     * The mixed-case names are used as they stand. "04" is also the value of nearly every LEN_
     * constant in this class, so the value alone does not show whether a string is this command or
     * a length.
     */
    public static final String RecoveryPassword = "04";
    public static final String RecoveryPasswordResponse = "14";
    /**
     * "01" duplicates KEYFLAG_INFO, and "12" is distinct from every other two-digit code in this
     * group. A Java switch on String cannot list two constants with equal values as separate case
     * labels; the compiler rejects the duplicate.
     */
    public static final String EQUIPMENTINFOUPDATE = "01";
    public static final String EQUIPMENTSTATEUPDATE = "12";

    /**
     * The values differ from the constant names ("Alert" for WARNING). Text from elsewhere must be
     * compared with the value, exactly and case-sensitively.
     */
    public static final String WARNING = "Alert";
    public static final String NORMAL = "Normal";

    /**
     * "0309" is also the value of TWENTY_EIGHT_SIM_CARD_SET, so these two cannot be told apart by
     * value. CONNECT_STATUS carries its own two-character length right below it, as the band codes
     * do.
     */
    public static final String SET_OPERATOR = "0309";
    public static final String CONNECT_STATUS = "0308";
    public static final String LEN_CONNECT_STATUS = "04";
    /**
     * Text labels for bands. PCS and PCSForEu both hold "PCS", so equals cannot separate them, and
     * a string switch that names both as case labels fails to compile.
     */
    public static final String CELLULAR = "Cellular";
    public static final String AWS = "AWS";
    public static final String PCS = "PCS";
    public static final String PCSForEu = "PCS";
    public static final String WCS = "WCS";
    public static final String EAWS = "EAWS";
    public static final String EPCS = "EPCS";
    public static final String ESMR = "ESMR";
    public static final String LTEV = "LTE-V";
    public static final String LTEA = "LTE-A";
    public static final String PS700 = "PS700";
    public static final String LTE2600 = "LTE2600";
    public static final String FIVEG = "5G";
    public static final String SMR900 = "SMR900";
    public static final String TWENTY_EIGHT = "28G";
    public static final String HDTV = "Hdtv";
    public static final String PS800 = "PS800";
    /**
     * Unlike its text neighbours, VOLTE holds a four-character code and has its own length,
     * LEN_VOLTE, further down the class. A check that expects a readable band name here would get
     * the code string instead.
     */
    public static final String VOLTE = "0170";
    public static final String WIFI = "Wifi";


    /**
     * Ten equipment-type ints, all distinct, so an int switch can list every one of them. They are
     * not declared in numeric order: 1 and 10 lie outside the run from 130 to 137. A new type
     * needs a value none of these already use.
     */
    public final static int EQUIPMENTTYPE_TRIFLEX_T = 132;
    public final static int EQUIPMENTTYPE_FORCE5 = 1;
    public final static int EQUIPMENTTYPE_FUSION5 = 130;
    public final static int EQUIPMENTTYPE_TRIFLEX_V = 134;
    public final static int EQUIPMENTTYPE_TRIFLEX_A = 133;
    public final static int EQUIPMENTTYPE_FUSION7 = 135;
    public final static int EQUIPMENTTYPE_PUBLIC = 136;
    public final static int EQUIPMENTTYPE_DUALFORCE = 131;
    public final static int EQUIPMENTTYPE_PUBLICNFPA = 10;
    public final static int EQUIPMENTTYPE_FORCE7 = 137;

    /**
     * Status words compared as text. ABNORMAL is all lowercase, unlike the capitalized words
     * beside it, so equals("Abnormal") is false; equalsIgnoreCase would be needed to match across
     * case.
     */
    public static final String Sleep = "Sleep";
    public static final String ACTIVE = "Active";
    public static final String DISCONNECTION = "Disconnection";
    /**
     * Uppercase "ON" and "OFF". The same case rule applies here: "on" does not equal ON.
     */
    public static final String ON = "ON";
    public static final String OFF = "OFF";
    public static final String ABNORMAL = "abnormal";

    /**
     * Each AWS code is a four-character string, and some contain the letters A to F (for example
     * "041C"). Integer.parseInt with the default radix throws NumberFormatException on such a
     * string, so these codes stay strings and are matched by exact, case-sensitive equality;
     * "041c" would not match. Every code in this family has a LEN_AWS_ companion declared below.
     */
    public static final String AWS_DOWNLINK_ATTENUATION = "0479";
    public static final String AWS_UPLINK_ATTENUATION = "0478";

    public static final String AWS_DOWNLINK_BAND_ONOROFF = "041C";
    public static final String AWS_UPLINK_BAND_ONOROFF = "0414";

    public static final String AWS_DOWNLINK_OVER_POWER = "0390";
    public static final String AWS_UPLINK_OVER_POWER = "0394";

    public static final String AWS_DOWNLINK_OSCILLATION = "039A";
    public static final String AWS_UPLINK_OSCILLATION = "0398";

    /**
     * Over-attenuation codes for AWS. EAWS gives these same two strings, "039C" and "039D", the
     * name manual shut-off, so a map from code back to name keeps only one of the two meanings.
     */
    public static final String AWS_DOWNLINK_OVER_ATTENUATION = "039D";
    public static final String AWS_UPLINK_OVER_ATTENUATION = "039C";

    public static final String AWS_DOWNLINK_GAIN = "0585";
    public static final String AWS_UPLINK_GAIN = "0584";

    public static final String AWS_DOWNLINK_MANUAL_ATTENUATION = "058C";
    public static final String AWS_UPLINK_MANUAL_ATTENUATION = "058B";

    public static final String AWS_DOWNLINK_AUTOMATIC_ATTENUATION = "058E";
    public static final String AWS_UPLINK_AUTOMATIC_ATTENUATION = "058D";

    /**
     * These hold the same strings as the manual-attenuation pair just above ("058C" and "058B").
     * Inside AWS, a lookup by value cannot tell oscillation AGC from manual attenuation, and both
     * pairs cannot sit as case labels in one string switch.
     */
    public static final String AWS_DOWNLINK_OSCILLATION_AGC = "058C";
    public static final String AWS_UPLINK_OSCILLATION_AGC = "058B";

    public static final String AWS_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH = "0582";
    public static final String AWS_UPLINK_OUTPUT_POWER = "0581";

    /**
     * The downlink and uplink status codes differ only in their last character. Swapping the two
     * would silently read or set the other direction.
     */
    public static final String AWS_DOWNLINK_UPORDOWNLINK_STATUS = "0589";
    public static final String AWS_UPLINK_UPORDOWNLINK_STATUS = "058A";

    /**
     * Lengths for the AWS codes, each a two-character zero-padded string. Every value in this
     * block is "04", which Integer.parseInt turns into 4. A new entry should keep the
     * two-character width to stay consistent with the rest.
     */
    public static final String LEN_AWS_DOWNLINK_ATTENUATION = "04";
    public static final String LEN_AWS_DOWNLINK_GAIN = "04";
    public static final String LEN_AWS_DOWNLINK_MANUAL_ATTENUATION = "04";
    public static final String LEN_AWS_DOWNLINK_AUTOMATIC_ATTENUATION = "04";
    public static final String LEN_AWS_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH = "04";
    public static final String LEN_AWS_UPLINK_OUTPUT_POWER = "04";
    public static final String LEN_AWS_DOWNLINK_BAND_ONOROFF = "04";
    public static final String LEN_AWS_UPLINK_BAND_ONOROFF = "04";
    public static final String LEN_AWS_DOWNLINK_UPORDOWNLINK_STATUS = "04";
    public static final String LEN_AWS_UPLINK_UPORDOWNLINK_STATUS = "04";
    public static final String LEN_AWS_DOWNLINK_OVER_POWER = "04";
    public static final String LEN_AWS_DOWNLINK_OSCILLATION = "04";
    public static final String LEN_AWS_DOWNLINK_OVER_ATTENUATION = "04";
    public static final String LEN_AWS_DOWNLINK_OSCILLATION_AGC = "04";
    public static final String LEN_AWS_UPLINK_ATTENUATION = "04";
    public static final String LEN_AWS_UPLINK_GAIN = "04";
    public static final String LEN_AWS_UPLINK_MANUAL_ATTENUATION = "04";
    public static final String LEN_AWS_UPLINK_AUTOMATIC_ATTENUATION = "04";
    public static final String LEN_AWS_UPLINK_OVER_POWER = "04";
    public static final String LEN_AWS_UPLINK_OSCILLATION = "04";
    public static final String LEN_AWS_UPLINK_OVER_ATTENUATION = "04";
    public static final String LEN_AWS_UPLINK_OSCILLATION_AGC = "04";




    /**
     * The CELLULAR codes repeat, name for name, in the ESMR and SMR900 families further down. The
     * constants are declared separately, so editing a value here does not change the matching
     * value in those families.
     */
    public static final String CELLULAR_DOWNLINK_ATTENUATION = "0475";
    public static final String CELLULAR_UPLINK_ATTENUATION = "0474";

    public static final String CELLULAR_DOWNLINK_BAND_ONOROFF = "041A";
    public static final String CELLULAR_UPLINK_BAND_ONOROFF = "0412";

    public static final String CELLULAR_DOWNLINK_OVER_POWER = "0370";
    public static final String CELLULAR_UPLINK_OVER_POWER = "0374";

    public static final String CELLULAR_UPLINK_OSCILLATION = "0378";
    public static final String CELLULAR_DOWNLINK_OSCILLATION = "037A";

    /**
     * "037C" and "037D" are also ESMR's manual shut-off codes and SMR900's over-attenuation codes.
     * A reverse lookup from these strings cannot recover the family or the meaning.
     */
    public static final String CELLULAR_UPLINK_OVER_ATTENUATION = "037C";
    public static final String CELLULAR_DOWNLINK_OVER_ATTENUATION = "037D";

    public static final String CELLULAR_DOWNLINK_GAIN = "0565";
    public static final String CELLULAR_UPLINK_GAIN = "0564";

    public static final String CELLULAR_UPLINK_MANUAL_ATTENUATION = "056B";
    public static final String CELLULAR_DOWNLINK_MANUAL_ATTENUATION = "056C";

    public static final String CELLULAR_DOWNLINK_AUTOMATIC_ATTENUATION = "056E";
    public static final String CELLULAR_UPLINK_AUTOMATIC_ATTENUATION = "056D";

    /**
     * These hold the same strings as the manual-attenuation pair above ("056C" and "056B"), so
     * inside CELLULAR the two pairs cannot be told apart by value.
     */
    public static final String CELLULAR_DOWNLINK_OSCILLATION_AGC = "056C";
    public static final String CELLULAR_UPLINK_OSCILLATION_AGC = "056B";

    public static final String CELLULAR_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH = "0562";
    public static final String CELLULAR_UPLINK_OUTPUT_POWER = "0561";


    public static final String CELLULAR_DOWNLINK_UPORDOWNLINK_STATUS = "0569";
    public static final String CELLULAR_UPLINK_UPORDOWNLINK_STATUS = "056A";

    /**
     * Lengths for the CELLULAR codes. Every value in this block is "04".
     */
    public static final String LEN_CELLULAR_DOWNLINK_ATTENUATION = "04";
    public static final String LEN_CELLULAR_DOWNLINK_GAIN = "04";
    public static final String LEN_CELLULAR_DOWNLINK_MANUAL_ATTENUATION = "04";
    public static final String LEN_CELLULAR_DOWNLINK_AUTOMATIC_ATTENUATION = "04";
    public static final String LEN_CELLULAR_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH = "04";
    public static final String LEN_CELLULAR_UPLINK_OUTPUT_POWER = "04";
    public static final String LEN_CELLULAR_DOWNLINK_BAND_ONOROFF = "04";
    public static final String LEN_CELLULAR_UPLINK_BAND_ONOROFF = "04";
    public static final String LEN_CELLULAR_DOWNLINK_UPORDOWNLINK_STATUS = "04";
    public static final String LEN_CELLULAR_UPLINK_UPORDOWNLINK_STATUS = "04";
    public static final String LEN_CELLULAR_DOWNLINK_OVER_POWER = "04";
    public static final String LEN_CELLULAR_DOWNLINK_OSCILLATION = "04";
    public static final String LEN_CELLULAR_DOWNLINK_OVER_ATTENUATION = "04";
    public static final String LEN_CELLULAR_DOWNLINK_OSCILLATION_AGC = "04";
    public static final String LEN_CELLULAR_UPLINK_ATTENUATION = "04";
    public static final String LEN_CELLULAR_UPLINK_GAIN = "04";
    public static final String LEN_CELLULAR_UPLINK_MANUAL_ATTENUATION = "04";
    public static final String LEN_CELLULAR_UPLINK_AUTOMATIC_ATTENUATION = "04";
    public static final String LEN_CELLULAR_UPLINK_OVER_POWER = "04";
    public static final String LEN_CELLULAR_UPLINK_OSCILLATION = "04";
    public static final String LEN_CELLULAR_UPLINK_OVER_ATTENUATION = "04";
    public static final String LEN_CELLULAR_UPLINK_OSCILLATION_AGC = "04";


    /**
     * Every PCS code reappears under the same name in the EPCS family. The two exceptions are the
     * over-attenuation pair, which EPCS names manual shut-off.
     */
    public static final String PCS_DOWNLINK_ATTENUATION = "0477";
    public static final String PCS_UPLINK_ATTENUATION = "0476";

    public static final String PCS_DOWNLINK_BAND_ONOROFF = "041B";
    public static final String PCS_UPLINK_BAND_ONOROFF = "0413";

    public static final String PCS_DOWNLINK_OVER_POWER = "0380";
    public static final String PCS_UPLINK_OVER_POWER = "0384";

    public static final String PCS_UPLINK_OSCILLATION = "0388";
    public static final String PCS_DOWNLINK_OSCILLATION = "038A";

    public static final String PCS_UPLINK_OVER_ATTENUATION = "038C";
    public static final String PCS_DOWNLINK_OVER_ATTENUATION = "038D";

    public static final String PCS_DOWNLINK_GAIN = "0575";
    public static final String PCS_UPLINK_GAIN = "0574";

    public static final String PCS_UPLINK_MANUAL_ATTENUATION = "057B";
    public static final String PCS_DOWNLINK_MANUAL_ATTENUATION = "057C";

    public static final String PCS_DOWNLINK_AUTOMATIC_ATTENUATION = "057E";
    public static final String PCS_UPLINK_AUTOMATIC_ATTENUATION = "057D";

    /**
     * These repeat the manual-attenuation strings "057C" and "057B", giving the same value
     * collision seen in the AWS and CELLULAR families.
     */
    public static final String PCS_DOWNLINK_OSCILLATION_AGC = "057C";
    public static final String PCS_UPLINK_OSCILLATION_AGC = "057B";

    public static final String PCS_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH = "0572";
    public static final String PCS_UPLINK_OUTPUT_POWER = "0571";


    public static final String PCS_DOWNLINK_UPORDOWNLINK_STATUS = "0579";
    public static final String PCS_UPLINK_UPORDOWNLINK_STATUS = "057A";

    /**
     * Lengths for the PCS codes. Every value in this block is "04".
     */
    public static final String LEN_PCS_DOWNLINK_ATTENUATION = "04";
    public static final String LEN_PCS_DOWNLINK_GAIN = "04";
    public static final String LEN_PCS_DOWNLINK_MANUAL_ATTENUATION = "04";
    public static final String LEN_PCS_DOWNLINK_AUTOMATIC_ATTENUATION = "04";
    public static final String LEN_PCS_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH = "04";
    public static final String LEN_PCS_UPLINK_OUTPUT_POWER = "04";
    public static final String LEN_PCS_DOWNLINK_BAND_ONOROFF = "04";
    public static final String LEN_PCS_UPLINK_BAND_ONOROFF = "04";
    public static final String LEN_PCS_DOWNLINK_UPORDOWNLINK_STATUS = "04";
    public static final String LEN_PCS_UPLINK_UPORDOWNLINK_STATUS = "04";
    public static final String LEN_PCS_DOWNLINK_OVER_POWER = "04";
    public static final String LEN_PCS_DOWNLINK_OSCILLATION = "04";
    public static final String LEN_PCS_DOWNLINK_OVER_ATTENUATION = "04";
    public static final String LEN_PCS_DOWNLINK_OSCILLATION_AGC = "04";
    public static final String LEN_PCS_UPLINK_ATTENUATION = "04";
    public static final String LEN_PCS_UPLINK_GAIN = "04";
    public static final String LEN_PCS_UPLINK_MANUAL_ATTENUATION = "04";
    public static final String LEN_PCS_UPLINK_AUTOMATIC_ATTENUATION = "04";
    public static final String LEN_PCS_UPLINK_OVER_POWER = "04";
    public static final String LEN_PCS_UPLINK_OSCILLATION = "04";
    public static final String LEN_PCS_UPLINK_OVER_ATTENUATION = "04";
    public static final String LEN_PCS_UPLINK_OSCILLATION_AGC = "04";




    /**
     * WCS has a manual shut-off pair in the place where some other families have over-attenuation,
     * and it declares no oscillation AGC pair. Its length block below follows that set: there are
     * twenty entries, one for each WCS code.
     */
    public static final String WCS_DOWNLINK_ATTENUATION = "047B";
    public static final String WCS_UPLINK_ATTENUATION = "047A";

    public static final String WCS_DOWNLINK_BAND_ONOROFF = "041D";
    public static final String WCS_UPLINK_BAND_ONOROFF = "0415";

    public static final String WCS_DOWNLINK_OVER_POWER = "03A0";
    public static final String WCS_UPLINK_OVER_POWER = "03A4";

    public static final String WCS_UPLINK_OSCILLATION = "03A8";
    public static final String WCS_DOWNLINK_OSCILLATION = "03AA";

    /**
     * Shut-off codes for WCS. These two strings, "03AC" and "03AD", are used by no other constant
     * in this class.
     */
    public static final String WCS_UPLINK_MANUAL_SHUT_OFF = "03AC";
    public static final String WCS_DOWNLINK_MANUAL_SHUT_OFF = "03AD";

    public static final String WCS_DOWNLINK_GAIN = "0595";
    public static final String WCS_UPLINK_GAIN = "0594";

    public static final String WCS_UPLINK_MANUAL_ATTENUATION = "059B";
    public static final String WCS_DOWNLINK_MANUAL_ATTENUATION = "059C";

    public static final String WCS_DOWNLINK_AUTOMATIC_ATTENUATION = "059E";
    public static final String WCS_UPLINK_AUTOMATIC_ATTENUATION = "059D";

    public static final String WCS_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH = "0592";
    public static final String WCS_UPLINK_OUTPUT_POWER = "0591";


    /**
     * "0599" is also the value of both WIFI status constants further down. The uplink code "059A"
     * belongs to WCS alone.
     */
    public static final String WCS_DOWNLINK_UPORDOWNLINK_STATUS = "0599";
    public static final String WCS_UPLINK_UPORDOWNLINK_STATUS = "059A";

    /**
     * Lengths for the WCS codes. Every value in this block is "04", including both shut-off
     * entries.
     */
    public static final String LEN_WCS_DOWNLINK_ATTENUATION = "04";
    public static final String LEN_WCS_DOWNLINK_GAIN = "04";
    public static final String LEN_WCS_DOWNLINK_MANUAL_ATTENUATION = "04";
    public static final String LEN_WCS_DOWNLINK_AUTOMATIC_ATTENUATION = "04";
    public static final String LEN_WCS_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH = "04";
    public static final String LEN_WCS_UPLINK_OUTPUT_POWER = "04";
    public static final String LEN_WCS_DOWNLINK_BAND_ONOROFF = "04";
    public static final String LEN_WCS_UPLINK_BAND_ONOROFF = "04";
    public static final String LEN_WCS_DOWNLINK_UPORDOWNLINK_STATUS = "04";
    public static final String LEN_WCS_UPLINK_UPORDOWNLINK_STATUS = "04";
    public static final String LEN_WCS_DOWNLINK_OVER_POWER = "04";
    public static final String LEN_WCS_DOWNLINK_OSCILLATION = "04";
    public static final String LEN_WCS_DOWNLINK_MANUAL_SHUT_OFF = "04";
    public static final String LEN_WCS_UPLINK_ATTENUATION = "04";
    public static final String LEN_WCS_UPLINK_GAIN = "04";
    public static final String LEN_WCS_UPLINK_MANUAL_ATTENUATION = "04";
    public static final String LEN_WCS_UPLINK_AUTOMATIC_ATTENUATION = "04";
    public static final String LEN_WCS_UPLINK_OVER_POWER = "04";
    public static final String LEN_WCS_UPLINK_OSCILLATION = "04";
    public static final String LEN_WCS_UPLINK_MANUAL_SHUT_OFF = "04";




    /**
     * Each EAWS value equals the AWS value with the matching name. The exception is that AWS names
     * "039C" and "039D" over-attenuation while EAWS names them manual shut-off. Since the values
     * are copied rather than referenced, a change to one family is not carried over to the other.
     */
    public static final String EAWS_DOWNLINK_ATTENUATION = "0479";
    public static final String EAWS_UPLINK_ATTENUATION = "0478";

    public static final String EAWS_DOWNLINK_BAND_ONOROFF = "041C";
    public static final String EAWS_UPLINK_BAND_ONOROFF = "0414";

    public static final String EAWS_DOWNLINK_OVER_POWER = "0390";
    public static final String EAWS_UPLINK_OVER_POWER = "0394";

    public static final String EAWS_UPLINK_OSCILLATION = "0398";
    public static final String EAWS_DOWNLINK_OSCILLATION = "039A";

    public static final String EAWS_UPLINK_MANUAL_SHUT_OFF = "039C";
    public static final String EAWS_DOWNLINK_MANUAL_SHUT_OFF = "039D";

    public static final String EAWS_DOWNLINK_GAIN = "0585";
    public static final String EAWS_UPLINK_GAIN = "0584";

    public static final String EAWS_UPLINK_MANUAL_ATTENUATION = "058B";
    public static final String EAWS_DOWNLINK_MANUAL_ATTENUATION = "058C";

    public static final String EAWS_DOWNLINK_AUTOMATIC_ATTENUATION = "058E";
    public static final String EAWS_UPLINK_AUTOMATIC_ATTENUATION = "058D";

    public static final String EAWS_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH = "0582";
    public static final String EAWS_UPLINK_OUTPUT_POWER = "0581";


    public static final String EAWS_DOWNLINK_UPORDOWNLINK_STATUS = "0589";
    public static final String EAWS_UPLINK_UPORDOWNLINK_STATUS = "058A";

    /**
     * Lengths for the EAWS codes. Every value in this block is "04".
     */
    public static final String LEN_EAWS_DOWNLINK_ATTENUATION = "04";
    public static final String LEN_EAWS_DOWNLINK_GAIN = "04";
    public static final String LEN_EAWS_DOWNLINK_MANUAL_ATTENUATION = "04";
    public static final String LEN_EAWS_DOWNLINK_AUTOMATIC_ATTENUATION = "04";
    public static final String LEN_EAWS_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH = "04";
    public static final String LEN_EAWS_UPLINK_OUTPUT_POWER = "04";
    public static final String LEN_EAWS_DOWNLINK_BAND_ONOROFF = "04";
    public static final String LEN_EAWS_UPLINK_BAND_ONOROFF = "04";
    public static final String LEN_EAWS_DOWNLINK_UPORDOWNLINK_STATUS = "04";
    public static final String LEN_EAWS_UPLINK_UPORDOWNLINK_STATUS = "04";
    public static final String LEN_EAWS_DOWNLINK_OVER_POWER = "04";
    public static final String LEN_EAWS_DOWNLINK_OSCILLATION = "04";
    public static final String LEN_EAWS_DOWNLINK_MANUAL_SHUT_OFF = "04";
    public static final String LEN_EAWS_UPLINK_ATTENUATION = "04";
    public static final String LEN_EAWS_UPLINK_GAIN = "04";
    public static final String LEN_EAWS_UPLINK_MANUAL_ATTENUATION = "04";
    public static final String LEN_EAWS_UPLINK_AUTOMATIC_ATTENUATION = "04";
    public static final String LEN_EAWS_UPLINK_OVER_POWER = "04";
    public static final String LEN_EAWS_UPLINK_OSCILLATION = "04";
    public static final String LEN_EAWS_UPLINK_MANUAL_SHUT_OFF = "04";



    /**
     * Each EPCS value equals the PCS value with the matching name, and "038C" and "038D" are named
     * manual shut-off here. As with EAWS, the two families are kept as separate constants.
     */
    public static final String EPCS_DOWNLINK_ATTENUATION = "0477";
    public static final String EPCS_UPLINK_ATTENUATION = "0476";

    public static final String EPCS_DOWNLINK_BAND_ONOROFF = "041B";
    public static final String EPCS_UPLINK_BAND_ONOROFF = "0413";

    public static final String EPCS_DOWNLINK_OVER_POWER = "0380";
    public static final String EPCS_UPLINK_OVER_POWER = "0384";

    public static final String EPCS_UPLINK_OSCILLATION = "0388";
    public static final String EPCS_DOWNLINK_OSCILLATION = "038A";

    public static final String EPCS_UPLINK_MANUAL_SHUT_OFF = "038C";
    public static final String EPCS_DOWNLINK_MANUAL_SHUT_OFF = "038D";

    public static final String EPCS_DOWNLINK_GAIN = "0575";
    public static final String EPCS_UPLINK_GAIN = "0574";

    public static final String EPCS_UPLINK_MANUAL_ATTENUATION = "057B";
    public static final String EPCS_DOWNLINK_MANUAL_ATTENUATION = "057C";

    public static final String EPCS_DOWNLINK_AUTOMATIC_ATTENUATION = "057E";
    public static final String EPCS_UPLINK_AUTOMATIC_ATTENUATION = "057D";

    public static final String EPCS_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH = "0572";
    public static final String EPCS_UPLINK_OUTPUT_POWER = "0571";


    public static final String EPCS_DOWNLINK_UPORDOWNLINK_STATUS = "0579";
    public static final String EPCS_UPLINK_UPORDOWNLINK_STATUS = "057A";

    /**
     * Lengths for the EPCS codes. Every value in this block is "04".
     */
    public static final String LEN_EPCS_DOWNLINK_ATTENUATION = "04";
    public static final String LEN_EPCS_DOWNLINK_GAIN = "04";
    public static final String LEN_EPCS_DOWNLINK_MANUAL_ATTENUATION = "04";
    public static final String LEN_EPCS_DOWNLINK_AUTOMATIC_ATTENUATION = "04";
    public static final String LEN_EPCS_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH = "04";
    public static final String LEN_EPCS_UPLINK_OUTPUT_POWER = "04";
    public static final String LEN_EPCS_DOWNLINK_BAND_ONOROFF = "04";
    public static final String LEN_EPCS_UPLINK_BAND_ONOROFF = "04";
    public static final String LEN_EPCS_DOWNLINK_UPORDOWNLINK_STATUS = "04";
    public static final String LEN_EPCS_UPLINK_UPORDOWNLINK_STATUS = "04";
    public static final String LEN_EPCS_DOWNLINK_OVER_POWER = "04";
    public static final String LEN_EPCS_DOWNLINK_OSCILLATION = "04";
    public static final String LEN_EPCS_DOWNLINK_MANUAL_SHUT_OFF = "04";
    public static final String LEN_EPCS_UPLINK_ATTENUATION = "04";
    public static final String LEN_EPCS_UPLINK_GAIN = "04";
    public static final String LEN_EPCS_UPLINK_MANUAL_ATTENUATION = "04";
    public static final String LEN_EPCS_UPLINK_AUTOMATIC_ATTENUATION = "04";
    public static final String LEN_EPCS_UPLINK_OVER_POWER = "04";
    public static final String LEN_EPCS_UPLINK_OSCILLATION = "04";
    public static final String LEN_EPCS_UPLINK_MANUAL_SHUT_OFF = "04";



    /**
     * Each ESMR value equals the CELLULAR value with the matching name, and "037C" and "037D" are
     * named manual shut-off here. SMR900 repeats the same strings again.
     */
    public static final String ESMR_DOWNLINK_ATTENUATION = "0475";
    public static final String ESMR_UPLINK_ATTENUATION = "0474";

    public static final String ESMR_DOWNLINK_BAND_ONOROFF = "041A";
    public static final String ESMR_UPLINK_BAND_ONOROFF = "0412";

    public static final String ESMR_DOWNLINK_OVER_POWER = "0370";
    public static final String ESMR_UPLINK_OVER_POWER = "0374";

    public static final String ESMR_UPLINK_OSCILLATION = "0378";
    public static final String ESMR_DOWNLINK_OSCILLATION = "037A";

    public static final String ESMR_UPLINK_MANUAL_SHUT_OFF = "037C";
    public static final String ESMR_DOWNLINK_MANUAL_SHUT_OFF = "037D";

    public static final String ESMR_DOWNLINK_GAIN = "0565";
    public static final String ESMR_UPLINK_GAIN = "0564";

    public static final String ESMR_UPLINK_MANUAL_ATTENUATION = "056B";
    public static final String ESMR_DOWNLINK_MANUAL_ATTENUATION = "056C";

    public static final String ESMR_DOWNLINK_AUTOMATIC_ATTENUATION = "056E";
    public static final String ESMR_UPLINK_AUTOMATIC_ATTENUATION = "056D";

    public static final String ESMR_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH = "0562";
    public static final String ESMR_UPLINK_OUTPUT_POWER = "0561";


    public static final String ESMR_DOWNLINK_UPORDOWNLINK_STATUS = "0569";
    public static final String ESMR_UPLINK_UPORDOWNLINK_STATUS = "056A";

    /**
     * Lengths for the ESMR codes. Every value in this block is "04".
     */
    public static final String LEN_ESMR_DOWNLINK_ATTENUATION = "04";
    public static final String LEN_ESMR_DOWNLINK_GAIN = "04";
    public static final String LEN_ESMR_DOWNLINK_MANUAL_ATTENUATION = "04";
    public static final String LEN_ESMR_DOWNLINK_AUTOMATIC_ATTENUATION = "04";
    public static final String LEN_ESMR_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH = "04";
    public static final String LEN_ESMR_UPLINK_OUTPUT_POWER = "04";
    public static final String LEN_ESMR_DOWNLINK_BAND_ONOROFF = "04";
    public static final String LEN_ESMR_UPLINK_BAND_ONOROFF = "04";
    public static final String LEN_ESMR_DOWNLINK_UPORDOWNLINK_STATUS = "04";
    public static final String LEN_ESMR_UPLINK_UPORDOWNLINK_STATUS = "04";
    public static final String LEN_ESMR_DOWNLINK_OVER_POWER = "04";
    public static final String LEN_ESMR_DOWNLINK_OSCILLATION = "04";
    public static final String LEN_ESMR_DOWNLINK_MANUAL_SHUT_OFF = "04";
    public static final String LEN_ESMR_UPLINK_ATTENUATION = "04";
    public static final String LEN_ESMR_UPLINK_GAIN = "04";
    public static final String LEN_ESMR_UPLINK_MANUAL_ATTENUATION = "04";
    public static final String LEN_ESMR_UPLINK_AUTOMATIC_ATTENUATION = "04";
    public static final String LEN_ESMR_UPLINK_OVER_POWER = "04";
    public static final String LEN_ESMR_UPLINK_OSCILLATION = "04";
    public static final String LEN_ESMR_UPLINK_MANUAL_SHUT_OFF = "04";



    /**
     * Checked against every other constant in the class, none of the FIVE_G code strings appears
     * anywhere else. So, unlike most families here, a reverse lookup from a FIVE_G value names
     * exactly one constant.
     */
    public static final String FIVE_G_DOWNLINK_ATTENUATION = "046F";
    public static final String FIVE_G_UPLINK_ATTENUATION = "046E";

    public static final String FIVE_G_DOWNLINK_BAND_ONOROFF = "0417";
    public static final String FIVE_G_UPLINK_BAND_ONOROFF = "040F";

    public static final String FIVE_G_DOWNLINK_OVER_POWER = "0340";
    public static final String FIVE_G_UPLINK_OVER_POWER = "0344";

    public static final String FIVE_G_UPLINK_OSCILLATION = "0348";
    public static final String FIVE_G_DOWNLINK_OSCILLATION = "034A";

    public static final String FIVE_G_UPLINK_MANUAL_SHUT_OFF = "034C";
    public static final String FIVE_G_DOWNLINK_MANUAL_SHUT_OFF = "034D";

    public static final String FIVE_G_DOWNLINK_GAIN = "0535";
    public static final String FIVE_G_UPLINK_GAIN = "0534";

    public static final String FIVE_G_UPLINK_MANUAL_ATTENUATION = "053B";
    public static final String FIVE_G_DOWNLINK_MANUAL_ATTENUATION = "053C";

    public static final String FIVE_G_DOWNLINK_AUTOMATIC_ATTENUATION = "053E";
    public static final String FIVE_G_UPLINK_AUTOMATIC_ATTENUATION = "053D";

    public static final String FIVE_G_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH = "0532";
    public static final String FIVE_G_UPLINK_OUTPUT_POWER = "0531";


    public static final String FIVE_G_DOWNLINK_UPORDOWNLINK_STATUS = "0539";
    public static final String FIVE_G_UPLINK_UPORDOWNLINK_STATUS = "053A";

    /**
     * Lengths for the FIVE_G codes. Every value in this block is "04".
     */
    public static final String LEN_FIVE_G_DOWNLINK_ATTENUATION = "04";
    public static final String LEN_FIVE_G_DOWNLINK_GAIN = "04";
    public static final String LEN_FIVE_G_DOWNLINK_MANUAL_ATTENUATION = "04";
    public static final String LEN_FIVE_G_DOWNLINK_AUTOMATIC_ATTENUATION = "04";
    public static final String LEN_FIVE_G_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH = "04";
    public static final String LEN_FIVE_G_UPLINK_OUTPUT_POWER = "04";
    public static final String LEN_FIVE_G_DOWNLINK_BAND_ONOROFF = "04";
    public static final String LEN_FIVE_G_UPLINK_BAND_ONOROFF = "04";
    public static final String LEN_FIVE_G_DOWNLINK_UPORDOWNLINK_STATUS = "04";
    public static final String LEN_FIVE_G_UPLINK_UPORDOWNLINK_STATUS = "04";
    public static final String LEN_FIVE_G_DOWNLINK_OVER_POWER = "04";
    public static final String LEN_FIVE_G_DOWNLINK_OSCILLATION = "04";
    public static final String LEN_FIVE_G_DOWNLINK_MANUAL_SHUT_OFF = "04";
    public static final String LEN_FIVE_G_UPLINK_ATTENUATION = "04";
    public static final String LEN_FIVE_G_UPLINK_GAIN = "04";
    public static final String LEN_FIVE_G_UPLINK_MANUAL_ATTENUATION = "04";
    public static final String LEN_FIVE_G_UPLINK_AUTOMATIC_ATTENUATION = "04";
    public static final String LEN_FIVE_G_UPLINK_OVER_POWER = "04";
    public static final String LEN_FIVE_G_UPLINK_OSCILLATION = "04";
    public static final String LEN_FIVE_G_UPLINK_MANUAL_SHUT_OFF = "04";



    /**
     * HDTV declares downlink codes only: ten codes, each with a matching length below. None of
     * these ten strings is used by any other constant in the class.
     */
    public static final String HDTV_DOWNLINK_ATTENUATION = "047D";
    public static final String HDTV_DOWNLINK_BAND_ONOROFF = "041E";
    public static final String HDTV_DOWNLINK_OVER_POWER = "03B0";
    public static final String HDTV_DOWNLINK_OSCILLATION = "03BA";
    public static final String HDTV_DOWNLINK_OVER_ATTENUATION = "03BD";
    public static final String HDTV_DOWNLINK_GAIN = "05A5";
    public static final String HDTV_DOWNLINK_MANUAL_ATTENUATION = "05AC";
    public static final String HDTV_DOWNLINK_AUTOMATIC_ATTENUATION = "05AE";
    public static final String HDTV_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH = "05A2";
    public static final String HDTV_DOWNLINK_UPORDOWNLINK_STATUS = "05A9";

    public static final String LEN_HDTV_DOWNLINK_ATTENUATION = "04";
    public static final String LEN_HDTV_DOWNLINK_BAND_ONOROFF = "04";
    public static final String LEN_HDTV_DOWNLINK_OVER_POWER = "04";
    public static final String LEN_HDTV_DOWNLINK_OSCILLATION = "04";
    public static final String LEN_HDTV_DOWNLINK_OVER_ATTENUATION = "04";
    public static final String LEN_HDTV_DOWNLINK_GAIN = "04";
    public static final String LEN_HDTV_DOWNLINK_MANUAL_ATTENUATION = "04";
    public static final String LEN_HDTV_DOWNLINK_AUTOMATIC_ATTENUATION = "04";
    public static final String LEN_HDTV_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH = "04";
    public static final String LEN_HDTV_DOWNLINK_UPORDOWNLINK_STATUS = "04";





    /**
     * The downlink attenuation value "0471" is shared with LTE_A, PS700 and TWENTY_EIGHT, while
     * the uplink value "0472" belongs to LTE_V alone. Most of the other LTE_V downlink codes
     * reappear as the PS800 downlink codes.
     */
    public static final String LTE_V_DOWNLINK_ATTENUATION = "0471";
    public static final String LTE_V_UPLINK_ATTENUATION = "0472";

    public static final String LTE_V_DOWNLINK_BAND_ONOROFF = "0419";
    public static final String LTE_V_UPLINK_BAND_ONOROFF = "0411";

    public static final String LTE_V_DOWNLINK_OVER_POWER = "0360";
    public static final String LTE_V_UPLINK_OVER_POWER = "0364";

    public static final String LTE_V_UPLINK_OSCILLATION = "0368";
    public static final String LTE_V_DOWNLINK_OSCILLATION = "036A";

    public static final String LTE_V_DOWNLINK_OVER_ATTENUATION = "036D";
    public static final String LTE_V_UPLINK_OVER_ATTENUATION = "036C";

    public static final String LTE_V_DOWNLINK_GAIN = "0555";
    public static final String LTE_V_UPLINK_GAIN = "0554";

    public static final String LTE_V_UPLINK_MANUAL_ATTENUATION = "055B";
    public static final String LTE_V_DOWNLINK_MANUAL_ATTENUATION = "055C";

    public static final String LTE_V_DOWNLINK_AUTOMATIC_ATTENUATION = "055E";
    public static final String LTE_V_UPLINK_AUTOMATIC_ATTENUATION = "055D";

    /**
     * These repeat the manual-attenuation strings "055C" and "055B", the same collision inside a
     * family that occurs in AWS, CELLULAR, PCS and LTE_A.
     */
    public static final String LTE_V_DOWNLINK_OSCILLATION_AGC = "055C";
    public static final String LTE_V_UPLINK_OSCILLATION_AGC = "055B";

    public static final String LTE_V_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH = "0552";
    public static final String LTE_V_UPLINK_OUTPUT_POWER = "0551";


    public static final String LTE_V_DOWNLINK_UPORDOWNLINK_STATUS = "0559";
    public static final String LTE_V_UPLINK_UPORDOWNLINK_STATUS = "055A";

    /**
     * Lengths for the LTE_V codes. Every value in this block is "04".
     */
    public static final String LEN_LTE_V_DOWNLINK_ATTENUATION = "04";
    public static final String LEN_LTE_V_DOWNLINK_GAIN = "04";
    public static final String LEN_LTE_V_DOWNLINK_MANUAL_ATTENUATION = "04";
    public static final String LEN_LTE_V_DOWNLINK_AUTOMATIC_ATTENUATION = "04";
    public static final String LEN_LTE_V_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH = "04";
    public static final String LEN_LTE_V_UPLINK_OUTPUT_POWER = "04";
    public static final String LEN_LTE_V_DOWNLINK_BAND_ONOROFF = "04";
    public static final String LEN_LTE_V_UPLINK_BAND_ONOROFF = "04";
    public static final String LEN_LTE_V_DOWNLINK_UPORDOWNLINK_STATUS = "04";
    public static final String LEN_LTE_V_UPLINK_UPORDOWNLINK_STATUS = "04";
    public static final String LEN_LTE_V_DOWNLINK_OVER_POWER = "04";
    public static final String LEN_LTE_V_DOWNLINK_OSCILLATION = "04";
    public static final String LEN_LTE_V_DOWNLINK_OVER_ATTENUATION = "04";
    public static final String LEN_LTE_V_DOWNLINK_OSCILLATION_AGC = "04";
    public static final String LEN_LTE_V_UPLINK_ATTENUATION = "04";
    public static final String LEN_LTE_V_UPLINK_GAIN = "04";
    public static final String LEN_LTE_V_UPLINK_MANUAL_ATTENUATION = "04";
    public static final String LEN_LTE_V_UPLINK_AUTOMATIC_ATTENUATION = "04";
    public static final String LEN_LTE_V_UPLINK_OVER_POWER = "04";
    public static final String LEN_LTE_V_UPLINK_OSCILLATION = "04";
    public static final String LEN_LTE_V_UPLINK_OVER_ATTENUATION = "04";
    public static final String LEN_LTE_V_UPLINK_OSCILLATION_AGC = "04";





    /**
     * The LTE_A values repeat in PS700 under the same names, and most of them repeat in
     * TWENTY_EIGHT as well. PS700 names "035D" and "035C" manual shut-off where LTE_A names them
     * over-attenuation.
     */
    public static final String LTE_A_DOWNLINK_ATTENUATION = "0471";
    public static final String LTE_A_UPLINK_ATTENUATION = "0470";

    public static final String LTE_A_DOWNLINK_BAND_ONOROFF = "0418";
    public static final String LTE_A_UPLINK_BAND_ONOROFF = "0410";

    public static final String LTE_A_DOWNLINK_OVER_POWER = "0350";
    public static final String LTE_A_UPLINK_OVER_POWER = "0354";

    public static final String LTE_A_UPLINK_OSCILLATION = "0358";
    public static final String LTE_A_DOWNLINK_OSCILLATION = "035A";

    public static final String LTE_A_DOWNLINK_OVER_ATTENUATION = "035D";
    public static final String LTE_A_UPLINK_OVER_ATTENUATION = "035C";

    public static final String LTE_A_DOWNLINK_GAIN = "0545";
    public static final String LTE_A_UPLINK_GAIN = "0544";

    public static final String LTE_A_UPLINK_MANUAL_ATTENUATION = "054B";
    public static final String LTE_A_DOWNLINK_MANUAL_ATTENUATION = "054C";

    public static final String LTE_A_DOWNLINK_AUTOMATIC_ATTENUATION = "054E";
    public static final String LTE_A_UPLINK_AUTOMATIC_ATTENUATION = "054D";

    /**
     * These repeat the manual-attenuation strings "054C" and "054B", so inside LTE_A the two pairs
     * share values.
     */
    public static final String LTE_A_DOWNLINK_OSCILLATION_AGC = "054C";
    public static final String LTE_A_UPLINK_OSCILLATION_AGC = "054B";

    public static final String LTE_A_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH = "0542";
    public static final String LTE_A_UPLINK_OUTPUT_POWER = "0541";


    public static final String LTE_A_DOWNLINK_UPORDOWNLINK_STATUS = "0549";
    public static final String LTE_A_UPLINK_UPORDOWNLINK_STATUS = "054A";

    /**
     * Lengths for the LTE_A codes. Every value in this block is "04".
     */
    public static final String LEN_LTE_A_DOWNLINK_ATTENUATION = "04";
    public static final String LEN_LTE_A_DOWNLINK_GAIN = "04";
    public static final String LEN_LTE_A_DOWNLINK_MANUAL_ATTENUATION = "04";
    public static final String LEN_LTE_A_DOWNLINK_AUTOMATIC_ATTENUATION = "04";
    public static final String LEN_LTE_A_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH = "04";
    public static final String LEN_LTE_A_UPLINK_OUTPUT_POWER = "04";
    public static final String LEN_LTE_A_DOWNLINK_BAND_ONOROFF = "04";
    public static final String LEN_LTE_A_UPLINK_BAND_ONOROFF = "04";
    public static final String LEN_LTE_A_DOWNLINK_UPORDOWNLINK_STATUS = "04";
    public static final String LEN_LTE_A_UPLINK_UPORDOWNLINK_STATUS = "04";
    public static final String LEN_LTE_A_DOWNLINK_OVER_POWER = "04";
    public static final String LEN_LTE_A_DOWNLINK_OSCILLATION = "04";
    public static final String LEN_LTE_A_DOWNLINK_OVER_ATTENUATION = "04";
    public static final String LEN_LTE_A_DOWNLINK_OSCILLATION_AGC = "04";
    public static final String LEN_LTE_A_UPLINK_ATTENUATION = "04";
    public static final String LEN_LTE_A_UPLINK_GAIN = "04";
    public static final String LEN_LTE_A_UPLINK_MANUAL_ATTENUATION = "04";
    public static final String LEN_LTE_A_UPLINK_AUTOMATIC_ATTENUATION = "04";
    public static final String LEN_LTE_A_UPLINK_OVER_POWER = "04";
    public static final String LEN_LTE_A_UPLINK_OSCILLATION = "04";
    public static final String LEN_LTE_A_UPLINK_OVER_ATTENUATION = "04";
    public static final String LEN_LTE_A_UPLINK_OSCILLATION_AGC = "04";






    /**
     * The PS700 band codes equal the LTE_A codes with the matching names. In addition, PS700 has
     * current-status, operation-power and sum-power codes; the lengths for those, and for its
     * shut-off pair, are declared further down the class rather than in the block below.
     */
    public static final String PS700_DOWNLINK_ATTENUATION = "0471";
    public static final String PS700_UPLINK_ATTENUATION = "0470";

    public static final String PS700_DOWNLINK_BAND_ONOROFF = "0418";
    public static final String PS700_UPLINK_BAND_ONOROFF = "0410";

    public static final String PS700_DOWNLINK_OVER_POWER = "0350";
    public static final String PS700_UPLINK_OVER_POWER = "0354";

    public static final String PS700_UPLINK_OSCILLATION = "0358";
    public static final String PS700_DOWNLINK_OSCILLATION = "035A";

    public static final String PS700_DOWNLINK_MANUAL_SHUT_OFF = "035D";
    public static final String PS700_UPLINK_MANUAL_SHUT_OFF = "035C";

    public static final String PS700_DOWNLINK_GAIN = "0545";
    public static final String PS700_UPLINK_GAIN = "0544";

    public static final String PS700_UPLINK_MANUAL_ATTENUATION = "054B";
    public static final String PS700_DOWNLINK_MANUAL_ATTENUATION = "054C";

    public static final String PS700_DOWNLINK_AUTOMATIC_ATTENUATION = "054E";
    public static final String PS700_UPLINK_AUTOMATIC_ATTENUATION = "054D";

    public static final String PS700_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH = "0542";
    public static final String PS700_UPLINK_OUTPUT_POWER = "0541";


    public static final String PS700_DOWNLINK_UPORDOWNLINK_STATUS = "0549";
    public static final String PS700_UPLINK_UPORDOWNLINK_STATUS = "054A";

    /**
     * "035E" is also PS800_UPLINK_CURRENT_STATUS, and "035F" is unique to PS700. Their lengths are
     * LEN_PS700_UPLINK_CURRENT_STATUS and LEN_PS700_DOWNLINK_CURRENT_STATUS near the end of the
     * class.
     */
    public static final String PS700_DOWNLINK_CURRENT_STATUS = "035F";
    public static final String PS700_UPLINK_CURRENT_STATUS = "035E";

    public static final String LEN_PS700_DOWNLINK_ATTENUATION = "04";
    public static final String LEN_PS700_DOWNLINK_GAIN = "04";
    public static final String LEN_PS700_DOWNLINK_MANUAL_ATTENUATION = "04";
    public static final String LEN_PS700_DOWNLINK_AUTOMATIC_ATTENUATION = "04";
    public static final String LEN_PS700_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH = "04";
    public static final String LEN_PS700_UPLINK_OUTPUT_POWER = "04";
    public static final String LEN_PS700_DOWNLINK_BAND_ONOROFF = "04";
    public static final String LEN_PS700_UPLINK_BAND_ONOROFF = "04";
    public static final String LEN_PS700_DOWNLINK_UPORDOWNLINK_STATUS = "04";
    public static final String LEN_PS700_UPLINK_UPORDOWNLINK_STATUS = "04";
    public static final String LEN_PS700_DOWNLINK_OVER_POWER = "04";
    public static final String LEN_PS700_DOWNLINK_OSCILLATION = "04";
    public static final String LEN_PS700_UPLINK_ATTENUATION = "04";
    public static final String LEN_PS700_UPLINK_GAIN = "04";
    public static final String LEN_PS700_UPLINK_MANUAL_ATTENUATION = "04";
    public static final String LEN_PS700_UPLINK_AUTOMATIC_ATTENUATION = "04";
    public static final String LEN_PS700_UPLINK_OVER_POWER = "04";
    public static final String LEN_PS700_UPLINK_OSCILLATION = "04";



    /**
     * Device-level codes in the "030E" to "031E" range. PUBLIC_SETTING_ repeats each of these
     * strings under the same suffix, so the two sets cannot both appear as case labels in one
     * string switch.
     */
    public static final String PS700_DEVICE_STATUS = "030E";
    public static final String PS700_INDOOR_ANTENNA = "0314";
    public static final String PS700_OUTDOOR_ANTENNA = "0317";
    public static final String PS700_BATTERY_CAPACITY = "0319";
    public static final String PS700_AC_POWER = "031A";
    public static final String PS700_BATTERY_CHARGER = "031B";
    public static final String PS700_BATTERY_CONNECTION = "031C";
    public static final String PS700_OUT1_ALARM = "031D";
    public static final String PS700_OUT2_ALARM = "031E";

    public static final String LEN_PS700_DEVICE_STATUS = "04";
    public static final String LEN_PS700_INDOOR_ANTENNA = "04";
    public static final String LEN_PS700_OUTDOOR_ANTENNA = "04";
    public static final String LEN_PS700_BATTERY_CAPACITY = "04";
    public static final String LEN_PS700_AC_POWER = "04";
    public static final String LEN_PS700_BATTERY_CHARGER = "04";
    public static final String LEN_PS700_BATTERY_CONNECTION = "04";
    public static final String LEN_PS700_OUT1_ALARM = "04";
    public static final String LEN_PS700_OUT2_ALARM = "04";

    /**
     * The same nine values as the PS700 device-level block, kept as separate constants. Editing
     * one block does not change the other.
     */
    public static final String PUBLIC_SETTING_DEVICE_STATUS = "030E";
    public static final String PUBLIC_SETTING_INDOOR_ANTENNA = "0314";
    public static final String PUBLIC_SETTING_OUTDOOR_ANTENNA = "0317";
    public static final String PUBLIC_SETTING_BATTERY_CAPACITY = "0319";
    public static final String PUBLIC_SETTING_AC_POWER = "031A";
    public static final String PUBLIC_SETTING_BATTERY_CHARGER = "031B";
    public static final String PUBLIC_SETTING_BATTERY_CONNECTION = "031C";
    public static final String PUBLIC_SETTING_OUT1_ALARM = "031D";
    public static final String PUBLIC_SETTING_OUT2_ALARM = "031E";

    public static final String LEN_PUBLIC_SETTING_DEVICE_STATUS = "04";
    public static final String LEN_PUBLIC_SETTING_INDOOR_ANTENNA = "04";
    public static final String LEN_PUBLIC_SETTING_OUTDOOR_ANTENNA = "04";
    public static final String LEN_PUBLIC_SETTING_BATTERY_CAPACITY = "04";
    public static final String LEN_PUBLIC_SETTING_AC_POWER = "04";
    public static final String LEN_PUBLIC_SETTING_BATTERY_CHARGER = "04";
    public static final String LEN_PUBLIC_SETTING_BATTERY_CONNECTION = "04";
    public static final String LEN_PUBLIC_SETTING_OUT1_ALARM = "04";
    public static final String LEN_PUBLIC_SETTING_OUT2_ALARM = "04";



    /**
     * Uplink and downlink band on/off both hold "0404", so for TWENTY_EIGHT the direction cannot
     * be recovered from the code. The remaining TWENTY_EIGHT codes repeat LTE_A values with the
     * matching names.
     */
    public static final String TWENTY_EIGHT_DOWNLINK_ATTENUATION = "0471";
    public static final String TWENTY_EIGHT_UPLINK_ATTENUATION = "0470";

    public static final String TWENTY_EIGHT_DOWNLINK_BAND_ONOROFF = "0404";
    public static final String TWENTY_EIGHT_UPLINK_BAND_ONOROFF = "0404";

    public static final String TWENTY_EIGHT_DOWNLINK_OVER_POWER = "0350";
    public static final String TWENTY_EIGHT_UPLINK_OVER_POWER = "0354";

    public static final String TWENTY_EIGHT_UPLINK_OSCILLATION = "0358";
    public static final String TWENTY_EIGHT_DOWNLINK_OSCILLATION = "035A";

    public static final String TWENTY_EIGHT_DOWNLINK_GAIN = "0545";
    public static final String TWENTY_EIGHT_UPLINK_GAIN = "0544";

    public static final String TWENTY_EIGHT_UPLINK_AUTOMATIC_ATTENUATION = "054D";
    public static final String TWENTY_EIGHT_DOWNLINK_AUTOMATIC_ATTENUATION = "054E";

    public static final String TWENTY_EIGHT_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH = "0542";
    public static final String TWENTY_EIGHT_UPLINK_OUTPUT_POWER = "0541";


    public static final String TWENTY_EIGHT_DOWNLINK_UPORDOWNLINK_STATUS = "0549";
    public static final String TWENTY_EIGHT_UPLINK_UPORDOWNLINK_STATUS = "054A";

    /**
     * "0309" equals SET_OPERATOR, and its length, "04", is declared with the other TWENTY_EIGHT
     * lengths below.
     */
    public static final String TWENTY_EIGHT_SIM_CARD_SET = "0309";


    /**
     * Lengths for the TWENTY_EIGHT codes, paired uplink then downlink. Every value in this block
     * is "04".
     */
    public static final String LEN_TWENTY_EIGHT_UPLINK_ATTENUATION = "04";
    public static final String LEN_TWENTY_EIGHT_DOWNLINK_ATTENUATION = "04";

    public static final String LEN_TWENTY_EIGHT_UPLINK_BAND_ONOROFF = "04";
    public static final String LEN_TWENTY_EIGHT_DOWNLINK_BAND_ONOROFF = "04";

    public static final String LEN_TWENTY_EIGHT_UPLINK_OVER_POWER = "04";
    public static final String LEN_TWENTY_EIGHT_DOWNLINK_OVER_POWER = "04";

    public static final String LEN_TWENTY_EIGHT_UPLINK_OSCILLATION = "04";
    public static final String LEN_TWENTY_EIGHT_DOWNLINK_OSCILLATION = "04";

    public static final String LEN_TWENTY_EIGHT_UPLINK_GAIN = "04";
    public static final String LEN_TWENTY_EIGHT_DOWNLINK_GAIN = "04";

    public static final String LEN_TWENTY_EIGHT_UPLINK_AUTOMATIC_ATTENUATION = "04";
    public static final String LEN_TWENTY_EIGHT_DOWNLINK_AUTOMATIC_ATTENUATION = "04";

    public static final String LEN_TWENTY_EIGHT_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH = "04";
    public static final String LEN_TWENTY_EIGHT_UPLINK_OUTPUT_POWER = "04";


    public static final String LEN_TWENTY_EIGHT_DOWNLINK_UPORDOWNLINK_STATUS = "04";
    public static final String LEN_TWENTY_EIGHT_UPLINK_UPORDOWNLINK_STATUS = "04";

    public static final String LEN_TWENTY_EIGHT_SIM_CARD_SET = "04";



    /**
     * SETTING is a plain text label. The WIFI codes reuse WCS strings: "0415" and "041D" match the
     * WCS band on/off pair, and both WIFI status constants hold "0599", so the WIFI direction
     * cannot be told apart by status code.
     */
    public final static String SETTING = "Setting";
    public final static String WIFI_UPLINK_BAND_ONOROFF = "0415";
    public final static String WIFI_DOWNLINK_BAND_ONOROFF = "041D";
    public final static String WIFI_UPLINK_UPORDOWNLINK_STATUS = "0599";
    public final static String WIFI_DOWNLINK_UPORDOWNLINK_STATUS = "0599";

    /**
     * Lengths for the WIFI codes. Every value in this block is "04".
     */
    public final static String LEN_WIFI_UPLINK_BAND_ONOROFF = "04";
    public final static String LEN_WIFI_DOWNLINK_BAND_ONOROFF = "04";
    public final static String LEN_WIFI_UPLINK_UPORDOWNLINK_STATUS = "04";
    public final static String LEN_WIFI_DOWNLINK_UPORDOWNLINK_STATUS = "04";






    /**
     * "05C0" is shared with PS800_UPLINK_OPERATION_POWER, and "05C1" is unique. The lengths for
     * these two codes are "05", not "04"; they are declared near the end of the class.
     */
    public final static String PS700_UPLINK_OPERATION_POWER = "05C0";
    public final static String PS700_DOWNLINK_OPERATION_POWER = "05C1";

    /**
     * The length paired with SENTRY_SOFTWARE_VERSION is LEN_SENTRY_SOFTWARE_VERSION, "17", which
     * is the largest length value in the class.
     */
    public final static String SENTRY_SOFTWARE_VERSION = "000A";
    public final static String REPORT_TYPE = "0141";



    /**
     * A single extra LTE_V downlink attenuation code whose value, "0473", is also
     * PS800_DOWNLINK_ATTENUATION. It differs from LTE_V_DOWNLINK_ATTENUATION, which is "0471".
     */
    public final static String TRIFLEXV_LTE_V_DOWNLINK_ATTENUATION = "0473";




    /**
     * The SMR900 band codes equal the CELLULAR codes with the matching names, including
     * over-attenuation "037D" and "037C". The family also has current-status and operation-power
     * codes of its own, listed below.
     */
    public final static String SMR900_DOWNLINK_ATTENUATION = "0475";
    public final static String SMR900_UPLINK_ATTENUATION = "0474";

    public final static String SMR900_DOWNLINK_BAND_ONOROFF = "041A";
    public final static String SMR900_UPLINK_BAND_ONOROFF = "0412";

    public final static String SMR900_DOWNLINK_OVER_POWER = "0370";
    public final static String SMR900_UPLINK_OVER_POWER = "0374";

    public final static String SMR900_UPLINK_OSCILLATION = "0378";
    public final static String SMR900_DOWNLINK_OSCILLATION = "037A";

    public final static String SMR900_DOWNLINK_OVER_ATTENUATION = "037D";
    public final static String SMR900_UPLINK_OVER_ATTENUATION = "037C";

    public final static String SMR900_DOWNLINK_GAIN = "0565";
    public final static String SMR900_UPLINK_GAIN = "0564";

    public final static String SMR900_UPLINK_MANUAL_ATTENUATION = "056B";
    public final static String SMR900_DOWNLINK_MANUAL_ATTENUATION = "056C";

    public final static String SMR900_DOWNLINK_AUTOMATIC_ATTENUATION = "056E";
    public final static String SMR900_UPLINK_AUTOMATIC_ATTENUATION = "056D";

    public final static String SMR900_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH = "0562";
    public final static String SMR900_UPLINK_OUTPUT_POWER = "0561";


    public final static String SMR900_DOWNLINK_UPORDOWNLINK_STATUS = "0569";
    public final static String SMR900_UPLINK_UPORDOWNLINK_STATUS = "056A";


    /**
     * These four strings are unique to SMR900. The two operation-power codes take the length "05",
     * while the current-status codes take "04".
     */
    public final static String SMR900_DOWNLINK_CURRENT_STATUS = "037F";
    public final static String SMR900_UPLINK_CURRENT_STATUS = "037E";
    public final static String SMR900_UPLINK_OPERATION_POWER = "05C4";
    public final static String SMR900_DOWNLINK_OPERATION_POWER = "05C5";




    /**
     * Lengths for the SMR900 band codes. Every value in this block is "04".
     */
    public static final String LEN_SMR900_DOWNLINK_ATTENUATION = "04";
    public static final String LEN_SMR900_DOWNLINK_GAIN = "04";
    public static final String LEN_SMR900_DOWNLINK_MANUAL_ATTENUATION = "04";
    public static final String LEN_SMR900_DOWNLINK_AUTOMATIC_ATTENUATION = "04";
    public static final String LEN_SMR900_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH = "04";
    public static final String LEN_SMR900_UPLINK_OUTPUT_POWER = "04";
    public static final String LEN_SMR900_DOWNLINK_BAND_ONOROFF = "04";
    public static final String LEN_SMR900_UPLINK_BAND_ONOROFF = "04";
    public static final String LEN_SMR900_DOWNLINK_UPORDOWNLINK_STATUS = "04";
    public static final String LEN_SMR900_UPLINK_UPORDOWNLINK_STATUS = "04";
    public static final String LEN_SMR900_DOWNLINK_OVER_POWER = "04";
    public static final String LEN_SMR900_DOWNLINK_OSCILLATION = "04";
    public static final String LEN_SMR900_DOWNLINK_OVER_ATTENUATION = "04";
    public static final String LEN_SMR900_UPLINK_ATTENUATION = "04";
    public static final String LEN_SMR900_UPLINK_GAIN = "04";
    public static final String LEN_SMR900_UPLINK_MANUAL_ATTENUATION = "04";
    public static final String LEN_SMR900_UPLINK_AUTOMATIC_ATTENUATION = "04";
    public static final String LEN_SMR900_UPLINK_OVER_POWER = "04";
    public static final String LEN_SMR900_UPLINK_OSCILLATION = "04";
    public static final String LEN_SMR900_UPLINK_OVER_ATTENUATION = "04";



    /**
     * The operation-power lengths are "05", which Integer.parseInt turns into 5, one more than the
     * "04" used by the neighbouring codes. Keep each length beside its own code when copying
     * entries between families.
     */
    public static final String LEN_SMR900_DOWNLINK_CURRENT_STATUS = "04";
    public static final String LEN_SMR900_UPLINK_CURRENT_STATUS = "04";
    public static final String LEN_SMR900_UPLINK_OPERATION_POWER = "05";
    public static final String LEN_SMR900_DOWNLINK_OPERATION_POWER = "05";



    /**
     * The PS700 lengths declared apart from the family's main length block. Operation power again
     * takes "05" and current status takes "04".
     */
    public static final String LEN_PS700_UPLINK_CURRENT_STATUS = "04";
    public static final String LEN_PS700_UPLINK_OPERATION_POWER = "05";
    public static final String LEN_PS700_DOWNLINK_CURRENT_STATUS = "04";
    public static final String LEN_PS700_DOWNLINK_OPERATION_POWER = "05";


    /**
     * PS700_SUM_POWER, "0510", is unique in the class, and its length is "05", like the
     * operation-power codes.
     */
    public static final String PS700_SUM_POWER = "0510";
    public static final String LEN_PS700_SUM_POWER = "05";



    /**
     * Lengths for PS700_DOWNLINK_MANUAL_SHUT_OFF and PS700_UPLINK_MANUAL_SHUT_OFF, declared apart
     * from the other PS700 lengths.
     */
    public static final String LEN_PS700_DOWNLINK_MANUAL_SHUT_OFF = "04";
    public static final String LEN_PS700_UPLINK_MANUAL_SHUT_OFF = "04";




    /**
     * "17" parses to 17 and is paired with SENTRY_SOFTWARE_VERSION. LEN_VOLTE is "04" and goes
     * with the VOLTE code near the top of the class.
     */
    public static final String LEN_SENTRY_SOFTWARE_VERSION = "17";
    public static final String LEN_VOLTE = "04";




    /**
     * PS800 pairs uplink codes taken from LTE_A/PS700 (such as "0470", "0410" and "0354") with
     * downlink codes taken from LTE_V (such as "0419", "0360" and "036A"), plus its own downlink
     * attenuation "0473". So a PS800 value always also names a constant in another family.
     */
    public static final String PS800_UPLINK_ATTENUATION = "0470";
    public static final String PS800_DOWNLINK_ATTENUATION = "0473";

    public static final String PS800_UPLINK_BAND_ONOROFF = "0410";
    public static final String PS800_DOWNLINK_BAND_ONOROFF = "0419";

    public static final String PS800_UPLINK_OVER_POWER = "0354";
    public static final String PS800_DOWNLINK_OVER_POWER = "0360";

    public static final String PS800_UPLINK_OSCILLATION = "0358";
    public static final String PS800_DOWNLINK_OSCILLATION = "036A";

    public static final String PS800_UPLINK_MANUAL_SHUT_OFF = "035C";
    public static final String PS800_DOWNLINK_MANUAL_SHUT_OFF = "036D";


    public static final String PS800_UPLINK_GAIN = "0544";
    public static final String PS800_DOWNLINK_GAIN = "0555";

    public static final String PS800_UPLINK_MANUAL_ATTENUATION = "054B";
    public static final String PS800_DOWNLINK_MANUAL_ATTENUATION = "055C";

    public static final String PS800_UPLINK_AUTOMATIC_ATTENUATION = "054D";
    public static final String PS800_DOWNLINK_AUTOMATIC_ATTENUATION = "055E";

    public static final String PS800_UPLINK_OUTPUT_POWER = "0541";
    public static final String PS800_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH = "0552";


    public static final String PS800_UPLINK_UPORDOWNLINK_STATUS = "054A";
    public static final String PS800_DOWNLINK_UPORDOWNLINK_STATUS = "0559";


     /**
      * "035E" and "05C0" repeat the PS700 uplink current-status and operation-power codes, while
      * "036F" and "05C3" belong to PS800 alone. Operation power again takes the length "05".
      */
     public static final String PS800_UPLINK_CURRENT_STATUS = "035E";
    public static final String PS800_DOWNLINK_CURRENT_STATUS = "036F";
    public static final String PS800_UPLINK_OPERATION_POWER = "05C0";
    public static final String PS800_DOWNLINK_OPERATION_POWER = "05C3";



    /**
     * As in PS700 and SMR900, current status takes "04" and operation power takes "05".
     */
    public static final String LEN_PS800_UPLINK_CURRENT_STATUS = "04";
    public static final String LEN_PS800_UPLINK_OPERATION_POWER = "05";
    public static final String LEN_PS800_DOWNLINK_CURRENT_STATUS = "04";
    public static final String LEN_PS800_DOWNLINK_OPERATION_POWER = "05";




    /**
     * Lengths for the PS800 band codes, paired uplink then downlink. Every value in this block is
     * "04".
     */
    public static final String LEN_PS800_UPLINK_ATTENUATION = "04";
    public static final String LEN_PS800_DOWNLINK_ATTENUATION = "04";

    public static final String LEN_PS800_UPLINK_BAND_ONOROFF = "04";
    public static final String LEN_PS800_DOWNLINK_BAND_ONOROFF = "04";

    public static final String LEN_PS800_UPLINK_OVER_POWER = "04";
    public static final String LEN_PS800_DOWNLINK_OVER_POWER = "04";

    public static final String LEN_PS800_UPLINK_OSCILLATION = "04";
    public static final String LEN_PS800_DOWNLINK_OSCILLATION = "04";

    public static final String LEN_PS800_UPLINK_MANUAL_SHUT_OFF = "04";
    public static final String LEN_PS800_DOWNLINK_MANUAL_SHUT_OFF = "04";

    public static final String LEN_PS800_UPLINK_GAIN = "04";
    public static final String LEN_PS800_DOWNLINK_GAIN = "04";

    public static final String LEN_PS800_UPLINK_MANUAL_ATTENUATION = "04";
    public static final String LEN_PS800_DOWNLINK_MANUAL_ATTENUATION = "04";

    public static final String LEN_PS800_UPLINK_AUTOMATIC_ATTENUATION = "04";
    public static final String LEN_PS800_DOWNLINK_AUTOMATIC_ATTENUATION = "04";

    public static final String LEN_PS800_UPLINK_OUTPUT_POWER = "04";
    public static final String LEN_PS800_DOWNLINK_OUTSIDE_SIGNAL_STRENGTH= "04";


    public static final String LEN_PS800_UPLINK_UPORDOWNLINK_STATUS = "04";
    public static final String LEN_PS800_DOWNLINK_UPORDOWNLINK_STATUS = "04";


    /**
     * SHARED_USER, SHARED_EQUIPMENT and SHARED_BLE name three distinct stores, and the dotted
     * CONFIG_ strings are keys grouped by their prefix. Changing any of these string values
     * changes the key itself, so data written under the old value is not found under the new one.
     */
    public static final String SHARED_USER = "user_preferences";
    public static final String CONFIG_USER_NAME = "config.user.name";
    public static final String CONFIG_USER_EMAIL = "config.user.email";
    public static final String CONFIG_USER_PHONE = "config.user.phone";
    public static final String CONFIG_USER_STATUS = "config.user.status";

    public static final String SHARED_EQUIPMENT = "equipment_preferences";
    public static final String CONFIG_EQUIPMENT_INFO = "config.equipment.info";
    public static final String CONFIG_EQUIPMENT_CODE = "config.equipment.code";
    public static final String CONFIG_EQUIPMENT_NAME = "config.equipment.name";
    public static final String CONFIG_EQUIPMENT_ADDRESS = "config.equipment.address";
    public static final String CONFIG_EQUIPMENT_TYPE = "config.equipment.type";
    /**
     * The value is spelled differently from the constant's name. Because the stored key is this
     * exact string, code reading it must use the constant rather than a retyped literal.
     */
    public static final String CONFIG_EQUIPMENT_STATUS = "config.equiipment.status";

    /**
     * These three keys share the "config.ble." prefix; a new key in this group should keep the
     * prefix, or it will not read as part of the group.
     */
    public static final String SHARED_BLE = "ble_preferences";
    public static final String CONFIG_BLE_GNB_OUTPUT_POWER = "config.ble.gnb.output.power";
    public static final String CONFIG_BLE_ANTENNA_GAIN = "config.ble.antenna.gain";
    public static final String CONFIG_BLE_DISTANCE_FROM_GNB = "config.ble.distance.from.gnb";

    /**
     * CONFIG_SERVER_IP is only a key string. This class does not connect it to the SERVERIP field
     * or to setServerIP.
     */
    public static final String CONFIG_LOGIN_STATUS = "config.login.status";
    public static final String CONFIG_SERVER_IP = "config.server.ip";

    /**
     * INTENT_ strings are keys for values carried along with a message, and ACTION_ strings name
     * the messages. Their prefixes differ, so no INTENT_ value equals an ACTION_ value. A sender
     * and a receiver match only when both use the same constant.
     */
    public static final String INTENT_EQUIPMENT_STATUS = "intent.equipment.status";
    public static final String INTENT_ARGS_MAP = "intent.args.map";

    public static final String INTENT_LOGIN_RESULT = "intent.login.result";
    public static final String INTENT_SIGNUP_RESULT = "intent.signup.result";
    public static final String INTENT_ADD_BOOSTER_RESULT = "intent.add.booster.result";
    public static final String INTENT_DELETE_BOOSTER_RESULT = "intent.delete.booster.result";
    public static final String INTENT_RECOVERY_PASS_RESULT = "intent.recovery.pass.result";
    public static final String INTENT_SERVER_ERROR = "intent.server.error";
    public static final String INTENT_BOOSTER_CODE = "intent.booster.code";

    /**
     * Action names matched by exact string equality. None of them carries a package prefix, so
     * each must stay distinct within this list.
     */
    public static final String ACTION_LOGIN_RESULT = "action.login.result";
    public static final String ACTION_SIGNUP_RESULT = "action.signup.result";
    public static final String ACTION_RECOVERY_PASS_RESULT = "action.recovery.pass.result";
    public static final String ACTION_ADD_BOOSTER_RESULT = "action.add.booster.result";
    public static final String ACTION_DELETE_BOOSTER_RESULT = "action.delete.booster.result";
    public static final String ACTION_SERVER_ERROR = "action.server.error";
    public static final String ACTION_INTERNET_STATUS = "action.internet.status";
    public static final String ACTION_EQUIPMENT_STATUS_CHANGE = "action.equipment.status.change";
    public static final String ACTION_EQUIPMENT_LIST_UPDATE = "action.equipment.list.update";
    public static final String ACTION_EQUIPMENT_ARGS_CHANGE = "action.equipment.args.change";
    public static final String ACTION_EQUIPMENT_ARGS_RESET = "action.equipment.args.reset";

    /**
     * Human-readable labels with spaces, capitals and a slash, compared as exact text.
     * ARG_NAME_AUTO_ATTENUATION reads "Automatic Gain Control Attenuation", not the constant's
     * shorter name, so any label coming from elsewhere must match that full text.
     */
    public static final String ARG_NAME_GAIN = "Gain";
    public static final String ARG_NAME_ATTENUATION = "Attenuation";
    public static final String ARG_NAME_MANUAL_ATTENUATION= "Manual Attenuation";
    public static final String ARG_NAME_AUTO_ATTENUATION = "Automatic Gain Control Attenuation";
    public static final String ARG_NAME_OUTSIDE_SIGNAL_STRENGTH = "Outside signal strength";
    public static final String ARG_NAME_OUTPUT_POWER = "Output Power";
    public static final String ARG_NAME_BAND_SWITCH = "Band On/Off";
    public static final String ARG_NAME_OVER_POWER = "Over Power";
    public static final String ARG_NAME_OSCILLATION = "Oscillation";
    public static final String ARG_NAME_OVER_ATTENUATION = "Over Attenuation";
    public static final String ARG_NAME_LINK_STATUS = "Uplink/Downlink Status";

}
