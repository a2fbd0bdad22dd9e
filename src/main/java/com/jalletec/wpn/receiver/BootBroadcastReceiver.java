/*
 * Starts the WelcomeView activity each time this receiver gets a broadcast, whatever the intent's
 * action or extras.
 */
package com.jalletec.wpn.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalletec.wpn.view.WelcomeView;

public class BootBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent mIntent = new Intent(context,WelcomeView.class);
        // A receiver's Context is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);

    }
}
