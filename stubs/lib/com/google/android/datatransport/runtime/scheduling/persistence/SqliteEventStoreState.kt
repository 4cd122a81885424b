// Stand-in for datatransport's SQLiteEventStore (transport-runtime, internals package-private): events stored per transport context.
package com.google.android.datatransport.runtime.scheduling.persistence




import android.database.sqlite.SQLiteDatabase
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.time.Clock
import persistence.LocalEventStore

class SqliteEventStoreState(
    @JvmField val a: Clock,
    @JvmField val b: Clock,
    @JvmField val d: EventStoreLimits,
    private val schemaManager: EventsDatabaseHelper,
    @JvmField val e: com.google.firebase.inject.Provider<Any?>
) {
    fun c(): SQLiteDatabase = schemaManager.writableDatabase

    fun p(count: Long, reason: LogEventDropped.Reason, transportName: String) =
        LocalEventStore(schemaManager, { a.time }, LocalEventStore.StoreConfig(d.d)).recordDroppedEvents(count.toInt(), reason, transportName)

    fun n(db: SQLiteDatabase, context: com.google.android.datatransport.runtime.TransportContextRecord, limit: Int): MutableList<StoredEvent> {
        val events = ArrayList<StoredEvent>()
        val contextId = db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ?",
            arrayOf(context.a, context.c.ordinal.toString())).use { if (it.moveToFirst()) it.getLong(0) else return events }
        db.rawQuery("SELECT _id, transport_name, payload FROM events WHERE context_id = ? ORDER BY _id LIMIT ?",
            arrayOf(contextId.toString(), limit.toString())).use {
            // Each event comes back with only its id, name and payload and empty metadata; the
            // real store also reads its metadata and times.
            while (it.moveToNext()) events.add(StoredEvent(it.getLong(0), context, StoredEvent.Event(it.getString(1), it.getBlob(2), emptyMap())))
        }
        return events
    }

    companion object {
        @JvmStatic fun x(events: Iterable<StoredEvent>) = events.joinToString(",", "(", ")") { it.a.toString() }
    }
}
