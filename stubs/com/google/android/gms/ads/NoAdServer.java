// Part of the ad stand-ins: the load that AdView and InterstitialAd share. No ad server exists
// here, so every load reports through the listener, posted to the main looper, that no ad was
// loaded (the listener is read when the report runs, as a banner may set it after loadAd).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NoAdServer {
    AdListener listener;

    void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(3); // no fill
                }
            }
        });
    }
}
