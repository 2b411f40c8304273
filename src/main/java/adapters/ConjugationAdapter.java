package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import com.bratedex.app.verb.German.R;

import model.ConjugationItem;

/**
 * A conjugation page: a header row per tense, then a pronoun and form row per person.
 */
public class ConjugationAdapter extends ArrayAdapter {
    int layoutResId;

    public ConjugationAdapter(Context context, int layoutResId, ArrayList items) {
        super(context, layoutResId, items);
        this.layoutResId = layoutResId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
        ConjugationItem item = (ConjugationItem) getItem(position);
        TextView header = row.findViewById(R.id.conjugationHeader);
        TextView pronoun = row.findViewById(R.id.pronoun);
        TextView conjugation = row.findViewById(R.id.conjugation);
        header.setVisibility(item.isHeader() ? View.VISIBLE : View.GONE);
        pronoun.setVisibility(item.isHeader() ? View.GONE : View.VISIBLE);
        conjugation.setVisibility(item.isHeader() ? View.GONE : View.VISIBLE);
        header.setText(item.getTitle());
        pronoun.setText(item.getPronoun());
        conjugation.setText(item.getConjugation());
        return row;
    }
}
