/*
 * Shows an info screen whose back button and rate, share and feedback rows all send their clicks
 * to one handler. onClick builds an Intent for the tapped view and passes it to launchIntent,
 * which reports whether any activity accepted it. The rate row first tries a market: link and
 * falls back to the web store page only when that fails. Share and feedback wrap their send
 * intents in a chooser, and attachBaseContext installs a localized context before any resources
 * are read.
 */
package com.bratedex.app.verb.German.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bratedex.app.verb.German.R;

import app.verbs.LocaleHelper;

public class InfoActivity extends AppCompatActivity implements
		View.OnClickListener {

	ImageButton backButton;

	LinearLayout rateLayout;
	LinearLayout shareLayout;
	LinearLayout feedbackLayout;
	TextView versionText;

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(LocaleHelper.getLocalizedContext(newBase));
	}

	@Override
	public void onClick(View view) {

		// Every path that leaves this null returns early (back and unknown views), so the
		// launchIntent call at the end always gets a built intent.
		Intent intent = null;
		switch (view.getId()) {

		case R.id.ivBack:
			finish();
			return;

		case R.id.rateLayout:
			
			intent= new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id="
					+ getString(R.string.PACKAGENAME)));
			
			// Fall back to the web store page when no market app is installed
			if(!launchIntent(intent)){
				// The same intent object is reused with only its data replaced; break then leads
				// to the final launchIntent call, whose result is ignored.
				intent.setData(Uri
						.parse("https://play.google.com/store/apps/details?id="
								+ getString(R.string.PACKAGENAME)));
			}else{
				// The market app opened, so return here to keep the web link from being launched
				// as well.
				return;
			}
			break;

		case R.id.shareLayout:
			intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, "Good application about German");
			intent.putExtra(
					Intent.EXTRA_TEXT,
					"\nLet me recommend you this application to study German\n\n"
							+ "https://play.google.com/store/apps/details?id="
							+ getString(R.string.PACKAGENAME) + "\n\n");
			// Wrapping in a chooser lets the user pick the sharing app each time.
			intent = Intent.createChooser(intent, "choose one");
			break;
		case R.id.feedbackLayout:
			intent= new Intent(Intent.ACTION_SEND);
			// The subject is the app name in brackets followed by "Feedback", taken from resources
			// so it follows the localized context.
			intent.setType("text/email");
			intent.putExtra(Intent.EXTRA_EMAIL, new String[]{ getString(R.string.EMAIL_ADRESS) });
			intent.putExtra(Intent.EXTRA_SUBJECT, "["+getString(R.string.APP_NAME)+"]Feedback");
			intent.putExtra(Intent.EXTRA_TEXT, "Dear Sample Studio, Below are my feedback: ");
			intent=Intent.createChooser(intent, "Feedback:");
			break;
		default:
			return;
		}

		launchIntent(intent);
	}
	
	/**
	 * Returns true once startActivity succeeds and false only when no activity can handle the
	 * intent; any other exception is not caught here.
	 */
	private boolean launchIntent(Intent intent){
		 
	    try {
	        startActivity(intent);
	        return true;
	    } catch (ActivityNotFoundException e) {
	        return false;
	    }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_info);
		
		versionText = findViewById(R.id.txtVersion);
		versionText.setText("Version 1.3.20");
		
		rateLayout = findViewById(R.id.rateLayout);
		shareLayout = findViewById(R.id.shareLayout);
		feedbackLayout = findViewById(R.id.feedbackLayout);
		
		TextView titleText = findViewById(R.id.txtTitle);
		titleText.setText(getString(R.string.info));

		backButton = findViewById(R.id.ivBack);

		// All four views share this listener, so onClick tells them apart by view ID.
		backButton.setOnClickListener(this);
		rateLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);

	}
}
