package app.result.contract;

import runtime.ConstructorMarker;
import runtime.NullChecks;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

/**
 * Launches a caller-built intent and returns the raw result code and data.
 */
public final class IntentContract extends ResultContract {

    public static final Companion COMPANION = new Companion((ConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(ConstructorMarker marker) {
            this();
        }
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return createIntent(context, (Intent) input);
    }

    /**
     * The intent is passed through unchanged; only null arguments are rejected.
     */
    public Intent createIntent(Context context, Intent intent) {
        NullChecks.checkParameter(context, "context");
        NullChecks.checkParameter(intent, "input");
        return intent;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
