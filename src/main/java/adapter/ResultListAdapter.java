package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bratedex.app.verb.German.R;

import java.util.ArrayList;

import model.AnswerRecord;

/**
 * One answered question a row: the question, the answer given, the right answer, right or wrong.
 */
public class ResultListAdapter extends ArrayAdapter {
    int layoutResId;

    public ResultListAdapter(Context context, int layoutResId, ArrayList items) {
        super(context, layoutResId, items);
        this.layoutResId = layoutResId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
        AnswerRecord record = (AnswerRecord) getItem(position);
        ((TextView) row.findViewById(R.id.resultQuestion)).setText(record.getQuestion());
        ((TextView) row.findViewById(R.id.resultAnswer)).setText(record.getAnswer());
        ((TextView) row.findViewById(R.id.resultCorrectAnswer)).setText(record.getCorrectAnswer());
        TextView mark = row.findViewById(R.id.resultMark);
        mark.setText(record.isCorrect() ? R.string.right_answer : R.string.wrong_answer);
        mark.setTextColor(record.isCorrect() ? Color.rgb(46, 125, 50) : Color.rgb(198, 40, 40));
        return row;
    }
}
