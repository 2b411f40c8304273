/*
 * Sends each received broadcast on to NotificationService.handleIntent, after pointing the Intent
 * at that service class. Any exception is printed and swallowed.
 */
package com.bratedex.app.verb.German.Alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bratedex.app.verb.German.Services.NotificationService;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            intent.setClass(context, NotificationService.class);
            NotificationService.handleIntent(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
