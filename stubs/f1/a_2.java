// Stand-in for the Mobile Ads SDK's ad error.
package f1;

/**
 * Unlike the SDK's ad error, this stub keeps no cause error.
 */
public class a_2 {

    private final int code;
    private final String domain;
    private final String message;

    public a_2(int code, String domain, String message) {
        this.code = code;
        this.domain = domain;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return domain;
    }

    public String c() {
        return message;
    }
}
