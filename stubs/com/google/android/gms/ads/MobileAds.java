// Stand-in for the Google Mobile Ads SDK's entry point. The ad service is not rebuilt here: no
// stand-in talks to a network; a load fills when the device is online and fails when it is not.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import f1.h_2;

public class MobileAds {

    private static RequestConfiguration configuration = new RequestConfiguration(-1, "");

    public static void b(Context context) {
        // Only logs; MobileAds.initialize would start the SDK and its adapters.
        Log.i("MobileAds", "started");
    }

    public static RequestConfiguration a() {
        return configuration;
    }

    public static void c(RequestConfiguration requestConfiguration) {
        configuration = requestConfiguration;
    }

    /** The error that a load gets now: none with a connected active network, else a network error. */
    public static h_2 loadError(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            return null;
        }
        return new h_2(2, "com.google.android.gms.ads", "Network Error");
    }
}
