// Stand-in for the ads SDK's interstitial load callback: b with the loaded ad, a with the error.
package O0;

import B0.l_2;

public abstract class b_2 {
    public void a(l_2 loadAdError) {
    }

    public void b(a_2 ad) {
    }
}
