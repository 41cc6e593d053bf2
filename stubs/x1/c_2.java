// Stand-in for the Mobile Ads SDK's rewarded ad. Showing it stands for the user watching it to
// the end, earning one reward, and closing it.
package x1;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import f1.g_2;
import f1.h_2;
import f1.k_2;

public class c_2 {

    private g_2 callback = new g_2() { };

    /** Loads an ad and calls back before it returns. */
    public static void b(Context context, String adUnitId, com.google.android.gms.ads.c_2 request, d_2 loadCallback) {
        h_2 error = MobileAds.loadError(context);
        if (error != null) {
            loadCallback.onAdFailedToLoad(error);
        } else {
            loadCallback.onAdLoaded(new c_2());
        }
    }

    public void c(g_2 callback) {
        this.callback = callback;
    }

    /**
     * All three calls run before returning; the SDK makes them later, as the user watches and
     * closes.
     */
    public void d(Activity activity, k_2 rewardListener) {
        callback.onAdShowedFullScreenContent();
        rewardListener.onUserEarnedReward(new b_2(1, "reward"));
        callback.onAdDismissedFullScreenContent();
    }
}
