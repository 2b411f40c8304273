/*
 * Lists four related apps built from string resources. A tap launches the chosen app's package if
 * a launch intent exists; otherwise it opens the app's store page, trying the market scheme first
 * and the web store page second.
 */
package com.bratedex.app.verb.German.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bratedex.app.verb.German.R;

import java.util.ArrayList;

import model.AppItem;

import adapter.LearnListAdapter;

import app.verbs.LocaleHelper;

public class AdsLearnEnglishActivity extends AppCompatActivity implements View.OnClickListener {

    ListView learnList;
    ImageButton backButton;

    LearnListAdapter adapter;
    ArrayList items;

    /**
     * Returns false instead of throwing when no activity can handle the intent, so the caller can
     * try a fallback.
     */
    private boolean tryStartActivity(Intent intent) {
        try  {
            startActivity(intent);
            return true;
        }
        catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Throws NameNotFoundException itself when no launch intent exists, so a missing app and an
     * app without a launcher both take the store branch.
     */
    void openAppOrStore(String packageName) {

        PackageManager pm = getPackageManager();
        try {
            Intent appStartIntent = pm.getLaunchIntentForPackage(packageName);
            if (appStartIntent != null) {
                appStartIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                startActivity(appStartIntent);
            } else {
                throw new PackageManager.NameNotFoundException();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // When neither the market scheme nor the web page can be opened, the tap does nothing.
            Intent storeIntent = new Intent(Intent.ACTION_VIEW);
            storeIntent.setData(Uri.parse("market://details?id=" + packageName));
            if (! tryStartActivity(storeIntent)) {
                storeIntent
                        .setData(Uri
                                .parse("https://play.google.com/store/apps/details?id=" +
                                        packageName));
                tryStartActivity(storeIntent) ;
            }
        }
    }

    /**
     * Wraps the base context with LocaleHelper so resources resolve in the locale it chooses.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.getLocalizedContext(newBase));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back :
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ads);
        TextView tv = findViewById(R.id.title_label);
        tv.setText("Learn German");
        backButton = findViewById(R.id.title_back);
        backButton.setOnClickListener(this);

        learnList = findViewById(R.id.learnList);
        items = new ArrayList();

        // Each item holds a title, description, package name and icon; their order here fixes the
        // list positions.
        items.add(new AppItem(getString(R.string.item_title_a),getString(R.string.item_content_a),getString(R.string.item_package_name_a),R.drawable.findword_icon));
        items.add(new AppItem(getString(R.string.item_title_b),getString(R.string.item_content_b),getString(R.string.item_package_name_b),R.drawable.alphabet_icon));
        items.add(new AppItem(getString(R.string.item_title_c),getString(R.string.item_content_c),getString(R.string.item_package_name_c),R.drawable.clock_icon));
        items.add(new AppItem(getString(R.string.item_title_e),getString(R.string.item_content_e),getString(R.string.item_package_name_e),R.drawable.youtube));

        adapter = new LearnListAdapter(this,R.layout.listitem_ads_folder,this.items);
        learnList.setAdapter(adapter);
        learnList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes items directly, because the adapter was built on this same
                // list.
                openAppOrStore(((AppItem)items.get(position)).getPackageName());

            }
        });


    }
}
