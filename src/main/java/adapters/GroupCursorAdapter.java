package adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratedex.app.verb.German.R;

/**
 * Rows of the Practice or Review table: group n covers verbs 10n-9 to 10n, and its flag shows
 * whether the group is marked.
 */
public class GroupCursorAdapter extends CursorAdapter {

    public GroupCursorAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.group_row, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        int group = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        int first = (group - 1) * 10 + 1;
        ((TextView) view.findViewById(R.id.groupTitle)).setText("Verbs " + first + " to " + (first + 9));
        int flag = cursor.getInt(cursor.getColumnIndexOrThrow("flag"));
        ((ImageView) view.findViewById(R.id.groupFlag)).setImageResource(flag == 1 ? R.drawable.flag_on : R.drawable.flag_off);
    }
}
