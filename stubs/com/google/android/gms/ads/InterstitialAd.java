// Stand-in for the ad service's interstitial. No ad server exists here: every load reports, on
// the main looper, that no ad was loaded, so none is ever shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final NoAdServer server = new NoAdServer();

    public InterstitialAd(Context context) {
    }

    /** There is no ad server here to ask with the unit id. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        server.listener = listener;
    }

    /**
     * Ignores the request; the SDK's interstitial fetches an ad with it.
     */
    public void loadAd(AdRequest request) {
        server.load();
    }

    /** Whether an ad is loaded: never, here. */
    public boolean a() {
        return false;
    }

    /** Show: there is never a loaded ad to show. */
    public void b() {
    }
}
