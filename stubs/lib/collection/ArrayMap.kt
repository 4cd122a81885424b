// androidx.collection's ArrayMap under the name its callers use.
package collection

typealias ArrayMap<K, V> = androidx.collection.ArrayMap<K, V>
