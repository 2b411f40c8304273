/*
 * Shows the verbs of one group of ten consecutive _ids, or the flagged verbs when the group is 0.
 * The user can star the group, filter it by remembered state and choose which language the tap
 * popup shows. refreshTask is posted to a Handler 200 ms after onCreate and after each filter
 * choice. It builds SQL from group, the "pref_display_type_deverb" preference and languageColumn,
 * refills the shared items list with VerbItem objects and notifies the adapter. A RESULT_OK under
 * request code 100 is passed on to the caller.
 */
package com.bratedex.app.verb.German.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.preference.PreferenceManager;

import com.bratedex.app.verb.German.R;

import java.util.ArrayList;

import base.BaseActivity;

import model.VerbItem;

import app.verb.ui.ReviewListAdapter;

import app.verbs.AppUtils;
import app.verbs.DatabaseHelper;
import app.verbs.LanguageIcon;
import app.verbs.PhrasePopup;
import app.verbs.PrefsHelper;

public class ReviewPhraseActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The same list instance is shared with the adapter; refreshTask clears and refills it in
	 * place and then calls notifyDataSetChanged.
	 */
	ArrayList items;
	Listener listener;
	ReviewListAdapter adapter;
	ImageButton backButton, toggleButton, displayButton, menuButton;

	PhrasePopup phrasePopup;
	Context context;
	ListView listView;
	private View footerView;
	TextView emptyText;
	String languageColumn;
	/**
	 * Group 0 lists flagged verbs. Group n of 1 or more covers _id from (n-1)*10+1 to (n-1)*10+10,
	 * so group 3 gives 21 to 30.
	 */
	private int group = 0;
	private Handler handler;
	View emptyView;

	String searchText = "";
	boolean isFlagged = false;
	private SQLiteDatabase database;

	// Reloads the verb list for the current group and display filter
	private Runnable refreshTask = new Runnable() {
		@Override
		public void run() {
			try {

				// The list is emptied and the footer shown before querying, so stale rows vanish
				// while the load runs.
				items.clear();
				adapter.notifyDataSetChanged();

				listView.addFooterView(footerView);

				database = DatabaseHelper.getInstance().getDatabase(context);

				String sql = "";
				// Display type 2 shows all rows in the range, 1 only isremember = 0 and 0 only
				// isremember = 1. The type defaults to 2 when unset.
				int displayType = PrefsHelper.getInt(context, "pref_display_type_deverb", 2);
				switch (displayType)
				{
					case 2:
						if (group >= 1) {

							// With group 2, q is 10 and the range is _id 11 to 20.
							int q = (group - 1) * 10;

							sql = "SELECT _id, " + languageColumn + ", german ,flag, isremember FROM  verb where "
									+ " (_id >= " + (q + 1) + ") AND  (_id <= " + (q + 10)
									+ ")  order by german" ;

						} else {
							// For group 0, every display type runs the same flagged query; only
							// the empty-list message differs.
							sql = "SELECT _id, " + languageColumn
									+ ", german ,flag, isremember FROM  verb where flag = 1 order by german";
						}
						emptyText.setText(getString(R.string.error_empty_text_showall));
						break;

					case 1:
						if (group >= 1) {

							int q = (group - 1) * 10;
							
							sql = "SELECT _id, " + languageColumn + ", german ,flag, isremember FROM  verb where "
									+ " (_id >= " + (q + 1) + ") AND  (_id <= " + (q + 10)
									+ ")  AND (isremember = 0) order by german";

						} else {
							sql = "SELECT _id, " + languageColumn
									+ ", german ,flag, isremember FROM  verb where flag = 1 order by german";
						}

						emptyText.setText(getString(R.string.error_empty_text_notremember));
						break;
					case 0:
						if (group >= 1) {

							int q = (group - 1) * 10;

							sql = "SELECT _id, " + languageColumn + ", german ,flag, isremember FROM  verb where "
									+ " (_id >= " + (q + 1) + ") AND  (_id <= " + (q + 10)
									+ ")  AND (isremember = 1) order by german";
							
						} else {
							sql = "SELECT _id, " + languageColumn
									+ ", german ,flag, isremember FROM  verb where flag = 1 order by german";
						}

						emptyText.setText(getString(R.string.error_empty_text_remember)) ;
						break;
				}

				// languageColumn is pasted into the SQL as a column name. If the verb table lacks
				// it, rawQuery throws and the exception is only printed.
				Cursor cursor = database.rawQuery(sql, null);

				if (cursor != null) {

					cursor.moveToFirst();

					if (cursor.getCount() > 0) {
						do {
							int id = cursor.getInt(cursor.getColumnIndex("_id"));
							// Any stored value other than 1 counts as 0 for both flag and
							// isremember.
							int flag = cursor.getInt(cursor.getColumnIndex("flag")) ==1?1:0;
							int isremember = cursor.getInt(cursor.getColumnIndex("isremember")) ==1?1:0;

							VerbItem verbItem = new VerbItem();

							verbItem.setId(id);
							verbItem.setGerman(cursor.getString(cursor.getColumnIndex("german")));
							verbItem.setEnglish(cursor.getString(cursor.getColumnIndex(languageColumn)));
							if(flag == 1) {
								verbItem.setFlag(1);
							} else {
								verbItem.setFlag(0);
							}
							if(isremember == 1) {
								verbItem.setRemember(1);
							}
							else {
								verbItem.setRemember(0);
							}
							items.add(verbItem);
						} while (cursor.moveToNext());
					}

					cursor.close();
				}


				// The footer comes off only after every row is loaded, and the final notify shows
				// the new rows.
				listView.removeFooterView(footerView);
				adapter.notifyDataSetChanged();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Pass a successful result on to the calling screen
		if (requestCode == 100 && resultCode == RESULT_OK) {
			Intent intent = new Intent();
			this.setResult(RESULT_OK, intent);
			this.finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivToggle:
				int flag;
				// Flips the local state and star icon, then passes the new value, 1 when starred
				// and 0 when not, to updateFlag with the Review table name and this group.
				if (isFlagged) {
					isFlagged = false;
					toggleButton.setImageResource(R.drawable.star_outline);
					flag = 0;
				} else {
					isFlagged = true;
					toggleButton.setImageResource(R.drawable.star);
					flag = 1;
				}
				DatabaseHelper.getInstance().updateFlag("Review", flag, group);
				break;
			case R.id.ivMenu:
				PopupMenu popupMenu = new PopupMenu(context, v);
				popupMenu.inflate(R.menu.menu_show_word_in_dereview);
				int showType = PrefsHelper.getInt(context, "pref_display_type_deverb", 2);
				// The stored display type is used directly as the index of the menu item to check,
				// so 0, 1 or 2 marks the item at that position.
				popupMenu.getMenu().getItem(showType).setChecked(true);
				popupMenu.show();
				popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {

						switch (item.getItemId()) {
							case R.id.action_show_all:
								if (item.isChecked())
									item.setChecked(false);
								else
									item.setChecked(true);

								// Each choice saves its display type and reposts refreshTask,
								// which rebuilds the list under the new filter after 200 ms.
								PrefsHelper.putInt(context, "pref_display_type_deverb", 2);
								handler.postDelayed(refreshTask, 200);
								Toast.makeText(context, "Show ALL", Toast.LENGTH_SHORT).show();
								return true;
							case R.id.action_show_studied:
								if (item.isChecked())
									item.setChecked(false);
								else
									item.setChecked(true);
								PrefsHelper.putInt(context, "pref_display_type_deverb", 0);
								handler.postDelayed(refreshTask, 200);
								Toast.makeText(context, "only show STUDIED ", Toast.LENGTH_SHORT).show();
								return true;
							case R.id.action_show_notstudied:
								if (item.isChecked()) item.setChecked(false);
								else item.setChecked(true);
								PrefsHelper.putInt(context, "pref_display_type_deverb", 1);
								handler.postDelayed(refreshTask, 200);
								Toast.makeText(context, "only show NOT STUDIED ", Toast.LENGTH_SHORT).show();

								return true;
							default:
								return false;
						}
					}
				});
				break;
			case R.id.imgDisplayGerman:

				// The flag defaults to true. Turning it off shows the icon for languageColumn
				// through LanguageIcon, and turning it back on shows the German icon.
				if (PrefsHelper.getBoolean(context, "pref_PREF_DISPLAY_IN_REVIEW", true)) {
					PrefsHelper.putBoolean(context,"pref_PREF_DISPLAY_IN_REVIEW", false);
					LanguageIcon.setLanguageIcon(displayButton, languageColumn);
				} else {
					PrefsHelper.putBoolean(context,"pref_PREF_DISPLAY_IN_REVIEW", true);
					displayButton.setImageResource(R.drawable.german_language);
				}

				// The rows are redrawn in place, with no new query.
				if (adapter != null)
					adapter.notifyDataSetChanged();

				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The theme must be set before setContentView; "2" picks the dark theme with
		// activity_display and any other value picks activity_display2.
		if(prefs.getString("theme_preference_updated", "1").equals("2"))
		{
			setTheme(R.style.AppTheme_Dark_NoActionBar);
			setContentView(R.layout.activity_display);
		}else
		{
			setTheme(R.style.AppTheme_NoActionBar);
			setContentView(R.layout.activity_display2);
		}

		toggleButton = findViewById(R.id.ivToggle);
		menuButton = findViewById(R.id.ivMenu);

		toggleButton.setVisibility(View.VISIBLE);
		menuButton.setVisibility(View.VISIBLE);

		toggleButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);

		context = this;

		// The column name is lowercased and defaults to "english"; a "german" choice is replaced
		// because German is already the word column.
		languageColumn = prefs.getString("language_preference",
				"English".toLowerCase()).toLowerCase();

		// German is the word column itself, so translate into English instead
		if (languageColumn.toLowerCase().equals(
				"german".toLowerCase()))
			languageColumn = "English".toLowerCase();

		Bundle b = getIntent().getExtras();
		// getExtras must not be null here. A missing "group" or "flag" key reads as 0, which means
		// the flagged list and an unstarred icon.
		group = b.getInt("group");

		int flag = b.getInt("flag");

		if (flag == 0) {
			isFlagged = false;
			toggleButton.setImageResource(R.drawable.star_outline);
		} else {
			isFlagged = true;
			toggleButton.setImageResource(R.drawable.star);
		}


		TextView titleText = findViewById(R.id.txtTitle);
		if (group > 0) {

			// For group 2, q is 11 and the title reads "Verbs 11 to 20".
			int q = (group - 1) * 10+1;
			
			titleText.setText("Verbs "+q+" to "+(q+9));

		} else {

			titleText.setText(getString(R.string.flagged_verbs));

			// The filter menu is hidden for the flagged list because every display type gives the
			// same flagged query there.
			menuButton.setVisibility(View.GONE);
		}

		this.backButton = findViewById(R.id.ivBack);

		this.displayButton = findViewById(R.id.imgDisplayGerman);
		if (!PrefsHelper.getBoolean(context, "pref_PREF_DISPLAY_IN_REVIEW",true)) {
			LanguageIcon.setLanguageIcon(displayButton, languageColumn);
		} else
			displayButton.setImageResource(R.drawable.german_language);

		displayButton.setOnClickListener(this);

		this.backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		phrasePopup = new PhrasePopup(this);

		// Listener declares no methods; this empty instance only fills the adapter's constructor
		// argument.
		this.listener = new Listener() {

		};

		listView = findViewById(R.id.listView1);
		// The footer is inflated with no parent; refreshTask attaches it during each load and
		// removes it afterwards.
		footerView = LayoutInflater.from(this).inflate(R.layout.footer_loading, null);
		handler = new Handler();

		items = new ArrayList();
		adapter = new ReviewListAdapter(this, R.layout.list_dereview, items, listener);
		listView.setAdapter(adapter);

		// emptyView and emptyText are the same txtEmpty view. refreshTask sets its message for the
		// current filter, and the list shows it when there are no items.
		emptyView = findViewById(R.id.txtEmpty);

		emptyText = findViewById(R.id.txtEmpty);

		listView.setEmptyView(emptyView);

		listView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent ev) {
				AppUtils.hideKeyboard((Activity) context);
				return false;
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
									int position, long id) {

				// Taps are ignored while the popup is open. Non-breaking spaces are turned into
				// plain spaces before the text is shown.
				if (!phrasePopup.isShowing()) {

					// The popup shows the German word when the flag is off and the translation
					// column when it is on.
					if (!PrefsHelper.getBoolean(context, "pref_PREF_DISPLAY_IN_REVIEW", true)) {

						phrasePopup.show(view, ((VerbItem) items.get(position)).getGerman().replace("\u00A0", " "));

					} else {
						phrasePopup.show(view, ((VerbItem) items.get(position)).getEnglish().replace("\u00A0", " "));
					}
				}
			}
		});
		initScreen();
		setupFor(this);

		// The first load is posted, not run directly, so it runs on the main thread after onCreate
		// returns.
		handler.postDelayed(refreshTask, 200);

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public interface Listener {

	}
}
