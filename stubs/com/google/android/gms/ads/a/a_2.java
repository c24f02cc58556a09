// Stand-in for the ad service's initialization callback that start implements; the stand-ins
// never call it.
package com.google.android.gms.ads.a;

public interface a_2 {
    void a(String appId, String initializationStatus);
}
