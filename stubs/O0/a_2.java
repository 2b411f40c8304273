// Stand-in for the ads SDK's interstitial ad (no network, nothing drawn): b loads one at once for
// a non-empty ad unit id, e "shows" it and reports it shown and then dismissed to the callback set
// with c.
package O0;

import android.app.Activity;
import android.content.Context;

import B0.g_2;
import B0.k_2;
import B0.l_2;

public class a_2 {
    k_2 callback;

    public static void b(Context context, String adUnitId, g_2 request, b_2 loadCallback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            loadCallback.a(new l_2(1, "No ad unit id"));
        } else {
            loadCallback.b(new a_2());
        }
    }

    public void c(k_2 callback) {
        this.callback = callback;
    }

    public void e(Activity activity) {
        if (callback == null) {
            return;
        }
        callback.e();
        callback.b();
    }
}
