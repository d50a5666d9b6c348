/*
 * Static wrappers that open a private SharedPreferences file by name through the application
 * context on each call, then read or write one value. Writes use apply, so they reach memory at
 * once and disk later. Lists of string maps are stored as one JSON array string.
 * setPreferenceMapItem reads that list, changes the matching maps and writes the whole list back.
 */
package net.mitenex.app.surecallmanager.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.mitenex.app.surecallmanager.app.SurecallApplication;

/**
 * Values kept in the app's named preference files. A list of maps is stored as one JSON array.
 */
public class SharedPreferencesUtil {

    private static SharedPreferences getPreferences(String fileName) {
        return SurecallApplication.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static String getPreferencesStr(String fileName, String key, String defValue) {
        return getPreferences(fileName).getString(key, defValue);
    }

    public static void setPreferenceStr(String fileName, String key, String value) {
        // apply changes the in-memory values at once, writes to disk in the background and reports
        // no result.
        getPreferences(fileName).edit().putString(key, value).apply();
    }

    public static boolean getPreferencesBoolean(String fileName, String key, boolean defValue) {
        return getPreferences(fileName).getBoolean(key, defValue);
    }

    public static void setPreferenceBoolean(String fileName, String key, boolean value) {
        getPreferences(fileName).edit().putBoolean(key, value).apply();
    }

    public static int getPreferencesInt(String fileName, String key, int defValue) {
        return getPreferences(fileName).getInt(key, defValue);
    }

    public static void setPreferenceInt(String fileName, String key, int value) {
        getPreferences(fileName).edit().putInt(key, value).apply();
    }

    /**
     * The stored list, or an empty one when nothing is stored.
     */
    public static List<Map<String, String>> getPreferenceMap(String fileName, String key) {
        List<Map<String, String>> list = new ArrayList<>();
        try {
            // A missing key reads as "[]" and gives an empty list. Text that is not an array of
            // objects is logged, and any maps parsed before the error are still returned.
            JSONArray array = new JSONArray(getPreferences(fileName).getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Map<String, String> map = new HashMap<>();
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String itemKey = keys.next();
                    // getString turns a non-string value into its text, so a number or boolean in
                    // the JSON loads as a string.
                    map.put(itemKey, object.getString(itemKey));
                }
                list.add(map);
            }
        } catch (JSONException e) {
            Logger.e(e);
        }
        return list;
    }

    public static void setPreferenceMap(String fileName, String key, List<Map<String, String>> list) {
        JSONArray array = new JSONArray();
        for (Map<String, String> map : list) {
            array.put(new JSONObject(map));
        }
        // Replaces the whole stored array; an empty list stores "[]".
        getPreferences(fileName).edit().putString(key, array.toString()).apply();
    }

    /**
     * Sets one value in the stored map whose equipment code is the given one; no such map changes
     * nothing.
     */
    public static void setPreferenceMapItem(String fileName, String key, String equipmentCode,
                                            String itemKey, String value) {
        List<Map<String, String>> list = getPreferenceMap(fileName, key);
        for (Map<String, String> map : list) {
            // The code must not be null, since equals is called on it. Every map with that code is
            // changed, not only the first.
            if (equipmentCode.equals(map.get("config.equipment.code"))) {
                map.put(itemKey, value);
            }
        }
        // The whole list is written back even when nothing matched.
        setPreferenceMap(fileName, key, list);
    }
}
