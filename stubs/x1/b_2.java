// Stand-in for the Mobile Ads SDK's reward item.
package x1;

public class b_2 {

    private final int amount;
    private final String type;

    b_2(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    public int a() {
        return amount;
    }

    public String b() {
        return type;
    }
}
