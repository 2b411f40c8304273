package app.verb.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bratedex.app.verb.German.R;

import java.util.ArrayList;

import model.VerbItem;

/**
 * Verbs with a note: the German word, its meaning and the note.
 */
public class NoteListAdapter extends ArrayAdapter {
    int layoutResId;

    public NoteListAdapter(Context context, int layoutResId, ArrayList items) {
        super(context, layoutResId, items);
        this.layoutResId = layoutResId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
        VerbItem item = (VerbItem) getItem(position);
        ((TextView) row.findViewById(R.id.noteGerman)).setText(item.getGerman());
        ((TextView) row.findViewById(R.id.noteMeaning)).setText(item.getTranslation());
        ((TextView) row.findViewById(R.id.noteText)).setText(item.getNote());
        return row;
    }
}
