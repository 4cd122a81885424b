// Stand-in for firebase-config's cache client (firebase-config is not served): c is the task of the cached container.
package com.google.firebase.remoteconfig.internal;

public class CachedConfigClient {
    public com.google.android.gms.tasks.TaskAccess c;
}
