/*
 * Wraps one SharedPreferences file named Configs, in private mode, behind a lazily created
 * singleton with typed put and get calls and key constants for the printer settings. Every put
 * uses apply(), so later gets see the value at once while the disk write happens in the
 * background.
 */
package com.example.appprinterdemo.PrintTool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferencesUtil
 * 提供Context初始化  getInstantiation()
 * putInt() getInt()
 * putString() getString()
 * putBoolean() getBoolean()
 * putFloat() getFloat()
 * putLong()
 * clear()
 */
public class SharedPreferencesUtil {
    private SharedPreferencesUtil() {
    }

    private static final String NAME = "Configs";
    /**
     * Both statics are set together on the first getInstantiation call and never reset afterwards.
     */
    private static SharedPreferences sharedPreferences;
    private static SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Keys share the AppPrinter_ prefix, which keeps them apart from other entries in the same
     * Configs file.
     */
    public static final String TscPaperHeight = "AppPrinter_TscPaperHeight";
    public static final String TscPaperWidth = "AppPrinter_TscPaperWidth";
    public static final String TscPaperGap = "AppPrinter_TscPaperGap";
    public static final String BluetoothMacAddress = "AppPrinter_BluetoothMacAddress";
    public static final String WifiAddress = "AppPrinter_WifiAddress";

    public static SharedPreferencesUtil getInstantiation(Context context) {
        // Only the first call's context is used; later calls return the stored instance and ignore
        // their argument.
        if (sharedPreferences == null) {
            sharedPreferencesUtil = new SharedPreferencesUtil();
            getSharedPreferences(context);
        }
        return sharedPreferencesUtil;
    }

    private static void getSharedPreferences(Context context) {
        sharedPreferences =  context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void putFloat(String key, float value) {
        sharedPreferences.edit().putFloat(key, value).apply();
    }

    public void putLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    /**
     * Returns defValue when the key is absent. A key stored with a different type makes
     * SharedPreferences throw ClassCastException.
     */
    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        return sharedPreferences.getFloat(key, defValue);
    }

    public void clear() {
        // Removes every key in Configs, including paper sizes and addresses, so later getInt calls
        // fall back to their defaults.
        sharedPreferences.edit().clear().apply();
    }

}
