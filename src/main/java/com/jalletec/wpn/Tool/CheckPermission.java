/*
 * Collects the camera, storage and phone permissions that are not yet granted and asks for them in
 * a single runtime request.
 */
package com.jalletec.wpn.Tool;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请应用用到的运行时权限：相机（扫码、拍照）、存储（日志、图片、安装包）、电话（联系我们）。
 */
public class CheckPermission {

    static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE};

    /** 申请尚未授予的权限，结果回到 activity 的 onRequestPermissionsResult（请求码 300） */
    public static void checkPermission(Activity activity) {
        // Below API 23, permissions are granted at install time, so there is nothing to ask for.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When every permission is already granted, no request is made, and
        // onRequestPermissionsResult is not called.
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), 300);
        }
    }
}
