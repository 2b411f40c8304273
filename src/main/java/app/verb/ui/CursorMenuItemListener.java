/*
 * Carries out the choice made in a cursor row's popup menu, reading the id, texts and
 * remember/flag snapshot held by the CursorMenuClickListener that opened it. The two toggles write
 * the inverted snapshot value to the database and then call broadcastRefresh on the adapter rather
 * than touching the cursor. The other two items open the details screen or copy text. Every path,
 * including an unmatched item id, returns true, so the menu treats the click as handled.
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

import com.bratedex.app.verb.German.Activity.MainActivity;
import com.bratedex.app.verb.German.Activity.ShowVerbDetailsActivity;
import com.bratedex.app.verb.German.R;

import app.verbs.DatabaseHelper;
import app.verbs.VerbDatabase;

class CursorMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final CursorMenuClickListener clickListener;

    CursorMenuItemListener(CursorMenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // toggle "remembered"
            case R.id.menu_remembered:

                // Inverts the snapshot: remember 1 writes false, while 0 or any other value writes
                // true.
                DatabaseHelper.getInstance().setRemember(clickListener.id, clickListener.remember != 1);
                clickListener.adapter.broadcastRefresh();
                return true;
            // add to or remove from review
            case R.id.menu_review:

                // Same inversion for the review flag, e.g. flag 1 takes the verb out of review and
                // flag 0 puts it in.
                VerbDatabase.setFlag(clickListener.id, clickListener.flag != 1, clickListener.context);

                clickListener.adapter.broadcastRefresh();
                return true;
            // open the verb details
            case R.id.menu_details:
                // The adapter's context must be a MainActivity, because the cast below needs it to
                // start the details screen for a result.
                Intent in = new Intent(clickListener.adapter.context, ShowVerbDetailsActivity.class);
                Bundle b = new Bundle();
                b.putInt("VERB_ID", clickListener.id);
                b.putString("VERB_EN", clickListener.english);
                b.putString("VERB_German", clickListener.german);
                in.putExtras(b);

                ((MainActivity) clickListener.adapter.context).startActivityForResult(in, 100);

                return true;
            // copy to the clipboard
            case R.id.menu_copy:
                clickListener.adapter.clipboard = (ClipboardManager) clickListener.adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Produces two lines, e.g. "gehen", then " - to go"; the clipboard manager and
                // clip are kept on the adapter's fields.
                String msg = clickListener.german + "\n" + " - " + clickListener.english;
                clickListener.adapter.clipData = ClipData.newPlainText("text", msg);
                clickListener.adapter.clipboard.setPrimaryClip(clickListener.adapter.clipData);
                Toast.makeText(clickListener.adapter.context, "Text Copied", Toast.LENGTH_SHORT).show();
                return true;
        }
        return true;
    }
}
