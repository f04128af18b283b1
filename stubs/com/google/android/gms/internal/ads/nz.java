// Stand-in for the Google Mobile Ads SDK's adapter registered with its service at set-up.
package com.google.android.gms.internal.ads;

public final class nz {
}
