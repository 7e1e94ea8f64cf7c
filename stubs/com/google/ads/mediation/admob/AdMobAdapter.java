// Stand-in for the AdMob mediation adapter (ad service; not served here): the app uses only the class.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
