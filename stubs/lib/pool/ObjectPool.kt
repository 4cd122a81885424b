package pool

typealias ObjectPool<T> = androidx.core.util.Pools.SimplePool<T>
