// Stand-in for firebase-config's fetch handler (firebase-config is not served): g is its metadata, b() continues a fetch.
package com.google.firebase.remoteconfig.internal;

import java.util.Map;

public abstract class FetchHandlerState {
    public final MetadataClientState g;

    protected FetchHandlerState(MetadataClientState g) {
        this.g = g;
    }

    public abstract Object b(com.google.android.gms.tasks.TaskAccess task, long minimumFetchInterval, Map<String, String> customHeaders);
}
