/*
 * Shows a verb's conjugation table in a ListView, built from two groups of rows in the conjugation
 * table. newInstance stores the verb id under "section_ID", and onCreate copies it into verbId.
 * onCreateView picks a light or dark layout and finds the list and progress bar. onActivityCreated
 * then builds the adapter, calls loadConjugations for type codes "O" and "P", and hides the
 * progress bar. Each loadConjugations call adds a header item followed by one item per row.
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

public class ImperfectConjugationFragment extends Fragment {

    /**
     * Six pronoun labels. loadConjugations pairs the i-th cursor row with PRONOUNS[i], so a group
     * of six rows fills every label once.
     */
    static String[] PRONOUNS = new String[] {"ich", "du", "er/sie/es", "wir", "ihr", "sie",};

    ListView listView;
    int verbId = 0;
    ConjugationAdapter adapter;
    /**
     * Backing list for the adapter. It is recreated in onActivityCreated, so each activity
     * creation starts from an empty list.
     */
    ArrayList items;
    private ProgressBar progressBar;

    /**
     * The "section_ID" key must match the key onCreate reads into verbId. A failure while building the
     * arguments is ignored, and the fragment is returned regardless.
     */
    public static ImperfectConjugationFragment newInstance(int verbId) {
        ImperfectConjugationFragment fragment = new ImperfectConjugationFragment();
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
     * Appends one header item titled typeName, then one item per matching row, all to adapter a.
     * Each row's verb column is a blob that goes through MyJNIService.run and then
     * DesCrypto.decrypt to become the displayed conjugation. With zero matching rows, only the
     * header is added. Any exception is printed and the method returns: items added so far stay,
     * but notifyDataSetChanged is skipped.
     */
    void loadConjugations(ConjugationAdapter a, String type, String typeName) {
        Cursor rs = null;
        try {
            // Create a SQL statement to read verb from the database
            SQLiteDatabase sqldb = DatabaseHelper.getInstance().getDatabase(getContext());

            // For example, verbId 42 and type "O" produce a statement ending in verbid = 42 and
            // type =  'O'.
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
                // A seventh row would index past PRONOUNS, and the resulting exception is caught
                // by the catch below.
                for (int i = 0; i < count; i++) {
                    DesCrypto des = DesCrypto.getInstance();
                    MyJNIService.getInstance();
                    byte[] encryptedItem = rs.getBlob(rs.getColumnIndex(COL_VERB));
                    // MyJNIService.run is applied to the raw blob first, and decrypt receives its
                    // output.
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
            // Closing here releases the cursor on both the normal path and the exception path.
            if (rs != null) rs.close();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // There is no try here. If listView or progressBar is null, the exception leaves onActivityCreated.
        items = new ArrayList<ConjugationItem>();
        adapter = new ConjugationAdapter(getActivity(), R.layout.conjugation_row, items);
        listView.setAdapter(adapter);
        // The call order fixes the display order, so the "O" group and its header appear above the
        // "P" group.
        loadConjugations(adapter, "O", getString(R.string.present));
        loadConjugations(adapter, "P", getString(R.string.present_perfect));
        progressBar.setVisibility(View.GONE);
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
        // Only the value "2" selects the dark layout; the default "1", or any other value, gets
        // the light one.
        if (theme.equals("2"))
            rootView = inflater.inflate(R.layout.conjugation_row_dark, container, false);
        else
            rootView = inflater.inflate(R.layout.conjugation_row_light, container, false);
        // onActivityCreated uses both views, so it depends on this method having run first.
        progressBar = rootView.findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);
        listView = rootView.findViewById(R.id.list);
        return rootView;
    }
}
