/*
 * Asks for runtime permissions and turns the answer into a map from each permission name to
 * whether it was granted. If every requested permission is already held, getSynchronousResult
 * answers at once and no launch is needed. Otherwise it returns null, and the request Intent from
 * createIntent is launched. The reply Intent is then decoded by parseResult, which pairs the
 * returned names with their grant codes.
 */
package app.result.contract;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class PermissionsContract extends ResultContract {

    public static final Companion COMPANION = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent buildIntent(String[] input) {
            Intrinsics.checkNotNullParameter(input, "input");
            // The permission names travel in one string-array extra under the same key that
            // parseResult reads back from the reply.
            Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
            Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
            return intent;
        }
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return createIntent(context, (String[]) input);
    }

    @Override
    public SynchronousResult getSynchronousResult(Context context, Object input) {
        return getSynchronousResult(context, (String[]) input);
    }

    public Intent createIntent(Context context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        return COMPANION.buildIntent(input);
    }

    /**
     * A code other than RESULT_OK, or missing data, gives an empty map, not an error.
     * PERMISSION_GRANTED maps to true, any other value to false.
     */
    @Override
    public Map parseResult(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK) {
            return MapsKt.emptyMap();
        }
        if (intent == null) {
            return MapsKt.emptyMap();
        }
        // Both arrays must be present: if either extra is missing, the result is an empty map.
        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (grantResults == null || permissions == null) {
            return MapsKt.emptyMap();
        }
        Collection granted = new ArrayList(grantResults.length);
        for (int grantResult : grantResults) {
            granted.add(Boolean.valueOf(grantResult == PackageManager.PERMISSION_GRANTED));
        }
        // zip stops at the shorter list, so extra names or codes are dropped. A name that repeats
        // keeps its last value. For example, names [A, B] with codes [GRANTED, DENIED] give
        // {A=true, B=false}.
        return MapsKt.toMap(CollectionsKt.zip(ArraysKt.asIterable(permissions), granted));
    }

    public SynchronousResult getSynchronousResult(Context context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // An empty request returns an empty map at once, so nothing is launched.
        if (input.length == 0) {
            return new SynchronousResult(MapsKt.emptyMap());
        }
        for (String permission : input) {
            // One permission that is not held is enough to return null, which means the request
            // must be launched.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
        }
        int length = input.length;
        // For a few permissions, mapCapacity gives less than 16, so the map starts at 16. The
        // LinkedHashMap keeps the request order.
        Map result = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(length), 16));
        for (String permission : input) {
            Pair pair = TuplesKt.to(permission, Boolean.TRUE);
            result.put(pair.getFirst(), pair.getSecond());
        }
        return new SynchronousResult(result);
    }
}
