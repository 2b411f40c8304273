/*
 * Shows two conjugation groups for one verb in a ListView. newInstance stores the verb id under
 * "section_ID" and onCreate copies it into verbId before any view exists. onCreateView inflates
 * the themed layout and finds the list and progress bar. onActivityCreated then creates the
 * adapter and loads rows of type "L" and then "N", each as a header followed by one item per row.
 * The progress bar is hidden after both groups are loaded.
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

public class SecondaryConjugationFragment extends Fragment {

    /**
     * Positional pronoun labels: row i of a group is shown with PRONOUNS[i], so the order of the
     * rows decides which pronoun each form gets.
     */
    static String[] PRONOUNS = new String[] {"ich", "du", "er/sie/es", "wir", "ihr", "sie",};

    ListView listView;
    int verbId = 0;
    ConjugationAdapter adapter;
    /**
     * Backing list for the adapter, replaced with a new empty list every time onActivityCreated
     * runs.
     */
    ArrayList items;
    private ProgressBar progressBar;

    /**
     * The "section_ID" key must match the key onCreate reads into verbId. Any exception while building
     * the arguments is ignored, and the fragment is returned anyway.
     */
    public static SecondaryConjugationFragment newInstance(int verbId) {
        SecondaryConjugationFragment fragment = new SecondaryConjugationFragment();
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
     * Appends a header item titled typeName to adapter a and then one item per matching row. Each
     * item holds the text produced by running the row's verb blob through MyJNIService.run and
     * then DesCrypto.decrypt. If no row matches, only the header is added. Exceptions are printed
     * and end the method early, which leaves the items already added and skips
     * notifyDataSetChanged.
     */
    void loadConjugations(ConjugationAdapter a, String type, String typeName) {
        Cursor rs = null;
        try {
            // Create a SQL statement to read verb from the database
            SQLiteDatabase sqldb = DatabaseHelper.getInstance().getDatabase(getContext());

            // For example, verbId 3 and type "L" produce a statement ending in verbid = 3 and type
            // =  'L'.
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
                // count rows are read, but PRONOUNS holds six labels, so a seventh row throws, and
                // the catch below ends the group there.
                for (int i = 0; i < count; i++) {
                    DesCrypto des = DesCrypto.getInstance();
                    MyJNIService.getInstance();
                    byte[] encryptedItem = rs.getBlob(rs.getColumnIndex(COL_VERB));
                    // The blob passes through MyJNIService.run first, and decrypt takes that
                    // result rather than the stored bytes.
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
            // The cursor is closed here on every exit, including after a caught exception.
            if (rs != null) rs.close();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An exception in adapter setup skips both loads and the final setVisibility, so the
        // progress bar stays shown.
        try {
            items = new ArrayList<ConjugationItem>();
            adapter = new ConjugationAdapter(getActivity(), R.layout.conjugation_row, items);
            listView.setAdapter(adapter);
            // The "L" group is loaded first, so it appears above the "N" group in the list.
            loadConjugations(adapter, "L", getString(R.string.present));
            loadConjugations(adapter, "N", getString(R.string.present_perfect));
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
        // The dark layout is used only for the value "2"; the default "1" and every other value
        // give the light layout.
        if (theme.equals("2"))
            rootView = inflater.inflate(R.layout.conjugation_row_dark, container, false);
        else
            rootView = inflater.inflate(R.layout.conjugation_row_light, container, false);

        progressBar = rootView.findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);
        // onActivityCreated uses this field after onCreateView returns.
        listView = rootView.findViewById(R.id.list);

        return rootView;
    }
}
