/*
 * A start screen that gates entry to the Animals screen behind five runtime permissions and an
 * interstitial ad, and also shows a banner ad and store, share and about links. onCreate binds the
 * views, loads the banner, builds the interstitial and wires every button. It then shows either
 * the permission button or the interstitial button, depending on hasAllPermissions. Granting
 * permissions swaps the two buttons through onRequestPermissionsResult. onResume requests an
 * interstitial whenever interstitialAd.a() is false, and the interstitial listener's c() reloads
 * one and opens Animals, so each trip through the ad leads on to Animals.
 */
package torrador.BirdsSounds;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import torrador.BirdsSounds_and_Ringtones.R;

public class start extends Activity implements com.google.android.gms.ads.a.a_2{
    Button permissionButton;
    private AdView adView;
    /**
     * Built in onCreate before onResume runs, so onResume and the button handler can use it
     * without a null check.
     */
    private InterstitialAd interstitialAd;

    private Button loadInterstitialButton;
    /**
     * Holds this activity so the anonymous share listener can reach getPackageName through it.
     */
    final Context context = this;
    Button shareButton,aboutButton;
    Button moreButton,rateButton;


    /**
     * Shared by onResume and the interstitial listener so every interstitial request carries the
     * same extras bundle from NonPersonalizedAds.createAdExtras.
     */
    private void loadInterstitialAdRequest() {

        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, NonPersonalizedAds.createAdExtras(this)).build();
        interstitialAd.loadAd(adRequest);
    }
    private void openAnimals() {
        Intent i = new Intent(start.this, Animals.class);
        startActivity(i);
    }

    /**
     * Collects each of the five permissions not yet granted and asks for them all in one system
     * dialog. Returns true only when none are missing. The list must match the one in
     * hasAllPermissions, or the button shown at start-up and the one shown after a grant will
     * disagree.
     */
    private boolean checkAndRequestPermissions() {

        List<String> listPermissionsNeeded = new ArrayList<>();

        int storagePermission = android.support.v4.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        storagePermission = android.support.v4.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        int contactsPermission = android.support.v4.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        if (contactsPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_CONTACTS);
        }


        int phonestate = android.support.v4.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        if (phonestate != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }

        int writecontacts = android.support.v4.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS);
        if (writecontacts != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_CONTACTS);
        }

        if (!listPermissionsNeeded.isEmpty()) {

            // Below API 23 there is no runtime request here, so a missing permission just makes
            // this return false with no prompt.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                // Request code 2 must match the case in onRequestPermissionsResult, or the buttons
                // are never swapped after the user answers.
                requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                        2);
            }
            return false;
        }
        return true;
    }

    /**
     * Handles the answer to the request made with code 2; other request codes fall through and do
     * nothing.
     */
    @Override public void onRequestPermissionsResult(int requestCode,
                                                     String permissions[], int[] grantResults) {

        Log.d("start","Permission callback called-------");
        switch (requestCode) {
            case 2: {
                // Only the first entry of grantResults is checked. With WRITE_EXTERNAL_STORAGE
                // missing, that entry is its result, and granting it alone is enough to reveal the
                // interstitial button.
                if (grantResults.length > 0
                        && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    permissionButton.setVisibility(View.GONE);
                    loadInterstitialButton.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }


    /**
     * Same five permissions as checkAndRequestPermissions, checked through the application
     * context; all five must be granted for true.
     */
    private boolean hasAllPermissions() {
        int writeStoragePermission = android.support.v4.content.ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readSDPermission = android.support.v4.content.ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int readContacts = android.support.v4.content.ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_CONTACTS);
        int readState = android.support.v4.content.ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_PHONE_STATE);
        int writecontacts = android.support.v4.content.ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_CONTACTS);

        return readSDPermission == PackageManager.PERMISSION_GRANTED &&
                readContacts == PackageManager.PERMISSION_GRANTED &&
                writeStoragePermission == PackageManager.PERMISSION_GRANTED &&
                readState == PackageManager.PERMISSION_GRANTED &&
                writecontacts == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Looks up the banner view, requests an ad with the same extras as the interstitial, and shows
     * or hides the view from the listener's callbacks.
     */
    public void loadBannerAd() {
        //BANNER AD CODE
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, NonPersonalizedAds.createAdExtras(this))
                .build();
        adView.loadAd(adRequest);

        //BANNER AD LISTENER
        adView.setAdListener(new AdListener()
        {
            // Shows the banner again; onAdFailedToLoad below hides it, so a failed request leaves
            // no empty space.
            @Override
            public void a() {
                // Code to be executed when an ad finishes loading.
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int  errorCode) {
                // Code to be executed when an ad request fails.
                adView.setVisibility(View.GONE); //Hide view elements if ad fails
            }

            @Override
            public void b() {
            }

            @Override
            public void c() {
            }

            @Override
            public void d() {
            }
        });
    }
    /**
     * Required by the a_2 interface this class implements; the body is empty.
     */
    @Override public void a(String appId, String initializationStatus) {}
    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with a confirmation dialog. The activity only closes
        // through Yes or Rate Us.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // set title
        alertDialog.setTitle("Exit!");

        // set dialog message
        alertDialog
                .setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setIcon(R.mipmap.ic_launcher)
                .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        finish();
                    }
                })

                .setNegativeButton("No",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {

                        dialog.cancel();
                    }
                });
        alertDialog.setNeutralButton("Rate Us", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                final String appPackageName = getPackageName();
                // Tries the market scheme first. If no activity handles it,
                // ActivityNotFoundException triggers the web store URL built from the same package
                // name.
                Uri uri = Uri.parse("market://details?id=" + appPackageName);

                final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(rateAppIntent);
                }
                catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }

                // Runs after either store intent, so the app closes once the rating page has been
                // launched.
                dialog.dismiss();
                finish();

            }
        });
        // Create the alert dialog.
        AlertDialog optionsDialog = alertDialog.create();

        // Display the options dialog.
        optionsDialog.show();
    }
    TextView privacyText;





    /**
     * Views are bound before any listener is set. The closing permission check runs last so both
     * buttons exist before their visibility is changed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        privacyText=findViewById(R.id.privacy);
        aboutButton=findViewById(R.id.about_brdsounds);
        permissionButton=findViewById(R.id.permission_button);
        loadInterstitialButton = findViewById(R.id.load_interstitial_button);



        loadBannerAd();

        // The ad unit id comes from the Interstitial_id string resource.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void a() {
                // Code to be executed when an ad finishes loading.
                if (loadInterstitialButton != null) {
                    loadInterstitialButton.setEnabled(true);
                }
            }

            @Override
            public void onAdFailedToLoad(int  errorCode) {
                // Code to be executed when an ad request fails.
                String message = "onAdFailedToLoad:" + errorCode;
                Log.w("start", message);
            }

            // Requests the next interstitial before leaving, so one can be ready when the user
            // returns and taps again.
            @Override
            public void c() {
                // Load the next ad and move on to the animals screen.
                loadInterstitialAdRequest();
                openAnimals();
            }
        });
        moreButton=findViewById(R.id.more);
        rateButton=findViewById(R.id.rate);
        shareButton=findViewById(R.id.share);

        permissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boolean result is not used; any change to the buttons comes from
                // onRequestPermissionsResult.
                checkAndRequestPermissions();

            }
        });
        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent=new Intent(start.this,About.class);
                startActivity(intent);
            }
        });
        loadInterstitialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When interstitialAd.a() is true, b() is called and Animals opens later from the
                // listener's c(). Otherwise Animals opens at once, so the user is never blocked by
                // a missing ad.
                if (interstitialAd.a()) {
                    interstitialAd.b();
                } else {
                    openAnimals();
                }
            }
        });


        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the store's developer page as a plain view intent, with no fallback if
                // nothing can handle it.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(goToMarket);
            }
        });





        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes straight to the web store URL, unlike the back dialog's Rate Us, which
                // tries the market scheme first.
                Intent rateIntent =new Intent(Intent.ACTION_VIEW ,Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
             startActivity(rateIntent);

            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String shareBodyText = "http://play.google.com/store/apps/details?id=";
                String subjecttext = getApplicationContext().getString(R.string.app_name);

                // Body text is a fixed sentence, a blank line, then the store URL with this app's
                // package name appended; the subject is the app_name string.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Let me recommend you this application" + "\n\n" + shareBodyText + context.getPackageName());
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, subjecttext);
                startActivity(Intent.createChooser(sendIntent, "Choose sharing method"));
            }
        });

        // Runs on every creation, so after a restart with all five permissions already granted,
        // the user goes straight to the interstitial button.
        if (hasAllPermissions()) {
            permissionButton.setVisibility(View.GONE);
            loadInterstitialButton.setVisibility(View.VISIBLE);
        } else {
            permissionButton.setVisibility(View.VISIBLE);
            loadInterstitialButton.setVisibility(View.GONE);
        }

    }


    @Override
    public void onDestroy() {
        // adView is null-checked before each of these lifecycle calls.
        if (adView != null) {
            adView.c();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The banner call comes before super.onPause, while in onResume it comes after
        // super.onResume.
        if (adView != null) {
            adView.b();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.a();
        }
        // Requests an interstitial on every resume for which interstitialAd.a() is false,
        // including the first resume after onCreate.
        if (!interstitialAd.a()) {
            loadInterstitialAdRequest();
        }
    }

}
