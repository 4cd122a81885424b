// Stand-in for datatransport's SQLiteEventStore (transport-runtime, internals package-private): events stored per transport context.
package com.google.android.datatransport.runtime.scheduling.persistence




import com.google.android.datatransport.runtime.scheduling.persistence.StoredEvent as b_2
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreLimits as a_2
import com.google.android.datatransport.runtime.scheduling.persistence.EventsDatabaseHelper as j_2
import android.database.sqlite.SQLiteDatabase
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.time.Clock
import persistence.LocalEventStore

class SqliteEventStoreState(
    @JvmField val a: Clock,
    @JvmField val b: Clock,
    @JvmField val d: a_2,
    private val schemaManager: j_2,
    @JvmField val e: com.google.firebase.inject.Provider<Any?>
) {
    fun c(): SQLiteDatabase = schemaManager.writableDatabase

    fun p(count: Long, reason: LogEventDropped.Reason, transportName: String) =
        LocalEventStore(schemaManager, { a.time }, LocalEventStore.StoreConfig(d.d)).recordDroppedEvents(count.toInt(), reason, transportName)

    fun n(db: SQLiteDatabase, context: com.google.android.datatransport.runtime.TransportContextRecord, limit: Int): MutableList<b_2> {
        val events = ArrayList<b_2>()
        val contextId = db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ?",
            arrayOf(context.a, context.c.ordinal.toString())).use { if (it.moveToFirst()) it.getLong(0) else return events }
        db.rawQuery("SELECT _id, transport_name, payload FROM events WHERE context_id = ? ORDER BY _id LIMIT ?",
            arrayOf(contextId.toString(), limit.toString())).use {
            while (it.moveToNext()) events.add(b_2(it.getLong(0), context, b_2.Event(it.getString(1), it.getBlob(2), emptyMap())))
        }
        return events
    }

    companion object {
        @JvmStatic fun x(events: Iterable<b_2>) = events.joinToString(",", "(", ")") { it.a.toString() }
    }
}
