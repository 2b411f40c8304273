package model;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one verb row.
 */
public class WordViewHolder {
    public TextView wordText;
    public TextView meaningText;
    public ImageView flagIcon;
    public ImageView menuButton;
}
