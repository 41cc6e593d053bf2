// Stand-in for the Mobile Ads SDK's interstitial load callback.
package q1;

import f1.h_2;

public abstract class b_2 {

    public abstract void onAdLoaded(a_2 interstitialAd);

    public abstract void onAdFailedToLoad(h_2 loadAdError);
}
