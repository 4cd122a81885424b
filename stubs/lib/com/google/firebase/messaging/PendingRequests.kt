// Stand-in for firebase-messaging's request deduplicator: b holds the pending requests by key.
package com.google.firebase.messaging

class PendingRequests {
    @JvmField val b: MutableMap<String, Any?> = HashMap()
}
