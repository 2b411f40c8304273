/*
 * Shows an in-memory list of VerbItems; each row has the German word, its meaning, a flag icon and
 * a menu button. getView reuses rows through a WordViewHolder tag and creates new listeners on
 * each bind, capturing the item, its position and its remember and flag values. Tapping the flag
 * clears it in the database and removes the entry from this list. The menu goes through
 * ListMenuClickListener.
 */
package app.verb.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.preference.PreferenceManager;
import com.bratedex.app.verb.German.R;

import java.util.ArrayList;

import model.VerbItem;
import model.WordViewHolder;
import app.verbs.VerbDatabase;

public class WordListAdapter extends ArrayAdapter {

    Context context;
    int layoutResId;
    ArrayList items;
    ClipboardManager clipboard;
    ClipData clipData;
    /**
     * Read once in the constructor, so a theme change applies only to a newly created adapter.
     */
    String themePreference;

    public WordListAdapter(Context context, int layoutResId,
                           ArrayList items) {
        super(context, layoutResId, items);
        this.context = context;
        this.items = items;
        this.layoutResId = layoutResId;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        themePreference = prefs.getString("theme_preference_updated", "1");
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        final WordViewHolder holder;
        if (row == null) {
            // The dark theme has its own row layout
            if (themePreference.equals("2")) {
                LayoutInflater inflater = LayoutInflater.from(context);
                row = inflater.inflate(R.layout.oneverb_layout_dark, parent, false);
            }else{
                LayoutInflater inflater = LayoutInflater.from(context);
                row = inflater.inflate(R.layout.oneverb_layout, parent, false);

            }

            holder = new WordViewHolder();
            holder.wordText = row.findViewById(R.id.wordText);
            holder.meaningText = row.findViewById(R.id.meaningText);
            holder.flagIcon = row.findViewById(R.id.flagIcon);
            holder.menuButton = row.findViewById(R.id.menuButton);
            row.setTag(holder);

        } else {

            holder = (WordViewHolder) row.getTag();

        }
        // Remember and flag are captured here, so a menu opened from this row uses the values as
        // they were at bind time.
        final VerbItem item = (VerbItem) items.get(position);
        final int remember = item.getRemember();
        final int flag = item.getFlag();
        holder.wordText.setText(item.getGerman());
        holder.meaningText.setText(item.getEnglish());

        holder.flagIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Tapping always clears the flag rather than toggling it. The row is then
                    // removed at its bound position: position 0 drops the first item and the rest
                    // shift up. The redraw that follows gives every row its new position.
                    VerbDatabase.clearFlag(item.getId(), context);

                items.remove(position);
                notifyDataSetChanged();
            }
        });
        holder.menuButton.setOnClickListener(new ListMenuClickListener(this, remember, flag, item, position));
        return row;
    }


}
