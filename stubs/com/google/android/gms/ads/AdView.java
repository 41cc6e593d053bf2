// Stand-in for the Mobile Ads SDK's banner view: on a fill it shows the word "Ad" on the
// placeholder that admob_banner_layout gives it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import f1.b_2;
import f1.h_2;

public class AdView extends TextView {

    private b_2 listener = new b_2() { };

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    /** Loads the request and tells the listener before it returns. */
    public void b(c_2 request) {
        h_2 error = MobileAds.loadError(getContext());
        if (error != null) {
            listener.onAdFailedToLoad(error);
            return;
        }
        // The SDK draws its own creative instead; this stub only sets text.
        setText("Ad");
        listener.onAdLoaded();
    }
}
