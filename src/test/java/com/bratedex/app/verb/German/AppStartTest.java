/*
 * Tests app start and the theming of every screen. The first test finds the verb database already
 * installed, sets French as the meaning language before building the main screen, and checks that
 * the daily verb alarm is scheduled. everyScreenOpensIn saves a theme and then builds each screen
 * with the extras it needs, requiring its window to be shown.
 */
package com.bratedex.app.verb.German;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.bratedex.app.verb.German.Activity.Activity_Select_Game;
import com.bratedex.app.verb.German.Activity.AdsLearnEnglishActivity;
import com.bratedex.app.verb.German.Activity.InfoActivity;
import com.bratedex.app.verb.German.Activity.MainActivity;
import com.bratedex.app.verb.German.Activity.PractiveActivity;
import com.bratedex.app.verb.German.Activity.ReviewActivity;
import com.bratedex.app.verb.German.Activity.ReviewPhraseActivity;
import com.bratedex.app.verb.German.Activity.SettingActivity;
import com.bratedex.app.verb.German.Activity.ShowVerbDetailsActivity;
import com.bratedex.app.verb.German.Activity.ShowVerbDetailsFromNotificationActivity;
import com.bratedex.app.verb.German.Activity.YourNotesActivity;
import com.bratedex.app.verb.German.Activity.YourWordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import app.verbs.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppStartTest extends Support {

    @Test
    public void freshStartInstallsTheDatabaseAndListsEveryVerbInTheChosenLanguage() {
        // The database file is already in the data directory before any screen is built.
        assertTrue(new File(AppUtils.getDataDir(app), "verbs.db").exists());
        // The language is saved before the main screen is built, so the meanings load in French.
        // commit writes synchronously, so the setting is stored before the next line runs.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("language_preference", "French").commit();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.verbList);
        // The adapter count covers all 40 verbs, while only the visible rows exist as child views.
        assertEquals(40, list.getAdapter().getCount());
        assertEquals("Sein", ((TextView) list.getChildAt(0).findViewById(R.id.wordText)).getText().toString());
        assertEquals("Être", ((TextView) list.getChildAt(0).findViewById(R.id.meaningText)).getText().toString());
        // Verbs start unflagged, so the first row shows the flag_off drawable.
        assertEquals(R.drawable.flag_off, shadowOf(((android.widget.ImageView) list.getChildAt(0).findViewById(R.id.flagIcon)).getDrawable()).getCreatedFromResId());
        // The daily verb alarm is on by default, so the start schedules it.
        assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
    }

    @Test
    public void everyScreenOpensInTheLightTheme() {
        everyScreenOpensIn("1");
    }

    // A theme change restarts the app from the open settings screen, so each theme has its own run.
    @Test
    public void everyScreenOpensInTheDarkTheme() {
        everyScreenOpensIn("2");
    }

    /**
     * Saves the theme, then opens twelve screens one after another: the verb details screens get
     * verb 10's extras, and the quiz and review screens get group 2. After a 500 ms wait, each
     * screen's window must be shown, and the failure message names the screen and the theme.
     */
    void everyScreenOpensIn(String theme) {
        Intent verb = new Intent().putExtra("VERB_ID", 10).putExtra("VERB_EN", "to go").putExtra("VERB_German", "gehen");
        Intent group = new Intent().putExtra("group", 2).putExtra("flag", 0);
        Object[][] screens = {
                {MainActivity.class, new Intent()}, {PractiveActivity.class, new Intent()}, {ReviewActivity.class, new Intent()},
                {YourWordActivity.class, new Intent()}, {YourNotesActivity.class, new Intent()}, {SettingActivity.class, new Intent()},
                {InfoActivity.class, new Intent()}, {AdsLearnEnglishActivity.class, new Intent()},
                {Activity_Select_Game.class, group}, {ReviewPhraseActivity.class, group},
                {ShowVerbDetailsActivity.class, verb}, {ShowVerbDetailsFromNotificationActivity.class, verb}};
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("theme_preference_updated", theme).commit();
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
            // Copying the intent before setClass keeps the shared extras intact and points the
            // copy at the screen being built.
            Activity activity = Robolectric.buildActivity(type, new Intent((Intent) screen[1]).setClass(app, type)).setup().get();
            idle(500);
            assertTrue(type.getSimpleName() + " in theme " + theme, activity.getWindow().getDecorView().isShown());
        }
    }
}
