/*
 * Shows a verb's full conjugation table as six titled groups in a ListView. newInstance stores the
 * verb id under "section_ID", onCreate copies it into verbId, and onCreateView inflates the themed
 * layout and finds the list and progress bar. onActivityCreated then builds the adapter over a
 * fresh list and loads the six groups. It calls loadConjugations once per type code, and each call
 * adds a header and then one item per row. The progress bar is hidden only after every group has
 * been loaded.
 */
package fragments;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.bratedex.app.verb.German.R;
import com.bratedex.app.verb.German.Utils.MyJNIService;

import java.util.ArrayList;

import adapters.ConjugationAdapter;
import model.ConjugationItem;
import app.verbs.DesCrypto;
import app.verbs.DatabaseHelper;

public class PrimaryConjugationFragment extends Fragment {

    /**
     * Six pronoun labels matched to rows by position: the first row of a group gets "ich", the
     * sixth gets "sie".
     */
    static String[] PRONOUNS = new String[] {"ich", "du", "er/sie/es", "wir", "ihr", "sie",};
    private ProgressBar progressBar;
    ListView listView;
    int verbId = 0;
    ConjugationAdapter adapter;
    ArrayList items;

    /**
     * The "section_ID" key must match the key onCreate reads into verbId. Exceptions while building the
     * arguments are ignored, and the fragment is still returned.
     */
    public static PrimaryConjugationFragment newInstance(int verbId) {
        PrimaryConjugationFragment fragment = new PrimaryConjugationFragment();
        Bundle args;

        try {
            args = new Bundle();
            args.putInt("section_ID", verbId);
            fragment.setArguments(args);
        } catch (Exception e) {
        }
        return fragment;
    }

    /**
     * Adds a header titled typeName and then one item per row whose type column equals type. Each
     * row's verb blob is passed through MyJNIService.run and DesCrypto.decrypt before display. A
     * group with no rows still gets its header. On any exception the stack trace is printed, the
     * items already added are kept, and notifyDataSetChanged is not called.
     */
    void loadConjugations(ConjugationAdapter a, String type, String typeName) {
        Cursor rs = null;
        try {
            // Create a SQL statement to read verb from the database
            SQLiteDatabase sqldb = DatabaseHelper.getInstance().getDatabase(getContext());

            // For example, verbId 7 and type "A" produce a statement ending in verbid = 7 and type
            // =  'A'.
            String statement = "SELECT verb, type  FROM  conjugation where verbid = " + verbId + " and type =  '" + type + "'";

            rs = sqldb.rawQuery(statement, null);
            String COL_VERB = "verb";

            if (rs != null) {
                int count = rs.getCount();
                rs.moveToFirst();
                ConjugationItem item = new ConjugationItem();
                item.setHeader(true);
                item.setTitle(typeName);
                a.add(item);
                // Rows are labelled by cursor position, so a group returning more than six rows
                // throws at PRONOUNS[6], and that exception is caught below.
                for (int i = 0; i < count; i++) {
                    DesCrypto des = DesCrypto.getInstance();
                    MyJNIService.getInstance();
                    byte[] encryptedItem = rs.getBlob(rs.getColumnIndex(COL_VERB));
                    // The decryption order is fixed: MyJNIService.run sees the stored bytes, and
                    // decrypt sees what run returns.
                    String newItem = des.decrypt(MyJNIService.run(encryptedItem));
                    item = new ConjugationItem();
                    item.setHeader(false);
                    item.setPronoun(PRONOUNS[i]);
                    item.setConjugation(newItem);
                    a.add(item);
                    rs.moveToNext();
                }
            }
            a.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor whether the loop finished or threw.
            if (rs != null) rs.close();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Everything is in one try, so an exception in adapter setup, such as a null listView,
        // skips all loading and leaves the progress bar visible.
        try {
            items = new ArrayList<ConjugationItem>();
            adapter = new ConjugationAdapter(getActivity(), R.layout.conjugation_row, items);
            listView.setAdapter(adapter);
            // The six groups load one after another on the calling thread, in the order A, D, B,
            // E, C, F. They appear in the list in that order under the titles given.
            loadConjugations(adapter, "A", getString(R.string.present));
            loadConjugations(adapter, "D", getString(R.string.present_perfect));
            loadConjugations(adapter, "B", getString(R.string.imperfect));
            loadConjugations(adapter, "E", getString(R.string.past_perfect));
            loadConjugations(adapter, "C", getString(R.string.future));
            loadConjugations(adapter, "F", getString(R.string.future_perfect));
            progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            verbId = bundle.getInt("section_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the dark or light layout depending on the theme preference
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String theme = prefs.getString("theme_preference_updated", "1");
        View rootView;
        // Only "2" selects the dark layout; the default "1", or any other stored value, falls to
        // the light layout.
        if (theme.equals("2"))
            rootView = inflater.inflate(R.layout.conjugation_row_dark, container, false);
        else
            rootView = inflater.inflate(R.layout.conjugation_row_light, container, false);

        progressBar = rootView.findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);
        // Both views are stored in fields because onActivityCreated uses them after this method
        // returns.
        listView = rootView.findViewById(R.id.list);

        return rootView;
    }
}
