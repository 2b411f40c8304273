package fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.bratedex.app.verb.German.R;

import app.verbs.VerbDatabase;

/**
 * Edits the note for one item and saves it through VerbDatabase.setNote when onPause runs or the clear button is
 * pressed.
 */
public class VerbNoteFragment extends Fragment {

    EditText noteInput;
    ImageButton clearButton;
    int itemId;
    String note;
    boolean hasText = false;

    public static VerbNoteFragment  newInstance(int id, String note) {
        VerbNoteFragment fragment = new VerbNoteFragment();
        Bundle args;

        try {
            // The keys "ITEM_ID" and "ITEM_NOTE" must match the keys onCreate reads. Any exception here
            // is ignored, and the fragment is returned without further handling.
            args = new Bundle();
            args.putInt("ITEM_ID", id);
            args.putString("ITEM_NOTE", note);
            fragment.setArguments(args);
        } catch (Exception e) {
        }
        return fragment;
    }

    @Override
    public void onPause(){
        super.onPause();

        String message = noteInput.getText().toString();

        // Text that is empty after trimming is saved as not noted with an empty string, so
        // whitespace alone never counts as a note.
        if (message.trim().length() > 0)
            updateNote(itemId,true,message);
        else {
            updateNote(itemId, false, "");
        }
    }

    public void updateNote(int itemId, boolean noted, String note) {
        VerbDatabase.setNote(itemId,noted,note,getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            itemId = bundle.getInt("ITEM_ID");
            note = bundle.getString("ITEM_NOTE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the dark or light layout depending on the theme preference
        View rootView;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String theme = prefs.getString("theme_preference_updated", "1");
        if (theme.equals("2"))
            rootView = inflater.inflate(R.layout.save_note_dark, container, false);
        else
            rootView = inflater.inflate(R.layout.save_note_light, container, false);

        noteInput = rootView.findViewById(R.id.saved_note);
        clearButton = rootView.findViewById(R.id.clear_btn);

        // Button visibility is set by hand here because the watcher is attached only after this
        // setText, so the initial text never reaches it.
        if (note != null) {
            if (note.length() > 0) {
                clearButton.setVisibility(View.VISIBLE);
                hasText = true;
            } else {
                clearButton.setVisibility(View.GONE);
            }
            noteInput.setText(note);
        } else
            clearButton.setVisibility(View.GONE);

        clearButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setText("") also fires the watcher, which hides the button. The empty
                        // note is saved immediately rather than waiting for onPause.
                        noteInput.setText("");
                        updateNote(itemId, false, "");
                    }
                });

        noteInput.addTextChangedListener(watcher);

        return rootView;
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        //Check if length > 0 to make the visibility of clear button visible/gone
        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

            // Visible whenever the field holds at least one character. Whitespace counts here,
            // unlike the trimmed check used when saving.
            if (s.length() > 0) {
                clearButton.setVisibility(View.VISIBLE);
            }else
                clearButton.setVisibility(View.GONE);
        }
    };
}
