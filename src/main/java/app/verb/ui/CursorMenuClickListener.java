/*
 * Builds and shows the popup menu for rows bound from a cursor, using the remember and flag values
 * captured when the row was bound. WordCursorAdapter creates one instance per bind. On tap it sets
 * the menu's check state and the review item's title, then hands itself to CursorMenuItemListener,
 * which reads these same fields to act on the chosen item.
 */
package app.verb.ui;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import com.bratedex.app.verb.German.R;

class CursorMenuClickListener implements View.OnClickListener {
    final WordCursorAdapter adapter;
    /**
     * Snapshot of the row's isremember column; only exactly 1 counts as remembered.
     */
    final int remember;
    final int flag;
    final int id;
    final Context context;
    final String german;
    final String english;

    CursorMenuClickListener(WordCursorAdapter adapter, int remember, int flag, int id, Context context, String german, String english) {
        this.adapter = adapter;
        this.remember = remember;
        this.flag = flag;
        this.id = id;
        this.context = context;
        this.german = german;
        this.english = english;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popup = new PopupMenu(adapter.context, view);
        popup.inflate(R.menu.verb_row_menu);
        // Index 0 of verb_row_menu is the checkable item, so its tick mirrors the snapshot.
        if (remember == 1) {
            popup.getMenu().getItem(0).setChecked(true);
        } else {
            popup.getMenu().getItem(0).setChecked(false);
        }

        // Third item reads "remove from review" or "add to review"
        if (flag == 1) {
            popup.getMenu().getItem(2).setTitle(adapter.context.getString(R.string.remove_from_review));
        } else {
            popup.getMenu().getItem(2).setTitle(adapter.context.getString(R.string.add_to_review));
        }

        popup.show();

        // The item listener is attached after show(), which still comes before any tap, since both
        // run on the main thread.
        popup.setOnMenuItemClickListener(new CursorMenuItemListener(this));
    }
}
