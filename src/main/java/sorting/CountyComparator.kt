package sorting

import app.dialog.PickData
import app.galnovik.model.CountyItem

/** Orders area picker rows by city code, so the all-areas row (code 0) comes first. */
class CountyComparator : Comparator<PickData> {
    override fun compare(first: PickData, second: PickData): Int = code(first).compareTo(code(second))

    private fun code(item: PickData): Int {
        val data = item.data
        val county = (if (data is Map.Entry<*, *>) data.key else data) as? CountyItem
        return county?.code ?: Int.MAX_VALUE
    }
}
