package app.result.contract;

import runtime.ConstructorMarker;
import runtime.NullChecks;

import ranges.Ranges;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.a_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import tuples.Pairs;
import tuples.ValuePair;

import collections.ArrayUtils;
import collections.IterableUtils;
import collections.MapUtils;

public final class PermissionsContract extends ResultContract {

    public static final Companion COMPANION = new Companion((ConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(ConstructorMarker marker) {
            this();
        }

        /**
         * Packs the permission names into a REQUEST_PERMISSIONS intent.
         */
        public final Intent buildIntent(String[] input) {
            NullChecks.checkParameter(input, "input");
            Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
            NullChecks.checkExpression(putExtra, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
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
        NullChecks.checkParameter(context, "context");
        NullChecks.checkParameter(input, "input");
        return COMPANION.buildIntent(input);
    }

    /**
     * A code other than -1 (RESULT_OK), or missing data, gives an empty map, not an error. Grant
     * value 0 maps to true, any other value to false.
     */
    @Override
    public Map parseResult(int resultCode, Intent intent) {
        if (resultCode != -1) {
            return MapUtils.emptyMap();
        }
        if (intent == null) {
            return MapUtils.emptyMap();
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (intArrayExtra == null || stringArrayExtra == null) {
            return MapUtils.emptyMap();
        }
        Collection arrayList = new ArrayList(intArrayExtra.length);
        for (int grantResult : intArrayExtra) {
            arrayList.add(Boolean.valueOf(grantResult == 0));
        }
        return MapUtils.toMap(IterableUtils.zip(ArrayUtils.asIterable(stringArrayExtra), (Iterable) arrayList));
    }

    /**
     * Empty input gives an empty map at once. If any permission reports a nonzero status, null
     * forces a real request. Otherwise every permission maps to true without launching.
     */
    public SynchronousResult getSynchronousResult(Context context, String[] input) {
        NullChecks.checkParameter(context, "context");
        NullChecks.checkParameter(input, "input");
        if (input.length == 0) {
            return new SynchronousResult(MapUtils.emptyMap());
        }
        for (String permission : input) {
            if (a_2.a(context, permission) != 0) {
                return null;
            }
        }
        int length = input.length;
        // Capacity is never below 16. LinkedHashMap keeps the input order, and duplicate names
        // collapse to one key.
        Map linkedHashMap = new LinkedHashMap(Ranges.atLeast(MapUtils.capacityFor(length), 16));
        for (String permission : input) {
            ValuePair pair = Pairs.of(permission, Boolean.TRUE);
            linkedHashMap.put(pair.first(), pair.second());
        }
        return new SynchronousResult(linkedHashMap);
    }
}
