package com.vallatia.ikilagu.Utils;

import android.content.Context;
import android.os.Bundle;

/**
 * The AdMob network extras for ad requests. The app asks no consent, so it asks for
 * non-personalised ads.
 */
public class GDPR {

    public static Bundle getBundleAd(Context context) {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }
}
