// Stand-in for the AdMob mediation adapter, which no registry here serves: only its class names
// the extras of an ad request.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
