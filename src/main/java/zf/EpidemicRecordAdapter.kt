/*
 * Shows one check-in record per row as two lines of text: the store name, then the record's log
 * time re-printed from its ISO-like form into a slash-separated date and time.
 */
package zf

import adapters.TextRowAdapter
import android.widget.TextView
import gov.alvavo.card.database.dao.MyCodeDataInfo
import java.text.SimpleDateFormat
import java.util.Locale

class EpidemicRecordAdapter : TextRowAdapter<MyCodeDataInfo>() {
    /** A row's check-in time reads as the records screen's newest one does. */
    private val logTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.TAIWAN)
    private val displayDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN)

    override fun bind(text: TextView, item: MyCodeDataInfo) {
        // A logTime such as 2021-05-20T14:03:09.123 shows as 2021/05/20 14:03:09; text that does
        // not start with that pattern makes parse throw a ParseException.
        text.text = "${item.storeName}\n${displayDateFormat.format(logTimeFormat.parse(item.logTime)!!)}"
    }
}
