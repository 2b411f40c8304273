/*
 * Robolectric tests of the daily-verb notification path, driven through
 * MainActivity.scheduleAlarm, MainActivity.cancelAlarm and NotificationService.handleIntent with
 * preferences set beforehand. Results are read back from the shadow alarm and notification
 * managers and from the verb table. The first test follows the whole chain: the alarm is scheduled
 * and fired, a notification is posted, its content intent is taken, and the details activity built
 * from that intent writes button clicks back to the database. Each test starts from Support's
 * fresh database and uses its db(), queryInt and idle helpers.
 */
package com.bratedex.app.verb.German;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.bratedex.app.verb.German.Activity.MainActivity;
import com.bratedex.app.verb.German.Activity.ShowVerbDetailsFromNotificationActivity;
import com.bratedex.app.verb.German.Services.NotificationService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Method;
import java.util.Calendar;

import app.verbs.PrefsHelper;
import base.BaseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationTest extends Support {

    /**
     * Wraps the app's AlarmManager in its Robolectric shadow so tests can peek at scheduled alarms
     * and fire them by hand.
     */
    ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void theAlarmFiresTheDailyVerbWhichOpensItsDetails() {
        // The time is stored as hour:minute with no zero padding, the same form SettingsTest reads
        // back from the time picker.
        PrefsHelper.putString(app, "pref_alarm_time", "7:30");
        MainActivity.scheduleAlarm(app);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // Together with the next line, this requires the next 7:30 after now, in the range (now,
        // now + one day]. At 08:00 that is 07:30 tomorrow, 23.5 hours ahead.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);
        // With no frequency preference stored, the repeat interval is exactly one day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        // fireAlarm only delivers the alarm's PendingIntent; idle(0) then runs the main-looper
        // work it posted, so the notification exists before it is read.
        alarms().fireAlarm(alarm);
        idle(0);
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        String german = notification.extras.getString(Notification.EXTRA_TITLE);
        // The title carries the German verb and the saved content intent carries VERB_ID. The
        // lookup below ties them together through the verb table, proving the notification opens
        // the same verb it names.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        int verbId = open.getIntExtra("VERB_ID", 0);
        assertEquals(german, queryString("SELECT german FROM verb WHERE _id = " + verbId));
        assertEquals(ShowVerbDetailsFromNotificationActivity.class.getName(), open.getComponent().getClassName());

        // Builds the activity from the exact intent the notification would launch, so its extras
        // are the ones under test.
        ShowVerbDetailsFromNotificationActivity details = Robolectric.buildActivity(ShowVerbDetailsFromNotificationActivity.class, open).setup().get();
        idle(100);
        // The title joins the German word with the VERB_EN extra in parentheses and no space, for
        // example "gehen(to go)".
        assertEquals(german + "(" + open.getStringExtra("VERB_EN") + ")", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        details.findViewById(R.id.ib_favorite).performClick();
        // ib_favorite writes flag = 1 and ib_studied writes isremember = 1 on the row whose id
        // came from the notification.
        assertEquals(1, queryInt("SELECT flag FROM verb WHERE _id = " + verbId));
        details.findViewById(R.id.ib_studied).performClick();
        assertEquals(1, queryInt("SELECT isremember FROM verb WHERE _id = " + verbId));
        details.findViewById(R.id.ib_back_note).performClick();
        assertEquals(4, ((ViewPager) details.findViewById(R.id.ViewPager)).getCurrentItem());
    }

    /**
     * A text counterpart of Support.queryInt that returns the first column of the first row and
     * closes the cursor before returning.
     */
    String queryString(String sql) {
        android.database.Cursor c = db().rawQuery(sql, null);
        c.moveToFirst();
        String value = c.getString(0);
        c.close();
        return value;
    }

    @Test
    public void theNotificationTypeChoosesWhichVerbsAreSent() {
        // Type "2" shows as "Bookmarked verbs" in SettingsTest, so only rows with flag = 1 are
        // candidates; on a fresh database none are, and nothing is posted.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("notification_preference_updated", "2").commit();
        // Calls the service's handler directly with an empty intent, so no alarm is involved.
        NotificationService.handleIntent(app, new Intent());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());

        // Flagging only row 5 leaves one candidate, so the title must be that row's verb.
        db().execSQL("UPDATE verb SET flag = 1 WHERE _id = 5");
        NotificationService.handleIntent(app, new Intent());
        assertEquals("müssen", shadowOf(notifications()).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));

        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("notification_preference_updated", "3").commit();
        // Type "3" ("Verbs not studied") keeps rows with isremember = 0. Marking every row except
        // 7 leaves only row 7.
        db().execSQL("UPDATE verb SET isremember = 1 WHERE _id <> 7");
        NotificationService.handleIntent(app, new Intent());
        assertEquals("machen", shadowOf(notifications()).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void theFrequencySetsTheIntervalAndCancelEndsTheAlarm() {
        // The frequency is a day count: "7" gives an interval of 7 × INTERVAL_DAY.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("notification_preference_updated_frequency", "7").commit();
        MainActivity.scheduleAlarm(app);
        assertEquals(7 * AlarmManager.INTERVAL_DAY, alarms().peekNextScheduledAlarm().getIntervalMs());
        // Takes no context and is called after scheduleAlarm in the same test; afterwards no alarm
        // is left to peek.
        MainActivity.cancelAlarm();
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void theNotificationScreenHidesTheBannerWhileTheKeyboardIsUp() throws Exception {
        Intent open = new Intent(app, ShowVerbDetailsFromNotificationActivity.class)
                .putExtra("VERB_ID", 3).putExtra("VERB_EN", "to become").putExtra("VERB_German", "werden");
        ShowVerbDetailsFromNotificationActivity details = Robolectric.buildActivity(ShowVerbDetailsFromNotificationActivity.class, open).setup().get();
        // onKeyboardShown is a non-public BaseActivity method, so reflection calls it directly
        // instead of simulating a soft keyboard.
        Method shown = BaseActivity.class.getDeclaredMethod("onKeyboardShown");
        shown.setAccessible(true);
        shown.invoke(details);
        assertEquals(View.GONE, details.findViewById(R.id.adView).getVisibility());
        // While the keyboard counts as shown, the first back click leaves the activity open; only
        // the second one finishes it.
        details.findViewById(R.id.ib_back).performClick();
        assertFalse(details.isFinishing());
        details.findViewById(R.id.ib_back).performClick();
        assertTrue(details.isFinishing());
    }
}
