/*
 * Shows one verb's details in a five-tab pager. The intent extras supply the verb's id and its
 * English and German forms. onCreate picks a light or dark layout from the theme preference, sets
 * a key list on the shared DesCrypto instance and reads the verb's saved state. That state sets
 * the favourite and studied icons, and its note becomes the last tab's content. The boolean fields
 * mirror the stored state, so onClick can flip an icon and write the new value back in one step.
 * Keyboard callbacks hide the banner and set adHidden, which makes Back close the keyboard before
 * it closes the screen.
 */
package com.bratedex.app.verb.German.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.bratedex.app.verb.German.R;

import app.verb.ui.TabPagerAdapter;
import base.BaseActivity;
import app.verbs.AppUtils;
import app.verbs.DatabaseHelper;
import app.verbs.DesCrypto;
import app.verbs.VerbDatabase;
import app.verbs.VerbState;

import java.util.ArrayList;

public class ShowVerbDetailsFromNotificationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tab captions, matched by index with tabExamples; onCreate gives each list exactly five
     * entries.
     */
    ArrayList tabTitles;
    ArrayList tabExamples;
    TabLayout tabLayout;
    ViewPager viewPager;

    TabPagerAdapter pagerAdapter;
    FragmentManager fragmentManager;
    Handler handler;
    private ProgressBar progressBar;


    ImageButton backButton, favoriteButton, studiedButton, prevButton;
    TextView titleView;
    /**
     * favorite, hasNote and studied hold the verb state read in onCreate and toggled in onClick;
     * adHidden is true only between onKeyboardShown and onKeyboardHidden or a Back press.
     */
    boolean favorite = false, hasNote = false, studied = false, adHidden = false;
    /**
     * Id from the VERB_ID extra, used for every database read and write on this screen.
     */
    int verbId;
    Context context;

    @Override
    protected void onKeyboardShown() {
        // GONE takes the banner out of the layout rather than just making it invisible; adHidden
        // lets both Back paths close the keyboard first.
        super.onKeyboardShown();
        AdView adView = findViewById(R.id.adView);
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
        adHidden = true;
    }

    @Override
    protected void onKeyboardHidden(int covered) {
        super.onKeyboardHidden(covered);
        AdView adView = findViewById(R.id.adView);
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
        }
        adHidden = false;
    }

    @Override
    public void onBackPressed() {
        // While the keyboard is up, the first Back press only hides it and clears the flag; a
        // later press with the keyboard hidden runs the default Back behaviour.
        if (adHidden) {
            AppUtils.hideKeyboard(this);
            adHidden = false;
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Theme value "2" selects the dark style and its own layout; any other value, including
        // the default "1", gives the light one. setTheme runs before setContentView so that the
        // inflated views use the chosen style.
        String theme = sharedPref.getString("theme_preference_updated", "1");
        if (theme.equals("2")) {
            setTheme(R.style.AppTheme_Dark);
            setContentView(R.layout.activity_show_verb_details2);
        } else {
            setTheme(R.style.AppTheme);
            setContentView(R.layout.activity_show_verb_details);
        }

        // Placeholder key values
        ArrayList<Integer> keys = new ArrayList<>();
        keys.add(0);
        keys.add(0);
        keys.add(0);
        keys.add(0);
        keys.add(0);
        keys.add(0);
        keys.add(0);
        keys.add(0);
        keys.add(0);
        keys.add(0);
        keys.add(0);
        keys.add(0);
        keys.add(0);
        keys.add(0);
        keys.add(0);
        // The key list is set on the shared DesCrypto instance before VerbDatabase.getVerbState is
        // called further down in this method.
        DesCrypto.getInstance().setKey(keys);

        handler = new Handler();

        progressBar = findViewById(R.id.progressBar);
        context = this;

        initAds();
        loadBannerAd();
        setUpKeyboardListener();

        prevButton = findViewById(R.id.ib_back_note);
        prevButton.setOnClickListener(this);

        favoriteButton = findViewById(R.id.ib_favorite);
        favoriteButton.setOnClickListener(this);

        backButton = findViewById(R.id.ib_back);
        backButton.setOnClickListener(this);

        titleView = findViewById(R.id.tv_title);

        studiedButton = findViewById(R.id.ib_studied);
        studiedButton.setOnClickListener(this);
        studiedButton.setVisibility(View.VISIBLE);

        // getExtras() is used without a check, so the launching intent must carry extras. A
        // missing VERB_ID reads as 0.
        Bundle extras = getIntent().getExtras();
        verbId = extras.getInt("VERB_ID");
        String verbEn = extras.getString("VERB_EN");
        String verbGerman = extras.getString("VERB_German");

        tabTitles = new ArrayList();
        tabExamples = new ArrayList();

        viewPager = findViewById(R.id.ViewPager);
        tabLayout = findViewById(R.id.Tabs);
        fragmentManager = getSupportFragmentManager();

        progressBar.setVisibility(View.VISIBLE);

        // No space is added, so German "gehen" with English "to go" shows as "gehen(to go)".
        titleView.setText(verbGerman + "(" + verbEn + ")");

        // Each flag sets both an icon and its matching field, so the first click in onClick
        // toggles from the stored value.
        VerbState verbState = VerbDatabase.getVerbState(verbId, context);
        if (verbState.getFlagged()) {
            favoriteButton.setImageResource(R.drawable.baseline_favorite_black_18);
            favorite = true;
        } else {
            favoriteButton.setImageResource(R.drawable.baseline_favorite_border_black_18);
            favorite = false;
        }

        if (verbState.getHasNote()) {
            prevButton.setImageResource(R.drawable.ic_sticky_note_black_18);
            hasNote = true;
        } else {
            prevButton.setImageResource(R.drawable.ic_sticky_note_black_18);
            hasNote = false;
        }

        if (verbState.getRemember()) {
            studiedButton.setImageResource(R.drawable.baseline_studied_list_black_18);
            studied = true;
        } else {
            studiedButton.setImageResource(R.drawable.baseline_to_study_list_black_18);
            studied = false;
        }

        // Five titles; the fifth page pairs with the note added at the end of tabExamples below.
        tabTitles.add(getString(R.string.nav_item_presentative));
        tabTitles.add(getString(R.string.nav_item_prateritum));
        tabTitles.add(getString(R.string.nav_item_past_participle));
        tabTitles.add(getString(R.string.nav_item_participle_ii));
        tabTitles.add(getString(R.string.nav_item_english));

        // The first four pages get empty strings; only the last gets the stored note.
        tabExamples.add("");
        tabExamples.add("");
        tabExamples.add("");
        tabExamples.add("");
        tabExamples.add(verbState.getNote());

        pagerAdapter = new TabPagerAdapter(fragmentManager, tabTitles, tabExamples, verbId);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);

        // The bar is shown and hidden within this same call, because all loading above is
        // synchronous.
        progressBar.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ib_back:
                if (adHidden) {
                    AppUtils.hideKeyboard(this);
                    adHidden = false;
                } else {
                    finish();
                }
                break;
            case R.id.ib_back_note:
                // Jumps to the last page, which holds the note. With the five tabs built in
                // onCreate, count minus one is index 4.
                viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
                break;
            case R.id.ib_favorite:
                // The field, the icon and the stored flag change together, so the screen keeps
                // matching the database.
                if (favorite) {
                    favorite = false;
                    favoriteButton.setImageResource(R.drawable.baseline_favorite_border_black_18);
                    VerbDatabase.setFlag(verbId, false, context);
                } else {
                    favorite = true;
                    favoriteButton.setImageResource(R.drawable.baseline_favorite_black_18);
                    VerbDatabase.setFlag(verbId, true, context);
                }
                break;
            case R.id.ib_studied:
                // The studied state is written through DatabaseHelper.setRemember, and its current
                // value is read back in onCreate through VerbState.getRemember.
                if (studied) {
                    studiedButton.setImageResource(R.drawable.baseline_to_study_list_black_18);
                    studied = false;
                    DatabaseHelper.getInstance().setRemember(verbId, false);
                    // The toast quotes the title text, for example "gehen(to go)".
                    Toast.makeText(this, "\"" + titleView.getText() + "\" is set NOT STUDIED!", Toast.LENGTH_SHORT) .show();
                } else {
                    studiedButton.setImageResource(R.drawable.baseline_studied_list_black_18);
                    studied = true;
                    DatabaseHelper.getInstance().setRemember(verbId, true);
                    Toast.makeText(this, "\"" + titleView.getText() + "\" is set STUDIED!", Toast.LENGTH_SHORT) .show();
                }
                break;
            default:
                break;

        }
    }
}
