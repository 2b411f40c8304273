// Stand-in for the ads SDK's mediation adapter class; it only serves as the key of its extras.
package com.google.ads.mediation.admob;

/**
 * Empty here, unlike the SDK's adapter, which holds the mediation code.
 */
public class AdMobAdapter {
}
