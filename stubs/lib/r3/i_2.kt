// Play services Task under the shrunk name its callers use (r3.i_2).
package r3

typealias i_2<T> = com.google.android.gms.tasks.Task<T>
