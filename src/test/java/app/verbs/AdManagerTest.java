/*
 * Checks the static state that AdManager keeps across screens: the activity it loads ads for, the
 * current interstitial, and the last ad request it built. The tests read these static fields
 * straight after each call instead of waiting for callbacks.
 */
package app.verbs;

import android.app.Activity;
import android.content.Intent;

import com.bratedex.app.verb.German.Activity.ShowVerbDetailsActivity;
import com.bratedex.app.verb.German.Support;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class AdManagerTest extends Support {

    @Test
    public void aScreenLoadsTheInterstitialWhichIsReloadedAfterItIsDismissed() {
        // Setting up the details screen registers that screen with AdManager and starts an
        // interstitial load, which the next two assertions rely on.
        Activity details = Robolectric.buildActivity(ShowVerbDetailsActivity.class, new Intent(app, ShowVerbDetailsActivity.class)
                .putExtra("VERB_ID", 1).putExtra("VERB_EN", "to be").putExtra("VERB_German", "sein")).setup().get();
        assertSame(details, AdManager.activity);
        InterstitialAd first = AdManager.interstitialAd;
        assertNotNull(first);
        // Showing the ad loads its replacement right away, so the field holds a new object rather
        // than the one just shown.
        AdManager.getInstance().showAd(details);
        assertNotNull(AdManager.interstitialAd);
        assertNotSame(first, AdManager.interstitialAd);

        // Without an activity to load for, a shown ad is not replaced.
        AdManager.getInstance().setActivity(null);
        // With no activity set, showing the ad clears the field and loads nothing in its place.
        AdManager.getInstance().showAd(details);
        assertNull(AdManager.interstitialAd);
    }

    @Test
    public void theRequestAsksForNonPersonalisedAdsUnlessConsentSaysOtherwise() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().loadAd(activity);
        // The value "1" under the npa key asks AdMob for non-personalised ads; this is the default
        // while no consent preference is stored.
        assertEquals("1", AdManager.adRequest.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        // Once consent is stored as outside the EU, the next request leaves out the npa extra
        // altogether.
        PrefsHelper.putBoolean(activity, "PREF_CONSENT_IS_EU", false);
        AdManager.getInstance().loadAd(activity);
        assertNull(AdManager.adRequest.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }
}
