/*
 * Lists the rows of the Practice table through GroupCursorAdapter and opens Activity_Select_Game
 * for the tapped row, passing its _id as "group" and its flag. The theme and layout come from the
 * "theme_preference_updated" preference before any view is looked up. onCreate runs the query once
 * and builds the adapter. onResume runs it again and swaps the fresh cursor in, so changes made on
 * the game screen show on return. The cursor field always holds the cursor in use, so the previous
 * one can be closed and onDestroy can close the last one.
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

public class PractiveActivity extends Activity implements View.OnClickListener {

	ImageButton leftButton, rightButton, backButton;
	TextView titleText;

	Cursor cursor;
	ListView listView;
	GroupCursorAdapter adapter;

	Context context;

	/**
	 * Null until first fetched from the DatabaseHelper singleton; onResume fetches it again on
	 * every resume.
	 */
	SQLiteDatabase database = null;

	/**
	 * Selects every column; the click handler reads "_id" and "flag" from the tapped row.
	 */
	String query = "SELECT * FROM  Practice ";

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(LocaleHelper.getLocalizedContext(newBase));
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
		// setTheme has to run before setContentView, or the inflated views keep the old theme. A
		// stored "2" picks the dark theme with activity_list, and any other value, including the
		// default "1", picks activity_normal.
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

		// Only the back button is active on this screen; the side arrows and the flag button are
		// hidden.
		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		backButton.setOnClickListener(this);

		titleText.setText(getString(R.string.practice));

		listView = findViewById(R.id.listView);

		ImageButton btnFlag = findViewById(R.id.ivFlag);
		btnFlag.setVisibility(View.GONE);

		try {

			if (database == null) {
				database = DatabaseHelper.getInstance().getDatabase(context);
			}

			cursor = database.rawQuery(query, null);

			if (cursor != null) {

				// moveToFirst is called only when rows exist; an empty table leaves an empty list.
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
				}

				// The adapter is built once; later queries replace its cursor in onResume instead
				// of building a new adapter.
				if (adapter == null)
					adapter = new GroupCursorAdapter(PractiveActivity.this,
							cursor, 0);

				listView.setAdapter(adapter);

				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> adapterView, View view,
							int position, long rowId) {

						try {

							// The item at the tapped position is read as a Cursor on that row and
							// stored back in the field, which onResume and onDestroy later close.
							cursor = (Cursor) adapterView
									.getItemAtPosition(position);

							int id = cursor.getInt(cursor.getColumnIndex("_id"));
							int flag = cursor.getInt(cursor.getColumnIndex("flag"));

							Intent intent = new Intent(context,
									Activity_Select_Game.class);
							Bundle bundle = new Bundle();
							bundle.putInt("group", id);
							bundle.putInt("flag", flag);
							intent.putExtras(bundle);
							startActivity(intent);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}

			// Hides the keyboard on any touch and returns false, so scrolling and item clicks
			// still receive the event.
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

			// On first launch onResume runs right after onCreate. The cursor A from onCreate is
			// kept here, cursor B is swapped into the adapter, and only then is A closed. Closing
			// it before the swap would leave the adapter reading a closed cursor.
			Cursor oldCursor = cursor;

			cursor = database.rawQuery(query, null);
			cursor.moveToFirst();
			if (adapter == null)
				adapter = new GroupCursorAdapter(PractiveActivity.this, cursor,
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
		// Only the latest cursor remains open here, because earlier ones are closed in onResume
		// when they are replaced.
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}
}
