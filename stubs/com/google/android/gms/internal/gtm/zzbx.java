/*
 * Stand-in for Google Analytics' shared internal service object, an analytics service that is not
 * rebuilt here: it holds the app's context and the TagManager.
 */
package com.google.android.gms.internal.gtm;

import android.content.Context;

import analytics.TagManager;

public final class zzbx {

    private static zzbx instance;
    public final Context context;
    private final TagManager tagManager = new TagManager(this);

    private zzbx(Context context) {
        this.context = context;
    }

    public static synchronized zzbx zzg(Context context) {
        if (instance == null) {
            instance = new zzbx(context.getApplicationContext());
        }
        return instance;
    }

    public TagManager zzc() {
        return tagManager;
    }
}
