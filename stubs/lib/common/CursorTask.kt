// Stand-in for datatransport's dropped-event cursor reader (internal): groups (reason, count) rows by log source into the builder.
package common

import android.database.Cursor
import io.reactivex.rxjava3.functions.Function

class CursorTask(
    @JvmField val store: Any?,
    @JvmField val droppedCounts: HashMap<Any, Any>,
    @JvmField val builder: ValueHolder,
    @JvmField val kind: Int
) : Function<Cursor, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(cursor: Cursor): Any? {
        while (cursor.moveToNext()) {
            val source = cursor.getString(0)
            val entries = droppedCounts.getOrPut(source) { ArrayList<Pair<Int, Long>>() } as ArrayList<Pair<Int, Long>>
            entries.add(Pair(cursor.getInt(1), cursor.getLong(2)))
        }
        builder.third?.addAll(droppedCounts.entries)
        return builder
    }
}
