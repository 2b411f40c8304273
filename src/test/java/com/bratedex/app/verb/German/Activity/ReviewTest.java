/*
 * Tests the review group list and the review screen for one group. The review screen filters verbs
 * by studied state, shows the other language in a popup that closes by itself, switches which
 * language the list shows, and saves a per-group star. open builds a review screen and gives its
 * list time to fill; popupText reads whichever popup appeared last.
 */
package com.bratedex.app.verb.German.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratedex.app.verb.German.R;
import com.bratedex.app.verb.German.Support;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ReviewTest extends Support {

    /**
     * Opens a review screen for a group with flag 0 and waits 300 ms so its list is filled before
     * the caller counts rows.
     */
    ReviewPhraseActivity open(int group) {
        ReviewPhraseActivity review = Robolectric.buildActivity(ReviewPhraseActivity.class,
                new Intent(app, ReviewPhraseActivity.class).putExtra("group", group).putExtra("flag", 0)).setup().get();
        idle(300);
        return review;
    }

    String popupText() {
        return ((TextView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.phrase)).getText().toString();
    }

    @Test
    public void aReviewGroupListsItsVerbsFiltersThemAndPopsUpTheOtherSide() {
        ActivityController<ReviewActivity> controller = Robolectric.buildActivity(ReviewActivity.class).setup();
        ReviewActivity groups = controller.get();
        ListView groupList = groups.findViewById(R.id.listView);
        assertEquals(4, groupList.getCount());
        // List position 1 opens group 2.
        groupList.performItemClick(null, 1, groupList.getItemIdAtPosition(1));
        assertEquals(2, shadowOf(groups).getNextStartedActivity().getIntExtra("group", 0));

        // Marking verbs 11 and 12 as remembered gives the counts in the filter table: 2 studied, 8
        // not studied, 10 in all.
        db().execSQL("UPDATE verb SET isremember = 1 WHERE _id IN (11, 12)");
        ReviewPhraseActivity review = open(2);
        assertEquals("Verbs 11 to 20", ((TextView) review.findViewById(R.id.txtTitle)).getText().toString());
        ListView list = review.findViewById(R.id.listView1);
        assertEquals(10, list.getCount());
        assertEquals("Bleiben", ((TextView) list.getChildAt(0).findViewById(R.id.reviewWordText)).getText().toString());

        // Each pair is a popup item index and the row count it should produce; the filter ends on
        // all, so row 0 is Bleiben again for the steps that follow.
        int[][] filters = {{0, 2}, {1, 8}, {2, 10}}; // studied, not studied, all
        for (int[] filter : filters) {
            review.findViewById(R.id.ivMenu).performClick();
            clickPopupItem(filter[0]);
            idle(300);
            assertEquals(filter[1], list.getCount());
        }

        // A tap shows the other side in a popup, and the popup is gone after 4.1 seconds.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("to stay", popupText());
        idle(4100);
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
        // The list switches to show English, so the popup then shows the German word.
        review.findViewById(R.id.imgDisplayGerman).performClick();
        idle(100);
        assertEquals("To stay", ((TextView) list.getChildAt(0).findViewById(R.id.reviewWordText)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("bleiben", popupText());

        // Row 0 is verb 15, so the list is not in id order; flagging it sets the flag on verb 15.
        list.getChildAt(0).findViewById(R.id.flagIcon).performClick();
        assertEquals(1, queryInt("SELECT flag FROM verb WHERE _id = 15"));

        // The group is starred, a verb's details are seen, and the list shows the star on return.
        review.findViewById(R.id.ivToggle).performClick();
        Robolectric.buildActivity(ShowVerbDetailsActivity.class, new Intent(app, ShowVerbDetailsActivity.class)
                .putExtra("VERB_ID", 15).putExtra("VERB_EN", "to stay").putExtra("VERB_German", "bleiben")).setup();
        controller.pause().resume();
        groupList.performItemClick(null, 1, groupList.getItemIdAtPosition(1));
        assertEquals(1, shadowOf(groups).getNextStartedActivity().getIntExtra("flag", 0));
    }

    @Test
    public void theStarIsSavedForTheGroupAndGroupZeroShowsTheFlaggedVerbs() {
        ReviewPhraseActivity review = open(2);
        review.findViewById(R.id.ivToggle).performClick();
        // The star for each group is stored in the Review row whose _id equals the group number.
        assertEquals(1, queryInt("SELECT flag FROM Review WHERE _id = 2"));
        review.findViewById(R.id.ivToggle).performClick();
        assertEquals(0, queryInt("SELECT flag FROM Review WHERE _id = 2"));

        // Group 0 lists only flagged verbs, here two, and hides the filter menu.
        db().execSQL("UPDATE verb SET flag = 1 WHERE _id IN (3, 7)");
        ReviewPhraseActivity flagged = open(0);
        assertEquals("Flagged verbs", ((TextView) flagged.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(2, ((ListView) flagged.findViewById(R.id.listView1)).getCount());
        assertEquals(View.GONE, flagged.findViewById(R.id.ivMenu).getVisibility());
    }
}
