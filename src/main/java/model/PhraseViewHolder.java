package model;

import android.widget.TextView;

/**
 * Views of one search result row.
 */
public class PhraseViewHolder {
    public TextView wordText;
    public TextView meaningText;
}
