package app.result.contract;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import android.content.Context;
import android.content.Intent;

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

    public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Packs the permission names into a REQUEST_PERMISSIONS intent.
         */
        public final Intent buildIntent(String[] input) {
            Intrinsics.checkNotNullParameter(input, "input");
            Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
            Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
            return putExtra;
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
     * A code other than -1 (RESULT_OK), or missing data, gives an empty map, not an error. Grant
     * value 0 maps to true, any other value to false.
     */
    @Override
    public Map parseResult(int resultCode, Intent intent) {
        if (resultCode != -1) {
            return MapsKt.emptyMap();
        }
        if (intent == null) {
            return MapsKt.emptyMap();
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (intArrayExtra == null || stringArrayExtra == null) {
            return MapsKt.emptyMap();
        }
        Collection arrayList = new ArrayList(intArrayExtra.length);
        for (int grantResult : intArrayExtra) {
            arrayList.add(Boolean.valueOf(grantResult == 0));
        }
        return MapsKt.toMap(CollectionsKt.zip(ArraysKt.asIterable(stringArrayExtra), (Iterable) arrayList));
    }

    /**
     * Empty input gives an empty map at once. If any permission reports a nonzero status, null
     * forces a real request. Otherwise every permission maps to true without launching.
     */
    public SynchronousResult getSynchronousResult(Context context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        if (input.length == 0) {
            return new SynchronousResult(MapsKt.emptyMap());
        }
        for (String permission : input) {
            if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                return null;
            }
        }
        int length = input.length;
        // Capacity is never below 16. LinkedHashMap keeps the input order, and duplicate names
        // collapse to one key.
        Map linkedHashMap = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(length), 16));
        for (String permission : input) {
            Pair pair = TuplesKt.to(permission, Boolean.TRUE);
            linkedHashMap.put(pair.getFirst(), pair.getSecond());
        }
        return new SynchronousResult(linkedHashMap);
    }
}
