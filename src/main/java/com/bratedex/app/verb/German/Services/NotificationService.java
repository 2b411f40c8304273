package com.bratedex.app.verb.German.Services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.preference.PreferenceManager;

import com.bratedex.app.verb.German.Activity.ShowVerbDetailsFromNotificationActivity;
import com.bratedex.app.verb.German.R;

import app.verbs.DatabaseHelper;

/**
 * Posts the daily verb: one verb picked from verbs.db (any verb, a bookmarked one or one not yet
 * studied, as notification_preference_updated says); a tap opens its details.
 */
public class NotificationService {
    static final String CHANNEL_ID = "daily_verb";
    static final int NOTIFICATION_ID = 1;

    public static void handleIntent(Context context, Intent intent) {
        String type = PreferenceManager.getDefaultSharedPreferences(context).getString("notification_preference_updated", "1");
        String where = "";
        if (type.equals("2")) {
            where = " WHERE flag = 1";
        } else if (type.equals("3")) {
            where = " WHERE isremember = 0";
        }
        String language = PreferenceManager.getDefaultSharedPreferences(context).getString("language_preference", "English").toLowerCase();
        if (language.equals("german")) {
            language = "english";
        }
        Cursor cursor = DatabaseHelper.getInstance().getDatabase(context).rawQuery(
                "SELECT _id, german, " + language + " FROM verb" + where + " ORDER BY RANDOM() LIMIT 1", null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }
        int verbId = cursor.getInt(0);
        String german = cursor.getString(1);
        String meaning = cursor.getString(2);
        cursor.close();

        Intent open = new Intent(context, ShowVerbDetailsFromNotificationActivity.class);
        open.putExtra("VERB_ID", verbId);
        open.putExtra("VERB_EN", meaning);
        open.putExtra("VERB_German", german);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, verbId, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.german_language)
                .setContentTitle(german)
                .setContentText(meaning)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
