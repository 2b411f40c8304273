/*
 * Maps language names to ISO codes and applies an app language, saved in the default shared
 * preferences, to a Context. Every path goes through updateResources, which saves the code and
 * then changes the process default Locale and the context's configuration. It uses
 * createConfigurationContext on API 24 and later and updateConfiguration before that. Callers must
 * use the returned Context, since on newer APIs it is a new object.
 */
package app.verbs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.preference.PreferenceManager;

import java.util.Locale;

public abstract class LocaleHelper {
    public static String getLanguageCode(String language){
        String languageCode = "en";
        // Matching is exact and case-sensitive, and anything unmatched, such as "german", falls
        // back to "en".
        if (language.equals("English"))
            languageCode = "en";
        else if (language.equals("Dutch"))
            languageCode = "nl";
        else if (language.equals("French"))
            languageCode = "fr";
        else if (language.equals("German"))
            languageCode = "de";
        else if (language.equals("Italian"))
            languageCode = "it";
        else if (language.equals("Portuguese"))
            languageCode = "pt";
        else if (language.equals("Spanish"))
            languageCode = "es";
        else if (language.equals("Turkish"))
            languageCode = "tr";

        return languageCode;
    }

    private static String getSavedLanguage(Context context, String defaultLanguageCode) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("Locale.Helper.Selected.Language", defaultLanguageCode);
    }

    public static Context getLocalizedContext(Context context) {
        // A saved choice wins; the device language is used only when nothing has been saved yet.
        String languageCode = getSavedLanguage(context, Locale.getDefault().getLanguage());
        return updateResources(context, languageCode);
    }

    public static Context setLocale(Context context, String languageCode) {
        // The argument is only a fallback: once any language is saved, setLocale(ctx, "fr") still
        // applies the saved one.
        languageCode = getSavedLanguage(context, languageCode);
        return updateResources(context, languageCode);
    }

    private static void persistLanguage(Context context, String languageCode) {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("Locale.Helper.Selected.Language", languageCode);
        editor.apply();
    }

    public static Context updateResources(Context context, String languageCode) {
        // Saving happens on every apply, so getLocalizedContext also writes back what it just
        // read. These preferences are separate from PrefsHelper's file.
        persistLanguage(context, languageCode);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return updateConfigurationApi24(context, languageCode);
        } else {
            return updateConfigurationLegacy(context, languageCode);
        }
    }

    private static Context updateConfigurationApi24(Context context, String languageCode) {
        Locale locale;
        // The Chinese region codes get their full locales here, while the legacy path passes any
        // code straight to new Locale.
        if (languageCode.equals("zh_CN")) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (languageCode.equals("zh_TW")) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else {
            locale = new Locale(languageCode);
        }
        Locale.setDefault(locale);

        final Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);

        return context.createConfigurationContext(configuration);
    }

    private static Context updateConfigurationLegacy(Context context, String languageCode) {
        final Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        final Resources resources = context.getResources();

        final Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }
}
