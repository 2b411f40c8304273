// Stand-in for the ads SDK's ad error: a code and a message.
package B0;

public class b_2 {
    final int code;
    final String message;

    public b_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String c() {
        return message;
    }
}
