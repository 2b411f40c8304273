package app.verbs;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.bratedex.app.verb.German.R;

/**
 * One interstitial is held at a time in static fields, so every caller shares the same loaded ad.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();
    static B0.g_2 adRequest;
    static O0.a_2 interstitialAd;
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
            // With no stored value this defaults to true, and the request then carries npa = "1".
            boolean consentIsEu = PrefsHelper.getBoolean2(activity, "PREF_CONSENT_IS_EU", true);
            final Bundle extras = new Bundle();
            if (consentIsEu) {
                extras.putString("npa", "1");
            }

            adRequest = ((B0.g_2.a_2) new B0.g_2.a_2()
                    .b(AdMobAdapter.class, extras)).g();

            O0.a_2.b(activity, activity.getString(R.string.interstitial_ad_unit_id), adRequest,
                    new O0.b_2() {
                        @Override
                        public void a(B0.l_2 loadAdError) {
                            Log.i("TN", loadAdError.c());
                            // After a failed load there is no ad, so showAd only logs until a
                            // later load succeeds.
                            interstitialAd = null;
                        }

                        @Override
                        public void b(O0.a_2 ad) {
                            interstitialAd = ad;
                            // The listener is attached on load so that dismissing this ad triggers
                            // the next load.
                            ad.c(adListener);
                            Log.i("TN", "onAdLoaded");
                        }
                    });
        } catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Always returns true, whether or not an ad was shown.
     */
    public boolean showAd(Activity activity) {
        try {
            if (interstitialAd != null) {
                interstitialAd.e(activity);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }

        return true;
    }

    B0.k_2 adListener = new B0.k_2(){
        @Override
        public void e() {
            // The shown ad is dropped so it is not shown a second time.
            interstitialAd = null;
            Log.d("TAG", "The ad was shown.");
        }

        @Override
        public void c(B0.b_2 adError) {
            Log.d("TN", "The ad failed to show.");
        }

        @Override
        public void b() {
            // After dismissal the next ad is loaded.
            Log.d("TN", "The ad was dismissed.");
            try
            {
                // Depends on setActivity having been called; without it no reload happens after
                // dismissal.
                if (AdManager.activity != null) {
                    loadAd(activity);
                }
            }
            catch(Exception ex){
                ex.printStackTrace();
            }
        }

    };
}
