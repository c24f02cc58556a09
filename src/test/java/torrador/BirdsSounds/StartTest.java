/*
 * Checks the launcher activity start. Each test launches it through StartApp.launch, with the five
 * permissions granted beforehand or not. It then clicks buttons or presses back and reads the
 * intents and dialogs the shadows recorded. The ad classes here never load an ad, and the
 * interstitial and banner tests rely on that.
 */
package torrador.BirdsSounds;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import torrador.BirdsSounds_and_Ringtones.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The five permissions the permission button is expected to request together under request
     * code 2.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_CONTACTS};
    /**
     * The store page the rate button opens and the share text ends with; the rate-us dialog button
     * also falls back to it when no store app resolves.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=torrador.BirdsSounds_and_Ringtones";

    private final Application app = RuntimeEnvironment.getApplication();

    private start launch(boolean granted) throws Exception {
        // Granting before launch lets the activity see the permissions while it is created.
        if (granted) {
            shadowOf(app).grantPermissions(PERMISSIONS);
        }
        // The launcher is expected to be start, so the cast fails if the manifest names another
        // activity.
        return (start) StartApp.launch();
    }

    private static boolean shown(start activity, int id) {
        // Only VISIBLE counts; GONE and INVISIBLE both give false.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static Intent click(start activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue and gives null if
        // nothing was started, so each click's intent is read once.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensWithTheButtonThatThePermissionsCallFor() throws Exception {
        start activity = launch(false);
        assertTrue(shown(activity, R.id.permission_button));
        assertFalse(shown(activity, R.id.load_interstitial_button));

        // A second launch in the same test builds a new activity instance, this time with the
        // permissions granted.
        activity = launch(true);
        assertFalse(shown(activity, R.id.permission_button));
        assertTrue(shown(activity, R.id.load_interstitial_button));
    }

    @Test
    public void permissionButtonAsksAndOnlyAGrantSwapsTheButtons() throws Exception {
        start activity = launch(false);
        activity.findViewById(R.id.permission_button).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertEquals(5, request.requestedPermissions.length);

        // An empty result array, as after a cancelled request, and a denial both keep the
        // permission button; only a grant swaps it for the birds button.
        activity.onRequestPermissionsResult(2, request.requestedPermissions, new int[0]);
        activity.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(shown(activity, R.id.permission_button));
        assertFalse(shown(activity, R.id.load_interstitial_button));

        activity.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(shown(activity, R.id.permission_button));
        assertTrue(shown(activity, R.id.load_interstitial_button));
    }

    @Test
    public void birdsButtonOpensAnimalsWhenNoInterstitialIsLoaded() throws Exception {
        // The interstitial here never loads, so the birds button is expected to start Animals at
        // once.
        Intent next = click(launch(true), R.id.load_interstitial_button);
        assertEquals(Animals.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aboutButtonOpensAbout() throws Exception {
        Intent next = click(launch(false), R.id.about_brdsounds);
        assertEquals(About.class.getName(), next.getComponent().getClassName());
        About about = Robolectric.buildActivity(About.class, next).setup().get();
        ViewGroup content = about.findViewById(android.R.id.content);
        // About is expected to set exactly one view as its content.
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void moreRateAndShareOpenTheStore() throws Exception {
        start activity = launch(false);
        Intent more = click(activity, R.id.more);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().contains("/store/apps/developer?id="));

        Intent rate = click(activity, R.id.rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());

        Intent chooser = click(activity, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Let me recommend you this application\n\n" + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(app.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    private static AlertDialog exitDialog(start activity) {
        // Back is expected to show an exit dialog instead of finishing.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling after the click runs whatever the click posted to the main looper, so dismissal
        // and finishing can be checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backAsksBeforeClosing() throws Exception {
        start activity = launch(false);
        AlertDialog dialog = exitDialog(activity);
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        press(exitDialog(activity), AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateUsOpensTheStoreAppOrElseTheWebPageAndCloses() throws Exception {
        start activity = launch(false);
        // The neutral button is rate us. Without activity checking, Robolectric records the market
        // intent even though nothing resolves it.
        press(exitDialog(activity), AlertDialog.BUTTON_NEUTRAL);
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());

        activity = launch(false);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        web.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName browser = new ComponentName("browser", "browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        // With checkActivities on, an intent that no activity resolves throws
        // ActivityNotFoundException. Only the fake browser for http VIEW is registered, so the
        // market intent fails and the web store page opens instead.
        shadowOf(app).checkActivities(true);
        press(exitDialog(activity), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(Uri.parse(STORE), shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerCarriesTheConsentAndHidesWithoutAnAd() throws Exception {
        start activity = launch(false);
        AdView banner = activity.findViewById(R.id.adView);
        // The ad view here always reports no fill, and the banner is expected to be gone after
        // that report.
        assertEquals(View.GONE, banner.getVisibility());
        // With no consent stored, the status is UNKNOWN and createAdExtras adds nothing.
        assertTrue(NonPersonalizedAds.createAdExtras(activity).isEmpty());

        // commit writes at once to the "consent" preferences that ConsentInformation reads, so the
        // next call sees NON_PERSONALIZED and puts npa = "1" in the extras.
        app.getSharedPreferences("consent", 0).edit().putString("status", "NON_PERSONALIZED").commit();
        assertEquals("1", NonPersonalizedAds.createAdExtras(activity).getString("npa"));
    }
}
