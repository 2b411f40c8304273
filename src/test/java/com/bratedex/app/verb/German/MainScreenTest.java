/*
 * Tests the main verb list: prefix search on either language with highlighting, opening a verb,
 * the bookmark flag icon, each row's popup menu, and the options menu that reaches every other
 * screen. start rebuilds the activity before each test, and row maps a list position to its
 * on-screen child view.
 */
package com.bratedex.app.verb.German;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemImpl;

import com.bratedex.app.verb.German.Activity.Activity_Select_Game;
import com.bratedex.app.verb.German.Activity.AdsLearnEnglishActivity;
import com.bratedex.app.verb.German.Activity.InfoActivity;
import com.bratedex.app.verb.German.Activity.MainActivity;
import com.bratedex.app.verb.German.Activity.PractiveActivity;
import com.bratedex.app.verb.German.Activity.ReviewActivity;
import com.bratedex.app.verb.German.Activity.ReviewPhraseActivity;
import com.bratedex.app.verb.German.Activity.SettingActivity;
import com.bratedex.app.verb.German.Activity.ShowVerbDetailsActivity;
import com.bratedex.app.verb.German.Activity.YourNotesActivity;
import com.bratedex.app.verb.German.Activity.YourWordActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.verb.ui.SearchResultAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends Support {
    /**
     * Rebuilt by start before every test, so each test begins with a fresh main screen and list.
     */
    MainActivity main;
    ListView list;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.findViewById(R.id.verbList);
    }

    /**
     * ListView children cover only the visible rows, so the position is offset by the first
     * visible one; if the first visible row is 3, position 5 is child 2.
     */
    View row(int position) {
        idle(100);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void searchMatchesByPrefixHighlightsTheTextAndOpensTheTappedVerb() throws Exception {
        EditText search = main.findViewById(R.id.searchField);
        search.setText("geh");
        // The search runs asynchronously, so the test waits until the adapter has been swapped and
        // holds a single match.
        waitFor(() -> list.getAdapter() instanceof SearchResultAdapter && list.getCount() == 1);
        assertEquals(1, list.getCount());
        View result = list.getAdapter().getView(0, null, list);
        Spanned word = (Spanned) ((TextView) result.findViewById(R.id.searchWordText)).getText();
        assertEquals("gehen", word.toString());
        BackgroundColorSpan[] spans = word.getSpans(0, word.length(), BackgroundColorSpan.class);
        // spans[1] covers the typed prefix "geh", characters 0 to 3 of "gehen"; spans[0] is not
        // checked.
        assertEquals(0, word.getSpanStart(spans[1]));
        assertEquals(3, word.getSpanEnd(spans[1]));

        // A prefix of the meaning matches too: "to m" finds "to make".
        search.setText("to m");
        // Column 2 of the cursor row is compared with "machen" to confirm the match came from the
        // English meaning.
        waitFor(() -> list.getCount() == 1 && "machen".equals(((android.database.Cursor) list.getItemAtPosition(0)).getString(2)));
        assertEquals("to make", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.searchMeaningText)).getText().toString());

        search.setText("");
        // Clearing the field brings back all 40 verbs with no wait.
        assertEquals(40, list.getCount());

        search.setText("geh");
        waitFor(() -> list.getAdapter() instanceof SearchResultAdapter && list.getCount() == 1);
        // The view built earlier is passed only as the clicked view; the verb that opens comes
        // from the item id, here verb 10 with both of its words in the extras.
        list.performItemClick(result, 0, list.getItemIdAtPosition(0));
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowVerbDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(10, details.getIntExtra("VERB_ID", 0));
        assertEquals("to go", details.getStringExtra("VERB_EN"));
        assertEquals("gehen", details.getStringExtra("VERB_German"));
    }

    @Test
    public void flagIconTogglesTheBookmarkAndTheListShowsIt() {
        row(0).findViewById(R.id.flagIcon).performClick();
        assertEquals(1, queryInt("SELECT flag FROM verb WHERE _id = 1"));
        assertEquals(R.drawable.flag_on, shadowOf(((ImageView) row(0).findViewById(R.id.flagIcon)).getDrawable()).getCreatedFromResId());

        row(0).findViewById(R.id.flagIcon).performClick();
        assertEquals(0, queryInt("SELECT flag FROM verb WHERE _id = 1"));
        assertEquals(R.drawable.flag_off, shadowOf(((ImageView) row(0).findViewById(R.id.flagIcon)).getDrawable()).getCreatedFromResId());
    }

    /**
     * Opens the popup menu of the row at position 1, which is verb 2, and returns the menu item at
     * the given index; the popup stays open for clickPopupItem.
     */
    MenuItemImpl openRowMenu(int item) {
        row(1).findViewById(R.id.menuButton).performClick();
        return (MenuItemImpl) findList(shadowOf(app).getLatestPopupWindow().getContentView()).getItemAtPosition(item);
    }

    @Test
    public void rowMenuTogglesRememberedAndReviewOpensDetailsAndCopies() {
        // Item 0 is checkable and mirrors the verb's remembered state in the database.
        assertTrue(!openRowMenu(0).isChecked());
        clickPopupItem(0);
        assertEquals(1, queryInt("SELECT isremember FROM verb WHERE _id = 2"));
        assertTrue(openRowMenu(0).isChecked());
        clickPopupItem(0);
        assertEquals(0, queryInt("SELECT isremember FROM verb WHERE _id = 2"));

        // Item 2's title follows the flag: it reads "Add" while the verb is unflagged and "Remove"
        // once it is flagged.
        assertEquals("Add to review", openRowMenu(2).getTitle().toString());
        clickPopupItem(2);
        assertEquals(1, queryInt("SELECT flag FROM verb WHERE _id = 2"));
        assertEquals("Remove from review", openRowMenu(2).getTitle().toString());
        clickPopupItem(2);
        assertEquals(0, queryInt("SELECT flag FROM verb WHERE _id = 2"));

        openRowMenu(1);
        clickPopupItem(1);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowVerbDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2, details.getIntExtra("VERB_ID", 0));

        openRowMenu(3);
        clickPopupItem(3);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the German word, a line break, " - " and then the English meaning.
        assertEquals("haben\n - to have", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theMenuReachesEveryScreen() {
        // Each pair is an options menu item and the screen it must start; the quiz and flagged
        // review items open group 0, the flagged set.
        Object[][] items = {
                {R.id.menu_practice, PractiveActivity.class}, {R.id.menu_review_list, ReviewActivity.class},
                {R.id.menu_bookmarks, YourWordActivity.class}, {R.id.menu_notes, YourNotesActivity.class},
                {R.id.menu_bookmark_quiz, Activity_Select_Game.class}, {R.id.menu_flagged_review, ReviewPhraseActivity.class},
                {R.id.menu_settings, SettingActivity.class}, {R.id.menu_info, InfoActivity.class},
                {R.id.menu_more_apps, AdsLearnEnglishActivity.class}};
        for (Object[] item : items) {
            // True means the activity handled the item.
            assertTrue(shadowOf(main).clickMenuItem((Integer) item[0]));
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) item[1]).getName(), started.getComponent().getClassName());
            if (item[1] == Activity_Select_Game.class || item[1] == ReviewPhraseActivity.class) {
                assertEquals(0, started.getIntExtra("group", -1));
            }
        }
    }
}
