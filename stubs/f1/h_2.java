// Stand-in for the Mobile Ads SDK's load error.
package f1;

public class h_2 extends a_2 {

    public h_2(int code, String domain, String message) {
        super(code, domain, message);
    }
}
