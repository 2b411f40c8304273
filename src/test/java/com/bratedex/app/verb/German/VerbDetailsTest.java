/*
 * Robolectric tests of ShowVerbDetailsActivity opened for verb 10, "gehen". They cover the title,
 * the five tabs, the bookmark and studied toggles written to the verb table, the results set by
 * bottom navigation, the tense headers of each conjugation tab, saving the note across the
 * activity's lifecycle, and how the banner and back button behave while the keyboard counts as
 * shown. open() builds the activity from fixed extras, and page() moves the pager to a tab and
 * returns that tab's view.
 */
package com.bratedex.app.verb.German;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bratedex.app.verb.German.Activity.ShowVerbDetailsActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.verbs.VerbDatabase;
import base.BaseActivity;
import model.ConjugationItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VerbDetailsTest extends Support {

    /**
     * Returns the controller rather than the activity so a test can drive the lifecycle further,
     * as the note test does with pause, stop and destroy.
     */
    ActivityController<ShowVerbDetailsActivity> open() {
        Intent intent = new Intent(app, ShowVerbDetailsActivity.class)
                .putExtra("VERB_ID", 10).putExtra("VERB_EN", "to go").putExtra("VERB_German", "gehen");
        ActivityController<ShowVerbDetailsActivity> controller = Robolectric.buildActivity(ShowVerbDetailsActivity.class, intent).setup();
        idle(100);
        return controller;
    }

    /**
     * Moves the pager first and runs the looper for 100 ms so the page's fragment has created its
     * view before getView() is called.
     */
    View page(ShowVerbDetailsActivity details, int position) {
        ViewPager pager = details.findViewById(R.id.container);
        pager.setCurrentItem(position);
        idle(100);
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    @Test
    public void detailsShowTheVerbItsTabsAndTheTogglesReachTheDatabase() {
        ShowVerbDetailsActivity details = open().get();
        // The title is "German(English)" built from the VERB_German and VERB_EN extras.
        assertEquals("gehen(to go)", ((TextView) details.findViewById(R.id.titleBar)).getText().toString());
        TabLayout tabs = details.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("Note", tabs.getTabAt(4).getText().toString());

        // Each button toggles its column, 0 → 1 → 0, on the row for verb 10.
        details.findViewById(R.id.bookMarkButton).performClick();
        assertEquals(1, queryInt("SELECT flag FROM verb WHERE _id = 10"));
        details.findViewById(R.id.bookMarkButton).performClick();
        assertEquals(0, queryInt("SELECT flag FROM verb WHERE _id = 10"));
        details.findViewById(R.id.studiedButton).performClick();
        assertEquals(1, queryInt("SELECT isremember FROM verb WHERE _id = 10"));
        details.findViewById(R.id.studiedButton).performClick();
        assertEquals(0, queryInt("SELECT isremember FROM verb WHERE _id = 10"));

        // From the starting page, previousButton goes to the last tab, index 4, the Note tab.
        details.findViewById(R.id.previousButton).performClick();
        assertEquals(4, ((ViewPager) details.findViewById(R.id.container)).getCurrentItem());

        BottomNavigationView navigation = details.findViewById(R.id.bottom_navigation);
        // After the toggles above, flag is 0 here; choosing the bookmark item sets it to 1.
        navigation.setSelectedItemId(R.id.ic_bookmark_verb);
        assertEquals(1, queryInt("SELECT flag FROM verb WHERE _id = 10"));
        // Home finishes with RESULT_OK, while ic_close below finishes with RESULT_CANCELED.
        navigation.setSelectedItemId(R.id.navigation_verb_home);
        assertTrue(details.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());

        // A second activity in the same test still sees flag = 1 in the database, because nothing
        // resets it in between.
        ShowVerbDetailsActivity again = open().get();
        assertTrue(again.findViewById(R.id.bookMarkButton) != null);
        ((BottomNavigationView) again.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.ic_close);
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    @Test
    public void eachConjugationTabShowsItsTenseHeaders() {
        ShowVerbDetailsActivity details = open().get();
        // Expected tense-header counts for tabs 0–3; on every tab the first two headers are
        // Present and Present perfect.
        int[] sections = {6, 6, 2, 2};
        for (int position = 0; position < sections.length; position++) {
            ListView list = page(details, position).findViewById(R.id.list);
            List<String> headers = new ArrayList<>();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                ConjugationItem item = (ConjugationItem) list.getAdapter().getItem(i);
                // Each item that is read must be a header, so only header entries are expected in
                // the adapter.
                assertTrue(item.isHeader());
                headers.add(item.getTitle());
            }
            assertEquals(sections[position], headers.size());
            assertEquals("Present", headers.get(0));
            assertEquals("Present perfect", headers.get(1));
        }
    }

    @Test
    public void theNoteIsSavedOnLeavingShownAgainAndClearedByTheClearButton() {
        ActivityController<ShowVerbDetailsActivity> controller = open();
        ((EditText) page(controller.get(), 4).findViewById(R.id.saved_note)).setText("irregular: ging, gegangen");
        // Tearing the activity down is what saves the note; nothing else writes it before the
        // database check.
        controller.pause().stop().destroy();
        assertTrue(VerbDatabase.hasNote(10, app));
        assertEquals("irregular: ging, gegangen", VerbDatabase.getVerbState(10, app).getNote());

        // A new activity for the same verb must load the saved note into the Note tab.
        View notePage = page(open().get(), 4);
        assertEquals("irregular: ging, gegangen", ((EditText) notePage.findViewById(R.id.saved_note)).getText().toString());
        // Clearing removes the stored note and hides the clear button.
        notePage.findViewById(R.id.clear_btn).performClick();
        assertFalse(VerbDatabase.hasNote(10, app));
        assertEquals(View.GONE, notePage.findViewById(R.id.clear_btn).getVisibility());
    }

    @Test
    public void theBannerHidesWhileTheKeyboardIsUpAndBackThenOnlyHidesTheKeyboard() throws Exception {
        ShowVerbDetailsActivity details = open().get();
        View banner = details.findViewById(R.id.show_details_ad_view);
        // The banner here is a TextView showing "Ad", so its text can be checked.
        assertEquals("Ad", ((TextView) banner).getText().toString());
        Method shown = BaseActivity.class.getDeclaredMethod("onKeyboardShown");
        shown.setAccessible(true);
        shown.invoke(details);
        assertEquals(View.GONE, banner.getVisibility());
        // While the keyboard counts as shown, back does not finish the activity.
        details.findViewById(R.id.backButton).performClick();
        assertFalse(details.isFinishing());

        shown.invoke(details);
        // onKeyboardHidden takes an int; with 0 passed, the banner is shown again and the next
        // back finishes the activity.
        Method hidden = BaseActivity.class.getDeclaredMethod("onKeyboardHidden", int.class);
        hidden.setAccessible(true);
        hidden.invoke(details, 0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        details.findViewById(R.id.backButton).performClick();
        assertTrue(details.isFinishing());
    }
}
