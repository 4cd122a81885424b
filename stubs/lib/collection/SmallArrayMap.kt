// The library class androidx.collection.SimpleArrayMap<K, V> under the name the code imports (SmallArrayMap).
package collection

typealias SmallArrayMap<K, V> = androidx.collection.SimpleArrayMap<K, V>
