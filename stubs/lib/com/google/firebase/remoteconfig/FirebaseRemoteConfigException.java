// Stand-in for firebase-config's base exception (com.google.firebase:firebase-config, not served).
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

/**
 * Has no getCode(), unlike firebase-config's class.
 */
public class FirebaseRemoteConfigException extends FirebaseException {
    public FirebaseRemoteConfigException(String message) {
        super(message);
    }

    public FirebaseRemoteConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
