// Stand-in for a play-services-location internal listener holder (obfuscated, not public): keeps the pending completion.
package com.google.android.gms.internal.location;

public final class l {
    public final Holder h = new Holder();

    public static final class Holder {
        public Object b;
    }
}
