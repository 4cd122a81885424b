// Stand-in for firebase-config's config cache client (not served): holds the last container in memory.
package remoteconfig

class ConfigCache {
    @Volatile private var current: ConfigSnapshot? = null
    fun peek(): ConfigSnapshot? = current
    fun put(snapshot: ConfigSnapshot?) { current = snapshot }
}
