// Stand-in for javax.inject.Provider (javax.inject is not on the build path): hands out an instance.
package providers

fun interface InstanceSource<T> {
    fun get(): T
}
