/*
 * Stand-in for the measurement SDK's event parcel: a plain event that DispatchTask carries.
 */
package com.google.android.gms.measurement.internal;

public final class zzo {
}
