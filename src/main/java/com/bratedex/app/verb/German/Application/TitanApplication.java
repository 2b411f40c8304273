/*
 * Applies the saved language before the base context is attached, and keeps a static application
 * context for code that has no Context. It ends its own process if no resources are present at
 * create time.
 */
package com.bratedex.app.verb.German.Application;

import base.AppInitializer;
import base.BaseApplication;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.verbs.LocaleHelper;

public class TitanApplication extends BaseApplication {

    private static TitanApplication instance;

    private void checkResources() {

        if (getResources() == null) {

            // if resources is null then kill the application process.

            android.os.Process.killProcess(android.os.Process.myPid());

        }

    }



    public static Context getAppContext() {
        return appContext;
    }

    public  static  Context appContext;

    String language = "en";

    public TitanApplication(){
        instance = this;
    }

    protected void attachBaseContext(Context c) {

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(c);
        // Defaults to "English". The same name feeds both the resource update and the
        // locale-wrapped base context.
        language = preferences.getString("language_preference", "English");
        LocaleHelper.updateResources(c,LocaleHelper.getLanguageCode(language));
        super.attachBaseContext(LocaleHelper.setLocale(c,language));
        AppInitializer.initialize(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only in onCreate, so getAppContext returns null before then.
        appContext = getApplicationContext();
        checkResources();
    }


}
