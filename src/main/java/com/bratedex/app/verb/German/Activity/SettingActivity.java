/*
 * Runs the app's settings screen. The activity hosts a preference fragment that loads the
 * preferences from XML and sets each list preference's summary to the display label that matches
 * its stored value. A shared-preferences listener, registered at the end of onActivityCreated and
 * removed in onDestroyView, then reacts to edits. A language or theme change relaunches the app,
 * while frequency and switch changes schedule or cancel the alarm through MainActivity. The alarm
 * time is stored as "hour:minute" text that the time-click listener reads to seed a
 * TimePickerDialog and the time-set listener writes back, and the static appContext and
 * alarmEnabled fields carry state from the activity into the fragment's listeners.
 */
package com.bratedex.app.verb.German.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.google.ads.consent.ConsentInformation;

import com.bratedex.app.verb.German.R;

import app.verbs.LocaleHelper;
import app.verbs.PrefsHelper;

/**
 * Implements OnPreferenceStartScreenCallback so that tapping a nested PreferenceScreen is routed
 * to onPreferenceStartScreen instead of the library's default handling.
 */
public class SettingActivity extends AppCompatActivity implements PreferenceFragmentCompat.OnPreferenceStartScreenCallback {
    /**
     * Static so the fragment's change and time listeners can reach a Context for alarm scheduling.
     * It holds the application context, so no closed SettingActivity is kept.
     */
    static Context appContext;
    ImageButton backButton;
    /**
     * Static copy of the stored "pref_enable_alrarm" flag, loaded in onActivityCreated and updated
     * by the switch branch of the change listener. The frequency and time listeners check it to
     * decide whether the alarm must be rescheduled.
     */
    static boolean alarmEnabled=false;
    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen preferenceScreen) {

        // The preferenceScreen argument is not passed on; the new fragment loads the full
        // R.xml.preferences in onActivityCreated just like the first one. Adding the transaction
        // to the back stack lets Back return to the previous fragment, and returning true tells
        // the library the navigation was handled.
        SettingsFragment f = new SettingsFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.settings, f);
        ft.addToBackStack(null);
        ft.commit();

        return true;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context before anything is inflated, so that getString and the layouts
        // resolve in the language chosen in settings.
        super.attachBaseContext(LocaleHelper.getLocalizedContext(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Set before the fragment is attached, because the fragment's listeners use appContext as
        // soon as they fire.
        appContext = getApplicationContext();
        (   (TextView) findViewById(R.id.titleBar)).setText(getString(R.string.settings));
        backButton = findViewById(R.id.backButton);
        // The settingButton view in this layout is hidden on this screen.
        findViewById(R.id.settingButton).setVisibility(View.GONE);
        backButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );

        // On recreation the fragment manager restores the existing fragment by itself, so adding
        // one here again would place a second fragment in the container.
        if (savedInstanceState == null) {

            // Looks the fragment up by the same tag used in replace below, and reuses it if one is
            // already present.
            Fragment fragment= getSupportFragmentManager().findFragmentByTag(SettingsFragment.PREFERENCE_FRAGMENT_TAG);

            if (fragment == null) {
                fragment= new SettingsFragment();
            }

            FragmentTransaction transaction =getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.settings, fragment, SettingsFragment.PREFERENCE_FRAGMENT_TAG);
            transaction.commit();
        }
    }


    public static class SettingsFragment extends PreferenceFragmentCompat {
        private AlertDialog consentDialog;
        private Button consentOkButton;
        private Button consentCancelButton;

        private Activity activity;
        /**
         * Assigned in onActivityCreated from findPreference. They are null until that method runs.
         */
        ListPreference notificationPreference, themePreference, softPreference,frequencyPreference;
        private Preference recordTimePreference, consentPreference, timeAlarmPreference;
        public static final String PREFERENCE_FRAGMENT_TAG = "my_preference_fragment";
        private SwitchPreference alarmSwitchPreference;
        SharedPreferences sharedPreferences;
        /**
         * Opened in onActivityCreated from the "pref_englishphrase" file with mode 0, which is
         * Context.MODE_PRIVATE.
         */
        static SharedPreferences englishPhrasePrefs;

        /**
         * Parallel arrays: frequencyValues[i] is labelled by frequencyEntries[i], and
         * notificationValues[i] by notificationEntries[i]. Every summary lookup depends on each
         * pair having the same order and length.
         */
        String[] frequencyValues,frequencyEntries,notificationValues,notificationEntries,languageValues;

        /**
         * The default "1" matches the default used when
         * "notification_preference_updated_frequency" is read in onActivityCreated.
         */
        String selectedFrequency="1";

        /**
         * Placeholder values only; onActivityCreated overwrites them from "pref_alarm_time", whose default is
         * "08:00".
         */
        int alarmHour=7;
        int alarmMinute=0;
        /**
         * Called for every key written to the fragment's shared preferences. It looks up the
         * matching preference and dispatches on its type and key, so it relies on the arrays and
         * sharedPreferences that onActivityCreated fills in before registering it.
         */
        SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                    // Returns null for a key that is not on this screen; instanceof is false for
                    // null, so such keys fall through without any effect.
                    Preference pref = findPreference(key);

                    if (pref instanceof ListPreference) {

                        ListPreference listPref = (ListPreference) pref;

                        // Language and theme are applied only when an activity starts
                        // (attachBaseContext and setTheme), so the summary shows the raw value and
                        // restartApp relaunches the app to apply the change.
                        if(key.equals("language_preference")||key.equals("theme_preference_updated")) {
                            sharedPreferences.edit().putString(key,key);
                            sharedPreferences.edit().commit();

                            pref.setSummary(listPref.getValue());

                            // restart with new language
                            restartApp();
                        }else if(key.equals("soft_preference_updated")){
                            String valueString=listPref.getValue();
                            // The summary is fixed English text for "0" and "1"; any other value
                            // leaves the previous summary unchanged.
                            if(valueString.equals("0")){
                                pref.setSummary("German");

                            }else if(valueString.equals("1")){
                                pref.setSummary("Translate");

                            }

                        }else if(key.equals("notification_preference_updated_frequency")){
                            String valueString=listPref.getValue();
                            selectedFrequency=valueString;
                            // Linear search for the selected value. If nothing matches, idx ends
                            // at the array length and is stepped back to the last entry. For
                            // example, with three values and no match, idx reaches 3 and becomes
                            // 2. An empty array gives -1, and the resulting index exception is
                            // caught below.
                            int idx = 0;
                            while (idx<frequencyValues.length && !frequencyValues[idx].equals(listPref.getValue())) {
                                idx++;
                            }

                            if (idx == frequencyValues.length) {
                                idx = idx - 1;
                            }
                            try {
                                pref.setSummary(frequencyEntries[idx]);

                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            // Rescheduling is done only while the alarm is enabled, so a new
                            // frequency takes effect at once without turning a disabled alarm back
                            // on.
                            if(alarmEnabled){
                                MainActivity.scheduleAlarm(appContext);
                            }

                        }else if(key.equals("notification_preference_updated")){

                            int idx = 0;
                            while (idx<notificationValues.length && !notificationValues[idx].equals(listPref.getValue())) {
                                idx++;
                            }

                            if (idx == notificationValues.length) {
                                idx = idx - 1;
                            }
                            try {
                                pref.setSummary(notificationEntries[idx]);

                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                    }else if (pref instanceof SwitchPreference) {
                        // Any SwitchPreference change is handled as the alarm switch. Checking the
                        // switch stores the flag and schedules the alarm; unchecking it cancels
                        // the alarm first and then stores false.
                        SwitchPreference switchPref = (SwitchPreference) pref;
                        // The key "pref_enable_alrarm" must match, spelling included, the key read
                        // back in onActivityCreated.
                        if (switchPref.isChecked()) {
                            alarmEnabled=true;
                            PrefsHelper.putBoolean(appContext,"pref_enable_alrarm",alarmEnabled);

                            MainActivity.scheduleAlarm(appContext);
                        } else {
                            MainActivity.cancelAlarm();

                            alarmEnabled=false;
                            PrefsHelper.putBoolean(appContext,"pref_enable_alrarm",alarmEnabled);

                        }
                        // Writes the same value again that the branch above already stored.
                        PrefsHelper.putBoolean(appContext,"pref_enable_alrarm",alarmEnabled);

                    }

            }

        };
        TimePickerDialog timePickerDialog;
        /**
         * Stores the picked time without zero padding, so 7:05 is saved as "7:5". Both readers of
         * this value use Integer.parseInt on each part, which accepts either form.
         */
        TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                try{
                    PrefsHelper.putString(activity,"pref_alarm_time",String.valueOf(hour)+":"+String.valueOf(minute));

                    String timeEntry="";
                    // Builds a 12-hour label by hand, the same way onActivityCreated does. Hour 0
                    // gives "00:MM AM", hour 12 gives "12:MM PM" because only hours above 12 are
                    // reduced, and hour 13 gives "01:MM PM".
                    if(hour>=0&&hour<12){
                        //morning
                        timeEntry=String.format("%02d",hour) + ":" + String.format("%02d",minute)+" AM";

                    }else{
                        //evening
                        timeEntry=String.format("%02d",hour>12?hour-12:hour) + ":" + String.format("%02d",minute)+" PM";

                    }
                    updateSummary("TimeAlarmSetting",timeEntry);

                    // cancel and create new alarm
                    if(alarmEnabled){
                        MainActivity.cancelAlarm();
                        MainActivity.scheduleAlarm(appContext);
                    }

                }catch(Exception e) {
                    e.printStackTrace();
                }

            }

        };

        /**
         * Builds the consent dialog from a custom layout each time it is called. The OK button
         * calls reset() on the consent SDK's ConsentInformation and then dismisses; the cancel
         * button only dismisses. Any exception thrown during dismiss is ignored.
         */
        private void showConsentDialog(){

            LayoutInflater li = LayoutInflater.from(activity);
            View dialogView = li.inflate(R.layout.dialog_consent_policy, null);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

            alertDialogBuilder.setView(dialogView);

            alertDialogBuilder.setCancelable(true);
            consentOkButton = dialogView.findViewById(R.id.dialogRepeatButton);
            consentCancelButton = dialogView.findViewById(R.id.dialogCancelButton);

            consentDialog = alertDialogBuilder.create();
            consentOkButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ConsentInformation.getInstance(getActivity().getApplicationContext()).reset();
                            try {
                                if (consentDialog.isShowing()) {
                                    consentDialog.dismiss();
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
            );

            consentCancelButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if (consentDialog.isShowing()) {
                                    consentDialog.dismiss();
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
            );

            consentDialog.show();

        }
        /**
         * Parses the stored "hour:minute" value, defaulting to "08:00", and opens a picker at that
         * time using the device's 24-hour setting. A malformed value makes parseInt throw, which
         * is caught and makes the method return false. Every path returns false.
         */
        Preference.OnPreferenceClickListener timeClickListener = new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                try {
                    String alarmTime =PrefsHelper.getString(activity,"pref_alarm_time","08:00");
                    String[] times = alarmTime.split(":");
                    int hours = Integer.parseInt(times[0]);
                    int minutes = Integer.parseInt(times[1]);

                    timePickerDialog=new TimePickerDialog(activity, timeSetListener, hours, minutes,
                            DateFormat.is24HourFormat(activity));
                    // The picker is not shown once the hosting activity is finishing.
                    if(timePickerDialog ==null || activity.isFinishing()) {
                        return false;
                    }else{
                        timePickerDialog.show();
                    }
                }catch(Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return false;
            }
        };


        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // All preference setup happens here because onCreatePreferences is left empty. The
            // preferences must be loaded first, or every findPreference call below returns null.
            addPreferencesFromResource(R.xml.preferences);


            frequencyValues = getResources().getStringArray(R.array.frequency_values);
            frequencyEntries= getResources().getStringArray(R.array.notification_frequencies);

            notificationValues=getResources().getStringArray(R.array.notification_values);
            notificationEntries= getResources().getStringArray(R.array.notification_types);

            sharedPreferences = getPreferenceManager().getSharedPreferences();

            // Cached so that the listeners, showConsentDialog and PrefsHelper calls have an
            // Activity to use after this method returns.
            activity = getActivity();

            englishPhrasePrefs=activity.getSharedPreferences("pref_englishphrase",0);

            final String[] values;

            //Language Preference
            final ListPreference languagePreference = (ListPreference) findPreference("language_preference");
            String languageValue = sharedPreferences.getString("language_preference", "English");

            languageValues= getResources().getStringArray(R.array.language_values);
            int idx = 0;
            // Compares case-insensitively with the stored name, which defaults to "English". The
            // index found in language_values is then used to pick the label from the languages
            // array.
            while (idx<languageValues.length && !languageValues[idx].toLowerCase().equals(languageValue.toLowerCase())) {
                idx++;
            }

            if (idx == languageValues.length) {
                idx = idx - 1;
            }
            try {
                languagePreference.setSummary(getResources().getStringArray(R.array.languages)[idx]);

            }catch (Exception e){
                e.printStackTrace();
            }

            //Soft Preference
            softPreference= (ListPreference) findPreference("soft_preference_updated");
            // Each default used in the lookups below matches the one the change listener or other
            // code falls back to, so a fresh install shows the label of the first-run value.
            String softValue=sharedPreferences.getString("soft_preference_updated", "0");
            values= getResources().getStringArray(R.array.soft_values);
            idx = 0;
            while (idx<values.length && !values[idx].equals(softValue)) {
                idx++;
            }

            if (idx == values.length) {
                idx = idx - 1;
            }
            try {
                softPreference.setSummary(getResources().getStringArray(R.array.softs)[idx]);

            }catch (Exception e){
                e.printStackTrace();
            }

            //theme preference
            themePreference= (ListPreference) findPreference("theme_preference_updated");
            // Theme "1" is the default here, as in ShowVerbDetailsActivity, where any value other
            // than "2" selects the orange theme.
            String themeValue=sharedPreferences.getString("theme_preference_updated", "1");
            String[] themeValues = getResources().getStringArray(R.array.theme_values);
            int idxTheme = 0;
            while (idxTheme<themeValues.length && !themeValues[idxTheme].equals(themeValue)) {
                idxTheme++;
            }

            if (idxTheme == themeValues.length) {
                idxTheme = idxTheme - 1;
            }
            try {
                themePreference.setSummary(getResources().getStringArray(R.array.themes)[idxTheme]);

            }catch (Exception e){
                e.printStackTrace();
            }

            //Notification Preference
            notificationPreference= (ListPreference) findPreference("notification_preference_updated");
            String notificationValue=sharedPreferences.getString("notification_preference_updated", "1");
            int idxNotification = 0;
            while (idxNotification<notificationValues.length && !notificationValues[idxNotification].equals(notificationValue)) {
                idxNotification++;
            }

            if (idxNotification == notificationValues.length) {
                idxNotification = idxNotification - 1;
            }
            try {
                notificationPreference.setSummary(notificationEntries[idxNotification]);

            }catch (Exception e){
                e.printStackTrace();
            }

            //Frequency Preference
            frequencyPreference= (ListPreference) findPreference("notification_preference_updated_frequency");
            // Also updates selectedFrequency, which the change listener overwrites on later edits.
            selectedFrequency=sharedPreferences.getString("notification_preference_updated_frequency", "1");
            int idxFrequency = 0;
            while (idxFrequency<frequencyValues.length && !frequencyValues[idxFrequency].equals(selectedFrequency)) {
                idxFrequency++;
            }

            if (idxFrequency == frequencyValues.length) {
                idxFrequency = idxFrequency - 1;
            }
            try {
                frequencyPreference.setSummary(frequencyEntries[idxFrequency]);

            }catch (Exception e){
                e.printStackTrace();
            }

            recordTimePreference = findPreference("record_time");

            timeAlarmPreference = findPreference("TimeAlarmSetting");

            alarmSwitchPreference = ((SwitchPreference) findPreference("isEnableAlarm"));

            alarmEnabled=alarmSwitchPreference.isChecked();
            // The switch state is taken from the PrefsHelper flag, which defaults to true when
            // nothing has been stored, and is then pushed into the switch so the screen agrees
            // with the stored flag.
            alarmEnabled= PrefsHelper.getBoolean(activity,"pref_enable_alrarm",true);
            alarmSwitchPreference.setChecked(alarmEnabled);

            // Same parse as timeClickListener: "08:00" gives alarmHour 8 and alarmMinute 0, which
            // becomes the label "08:00 AM".
            String alarmTime =PrefsHelper.getString(activity,"pref_alarm_time","08:00");
            String[] times = alarmTime.split(":");
            alarmHour = Integer.parseInt(times[0]);
            alarmMinute = Integer.parseInt(times[1]);

            String timeEntry="";
            if(alarmHour>=0&&alarmHour<12){
                timeEntry=String.format("%02d",alarmHour) + ":" + String.format("%02d",alarmMinute)+" AM";

            }else{
                timeEntry=String.format("%02d",alarmHour>12?alarmHour-12:alarmHour) + ":" + String.format("%02d",alarmMinute)+" PM";
            }

            updateSummary("TimeAlarmSetting",timeEntry);

            consentPreference=findPreference("consent_setting");
            consentPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    showConsentDialog();
                    return false;
                }
            });
            // The ads consent summary is chosen from the "PREF_CONSENT_IS_EU" flag, which defaults
            // to false (personalized).
            boolean isConsentEU=PrefsHelper.getBoolean(activity,"PREF_CONSENT_IS_EU",false);
            updateSummary("consent_setting",isConsentEU?"Non-Personalized Ads":"Personalized Ads");

            timeAlarmPreference.setOnPreferenceClickListener(timeClickListener);

            // Registered last, after setChecked above, so a value that call writes does not
            // trigger the alarm branch during setup. Everything the listener reads is assigned by
            // this point.
            sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener);

        }

        /**
         * Registered again in onActivityCreated when the view comes back.
         */
        @Override
        public void onDestroyView() {
            super.onDestroyView();
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
        }


        /**
         * Required override left empty; all setup is done in onActivityCreated.
         */
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

        }

        /**
         * Does nothing when no preference has the given key.
         */
        private void updateSummary(String key, String value){
            Preference p = findPreference(key);
            if(p!=null) {
                p.setSummary(value);
            }
        }


        /**
         * Applies the stored language to the resources, starts the app's launch intent with
         * FLAG_ACTIVITY_CLEAR_TOP, and then ends the process with System.exit(0), so the new start
         * reads the language and theme again from scratch. Any exception, including a missing
         * launch intent, is printed and leaves the app running.
         */
        private void restartApp(){
            try{

                SharedPreferences languagePrefs= PreferenceManager.getDefaultSharedPreferences(getActivity());
                String language_string= languagePrefs.getString("language_preference","English");
                LocaleHelper.updateResources(getActivity(), LocaleHelper.getLanguageCode(language_string));

                Intent i = getActivity().getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(getActivity().getBaseContext().getPackageName());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                System.exit(0);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
