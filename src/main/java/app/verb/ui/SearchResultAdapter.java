/*
 * Backs the verb search list with a cursor whose rows come from a prefix search on the verb table,
 * and shows each hit with the search text highlighted. Filtering runs through queryProvider, which
 * records the searched text and the meaning column in fields. bindView later reads both to pick
 * the column and mark matches, so rows are bound against whatever the most recent query set.
 * newView inflates a light or dark row and stores a PhraseViewHolder as its tag.
 */
package app.verb.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FilterQueryProvider;

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.preference.PreferenceManager;
import com.bratedex.app.verb.German.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.PhraseViewHolder;
import app.verbs.DatabaseHelper;

public class SearchResultAdapter extends CursorAdapter {

    SharedPreferences prefs;
    Context context;
    /**
     * Column holding the meaning; set by runQuery and read in bindView.
     */
    String languageColumn = "";
    /**
     * Last filter text, kept so bindView can highlight it.
     */
    String searchTerm = "";
    Cursor cursor;
    private String filterText = "";

    public SearchResultAdapter(Context context, Cursor c, String filter) {
        super(context, c, false);

        this.cursor = c;

        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;
        this.setFilterQueryProvider(queryProvider);
    }

    FilterQueryProvider queryProvider = new FilterQueryProvider() {
        @Override
        public Cursor runQuery(CharSequence constraint) {
            // The language preference names the meaning column, lowercased. "German" maps to the
            // english column, because german is already selected on its own.
            languageColumn = SearchResultAdapter.this.prefs.getString("language_preference", "English").toLowerCase();
            if (languageColumn.toLowerCase().equals("german".toLowerCase())) {
                languageColumn = "English".toLowerCase();
            }
            Cursor cursor = null;
            // A null constraint yields no cursor at all, and searchTerm keeps its previous value.
            if (constraint == null) return null;
            searchTerm = constraint.toString();
            try {
                String selection = constraint.toString();
                SQLiteDatabase db = DatabaseHelper.getInstance().getDatabase(context);
                // Both columns match as prefixes: "geh" becomes "geh%" and finds "gehen" in either
                // column. The column name comes from the preference, while the typed text goes in
                // only as bound arguments.
                cursor = db.rawQuery(("SELECT _id, " + languageColumn + ", german " + " FROM " +
                        " verb where german like ? or " + languageColumn + " like ? "), new String[]{selection + "%" , selection + "%"});
            } catch (Exception e){
                // On any query error the trace is printed and the null cursor set above is
                // returned.
                e.printStackTrace();
            }

            return cursor;

        }
    };

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        try {
            PhraseViewHolder holder = (PhraseViewHolder) view.getTag();
            // The meaning column is whatever runQuery last chose, so the bound cursor must include
            // it.
            String englishMeaning = cursor.getString(cursor.getColumnIndexOrThrow(languageColumn));
            String germanWord = cursor.getString(cursor.getColumnIndexOrThrow("german"));

            SpannableString spannableStringGerman = null;
            // With no search text the word is shown as plain text below.
            if (searchTerm != null && !searchTerm.isEmpty()) {

                spannableStringGerman = new SpannableString(germanWord);

                // Pattern.quote makes the search text literal, so characters such as "." or "*"
                // match only themselves. Every case-insensitive occurrence is marked, not only the
                // prefix; e.g. "en" in "gehen" marks offsets 3 to 5.
                Matcher matcherColorOne = Pattern.compile(Pattern.quote(searchTerm), Pattern.CASE_INSENSITIVE).matcher(germanWord);
                BackgroundColorSpan colorSpanOne = new BackgroundColorSpan(Color.TRANSPARENT);
                // A transparent span over the whole text comes first; the match spans added after
                // it cover only the found ranges.
                spannableStringGerman.setSpan(colorSpanOne, 0, spannableStringGerman.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                while (matcherColorOne.find()) {
                    spannableStringGerman.setSpan(new BackgroundColorSpan(Color.parseColor("#0288D1")), matcherColorOne.start(), matcherColorOne.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            if (spannableStringGerman != null) {
                holder.wordText.setText(spannableStringGerman);
            } else {
                holder.wordText.setText(germanWord);
            }


            SpannableString spannableStringEnglish = null;
            // The meaning text gets the same literal, case-insensitive highlighting as the word
            // above.
            if (searchTerm != null && !searchTerm.isEmpty()) {

                spannableStringEnglish = new SpannableString(englishMeaning);

                Matcher matcherColorOne = Pattern.compile(Pattern.quote(searchTerm), Pattern.CASE_INSENSITIVE).matcher(englishMeaning);
                BackgroundColorSpan colorSpanOne = new BackgroundColorSpan(Color.TRANSPARENT);
                spannableStringEnglish.setSpan(colorSpanOne, 0, spannableStringEnglish.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                while (matcherColorOne.find()) {
                    spannableStringEnglish.setSpan(new BackgroundColorSpan(Color.parseColor("#0288D1")), matcherColorOne.start(), matcherColorOne.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            if (spannableStringEnglish != null) {
                holder.meaningText.setText(spannableStringEnglish);
            } else {
                holder.meaningText.setText(englishMeaning);
            }


        } catch (Exception e) {

        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v;
        // Only the value "2" picks the dark row; anything else, including the default "1", uses
        // the light one.
        String themePreference = prefs.getString("theme_preference_updated", "1");

        if (themePreference.equals("2")) {
            v = inflater.inflate(R.layout.search_row_dark, parent, false);
        } else {
            v = inflater.inflate(R.layout.search_row, parent, false);
        }

        PhraseViewHolder holder = new PhraseViewHolder();
        holder.wordText = v.findViewById(R.id.searchWordText);
        holder.meaningText = v.findViewById(R.id.searchMeaningText);
        v.setTag(holder);
        return v;
    }

}
