// Play services Task under the name its callers use.
package r3

typealias TaskImpl<T> = com.google.android.gms.tasks.Task<T>
