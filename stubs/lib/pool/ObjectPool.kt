// The library class androidx.core.util.Pools.SimplePool<T> under the name the code imports (ObjectPool).
package pool

typealias ObjectPool<T> = androidx.core.util.Pools.SimplePool<T>
