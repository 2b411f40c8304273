/*
 * Opens the popup menu for the in-memory word list. It mirrors the cursor version but keeps the
 * VerbItem itself and its list position instead of raw column values. WordListAdapter builds one
 * per bound row, and the ListMenuItemListener it installs reads these fields to update the item,
 * the database and the list.
 */
package app.verb.ui;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import com.bratedex.app.verb.German.R;

import model.VerbItem;

class ListMenuClickListener implements View.OnClickListener {
    final  WordListAdapter adapter;
    final int remembered;
    final int flag;
    final VerbItem item;
    /**
     * Index of the item in the adapter's list at bind time; used to remove that entry.
     */
    final int position;

    ListMenuClickListener(WordListAdapter adapter, int isRemembered, int hasFlag, VerbItem item, int position) {
        this.adapter = adapter;
        this.remembered = isRemembered;
        this.flag = hasFlag;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        PopupMenu  popup = new PopupMenu(adapter.context,view);
        popup.inflate(R.menu.verb_row_menu);
        if (remembered == 1) {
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

        popup.setOnMenuItemClickListener(new ListMenuItemListener(this));

    }
}
