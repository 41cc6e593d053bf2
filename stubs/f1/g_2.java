// Stand-in for the Mobile Ads SDK's full-screen content callbacks.
package f1;

public abstract class g_2 {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(a_2 adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
