/*
 * Static helpers that read the device ANDROID_ID and close every open Activity through
 * ActivityCollector.
 */
package com.jalletec.wpn.Tool;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备和 Activity 相关的工具
 */
public class ActivityTool {

    /** 设备的 ANDROID_ID */
    public static String getAndroidID(Context context) {
        String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null result becomes an empty string, so callers can concatenate or compare it without
        // a null check.
        return androidID == null ? "" : androidID;
    }

    /** 关闭所有打开的 Activity，即退出程序 */
    public static void cleanAllActivity() {
        ActivityCollector.finishAll();
    }
}
