// Stand-in for the ads SDK's ad request (no network): it carries the extras each mediation
// adapter class is given, e.g. {"npa": "1"} for non-personalised ads.
package B0;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class g_2 {
    final Map<Class<?>, Bundle> extras;

    g_2(Map<Class<?>, Bundle> extras) {
        this.extras = extras;
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return extras.get(adapterClass);
    }

    /** Builder: b adds an adapter's extras, g builds the request. */
    public static class a_2 {
        final Map<Class<?>, Bundle> extras = new HashMap<>();

        public a_2 b(Class<?> adapterClass, Bundle bundle) {
            extras.put(adapterClass, bundle);
            return this;
        }

        public g_2 g() {
            return new g_2(new HashMap<>(extras));
        }
    }
}
