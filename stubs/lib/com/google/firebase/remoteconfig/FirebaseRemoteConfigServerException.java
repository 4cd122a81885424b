// Stand-in for firebase-config's server failure (com.google.firebase:firebase-config, not served).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigServerException extends FirebaseRemoteConfigException {
    public FirebaseRemoteConfigServerException(int httpStatusCode, int code, String message) {
        super(message);
    }
}
