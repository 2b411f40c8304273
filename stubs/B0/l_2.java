// Stand-in for the ads SDK's load error, reported when an ad could not be loaded.
package B0;

public class l_2 extends b_2 {
    public l_2(int code, String message) {
        super(code, message);
    }
}
