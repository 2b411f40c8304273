// Stand-in for the ads SDK's full-screen content callback: told when the ad is shown, when it
// failed to show and when the user dismissed it.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
