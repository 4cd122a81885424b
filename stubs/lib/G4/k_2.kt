// Stand-in for firebase-messaging's request deduplicator: b holds the pending requests by key.
package G4

class k_2 {
    @JvmField val b: MutableMap<String, Any?> = HashMap()
}
