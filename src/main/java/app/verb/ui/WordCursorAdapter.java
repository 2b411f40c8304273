/*
 * Binds verb rows from a cursor that must supply _id, german, isremember, flag and the meaning
 * column, and wires each row's flag icon and menu button. bindView picks the meaning column from
 * the language preference, fills the WordViewHolder made in newView, and captures the row's values
 * for its listeners. Changes are written through VerbDatabase and followed by broadcastRefresh
 * instead of a change to the cursor. The cursor field is kept in step through changeCursor.
 */
package app.verb.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import com.bratedex.app.verb.German.R;

import model.WordViewHolder;
import app.verbs.AppUtils;
import app.verbs.VerbDatabase;

public class WordCursorAdapter extends CursorAdapter {
    Context context;
    String languageColumn;
    Cursor cursor;
    ClipboardManager clipboard;
    ClipData clipData;

    public WordCursorAdapter(Context context, Cursor cursor, int flags, String colLang) {
        // Flags of 0 register no content observer, so new rows arrive only through changeCursor.
        super(context, cursor, 0);
        languageColumn = colLang;
        this.context = context;
        this.cursor = cursor;
    }

    @Override
    public void changeCursor(Cursor cursor) {
        // The base call closes the previous cursor; the field then points to the new one.
        super.changeCursor(cursor);
        this.cursor = cursor;
    }
    @Override
    public View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
        View inflatedView;
        LayoutInflater inflater = LayoutInflater.from(context);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        String themePreference = prefs.getString("theme_preference_updated", "1");
        // Only "2" selects the dark row; the light one is the fallback for every other value.
        if (themePreference.equals("2")) {
            inflatedView = inflater.inflate(R.layout.cursor_row_dark, parent, false);
        } else {
            inflatedView = inflater.inflate(R.layout.cursor_row, parent, false);

        }

        // Set up the holder with the two text fields and the two icons.
        WordViewHolder holder = new WordViewHolder();
        holder.wordText = inflatedView.findViewById(R.id.wordText);
        holder.meaningText = inflatedView.findViewById(R.id.meaningText);
        holder.flagIcon = inflatedView.findViewById(R.id.flagIcon);
        holder.menuButton = inflatedView.findViewById(R.id.menuButton);

        inflatedView.setTag(holder);
        return inflatedView;
    }


    void broadcastRefresh() {
        // A local broadcast, so only receivers registered with LocalBroadcastManager in this app
        // get it; the extra travels with the intent.
        Intent intent = new Intent("BROADCAST_COLOR");
        intent.putExtra("_slangid", "XXX");
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(intent);
    }

    @Override
    public void bindView(View row, Context context, final Cursor cur) {

        // Re-read on each bind, which replaces the column passed to the constructor; e.g. a stored
        // "German" becomes "german" and then "english".
        languageColumn = PreferenceManager.getDefaultSharedPreferences(this.context).getString("language_preference", "English".toLowerCase());
        languageColumn = languageColumn.toLowerCase();

        if (languageColumn.toLowerCase().equals("german".toLowerCase())) {
            languageColumn = "English".toLowerCase();
        }
        final String germanText = cur.getString(cur.getColumnIndexOrThrow("german"));
        final String englishText = cur.getString(cur.getColumnIndexOrThrow(languageColumn));

        final WordViewHolder holder = (WordViewHolder) row.getTag();
        holder.wordText.setText(AppUtils.capitalize(germanText));
        holder.meaningText.setText(AppUtils.capitalize(englishText));
        // The listeners below close over these values as they were at bind time, not as they are
        // when tapped.
        final int remember = cur.getInt(cur.getColumnIndexOrThrow("isremember"));
        final int flag = cur.getInt(cur.getColumnIndexOrThrow("flag"));
        final int id = cur.getInt(cur.getColumnIndexOrThrow("_id"));
        if (flag == 1) {
            holder.flagIcon.setImageResource(R.drawable.flag_on);
        } else {
            holder.flagIcon.setImageResource(R.drawable.flag_off);
        }

        holder.flagIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Inverts the captured flag, e.g. 1 clears it, then asks for a refresh instead of
                // redrawing here.
                VerbDatabase.setFlag(id, flag != 1, context);
                broadcastRefresh();
            }
        });
        holder.menuButton.setOnClickListener(new CursorMenuClickListener(this, remember, flag, id, context, germanText, englishText));
    }


}
