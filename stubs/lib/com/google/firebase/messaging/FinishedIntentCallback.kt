// Stand-in for firebase-messaging's finished-intent callback.
package com.google.firebase.messaging

interface FinishedIntentCallback {
    fun a(intent: android.content.Intent)
}
