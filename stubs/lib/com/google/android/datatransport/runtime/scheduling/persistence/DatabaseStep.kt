// Stand-in for datatransport's SQLiteEventStore.Function (package-private in transport-runtime): one step run on a database or cursor.
package com.google.android.datatransport.runtime.scheduling.persistence

fun interface DatabaseStep<T, U> {
    fun apply(t: T): U
}
