/*
 * Stand-in for Google Mobile Ads' start-up call, an ad service that is not rebuilt here: it does
 * nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    public static void initialize(Context context) {
    }
}
