package com.bratedex.app.verb.German;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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
        assertTrue(new File(AppUtils.getDataDir(app), "verbs.db").exists());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("language_preference", "French").commit();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.verbList);
        assertEquals(40, list.getAdapter().getCount());
        assertEquals("Sein", ((TextView) list.getChildAt(0).findViewById(R.id.wordText)).getText().toString());
        assertEquals("Être", ((TextView) list.getChildAt(0).findViewById(R.id.meaningText)).getText().toString());
        assertEquals(R.drawable.flag_off, shadowOf(((android.widget.ImageView) list.getChildAt(0).findViewById(R.id.flagIcon)).getDrawable()).getCreatedFromResId());
        // The daily verb alarm is on by default, so the start schedules it.
        assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
    }

    @Test
    public void numericIdsInTheCodeResolveToTheirResources() {
        Resources r = app.getResources();
        Object[][] ids = {
                {0x7f0800fd, "drawable/flag_on"}, {0x7f0800fe, "drawable/flag_off"},
                {0x7f090072, "id/flagIcon"}, {0x7f090252, "id/menuButton"}, {0x7f09027b, "id/wordText"},
                {0x7f09027c, "id/meaningText"}, {0x7f090291, "id/reviewWordText"}, {0x7f090108, "id/searchWordText"},
                {0x7f09026a, "id/searchMeaningText"}, {0x7f090121, "id/menu_remembered"}, {0x7f09011e, "id/menu_review"},
                {0x7f090120, "id/menu_details"}, {0x7f09011f, "id/menu_copy"},
                {0x7f0c004d, "layout/cursor_row"}, {0x7f0c00b7, "layout/cursor_row_dark"},
                {0x7f0c0054, "layout/oneverb_layout"}, {0x7f0c00bc, "layout/oneverb_layout_dark"},
                {0x7f0c00a4, "layout/list_dereview"}, {0x7f0c00c0, "layout/list_dereview_dark"},
                {0x7f0c00a8, "layout/search_row"}, {0x7f0c00c1, "layout/search_row_dark"},
                {0x7f0e0005, "menu/verb_row_menu"},
                {0x7f120100, "string/add_to_review"}, {0x7f120122, "string/remove_from_review"}};
        for (Object[] id : ids) {
            int value = (Integer) id[0];
            assertEquals(id[1], r.getResourceTypeName(value) + "/" + r.getResourceEntryName(value));
        }
        assertEquals("Add to review", r.getString(0x7f120100));
        assertEquals("Remove from review", r.getString(0x7f120122));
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
            Activity activity = Robolectric.buildActivity(type, new Intent((Intent) screen[1]).setClass(app, type)).setup().get();
            idle(500);
            assertTrue(type.getSimpleName() + " in theme " + theme, activity.getWindow().getDecorView().isShown());
        }
    }
}
