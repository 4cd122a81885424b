// Stand-in for datatransport's SQLiteEventStore internals (package-private there): its database, clock, config and dropped-event counts.
package persistence

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped

class LocalEventStore(private val helper: SQLiteOpenHelper, @JvmField val clock: Clock, @JvmField val config: StoreConfig) {
    fun interface Clock { fun time(): Long }
    class StoreConfig(@JvmField val maxEventAge: Long)

    fun openDatabase(): SQLiteDatabase = helper.writableDatabase

    fun recordDroppedEvents(count: Int, reason: LogEventDropped.Reason, transportName: String) {
        // The lookup and the update or insert run outside any transaction, unlike
        // SQLiteEventStore, which does both in one.
        val db = openDatabase()
        val args = arrayOf(transportName, reason.number.toString())
        val cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args)
        val exists = try { cursor.count > 0 } finally { cursor.close() }
        if (exists) {
            db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?", arrayOf<Any>(count, transportName, reason.number))
        } else {
            val values = ContentValues()
            values.put("log_source", transportName)
            values.put("reason", reason.number)
            values.put("events_dropped_count", count)
            db.insert("log_event_dropped", null, values)
        }
    }

    companion object {
        @JvmStatic fun <T> readCursor(cursor: Cursor, reader: io.reactivex.rxjava3.functions.Function<Cursor, T>): T =
            try { reader.apply(cursor) } finally { cursor.close() }
    }
}
