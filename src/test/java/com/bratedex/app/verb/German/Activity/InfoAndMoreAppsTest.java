/*
 * Tests the info screen and the more-apps screen, whose rows start other apps. Store links first
 * use the market: scheme. webBrowserOnly makes the market: link unresolvable and lets only the
 * store's web pages resolve, which forces each screen onto its web fallback. Share and feedback
 * open choosers, so their real intents are read from EXTRA_INTENT.
 */
package com.bratedex.app.verb.German.Activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.bratedex.app.verb.German.R;
import com.bratedex.app.verb.German.Support;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InfoAndMoreAppsTest extends Support {

    /**
     * With activity checks on, starting an intent that nothing resolves fails. Only the two store
     * web URLs below get a handler, so any market: link must fall back to the web page.
     */
    void webBrowserOnly() {
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        // Only these exact URIs resolve: one for this app, and one for the clock app listed on the
        // more-apps screen.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.bratedex.app.verb.German")), browser);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.clock")), browser);
    }

    @Test
    public void infoRowsStartRateShareAndFeedback() {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        assertEquals("Version 1.3.20", ((TextView) info.findViewById(R.id.txtVersion)).getText().toString());

        info.findViewById(R.id.rateLayout).performClick();
        // Activity checks are still off at this point, so the market: link is recorded as started
        // even though nothing handles it.
        assertEquals("market://details?id=com.bratedex.app.verb.German", shadowOf(info).getNextStartedActivity().getDataString());
        webBrowserOnly();
        info.findViewById(R.id.rateLayout).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.bratedex.app.verb.German", shadowOf(info).getNextStartedActivity().getDataString());
        // Checks are turned off again so that the share and feedback choosers can start without
        // registered handlers.
        shadowOf(app).checkActivities(false);

        info.findViewById(R.id.shareLayout).performClick();
        // The started intent is a chooser, and the actual send intent is carried in its
        // EXTRA_INTENT.
        Intent share = shadowOf(info).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.bratedex.app.verb.German"));

        info.findViewById(R.id.feedbackLayout).performClick();
        Intent feedback = shadowOf(info).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The feedback chooser wraps a mail intent, and only its first recipient is checked.
        assertEquals("feedback@example.com", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        info.findViewById(R.id.ivBack).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void moreAppsOpensAnInstalledAppOrElseItsStorePage() {
        AdsLearnEnglishActivity more = Robolectric.buildActivity(AdsLearnEnglishActivity.class).setup().get();
        ListView list = more.findViewById(R.id.learnList);
        // Four rows appear, and YouTube is the last one, at position 3.
        assertEquals(4, list.getCount());
        assertEquals("YouTube", ((TextView) list.getChildAt(3).findViewById(R.id.appTitle)).getText().toString());

        ComponentName youtube = new ComponentName("com.google.android.youtube", "com.google.android.youtube.Main");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // Registering an activity with a launcher filter makes YouTube count as installed and
        // launchable, so tapping its row starts it directly instead of opening a store page.
        packages.addActivityIfNotPresent(youtube);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(youtube, launcher);
        list.performItemClick(list.getChildAt(3), 3, 3);
        assertEquals(youtube, shadowOf(more).getNextStartedActivity().getComponent());

        // The clock app is not installed, so its row opens the market: link first and then, under
        // webBrowserOnly, the web page.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals("market://details?id=com.example.clock", shadowOf(more).getNextStartedActivity().getDataString());
        webBrowserOnly();
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.clock", shadowOf(more).getNextStartedActivity().getDataString());
    }
}
