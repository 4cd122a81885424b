// Stand-in for a play-services-location internal result type (obfuscated, not public).
package com.google.android.gms.internal.location;

public final class h_2 {
}
