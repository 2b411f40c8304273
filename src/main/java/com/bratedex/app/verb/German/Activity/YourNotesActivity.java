/*
 * Lists verbs whose note is not empty, in ascending _id order and twelve rows per page. onCreate
 * picks the theme and layout and sets the translation column from the language preference. It then
 * posts loadInitial on a Handler; the scroll listener posts loadMore when the end of the list
 * comes into view. Both loaders read from DatabaseHelper's database into the shared notes list.
 * loadMore uses the last loaded _id as its starting point. The loading and hasMore flags gate
 * paging, and the footer is removed once a page returns fewer than twelve rows. Tapping a row
 * starts ShowVerbDetailsActivity for a result, and onResume drops that row if its note is gone.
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

import java.util.ArrayList;

import com.bratedex.app.verb.German.R;

import app.verb.ui.NoteListAdapter;
import model.VerbItem;
import app.verbs.DatabaseHelper;
import app.verbs.LocaleHelper;
import app.verbs.VerbDatabase;

public class YourNotesActivity extends Activity implements View.OnClickListener {

    Context context;

    ImageButton backButton, deleteButton;

    ListView notesList;
    /**
     * Backing list shared with notesAdapter; loaders and the delete action change it and then
     * notify the adapter.
     */
    ArrayList notes;
    NoteListAdapter notesAdapter;

    private Handler handler;
    /**
     * Set true in onCreate before loadInitial is posted, so the scroll listener can't queue
     * loadMore until the first page is in; each loader clears it when it finishes.
     */
    boolean loading = false;
    boolean hasMore = true;
    /**
     * Rows before the end at which loadMore fires; 0 means only once the last list item, the
     * footer, is visible.
     */
    int loadThreshold = 0;
    /**
     * Lower-cased preference value used directly as the cursor column for the translation.
     */
    String languageColumn = "";
    /**
     * Both stay -1 except between a row tap and the next onResume.
     */
    int selectedPosition = -1;
    int selectedVerbId = -1;


    private View footerView;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.getLocalizedContext(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches startActivityForResult in the row click. On RESULT_OK this
        // screen also finishes and passes RESULT_OK to its own caller.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String theme = sharedPref.getString("theme_preference_updated", "1");
        if (theme.equals("2")) {
            setTheme(R.style.AppTheme_Dark);
            setContentView(R.layout.activity_your_notes2);
        } else {
            setTheme(R.style.AppTheme);
            setContentView(R.layout.activity_your_notes);
        }

        this.context = this;

        ImageButton prevButton = findViewById(R.id.ib_back_note);
        ImageButton favoriteButton = findViewById(R.id.ib_favorite);
        deleteButton = findViewById(R.id.ib_delete);
        backButton = findViewById(R.id.ib_back);

        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        prevButton.setVisibility(View.GONE);
        favoriteButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.VISIBLE);

        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.nav_item_your_notes));


        // A German setting is mapped to english, so the translation column differs from the german
        // column that setGerman reads.
        languageColumn = sharedPref.getString("language_preference", "English".toLowerCase()).toLowerCase();
        if (languageColumn.toLowerCase().equals("german".toLowerCase())) {
            languageColumn = "English".toLowerCase();
        }

        handler = new Handler();

        notesList = findViewById(R.id.lv_notes);
        LayoutInflater inflater = LayoutInflater.from(this);
        // No parent is given, so the footer is inflated with no layout parent.
        footerView = inflater.inflate(R.layout.note_list_item_footer, null);
        notes = new ArrayList<VerbItem>();
        notesAdapter = new NoteListAdapter(this, R.layout.note_list_item, notes);
        // addFooterView is called before setAdapter; older platform versions accept footers only
        // before an adapter is set.
        notesList.addFooterView(footerView);
        notesList.setAdapter(notesAdapter);
        View emptyView = findViewById(R.id.empty_view);
        notesList.setEmptyView(emptyView);
        loading = true;

        notesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, final int position, long id) {
                // selectedVerbId and selectedPosition let onResume drop this row if its note was
                // removed on the detail screen. The loading footer has no row.
                if (position >= notes.size()) return;
                int verbId = ((VerbItem) notes.get(position)).getVerbId();
                String verbEn = ((VerbItem) notes.get(position)).getTranslation();
                String verbGerman = ((VerbItem) notes.get(position)).getGerman();
                Intent intent = new Intent(context, ShowVerbDetailsActivity.class);
                Bundle extras = new Bundle();
                extras.putInt("VERB_ID", verbId);
                extras.putString("VERB_EN", verbEn);
                extras.putString("VERB_German", verbGerman);
                intent.putExtras(extras);
                selectedVerbId = verbId;
                selectedPosition = position;
                startActivityForResult(intent, 100);
            }
        });

        notesList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                if (!loading && hasMore) {
                    // Example: after the first page, 12 rows plus the footer give totalItemCount
                    // 13. With firstVisibleItem 5 and visibleItemCount 8, 13 >= 13, so loadMore is
                    // queued.
                    if (firstVisibleItem + visibleItemCount >= totalItemCount - loadThreshold) {
                        loading = true;
                        // Clears any pending post so that only one load is queued at a time.
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(loadMore, 200);
                    }
                }
            }
        });

        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(loadInitial, 200);

    }

    private Runnable loadInitial = new Runnable() {
        @Override
        public void run() {
            try {
                // The list is cleared first, so a rerun rebuilds it instead of adding duplicates.
                notes.clear();
                notesAdapter.notifyDataSetChanged();

                SQLiteDatabase db = DatabaseHelper.getInstance().getDatabase(context);

                // LENGTH(note) > 0 excludes both empty notes and NULL ones, since LENGTH(NULL) is
                // NULL and fails the comparison.
                Cursor cur = db.rawQuery("SELECT * FROM verb " + " WHERE LENGTH(note)> 0 ORDER BY _id ASC LIMIT  12", null);
                cur.moveToFirst();

                // The do-while reads the first row with no check of its own, so it is guarded by
                // the row count.
                if (cur.getCount() > 0) {
                    do {
                        VerbItem item = new VerbItem();
                        item.setId(cur.getInt(cur.getColumnIndex("_id")));
                        item.setVerbId(cur.getInt(cur.getColumnIndex("_id")));
                        item.setNote(cur.getString(cur.getColumnIndex("note")));
                        item.setGerman(cur.getString(cur.getColumnIndex("german")));
                        item.setTranslation(cur.getString(cur.getColumnIndex(languageColumn)));
                        notes.add(item);
                    } while (cur.moveToNext());

                    // A full page of 12 keeps the footer and hasMore. If exactly 12 rows remain,
                    // the next loadMore returns none and removes the footer then.
                    if (cur.getCount() != 12) {
                        notesList.removeFooterView(footerView);
                        hasMore = false;
                    }

                } else {
                    //notes nothing found , remove the footer;
                    notesList.removeFooterView(footerView);
                    hasMore = false;
                }
                cur.close();


                loading = false;
                notesAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private Runnable loadMore = new Runnable() {
        @Override
        public void run() {

            try {
                SQLiteDatabase db = DatabaseHelper.getInstance().getDatabase(context);
                if (notes.size() > 0) {
                    // Paging by the last loaded id: if the last item has _id 40, this returns up
                    // to 12 noted rows with _id above 40. SQLite matches _ID to _id because column
                    // names ignore case.
                    Cursor cur = db.rawQuery("SELECT  * FROM verb where  LENGTH(note)> 0 and _ID  > " + ((VerbItem) notes.get(notes.size() - 1)).getVerbId() + "  ORDER by _ID ASC  LIMIT  12", null);
                    cur.moveToFirst();

                    if (cur.getCount() > 0) {
                        do {
                            VerbItem item = new VerbItem();
                            item.setId(cur.getInt(cur.getColumnIndex("_id")));
                            item.setVerbId(cur.getInt(cur.getColumnIndex("_id")));
                            item.setNote(cur.getString(cur.getColumnIndex("note")));
                            item.setGerman(cur.getString(cur.getColumnIndex("german")));
                            item.setTranslation(cur.getString(cur.getColumnIndex(languageColumn)));
                            notes.add(item);
                        } while (cur.moveToNext());

                        if (cur.getCount() != 12) {
                            notesList.removeFooterView(footerView);
                            hasMore = false;
                        }
                    } else {
                        notesList.removeFooterView(footerView);
                        hasMore = false;
                    }
                    cur.close();
                    notesAdapter.notifyDataSetChanged();
                } else {
                    // With an empty list there is no last id to page from, for example after
                    // delete-all, so paging stops.
                    notesList.removeFooterView(footerView);
                    hasMore = false;
                }

                loading = false;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        switch (id) {
            case R.id.ib_back:
                finish();
                break;
            // The list is emptied only after VerbDatabase.clearNotes returns; if it throws, the
            // rows on screen stay.
            case R.id.ib_delete: {
                AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setTitle("Delete Recent note")
                        .setMessage("Are you sure you want to delete ALL note?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                try {
                                    VerbDatabase.clearNotes( context);
                                    notes.clear();
                                    notesAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // selectedVerbId is -1 on the first resume after onCreate, so nothing runs then. After a
        // detail screen, the tapped row is removed if its verb no longer has a note. The id is
        // then reset so later resumes don't remove another row.
        if (selectedVerbId >= 0) {
            if (!VerbDatabase.hasNote(selectedVerbId , context)) {
                notes.remove(selectedPosition);
                notesAdapter.notifyDataSetChanged();
            }
            selectedVerbId = -1;

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
