package gov.alvavo.card.adapter.coupon

/** A filter option is either the "all" option of its group or one data value. */
enum class FilterOptionType {
    ALL,
    DATA
}
