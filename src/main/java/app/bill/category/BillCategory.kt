package app.bill.category

/** A bill-type tile of the payments tab: icon, payment item id, title and the type key its click routes on. */
data class BillCategory(@JvmField val iconRes: Int, @JvmField val key: Int, @JvmField val title: String?, @JvmField val type: String)
