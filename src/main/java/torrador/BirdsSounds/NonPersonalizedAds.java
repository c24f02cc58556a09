/*
 * Builds the extras bundle for ad requests. It adds "npa" = "1" only when the stored consent
 * status equals NON_PERSONALIZED; for any other status it returns an empty bundle.
 */
package torrador.BirdsSounds;

import android.app.Activity;
import android.os.Bundle;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public class NonPersonalizedAds
{
 public static Bundle createAdExtras(Activity activity)
 {
  Bundle extras = new Bundle();
  ConsentInformation consentInformation = ConsentInformation.getInstance(activity);
  ConsentStatus consentStatus = consentInformation.e();
  if (consentStatus.equals(ConsentStatus.NON_PERSONALIZED))
  {
   extras.putString("npa", "1");
  }

  return extras;
 }
}
