/*
 * Lists the verbs whose flag is 1, as bookmarks, ordered by _id and read from the database in
 * pages of 12. Each load runs as a Runnable posted on a Handler: one for the first page after
 * setup, and one more each time scrolling reaches the footer. The loading and hasMore fields gate
 * these posts. Tapping a row opens its details screen for a result, and onResume drops that row if
 * the verb is no longer flagged. The delete button clears every flag after a confirm dialog.
 */
package com.bratedex.app.verb.German.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.bratedex.app.verb.German.R;

import java.util.ArrayList;

import app.verb.ui.WordListAdapter;
import app.verbs.DatabaseHelper;
import app.verbs.LocaleHelper;
import app.verbs.VerbDatabase;
import model.VerbItem;

public class YourWordActivity
        extends Activity
        implements View.OnClickListener {

    private Handler handler;
    ImageButton backButton,deleteButton;
    ListView listView;

    private View footerView;
    WordListAdapter adapter;
    /**
     * True while a load is posted or running. It is set before the first page so that scroll
     * callbacks cannot post a page first. It is reset only when a load ends without an exception.
     */
    boolean loading = false;

    /**
     * Becomes false once a page returns fewer than 12 rows or no rows. The footer is removed at
     * that point.
     */
    boolean hasMore = true;

    /**
     * Always 0 here, so a load starts when the last visible position reaches totalItemCount, which
     * counts the footer.
     */
    int scrollOffset = 0;

    /**
     * The database column read for each row's translation.
     */
    String languageColumn = "";

    Context context;

    /**
     * Position and id of the tapped row; -1 in pendingVerbId means no check is waiting.
     */
    int clickedPosition = -1;

    int pendingVerbId = -1;

    ArrayList words;

    protected void attachBaseContext(Context c) {
        super.attachBaseContext(LocaleHelper.getLocalizedContext(c));
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the details screen. If it returns RESULT_OK, this screen also returns
        // RESULT_OK to its own caller and closes.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.deleteButton:
                new AlertDialog.Builder( this)
                        .setTitle("Delete Recent Words")
                        .setMessage("Are you sure you want to delete ALL bookmark?")
                        .setPositiveButton(android.R.string.yes,
                                new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // Flags are cleared in the database first. If that throws, the
                                    // list stays as it was.
                                    VerbDatabase.clearFlags(context);
                                    words.clear();
                                    adapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                break;
            case R.id.backButton:
                finish();
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        int layout;
        // "2" picks the dark theme and layout, and any other value picks the light ones. setTheme
        // must run before setContentView for the layout to use it.
        String theme = preferences.getString("theme_preference_updated", "1");
        if (theme.equals("2")) {
            setTheme(R.style.AppTheme_Dark);
            layout = R.layout.activity_your_word_dark;
        } else {
            setTheme(R.style.AppTheme_Light);
            layout = R.layout.activity_your_word;
        }
        setContentView(layout);

        context = this;

        ImageButton historyButton = findViewById(R.id.historyButton);
        ImageButton bookmarkButton = findViewById(R.id.bookmarkButton);
        deleteButton = findViewById(R.id.deleteButton);
        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        historyButton.setVisibility(View.GONE);
        bookmarkButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.titleTextView)).setText ( getString(R.string.app_title_activity_bookmarks_former) );


         // The language defaults to "english". German maps to the english column, because the
         // german column is already shown. For example, "German" becomes "german" and then
         // "english".
         String language = preferences.getString("language_preference", "English".toLowerCase());
        languageColumn = language.toLowerCase();
        if (languageColumn.toLowerCase().equals("german".toLowerCase())) {
            languageColumn = "English".toLowerCase();
        }

        handler = new Handler();

        listView = findViewById(R.id.listView);
        //adding our inflated view as a footer view
        LayoutInflater inflater = LayoutInflater.from(this);
        // The footer acts as a loading row until hasMore turns false.
        footerView = inflater.inflate(R.layout.footer, null);
        words = new ArrayList();

        adapter = new WordListAdapter(YourWordActivity.this,
                R.layout.oneverb_layout, words);

        //adding the footerview
        listView.addFooterView(footerView);
        //adding the adapter
        listView.setAdapter(adapter);

        View emptyView = findViewById(R.id.emptyView);
        listView.setEmptyView(emptyView);

        loading = true;
        //adding the listener that listens to the events on the listview
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            try {

                // position indexes into words. A row past the list, such as the footer, throws and
                // is caught below.
                final int verbId = ((VerbItem) words.get(position)).getId();
                final String english = ((VerbItem) words.get(position)).getEnglish();
                final String german = ((VerbItem) words.get(position)).getGerman();

                final Intent intent = new Intent(context, ShowVerbDetailsActivity.class);
                Bundle b = new Bundle();
                b.putInt("VERB_ID", verbId);
                b.putString("VERB_EN", english);
                b.putString("VERB_German", german);
                intent.putExtras(b);
                // Saved so that onResume can check this verb and remove its row when the details
                // screen returns.
                pendingVerbId = verbId;
                clickedPosition = position;
                startActivityForResult(intent, 100);

            } catch (Exception e) {
                e.printStackTrace();
            }

            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //what is the bottom item that is visible
                int lastInScreen = firstVisibleItem + visibleItemCount;
                //is the bottom item visible & not loading more already ? Load more !
                if ((!loading) && (hasMore) && ((totalItemCount - scrollOffset) <= (lastInScreen))) {
                    loading = true;
                    // Cancels any pending loader so that only one load is queued.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(pageLoader, 200);

                }
            }
        });
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this.initialLoader, 200);

    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
        // Runs on return from the details screen. The row is removed by its saved position, which
        // assumes the list has not shifted since the tap.
        if (pendingVerbId >= 0) {
            if (!VerbDatabase.isFlagged(pendingVerbId, context)) {
                words.remove(clickedPosition);
                adapter.notifyDataSetChanged();
            }
            pendingVerbId = -1;
        }
    }

    private Runnable initialLoader = new Runnable() {

        public void run() {
            try {

                // Empties the list before reading, so a rerun does not duplicate rows.
                words.clear();
                adapter.notifyDataSetChanged();

                SQLiteDatabase db = (DatabaseHelper.getInstance()).getDatabase(context);

                // Select the first page of flagged verbs
                String selectQuery =
                        "SELECT * FROM verb"
                         + "  WHERE flag = 1"
                           + " ORDER BY _id ASC"
                        + " LIMIT  12";


                Cursor cursor = db.rawQuery(selectQuery, null);

                cursor.moveToFirst();

                // moveToFirst comes first. The do-while runs only when the count is above 0, so
                // the first row is never read from an empty cursor.
                if (cursor.getCount() > 0) {

                    do {
                        VerbItem d = new VerbItem();
                        d.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                        d.setVerbId(cursor.getInt(cursor.getColumnIndex("_id")));

                        d.setRemember(cursor.getInt(cursor.getColumnIndex("isremember")));

                        // The query only returns rows with flag = 1, so each item is marked
                        // flagged without reading the column.
                        d.setFlag(1);

                        d.setGerman(cursor.getString(cursor.getColumnIndex("german")));
                        d.setEnglish(cursor.getString(cursor.getColumnIndex(languageColumn)));

                        words.add(d);

                    } while (cursor.moveToNext()); // move next cursor


                    // Fewer than 12 rows means this was the last page. Exactly 12 keeps the
                    // footer, so one more page is queried, and that query may come back empty.
                    if (cursor.getCount() != 12) {
                        //to hide the loading
                        listView.removeFooterView(footerView);
                        hasMore = false;
                    }

                } else {
                    //to hide the loading
                    listView.removeFooterView(footerView);
                    hasMore = false;

                }

                cursor.close();

                loading = false;

                adapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


    private Runnable pageLoader = new Runnable() {
        public void run() {
            try {
                SQLiteDatabase db = (DatabaseHelper.getInstance()).getDatabase(context);
                // With no loaded rows there is no last _id to page from, so paging stops.
                if (words.size() > 0) {

                    // Keyset paging takes the next 12 flagged rows after the last loaded _id. For
                    // example, a last id of 57 gives "_id > 57 ... LIMIT 12".
                    String selectQuery =
                            "SELECT  * FROM verb"
                            + " where flag = 1 and  _id  > "
                            + ( ((VerbItem) words.get(words.size() - 1)).getId())
                            + "  ORDER by _id ASC "
                            + " LIMIT  12";


                    Cursor cursor = db.rawQuery(selectQuery, null);

                    cursor.moveToFirst();

                    if (cursor.getCount() > 0) {
                        do {
                            VerbItem d = new VerbItem();
                            d.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                            d.setVerbId(cursor.getInt(cursor.getColumnIndex("_id")));

                            d.setRemember(cursor.getInt(cursor.getColumnIndex("isremember")));

                            d.setFlag(1);

                            d.setGerman(cursor.getString(cursor.getColumnIndex("german")));
                            d.setEnglish(cursor.getString(cursor.getColumnIndex(languageColumn)));


                            words.add(d);

                        } while (cursor.moveToNext()); // move next cursor

                        if (cursor.getCount() != 12)
                        {
                            //to hide the loading
                            listView.removeFooterView(footerView);
                            hasMore = false;

                        }

                    } else {
                        //to hide the loading
                        listView.removeFooterView(footerView);
                        hasMore = false;

                    }

                    cursor.close();

                    adapter.notifyDataSetChanged();

                } else {
                    //to hide the loading
                    listView.removeFooterView(footerView);
                    hasMore = false;
                }
                // Reached on both branches, so a new scroll can post the next page.
                loading = false;

            } catch (Exception e) {
               e.printStackTrace();
            }
        }
    };
}
