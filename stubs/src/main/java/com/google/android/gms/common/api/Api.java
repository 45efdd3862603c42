/*
 * Stand-in for Google Play services' sign-in library (no Google Play services app runs here).
 */
package com.google.android.gms.common.api;

/**
 * A Google API that a GoogleApiClient can be built with; O is its options type.
 */
public final class Api<O> {
}
