// Stand-in for the ads SDK's full-screen content callback: e when the ad is shown, c when it
// failed to show, b when the user dismissed it.
package B0;

public abstract class k_2 {
    public void e() {
    }

    public void c(b_2 adError) {
    }

    public void b() {
    }
}
