/*
 * Tests the bookmarks and notes screens. Both load rows twelve at a time as the list is scrolled,
 * drop a row at once when its flag or note is removed, reload on pause and resume to pick up
 * changes made elsewhere, and delete everything after a confirmation dialog. The idle calls follow
 * each step that loads rows.
 */
package com.bratedex.app.verb.German.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.bratedex.app.verb.German.R;
import com.bratedex.app.verb.German.Support;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.verbs.VerbDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ListsTest extends Support {

    /**
     * Clicks the positive button of the most recent dialog, so it must run right after the tap
     * that opens the delete-all confirmation.
     */
    void confirmDeleteAll() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    @Test
    public void bookmarksPageTwelveAtATimeAndLeaveTheListWhenUnflagged() {
        // Thirteen flagged verbs is one more than a page, so the first load shows 12 and the
        // second adds the 13th and ends paging.
        db().execSQL("UPDATE verb SET flag = 1 WHERE _id <= 13");
        ActivityController<YourWordActivity> controller = Robolectric.buildActivity(YourWordActivity.class).setup();
        YourWordActivity bookmarks = controller.get();
        idle(300);
        assertEquals(12, bookmarks.words.size());
        ListView list = bookmarks.findViewById(R.id.listView);
        // Selecting position 12 scrolls to the end of the first page, which triggers the next page
        // load.
        list.setSelection(12);
        idle(300);
        assertEquals(13, bookmarks.words.size());
        assertFalse(bookmarks.hasMore);

        list.setSelection(0);
        idle(100);
        // Unflagging a row removes it from the list and clears its flag in the database: 13 rows
        // become 12.
        list.getChildAt(0).findViewById(R.id.flagIcon).performClick();
        assertEquals(12, bookmarks.words.size());
        assertEquals(0, queryInt("SELECT flag FROM verb WHERE _id = 1"));

        idle(100);
        list.getChildAt(0).findViewById(R.id.menuButton).performClick();
        // Popup item 2 also unflags the verb, taking the list from 12 rows to 11.
        clickPopupItem(2);
        assertEquals(11, bookmarks.words.size());
        assertEquals(0, queryInt("SELECT flag FROM verb WHERE _id = 2"));

        idle(100);
        // After the two removals, the first row is verb 3.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent details = shadowOf(bookmarks).getNextStartedActivity();
        assertEquals(3, details.getIntExtra("VERB_ID", 0));
        // The flag is cleared outside the screen, so only the pause and resume cycle brings the
        // list from 11 rows down to 10.
        VerbDatabase.setFlag(3, false, app);
        controller.pause().resume();
        assertEquals(10, bookmarks.words.size());

        bookmarks.findViewById(R.id.deleteButton).performClick();
        confirmDeleteAll();
        assertTrue(bookmarks.words.isEmpty());
        assertEquals(0, queryInt("SELECT COUNT(*) FROM verb WHERE flag = 1"));
    }

    @Test
    public void notesPageTwelveAtATimeAndLeaveTheListWhenCleared() {
        // Exactly twelve notes fill the first page, so hasMore stays true until a second load
        // comes back empty.
        db().execSQL("UPDATE verb SET note = 'irregular' WHERE _id <= 12");
        ActivityController<YourNotesActivity> controller = Robolectric.buildActivity(YourNotesActivity.class).setup();
        YourNotesActivity notes = controller.get();
        idle(300);
        assertEquals(12, notes.notes.size());
        assertTrue(notes.hasMore);
        ListView list = notes.findViewById(R.id.lv_notes);
        // Position 12 is the loading footer after the twelve notes, and tapping it must start
        // nothing.
        list.performItemClick(null, 12, 0); // the loading footer opens nothing
        assertNull(shadowOf(notes).getNextStartedActivity());
        list.setSelection(12);
        idle(300);
        assertEquals(12, notes.notes.size());
        assertFalse(notes.hasMore);

        list.setSelection(0);
        idle(100);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(1, shadowOf(notes).getNextStartedActivity().getIntExtra("VERB_ID", 0));
        // The note is cleared outside the screen, so the resume reload takes the list from 12 rows
        // to 11.
        VerbDatabase.clearNote(1, app);
        controller.pause().resume();
        assertEquals(11, notes.notes.size());

        notes.findViewById(R.id.ib_delete).performClick();
        confirmDeleteAll();
        assertTrue(notes.notes.isEmpty());
        // LENGTH(note) > 0 counts only non-empty notes; a NULL note gives NULL and is not counted.
        assertEquals(0, queryInt("SELECT COUNT(*) FROM verb WHERE LENGTH(note) > 0"));
    }
}
