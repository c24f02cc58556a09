// Stand-in for the ad service's banner view. No ad server exists here: every load reports, on the
// main looper, that no ad was loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private final NoAdServer server = new NoAdServer();

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        server.listener = listener;
    }

    /**
     * Ignores the request; the SDK's AdView fetches an ad with it.
     */
    public void loadAd(AdRequest request) {
        server.load();
    }

    /** Resume: no ad is shown, so nothing restarts. */
    public void a() {
    }

    /** Pause: no ad is shown, so nothing stops. */
    public void b() {
    }

    /** Destroy: drops the listener, so that a pending report reaches no one. */
    public void c() {
        server.listener = null;
    }
}
