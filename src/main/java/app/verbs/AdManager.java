/*
 * Loads and shows one interstitial ad at a time through the Google Mobile Ads SDK, keeping the
 * loaded ad, the last request and a reload activity in static fields shared through the single
 * instance. loadAd requests an ad and stores it when it arrives, and showAd displays it if one is
 * stored. adListener clears the stored ad once it is shown and requests the next one when it is
 * dismissed. setActivity must have been called for that reload to happen.
 */
package app.verbs;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.bratedex.app.verb.German.R;

public class AdManager {
    /**
     * The instance is created eagerly, but the ad state lives in static fields, so that state is
     * shared no matter which reference is used.
     */
    private static final AdManager instance = new AdManager();
    static AdRequest adRequest;
    static InterstitialAd interstitialAd;
    /**
     * Used only by adListener to reload after a dismissal; it is set through setActivity.
     */
    static Activity activity;

    public static AdManager getInstance(){
        return instance;
    }

    private AdManager(){

    }

    public void setActivity(Activity activity){
        try
        {
            AdManager.activity = activity;
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    public void loadAd(Activity activity) {
        try
        {
            // With no stored consent answer the default is true, so the request carries the
            // non-personalized flag ("npa" = "1") until the preference says otherwise.
            boolean consentIsEu = PrefsHelper.getBoolean(activity, "PREF_CONSENT_IS_EU", true);
            final Bundle extras = new Bundle();
            if (consentIsEu) {
                extras.putString("npa", "1");
            }

            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

            // Loading is asynchronous, so interstitialAd keeps its previous value until one of
            // these callbacks runs, and a showAd call made before onAdLoaded finds no new ad.
            InterstitialAd.load(activity, activity.getString(R.string.interstitial_ad_unit_id), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.i("TN", loadAdError.getMessage());
                            interstitialAd = null;
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            interstitialAd = ad;
                            // The listener is attached before the ad can be shown, so showing and
                            // dismissal both update the shared state.
                            ad.setFullScreenContentCallback(adListener);
                            Log.i("TN", "onAdLoaded");
                        }
                    });
        } catch(Exception ex){
            ex.printStackTrace();
        }
    }

    public boolean showAd(Activity activity) {
        try {
            if (interstitialAd != null) {
                interstitialAd.show(activity);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }

        // Returns true whether or not an ad was shown or the call threw.
        return true;
    }

    FullScreenContentCallback adListener = new FullScreenContentCallback(){
        @Override
        public void onAdShowedFullScreenContent() {
            // The shown ad is dropped so it is not shown a second time.
            interstitialAd = null;
            Log.d("TAG", "The ad was shown.");
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            Log.d("TN", "The ad failed to show.");
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // After dismissal the next ad is loaded.
            Log.d("TN", "The ad was dismissed.");
            try
            {
                // Without an activity from setActivity no new ad is loaded, and showAd finds
                // nothing until loadAd is called again.
                if (AdManager.activity != null) {
                    // Here activity is the static AdManager.activity field.
                    loadAd(activity);
                }
            }
            catch(Exception ex){
                ex.printStackTrace();
            }
        }

    };
}
