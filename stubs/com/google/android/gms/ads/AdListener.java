// Stand-in for the ad service's listener, under the names that the app calls: a() an ad loaded,
// c() an ad closed; b() and d() are the other events, which no stand-in here reports.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
