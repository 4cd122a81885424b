// Room's RoomSQLiteQuery pool under its shrunk name (o_2): g() takes a query with argument slots.
package androidx.room

object QueryPool {
    @JvmStatic
    fun g(argCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argCount)
}
