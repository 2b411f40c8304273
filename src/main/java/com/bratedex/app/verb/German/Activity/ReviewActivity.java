/*
 * Lists the rows of the Review table through GroupCursorAdapter. Tapping a row opens
 * ReviewPhraseActivity for a result with that row's _id as "group" and its flag. The theme is
 * chosen from preferences before the layout is inflated. onResume requeries and swaps the
 * adapter's cursor, closing the one it replaces. When the phrase screen returns RESULT_OK under
 * request code 100, this screen also finishes with RESULT_OK, so the success passes on to
 * whichever screen started this one.
 */
package com.bratedex.app.verb.German.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.bratedex.app.verb.German.R;

import adapters.GroupCursorAdapter;

import app.verbs.AppUtils;
import app.verbs.DatabaseHelper;
import app.verbs.LocaleHelper;

public class ReviewActivity extends Activity implements View.OnClickListener {

	ImageButton leftButton, rightButton, backButton;
	TextView titleText;

	Cursor cursor;
	ListView listView;
	GroupCursorAdapter adapter;

	Context context;

	SQLiteDatabase database = null;

	/**
	 * The rows must carry "_id" and "flag", which are passed on to ReviewPhraseActivity.
	 */
	String query = "SELECT * FROM  Review ";

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(LocaleHelper.getLocalizedContext(newBase));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Pass a successful result from the phrase screen back to the caller
		if (requestCode == 100 && resultCode == RESULT_OK) {
				// The result carries no extras; callers see only the RESULT_OK code.
				Intent intent = new Intent();
				this.setResult(RESULT_OK, intent);
				this.finish();
		}
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.ivBack:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The theme is set before setContentView so the inflated layout picks it up. Only the
		// value "2" selects the dark theme and activity_list.
		if(prefs.getString("theme_preference_updated", "1").equals("2"))
		{
			setTheme(R.style.AppTheme_Dark_NoActionBar);
		    setContentView(R.layout.activity_list);
		}else 
		{   
			setTheme(R.style.AppTheme_NoActionBar);
			setContentView(R.layout.activity_normal);
		}

		context = this;
		leftButton = findViewById(R.id.ivLeft);
		rightButton = findViewById(R.id.ivRight);
		backButton = findViewById(R.id.ivBack);
		titleText = findViewById(R.id.txtTitle);

		// Only the back button stays active here; the side arrows and the flag button are hidden.
		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		backButton.setOnClickListener(this);

		titleText.setText(getString(R.string.review));

		listView = findViewById(R.id.listView);

		ImageButton btnFlag = findViewById(R.id.ivFlag);
		btnFlag.setVisibility(View.GONE);

		try {

			// The database is fetched only if not yet set; onResume fetches it again anyway.
			if (database == null)
				database = DatabaseHelper.getInstance().getDatabase(context);
			cursor = database.rawQuery(query, null);

			if (cursor != null) {

				// An empty Review table skips moveToFirst and shows an empty list.
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
				}

				if (adapter == null)
					adapter = new GroupCursorAdapter(ReviewActivity.this,
							cursor, 0);

				listView.setAdapter(adapter);

				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> adapterView, View view,
							int position, long rowId) {

						try {

							// The tapped row is read from the adapter as a Cursor and kept in the
							// field, so that onResume and onDestroy are the ones that close it.
							cursor = (Cursor) adapterView
									.getItemAtPosition(position);

							int id = cursor.getInt(cursor.getColumnIndex("_id"));
							int flag = cursor.getInt(cursor.getColumnIndex("flag"));

							Intent intent = new Intent(context,
									ReviewPhraseActivity.class);
							Bundle bundle = new Bundle();
							bundle.putInt("group", id);
							bundle.putInt("flag", flag);
							intent.putExtras(bundle);
							// Request code 100 must match the check in onActivityResult, or a
							// successful result from the phrase screen is ignored.
							startActivityForResult(intent, 100);

						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});
			}

			// Returns false after hiding the keyboard so the list still scrolls and handles item
			// clicks.
			listView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent ev) {
					AppUtils.hideKeyboard((Activity) context);
					return false;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {

		super.onResume();

		try {

			database = DatabaseHelper.getInstance().getDatabase(context);

			// The previous cursor is closed only after swapCursor has moved the adapter to the new
			// one. On first launch this closes the cursor opened in onCreate.
			Cursor oldCursor = cursor;

			cursor = database.rawQuery(query, null);
			cursor.moveToFirst();
			if (adapter == null)
				adapter = new GroupCursorAdapter(ReviewActivity.this, cursor,
						0);
			else
				adapter.swapCursor(cursor);

			if (oldCursor != null && !oldCursor.isClosed()) {
				oldCursor.close();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The adapter's last cursor is released with the screen.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Earlier cursors were closed as they were replaced, so only the last one needs closing
		// here.
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}
}
