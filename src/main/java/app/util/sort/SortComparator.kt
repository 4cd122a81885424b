/*
 * Orders values by a mode number fixed at construction. Both arguments are cast to the type that
 * mode expects, so mixing types throws ClassCastException.
 */
package app.util.sort

import persistence.ReportFileOrder
import gov.alvavo.card.api.entity.news.NewsDataItem
import java.io.File
import java.util.Comparator

class SortComparator(
    private val sortMode: Int
) : Comparator<Any> {

    override fun compare(p0: Any?, p1: Any?): Int {
        return when(sortMode){
            // Shorter arrays sort first. Arrays of equal length compare byte by byte as signed
            // values, so [1, 2] vs [1, 5] returns 2 - 5 = -3, and 0x80 (-128) sorts before 0x01.
            0 -> {
                when {
                    (p0 as ByteArray).size == (p1 as ByteArray).size -> {
                        for (i in p0.indices) {
                            val b0 = p0[i]
                            val b1 = p1[i]
                            if (b0 != b1) {
                                return b0 - b1
                            }
                        }
                        0
                    }
                    else -> p0.size - p1.size
                }
            }
            // longer strings first
            1 -> {
                (p1 as String).length - (p0 as String).length
            }
            2 -> ReportFileOrder.d(p0 as File, p1 as File)
            3 -> ReportFileOrder.c(p0 as File, p1 as File)
            // Higher priority sorts first, and on equal priority the newer lastUpdateTime sorts
            // first. For example, times 100 for p0 and 200 for p1 return 1, so p0 follows p1. Any
            // mode other than 0 to 3 uses this same rule.
            4 -> {
                if(((p0 as NewsDataItem).priority.compareTo((p1 as NewsDataItem).priority) == 0).not()) p1.priority.compareTo(p0.priority) else if(p1.lastUpdateTime >= p0.lastUpdateTime) if((p1.lastUpdateTime == p0.lastUpdateTime).not()) 1 else 0 else -1
            }
            else -> {
                if(((p0 as NewsDataItem).priority.compareTo((p1 as NewsDataItem).priority) == 0).not()) p1.priority.compareTo(p0.priority) else if(p1.lastUpdateTime >= p0.lastUpdateTime) if((p1.lastUpdateTime == p0.lastUpdateTime).not()) 1 else 0 else -1
            }
        }
    }
}
