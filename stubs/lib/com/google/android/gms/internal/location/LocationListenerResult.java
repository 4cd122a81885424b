// Stand-in for a play-services-location internal result type (obfuscated, not public).
package com.google.android.gms.internal.location;

public final class LocationListenerResult {
    public interface Sink { void c(android.location.Location location); }
    public interface Service { void E(Object listenerTag, boolean enabled, Object taskSource) throws android.os.RemoteException; }

    public final Sink a;
    public final Service b;

    public LocationListenerResult(Sink a, Service b) {
        this.a = a;
        this.b = b;
    }
}
