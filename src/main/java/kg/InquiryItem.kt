package kg

/** An inquiry type of the ledger inquiry ("water", "parking", ...). */
data class InquiryItem(val type: String)
