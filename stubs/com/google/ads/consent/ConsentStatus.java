// Stand-in for the consent service's status, with the values that the app and the stand-in use.
package com.google.ads.consent;

/**
 * Lacks PERSONALIZED, which the consent SDK's enum has.
 */
public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED
}
