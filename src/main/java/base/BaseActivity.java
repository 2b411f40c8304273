package base;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bratedex.app.verb.German.R;

import app.verbs.AdManager;
import app.verbs.PrefsHelper;

/**
 * Helpers shared by the screens: the interstitial through AdManager, the banner AdView and a soft
 * keyboard watcher with its two callbacks.
 */
public class BaseActivity extends AppCompatActivity {
    boolean keyboardShown = false;

    /**
     * Hands this screen to AdManager and loads its interstitial.
     */
    protected void initAds() {
        AdManager.getInstance().setActivity(this);
        AdManager.getInstance().loadAd(this);
    }

    /**
     * Loads the banner of this screen's layout, if it has one, with the consent extras that
     * AdManager puts on the interstitial's request.
     */
    protected void loadBannerAd() {
        AdView adView = findViewById(R.id.adView);
        if (adView == null) {
            adView = findViewById(R.id.show_details_ad_view);
        }
        if (adView != null) {
            Bundle extras = new Bundle();
            if (PrefsHelper.getBoolean(this, "PREF_CONSENT_IS_EU", true)) {
                extras.putString("npa", "1");
            }
            adView.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
        }
    }

    /**
     * Calls onKeyboardShown when the soft keyboard covers a quarter of the screen or more, and
     * onKeyboardHidden, with the height it still covers, once it is gone again.
     */
    protected void setUpKeyboardListener() {
        final View root = findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getRootView().getHeight();
                int covered = height - visible.bottom;
                boolean shown = covered > height / 4;
                if (shown != keyboardShown) {
                    keyboardShown = shown;
                    if (shown) {
                        onKeyboardShown();
                    } else {
                        onKeyboardHidden(covered);
                    }
                }
            }
        });
    }

    protected void onKeyboardShown() {
    }

    protected void onKeyboardHidden(int covered) {
    }

    /**
     * A quiz round starts again: the loaded interstitial is shown between two rounds.
     */
    protected void resetProgress(Activity activity) {
        AdManager.getInstance().showAd(activity);
    }

    /**
     * The screen opens with the soft keyboard hidden.
     */
    protected void initScreen() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Makes activity the one AdManager reloads its interstitial for after a dismissal.
     */
    protected void setupFor(Activity activity) {
        AdManager.getInstance().setActivity(activity);
    }
}
