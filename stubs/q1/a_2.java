// Stand-in for the Mobile Ads SDK's interstitial ad. Showing it stands for the user watching it
// and closing it.
package q1;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.c_2;

import f1.g_2;
import f1.h_2;

public class a_2 {

    private g_2 callback = new g_2() { };

    /** Loads an ad and calls back before it returns. */
    public static void b(Context context, String adUnitId, c_2 request, b_2 loadCallback) {
        h_2 error = MobileAds.loadError(context);
        if (error != null) {
            loadCallback.onAdFailedToLoad(error);
        } else {
            loadCallback.onAdLoaded(new a_2());
        }
    }

    public void c(g_2 callback) {
        this.callback = callback;
    }

    /**
     * Both callbacks run at once; the SDK calls them later, as the user acts.
     */
    public void e(Activity activity) {
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }
}
