/*
 * Robolectric tests of SettingActivity's SettingsFragment. Values are either stored before open()
 * or changed through the fragment's Preference objects. Results are read from preference
 * summaries, stored preferences, the shadow alarm manager, shown dialogs and the started-activity
 * queue. open() must run first in every test, because it creates the activity and fills in
 * activity and fragment.
 */
package com.bratedex.app.verb.German;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.Intent;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;

import com.bratedex.app.verb.German.Activity.MainActivity;
import com.bratedex.app.verb.German.Activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.Calendar;

import app.verbs.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends Support {
    /**
     * Null until open() runs; each test gets a new SettingActivity.
     */
    SettingActivity activity;
    SettingActivity.SettingsFragment fragment;

    void open() {
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Runs pending main-looper work before the fragment is looked up by its tag, so the lookup
        // sees the committed fragment.
        idle(0);
        fragment = (SettingActivity.SettingsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SettingActivity.SettingsFragment.PREFERENCE_FRAGMENT_TAG);
    }

    String summary(String key) {
        // String.valueOf turns a null summary into the text "null" instead of throwing, so every
        // assertion compares plain strings.
        return String.valueOf(fragment.findPreference(key).getSummary());
    }

    ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void summariesShowTheStoredValues() {
        // Lists store their entry values, while summaries show the matching labels: theme "2"
        // shows as "Dark", soft "1" as "Translate", frequency "7" as "Every week".
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("language_preference", "French")
                .putString("theme_preference_updated", "2").putString("notification_preference_updated", "2")
                .putString("notification_preference_updated_frequency", "7").putString("soft_preference_updated", "1").commit();
        // The time "19:5" has an unpadded minute; its summary is the 12-hour form "07:05 PM" (19 →
        // 07 PM, 5 → 05).
        PrefsHelper.putString(app, "pref_alarm_time", "19:5");
        PrefsHelper.putBoolean(app, "PREF_CONSENT_IS_EU", true);
        // Preferences are written before open() so the fragment reads them when it builds its
        // summaries.
        open();
        assertEquals("French", summary("language_preference"));
        assertEquals("Dark", summary("theme_preference_updated"));
        assertEquals("Translate", summary("soft_preference_updated"));
        assertEquals("Bookmarked verbs", summary("notification_preference_updated"));
        assertEquals("Every week", summary("notification_preference_updated_frequency"));
        assertEquals("07:05 PM", summary("TimeAlarmSetting"));
        assertEquals("Non-Personalized Ads", summary("consent_setting"));
    }

    @Test
    public void changesUpdateTheirSummaryAndTheAlarm() {
        open();
        ((ListPreference) fragment.findPreference("notification_preference_updated_frequency")).setValue("2");
        assertEquals("Every two days", summary("notification_preference_updated_frequency"));
        assertEquals(2 * AlarmManager.INTERVAL_DAY, alarms().peekNextScheduledAlarm().getIntervalMs());
        ((ListPreference) fragment.findPreference("notification_preference_updated")).setValue("3");
        assertEquals("Verbs not studied", summary("notification_preference_updated"));

        // Switching off must both cancel the alarm and store false under "pref_enable_alrarm"; the
        // default of true in getBoolean proves the false was actually written.
        SwitchPreference alarm = fragment.findPreference("isEnableAlarm");
        alarm.setChecked(false);
        assertNull(alarms().peekNextScheduledAlarm());
        assertFalse(PrefsHelper.getBoolean(app, "pref_enable_alrarm", true));
        // Switching back on schedules again with the stored frequency "2" still in effect.
        alarm.setChecked(true);
        assertEquals(2 * AlarmManager.INTERVAL_DAY, alarms().peekNextScheduledAlarm().getIntervalMs());
    }

    @Test
    public void theTimePickerStoresHourAndMinuteAndReschedules() {
        open();
        // Covers one morning and one evening time, each taken through the full dialog path.
        for (int[] time : new int[][]{{6, 45}, {18, 30}}) {
            Preference preference = fragment.findPreference("TimeAlarmSetting");
            // Calls the click listener directly rather than clicking through a preference list.
            preference.getOnPreferenceClickListener().onPreferenceClick(preference);
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateTime(time[0], time[1]);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(0);
            // Stored unpadded as hour:minute, for example {6, 45} → "6:45" and {18, 30} → "18:30".
            assertEquals(time[0] + ":" + time[1], PrefsHelper.getString(app, "pref_alarm_time", ""));
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarms().peekNextScheduledAlarm().getTriggerAtMs());
            assertEquals(time[0], at.get(Calendar.HOUR_OF_DAY));
            assertEquals(time[1], at.get(Calendar.MINUTE));
            // The summary uses a padded 12-hour clock: 18:30 → "06:30 PM".
            assertEquals(time[0] < 12 ? "06:45 AM" : "06:30 PM", summary("TimeAlarmSetting"));
        }
    }

    @Test
    public void theConsentDialogOkAsksForConsentAgainAndCancelOnlyCloses() {
        open();
        Preference consent = fragment.findPreference("consent_setting");
        consent.getOnPreferenceClickListener().onPreferenceClick(consent);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The repeat button closes the dialog and sets consent_status in the "consent_information"
        // preferences to "UNKNOWN".
        dialog.findViewById(R.id.dialogRepeatButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("UNKNOWN", app.getSharedPreferences("consent_information", 0).getString("consent_status", null));

        consent.getOnPreferenceClickListener().onPreferenceClick(consent);
        dialog = ShadowDialog.getLatestDialog();
        // The cancel button on a reopened dialog is expected only to close it.
        dialog.findViewById(R.id.dialogCancelButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void languageAndThemeChangesRestartTheAppWithThem() {
        open();
        // Kept so the finally block can restore it and later tests in the same JVM are not
        // affected by the exit block.
        SecurityManager before = System.getSecurityManager();
        // restartApp ends the process; the test keeps its JVM by refusing that exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ((ListPreference) fragment.findPreference("language_preference")).setValue("German");
            assertEquals("German", summary("language_preference"));
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
            assertEquals("de", prefs.getString("Locale.Helper.Selected.Language", ""));
            // getNextStartedActivity removes the intent it returns, so the check after the theme
            // change sees the theme change's own restart.
            Intent restart = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

            ((ListPreference) fragment.findPreference("theme_preference_updated")).setValue("2");
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            System.setSecurityManager(before);
        }
    }
}
