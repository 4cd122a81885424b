/*
 * Exposes the shared rh.SessionCache.Holder instance as a static field.
 */
package shared

object MemoryStore {
    @JvmField val instance = rh.SessionCache.Holder.instance
}
