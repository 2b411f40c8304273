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

public class TertiaryConjugationFragment extends Fragment {

    /**
     * Six labels applied by position, so the first row of each group is shown with "ich" and the
     * sixth with "sie".
     */
    static String[] PRONOUNS = new String[] {"ich", "du", "er/sie/es", "wir", "ihr", "sie",};
    private ProgressBar progressBar;
    ListView listView;
    int verbId = 0;
    ConjugationAdapter adapter;
    ArrayList items;

    /**
     * The "section_ID" key must match the key read from getArguments() in onCreateView. Exceptions while
     * building the arguments are swallowed.
     */
    public static TertiaryConjugationFragment newInstance(int verbId) {
        TertiaryConjugationFragment fragment = new TertiaryConjugationFragment();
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
     * Adds one header titled typeName and then one item per row of the given type to adapter a.
     * Each item holds the result of MyJNIService.run followed by DesCrypto.decrypt on the row's
     * verb blob. An empty result still leaves the header in place. An exception is printed and
     * stops the group; items added before it stay, and notifyDataSetChanged is skipped.
     */
    void loadConjugations(ConjugationAdapter a, String type, String typeName) {
        Cursor rs = null;
        try {
            // Create a SQL statement to read verb from the database
            SQLiteDatabase sqldb = DatabaseHelper.getInstance().getDatabase(getContext());

            // For example, verbId 5 and type "G" produce a statement ending in verbid = 5 and type
            // =  'G'.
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
                // A group with more than six rows throws at PRONOUNS[6], and the catch below keeps
                // the six items already added.
                for (int i = 0; i < count; i++) {
                    DesCrypto des = DesCrypto.getInstance();
                    MyJNIService.getInstance();
                    byte[] encryptedItem = rs.getBlob(rs.getColumnIndex(COL_VERB));
                    // run is applied before decrypt, so decrypt receives run's output and never
                    // the raw blob.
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
            // The cursor is closed here whether the loop completes or throws.
            if (rs != null) rs.close();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the dark or light layout depending on the theme preference
        View rootView;
        Bundle page = getArguments();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String theme = prefs.getString("theme_preference_updated", "1");

        // The dark layout is chosen only when the stored value is "2", and the light layout
        // otherwise, including for the default "1".
        if (theme.equals("2"))
            rootView = inflater.inflate(R.layout.conjugation_row_dark, container, false);
        else
            rootView = inflater.inflate(R.layout.conjugation_row_light, container, false);

        try {
            // This read comes first in the try. If getArguments() returns null, the exception also skips
            // finding the views, so progressBar and listView stay unset.
            verbId = page.getInt("section_ID");
            progressBar = rootView.findViewById(R.id.progress);
            progressBar.setVisibility(View.VISIBLE);
            listView = rootView.findViewById(R.id.list);
            items = new ArrayList<ConjugationItem>();
            adapter = new ConjugationAdapter(getActivity(), R.layout.conjugation_row, items);
            listView.setAdapter(adapter);
            // Loading happens synchronously while the view is created, and each group appears
            // below the one loaded before it.
            loadConjugations(adapter, "G", getString(R.string.present));
            loadConjugations(adapter, "H", getString(R.string.present_perfect));
            loadConjugations(adapter, "J", getString(R.string.imperfect));
            loadConjugations(adapter, "K", getString(R.string.past_perfect));
            loadConjugations(adapter, "I", getString(R.string.future));
            loadConjugations(adapter, "M", getString(R.string.future_perfect));
            progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // rootView is returned even when the try failed, so the fragment still shows its layout,
        // possibly without list contents.
        return rootView;
    }
}
