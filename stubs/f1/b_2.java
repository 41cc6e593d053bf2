// Stand-in for the Mobile Ads SDK's banner listener.
package f1;

public abstract class b_2 {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(h_2 adError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
