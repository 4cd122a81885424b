package objectpool

typealias ObjectPool<T> = androidx.core.util.Pools.Pool<T>
