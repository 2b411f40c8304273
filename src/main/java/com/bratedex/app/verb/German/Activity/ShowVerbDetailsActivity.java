/*
 * Shows the detail screen for one verb. onCreate reads the verb id and its German and English
 * forms from the intent extras, loads the stored VerbState to set the bookmark and studied icons,
 * and fills a ViewPager with five tabs through TabPagerAdapter, where only the last tab gets a
 * value, the verb's note. Toolbar clicks and bottom navigation keep each in-memory flag, its icon
 * and the stored value in step. The keyboard callbacks hide and restore the banner ad and set
 * adHidden, which makes a back press first close the keyboard.
 */
package com.bratedex.app.verb.German.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import com.bratedex.app.verb.German.R;

import java.util.ArrayList;

import app.verb.ui.TabPagerAdapter;

import app.verbs.AppUtils;
import app.verbs.DatabaseHelper;
import app.verbs.PrefsHelper;
import app.verbs.VerbDatabase;
import app.verbs.VerbState;

import base.BaseActivity;

public class ShowVerbDetailsActivity extends BaseActivity implements View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener {
    ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * Raw lists used in parallel: the title at index i belongs to the value at index i, and both
     * are handed to TabPagerAdapter.
     */
    ArrayList tabTitles;
    ArrayList tabValues;

    Context context;
    FragmentManager fm;
    ImageButton studiedButton ,bookmarkButton, lastPageButton, backButton;
    /**
     * Key for every VerbDatabase and DatabaseHelper read and write on this screen; it comes from
     * the "VERB_ID" extra.
     */
    int verbId;
    String germanVerb="", englishVerb="";
    boolean bookmarked=false, hasNote=false, studied=false;

    ProgressBar progressBar;
    Handler handler;
    TabPagerAdapter pagerAdapter;
    /**
     * Set by onKeyboardShown, cleared by onKeyboardHidden. While set, the back button only hides the
     * keyboard and clears it; the next press finishes.
     */
    boolean adHidden=false;

    BottomNavigationView bottomNavigation;

    @Override
    protected void onKeyboardShown() {
        super.onKeyboardShown();
        // The banner is hidden while the soft keyboard is up, and shown again once it is hidden.
        AdView adView=findViewById(R.id.show_details_ad_view);
        if(adView!=null) {
            adView.setVisibility(View.GONE);
        }
        adHidden=true;
    }

    @Override
    protected void onKeyboardHidden(int covered) {
        super.onKeyboardHidden(covered);
        AdView adView=findViewById(R.id.show_details_ad_view);
        if(adView!=null) {
            adView.setVisibility(View.VISIBLE);
        }
        adHidden=false;
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // The bookmark item only sets the bookmark and never clears it; clearing is done through
        // the toolbar button. Home returns RESULT_OK with an empty intent before finishing, while
        // close finishes without setting a result. Every item returns true, so the selection is
        // always accepted.
        int itemId = menuItem.getItemId();
        if (itemId == R.id.ic_bookmark_verb ) {
            try {
                bookmarked=true;
                bookmarkButton.setImageResource(R.drawable.ic_bookmarked);
                VerbDatabase.setFlag(verbId, true, context);
                AppUtils.showToast(context, germanVerb + " is added to bookmark");
                return true;
            }catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        } else if (itemId == R.id.navigation_verb_home || itemId == R.id.ic_close ) {
            if(itemId==R.id.navigation_verb_home) {
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
            return true;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // Same rule as the toolbar back button: while the keyboard is up, the first press only
        // hides it.
        if(adHidden){
            AppUtils.hideKeyboard(this);
            adHidden=false;
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Each toggle flips the in-memory flag, swaps the icon and writes the new state, so the
        // next onCreate reads the same state back from VerbState.
        switch (view.getId()){
            case R.id.studiedButton:
                if(studied){
                    studiedButton.setImageResource(R.drawable.ic_appstate_not_studied);
                    studied=false;
                    // The studied state is written through DatabaseHelper.setRemember and read
                    // back in onCreate as VerbState.getRemember.
                    DatabaseHelper.getInstance().setRemember(verbId,false);
                    Toast.makeText(this, "\"" + titleView.getText() + "\" is set NOT STUDIED!", Toast.LENGTH_SHORT).show();
                }else{
                    studiedButton.setImageResource(R.drawable.ic_appstate_studied);
                    studied=true;
                    DatabaseHelper.getInstance().setRemember(verbId,true);
                    Toast.makeText(this, "\"" + titleView.getText() + "\" is set STUDIED!", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.bookMarkButton:

                if(bookmarked){
                    bookmarked=false;
                    bookmarkButton.setImageResource(R.drawable.ic_appstate_not_bookmarked);
                    VerbDatabase.setFlag(verbId,false,context);
                    break;
                }else{
                    bookmarked=true;
                    bookmarkButton.setImageResource(R.drawable.ic_bookmarked);
                    VerbDatabase.setFlag(verbId,true,context);
                    break;
                }
            case R.id.backButton:
                if(adHidden){
                    AppUtils.hideKeyboard(this);
                    adHidden=false;
                }else {
                    finish();
                }
                break;
            case R.id.previousButton:
                // Jumps to the last tab; with the five tabs added in onCreate, that is index 4,
                // the note tab.
                viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
                break;
        }
    }
    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // setTheme must be called before setContentView so that the inflated views use it. Theme
        // "2" also selects a different layout, and any other value, including the default "1",
        // uses the orange theme.
        String theme=sharedPreferences.getString("theme_preference_updated","1");
        if(theme.equals("2")){
            setTheme(R.style.AppTheme_Green);
            setContentView(R.layout.m_dust_activity_verb_details);
        }else {
            setTheme(R.style.AppTheme_Orange);
            setContentView(R.layout.activity_verb_details);
        }

        handler = new Handler();
        progressBar=findViewById(R.id.progressBar);

        context = this;

        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(this);

        // The banner is loaded before setUpKeyboardListener is called, so the ad view is already
        // in place when the keyboard callbacks first hide or show it.
        initAds();

        loadBannerAd();

        setUpKeyboardListener();

        PrefsHelper.getInt(context,"pref_display_type_deverb",2);


        lastPageButton = findViewById(R.id.previousButton);
        lastPageButton.setOnClickListener(this);

        bookmarkButton = findViewById(R.id.bookMarkButton);
        bookmarkButton.setOnClickListener(this);

        backButton =  findViewById(R.id.backButton);
        backButton.setOnClickListener(this);

        titleView= findViewById(R.id.titleBar);
        studiedButton =  findViewById(R.id.studiedButton);
        studiedButton.setOnClickListener(this);
        studiedButton.setVisibility(View.VISIBLE);

        // The launching intent must carry these extras; getExtras() returns null when none were
        // put, and the next line would then throw.
        Bundle bundle = getIntent().getExtras();
        verbId = bundle.getInt("VERB_ID");
        englishVerb = bundle.getString("VERB_EN");
        germanVerb = bundle.getString("VERB_German");

        tabTitles=new ArrayList();
        tabValues=new ArrayList();

        viewPager= findViewById(R.id.container);
        tabLayout=  findViewById(R.id.tabLayout);
        fm = getSupportFragmentManager();

        progressBar.setVisibility(View.VISIBLE);

        titleView.setText(germanVerb+"("+englishVerb+")");

        // Stored state sets both the icons and the booleans that the click handlers toggle later.
        VerbState verbState = VerbDatabase.getVerbState(verbId, context);
        if(verbState.getFlagged()) {
            bookmarkButton.setImageResource(R.drawable.ic_bookmarked);
            bookmarked = true;
        }else{
            bookmarkButton.setImageResource(R.drawable.ic_appstate_not_bookmarked);
            bookmarked = false;
        }
        if(verbState.getHasNote()) {
            hasNote=true;
            lastPageButton.setImageResource(R.drawable.ic_appstate_last_page);
        }else{
            hasNote=false;
            lastPageButton.setImageResource(R.drawable.ic_appstate_last_page);
        }
        if(verbState.getRemember()){
            studiedButton.setImageResource(R.drawable.ic_appstate_studied);
            studied=true;
        }else{
            studiedButton.setImageResource(R.drawable.ic_appstate_not_studied);
            studied=false;
        }

        tabTitles.add(getString(R.string.para));
        tabTitles.add(getString(R.string.synonyms));
        tabTitles.add(getString(R.string.example));
        tabTitles.add(getString(R.string.kridant));
        tabTitles.add(getString(R.string.definition));

        // The first four tabs get empty values; only the fifth receives the verb's stored note.
        tabValues.add("");
        tabValues.add("");
        tabValues.add("");
        tabValues.add("");
        tabValues.add(verbState.getNote());



        pagerAdapter=new TabPagerAdapter(fm, tabTitles, tabValues, verbId);

        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
        // The progress bar is shown and hidden within the same onCreate call on the main thread.
        progressBar.setVisibility(View.GONE);

    }
}
