// Stand-in for datatransport's SQLiteEventStore.Function (package-private in transport-runtime): one step run on a database or cursor.
package w2

fun interface f_2<T, U> {
    fun apply(t: T): U
}
