// Stand-in for the Mobile Ads SDK's rewarded ad load callback.
package x1;

import f1.h_2;

public abstract class d_2 {

    public abstract void onAdLoaded(c_2 rewardedAd);

    public abstract void onAdFailedToLoad(h_2 loadAdError);
}
