package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratedex.app.verb.German.R;

import java.util.ArrayList;

import model.AppItem;

/**
 * One app a row: its icon, title and description.
 */
public class LearnListAdapter extends ArrayAdapter {
    int layoutResId;

    public LearnListAdapter(Context context, int layoutResId, ArrayList items) {
        super(context, layoutResId, items);
        this.layoutResId = layoutResId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
        AppItem item = (AppItem) getItem(position);
        ((ImageView) row.findViewById(R.id.appIcon)).setImageResource(item.getIcon());
        ((TextView) row.findViewById(R.id.appTitle)).setText(item.getTitle());
        ((TextView) row.findViewById(R.id.appContent)).setText(item.getContent());
        return row;
    }
}
