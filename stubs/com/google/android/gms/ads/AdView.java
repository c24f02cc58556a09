// Stand-in for the ad service's banner view. No ad server exists here: every load reports, on the
// main looper, that no ad was loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(3); // no fill
                }
            }
        });
    }

    /** Resume: no ad is shown, so nothing restarts. */
    public void a() {
    }

    /** Pause: no ad is shown, so nothing stops. */
    public void b() {
    }

    /** Destroy: drops the listener, so that a pending report reaches no one. */
    public void c() {
        listener = null;
    }
}
