package zf

import adapters.TextRowAdapter
import android.widget.TextView
import gov.alvavo.card.database.dao.MyCodeDataInfo

class EpidemicRecordAdapter : TextRowAdapter<MyCodeDataInfo>() {
    override fun bind(text: TextView, item: MyCodeDataInfo) {
        text.text = "${item.storeName}\n${item.logTime}"
    }
}
