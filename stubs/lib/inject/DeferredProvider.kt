// Stand-in for Firebase components Deferred: a dependency that may become available later.
package inject

interface DeferredProvider {
    fun whenAvailable(handler: Any?)
}
