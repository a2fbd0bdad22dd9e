/*
 * Keeps a static list of Activities so that finishAll can finish every one still open in one call;
 * addActivity drops destroyed entries each time, so the list does not keep dead screens.
 */
package com.jalletec.wpn.Tool;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开过的 Activity 集合，用于一次关闭整个应用。
 */
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // 已经销毁的不再保留
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).isDestroyed()) {
                activities.remove(i);
            }
        }
        activities.add(activity);
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            // Activities that are already finishing are skipped so that finish is not called on
            // them twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
