/*
 * Shows the review list of VerbItems, one row per item, with a flag icon and a popup menu that act
 * on the item in memory and in the database. getView inflates a light or dark row by theme and
 * reuses recycled rows through a WordViewHolder tag. It shows either the German or the English
 * text according to a preference and installs fresh click listeners on every call. Those listeners
 * close over the bound item and position, flip its fields, persist them through DatabaseHelper and
 * call notifyDataSetChanged, so the rows are redrawn from the changed list.
 */
package app.verb.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.preference.PreferenceManager;

import com.bratedex.app.verb.German.Activity.ReviewPhraseActivity;
import com.bratedex.app.verb.German.Activity.ShowVerbDetailsActivity;
import com.bratedex.app.verb.German.R;

import java.util.ArrayList;

import model.VerbItem;
import model.WordViewHolder;
import app.verbs.AppUtils;
import app.verbs.DatabaseHelper;
import app.verbs.FontCache;
import app.verbs.PrefsHelper;

public class ReviewListAdapter extends ArrayAdapter {

    Context context;
    int layoutResId;

    /**
     * Same list the ArrayAdapter was built with, so removals here change what the superclass
     * counts and shows.
     */
    private ArrayList items;
    ReviewPhraseActivity.Listener reviewListener;

    private ClipboardManager clipboard;
    private ClipData clipData;

    public ReviewListAdapter(Context context, int layoutResId,
                             ArrayList items, ReviewPhraseActivity.Listener listener) {
        super(context, layoutResId, items);
        this.context = context;
        this.items = items;
        this.layoutResId = layoutResId;
        this.reviewListener = listener;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        final WordViewHolder holder;
        // Read on every call, so switching the review display preference takes effect on the next
        // redraw without a new adapter.
        boolean showGerman = PrefsHelper.getBoolean(this.context, "pref_PREF_DISPLAY_IN_REVIEW", true);
        if (row == null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
            String themePreference = prefs.getString("theme_preference_updated", "1");

            // Only the value "1" chooses the light row; any other stored value, not just "2", gets
            // the dark layout. The theme applies only when a row is newly inflated, so recycled
            // rows keep the layout they were made with.
            if (themePreference.equals("1")) {
                LayoutInflater inflater = LayoutInflater.from(context);
                row = inflater.inflate(R.layout.list_dereview, parent, false);
            } else {
                LayoutInflater inflater = LayoutInflater.from(context);
                row = inflater.inflate(R.layout.list_dereview_dark, parent, false);
            }

            holder = new WordViewHolder();
            holder.wordText = row.findViewById(R.id.reviewWordText);
            holder.flagIcon = row.findViewById(R.id.flagIcon);
            holder.menuButton = row.findViewById(R.id.menuButton);
            row.setTag(holder);
            // Store the holder with the view.

        } else {
            // Recycle the cached view.
            holder = (WordViewHolder) row.getTag();

        }

        // Get the phrase and display it.
        final VerbItem item = (VerbItem) items.get(position);
        if (item != null) {
            holder.wordText.setTypeface(FontCache.getTypeface(this.context, "fonts/RobotoCondensed-Regular.ttf"));
            if (showGerman) {
                // Non-breaking spaces are turned into plain spaces before AppUtils.capitalize is
                // applied; the English branch does the same.
                holder.wordText.setText(AppUtils.capitalize(item.getGerman().replace("\u00a0", " ")));
            } else {
                holder.wordText.setText(AppUtils.capitalize(item.getEnglish().replace("\u00a0", " ")));
            }

            // Only a flag of exactly 1 shows the icon as on.
            if (item.getFlag() == 1) {
                holder.flagIcon.setImageResource(R.drawable.flag_on);
            } else {
                holder.flagIcon.setImageResource(R.drawable.flag_off);
            }
        }
        // Update the onClick listener
        holder.flagIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles in memory first, then stores the new state: 1 becomes 0 and any other
                // value becomes 1, and the stored boolean is true only for 1.
                if (item.getFlag() == 1) {
                    item.setFlag(0);
                } else {
                    item.setFlag(1);
                }
                DatabaseHelper.getInstance().setFlag(item.getId(), item.getFlag() != 0);
                notifyDataSetChanged();
            }
        });

        // Update the onClick listener
        holder.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The popup is built at tap time from the item's current fields, so it reflects
                // changes made by earlier taps even before a redraw.
                PopupMenu popup = new PopupMenu(context, v);
                popup.inflate(R.menu.verb_row_menu);
                if (item.getRemember() == 1) {
                    popup.getMenu().getItem(0).setChecked(true);
                } else {
                    popup.getMenu().getItem(0).setChecked(false);
                }
                // Third item reads "remove from review" or "add to review"
                if (item.getFlag() == 1) {
                    popup.getMenu().getItem(2).setTitle(context.getString(R.string.remove_from_review));
                } else {
                    popup.getMenu().getItem(2).setTitle(context.getString(R.string.add_to_review));
                }
                popup.show();

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            // toggle "remembered"
                            case R.id.menu_remembered:
                                // For example, remember 1 becomes 0 and stores false, while 0
                                // becomes 1 and stores true.
                                if (item.getRemember() == 1) {
                                    item.setRemember(0);
                                } else {
                                    item.setRemember(1);
                                }
                                DatabaseHelper.getInstance().setRemember(item.getId(), item.getRemember() == 1);
                                // The display type defaults to 2, so with no stored preference the
                                // toggled row stays in place.
                                int displayType = PrefsHelper.getInt(context, "pref_display_type_deverb",
                                        2);
                                // Drop the row unless the list shows every verb
                                if (displayType != 2) {
                                    items.remove(position);
                                }

                                notifyDataSetChanged();
                                return true;
                            // add to or remove from review
                            case R.id.menu_review:
                                // The item stays in this list whatever its new flag, unlike the
                                // remember toggle above, which may drop it.
                                if (item.getFlag() == 1) {
                                    item.setFlag(0);
                                } else {
                                    item.setFlag(1);
                                }

                                DatabaseHelper.getInstance().setFlag(item.getId(), item.getFlag() == 1);
                                notifyDataSetChanged();
                                return true;

                            // open the verb details
                            case R.id.menu_details:
                                // The context must be a ReviewPhraseActivity for the cast below to
                                // start the details screen for a result.
                                Intent in = new Intent(context, ShowVerbDetailsActivity.class);
                                Bundle b = new Bundle();
                                b.putInt("VERB_ID", item.getId());
                                b.putString("VERB_EN", item.getEnglish());
                                b.putString("VERB_German", item.getGerman());
                                in.putExtras(b);
                                ((ReviewPhraseActivity) context).startActivityForResult(in, 100);

                                return true;
                            // copy to the clipboard
                            case R.id.menu_copy:
                                clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                // Two lines, word then meaning, without the " - " prefix the other
                                // adapters put before the meaning.
                                String msg = item.getGerman() + "\n" + item.getEnglish();
                                clipData = ClipData.newPlainText("text", msg);
                                clipboard.setPrimaryClip(clipData);
                                Toast.makeText(context, "Text Copied", Toast.LENGTH_SHORT).show();
                        }
                        // The copy case has no return of its own and falls through to this shared
                        // return, so every choice reports the click as handled.
                        return true;
                    }
                });
            }

        });


        return row;
    }
}
