/*
 * Stand-in for Google Analytics' tracker settings: the values of an XML settings resource by name.
 */
package com.google.android.gms.internal.gtm;

import java.util.HashMap;

public final class zzft {

    public final HashMap<String, String> values = new HashMap<>();
}
