package collection

typealias SmallArrayMap<K, V> = androidx.collection.SimpleArrayMap<K, V>
