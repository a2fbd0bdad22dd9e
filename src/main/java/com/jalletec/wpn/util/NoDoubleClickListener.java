/*
 * Filters clicks so that onNoDoubleClick runs only when more than MIN_CLICK_DELAY_TIME
 * milliseconds (1000) have passed since the last accepted click; each listener instance keeps its
 * own timestamp.
 */
package com.jalletec.wpn.util;

import android.view.View;

import java.util.Calendar;

/**
 * Description： 防止连点
 */

public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    public abstract void onNoDoubleClick(View v);

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Rejected clicks do not move lastClickTime. Clicks at t, t+600 and t+1200 ms fire at t
        // and t+1200 only.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

}
