// Stand-in for the consent service: e() returns the consent status stored on the device, in the
// shared preferences "consent" under "status" (UNKNOWN while none is stored). Nothing in the app
// stores one.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {
    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        // A new instance each call; the consent SDK returns one shared instance.
        return new ConsentInformation(context.getApplicationContext());
    }

    public ConsentStatus e() {
        return ConsentStatus.valueOf(preferences.getString("status", ConsentStatus.UNKNOWN.name()));
    }
}
