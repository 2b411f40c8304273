/*
 * Handles the choice made in the word list's popup menu. Unlike the cursor version, it edits the
 * VerbItem and the adapter's own list directly and redraws with notifyDataSetChanged. That redraw
 * also rebuilds the row listeners with fresh snapshots and positions. The remaining items open the
 * details screen from a YourWordActivity or copy the verb to the clipboard, and every path returns
 * true.
 */
package app.verb.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.bratedex.app.verb.German.Activity.ShowVerbDetailsActivity;
import com.bratedex.app.verb.German.Activity.YourWordActivity;
import com.bratedex.app.verb.German.R;

import app.verbs.DatabaseHelper;
import app.verbs.VerbDatabase;

class ListMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final ListMenuClickListener clickListener;

    ListMenuItemListener(ListMenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // toggle "remembered"
            case R.id.menu_remembered:
                // Memory and database are updated together, so the redrawn row and the stored
                // value agree. The snapshot decides the direction: 1 becomes 0, and anything else
                // becomes 1.
                if (clickListener.remembered == 1) {
                    clickListener.item.setRemember(0);
                    DatabaseHelper.getInstance().setRemember(clickListener.item.getId(), false);
                } else {
                    DatabaseHelper.getInstance().setRemember(clickListener.item.getId(), true);
                    clickListener.item.setRemember(1);
                }

                clickListener.adapter.notifyDataSetChanged();
                return true;
            // add to or remove from review
            case R.id.menu_review:
                // After the inverted flag is written, the entry at the bound position is taken out
                // of the list in both directions. For example, position 3 removes the fourth item
                // and later items shift up by one.
                VerbDatabase.setFlag(clickListener.item.getId(), clickListener.flag != 1, clickListener.adapter.context);
                clickListener.adapter.items.remove(clickListener.position);
                clickListener.adapter.notifyDataSetChanged();
                return true;
            // open the verb details
            case R.id.menu_details:
                // The adapter's context must be a YourWordActivity for the cast that starts this
                // screen for a result.
                Intent in = new Intent(clickListener.adapter.context, ShowVerbDetailsActivity.class);
                Bundle b = new Bundle();
                b.putInt("VERB_ID", clickListener.item.getId());
                b.putString("VERB_EN", clickListener.item.getEnglish());
                b.putString("VERB_German", clickListener.item.getGerman());
                in.putExtras(b);
                ((YourWordActivity) clickListener.adapter.context).startActivityForResult(in, 100);
                return true;
            // copy to the clipboard
            case R.id.menu_copy:
                clickListener.adapter.clipboard = (ClipboardManager) clickListener.adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
                String msg = clickListener.item.getGerman() + "\n" + " - " + clickListener.item.getEnglish();
                clickListener.adapter.clipData = ClipData.newPlainText("text", msg);
                clickListener.adapter.clipboard.setPrimaryClip(clickListener.adapter.clipData);
                Toast.makeText(clickListener.adapter.context, "Text Copied", Toast.LENGTH_SHORT).show();
                return true;
        }
        return true;
    }
}
