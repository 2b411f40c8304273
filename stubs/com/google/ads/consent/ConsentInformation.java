// Stand-in for the ads consent SDK: it keeps the user's consent status on the device; reset()
// sets it back to unknown, so consent is asked again.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    final Context context;

    ConsentInformation(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new instance here; the SDK keeps one shared instance.
     */
    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    public void reset() {
        context.getSharedPreferences("consent_information", Context.MODE_PRIVATE).edit()
                .putString("consent_status", "UNKNOWN").apply();
    }
}
