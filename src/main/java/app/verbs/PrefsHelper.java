/*
 * Reads and writes boolean, int and string values in one private preference file. Every method is
 * synchronized on the class, and the writers use commit, so each write is saved to disk before the
 * call returns. These values are separate from the default preferences that LocaleHelper uses, and
 * AdManager reads its consent flag through getBoolean.
 */
package app.verbs;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PrefsHelper {
    public static synchronized void putBoolean(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FRENCH_VERBS_GE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static synchronized void putInt(Context context, String key, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FRENCH_VERBS_GE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static synchronized void putString(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FRENCH_VERBS_GE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns defaultValue when the key is absent; a key stored with another type throws
     * ClassCastException.
     */
    public static synchronized boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FRENCH_VERBS_GE", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static synchronized int getInt(Context context, String key, int defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FRENCH_VERBS_GE", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static synchronized String getString(Context context, String key, String defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FRENCH_VERBS_GE", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
    }
}
