/*
 * Holds one selectable filter entry: its type, name, optional icon resource ids where -1 means
 * none, any payload, and a check flag that isChecked reads and writes.
 */
package app.coupon

import gov.alvavo.card.adapter.coupon.FilterOptionType

data class FilterOption(
    val type: FilterOptionType = FilterOptionType.DATA,
    val name: String,
    val imageCheckedInt: Int = -1,
    val imageInt: Int = -1,
    val data: Any?,
    var check: Boolean = false
) {
    constructor(name: String, lightIcon: Int, darkIcon: Int, data: Any?) : this(FilterOptionType.DATA, name, lightIcon, darkIcon, data)

    var isChecked: Boolean
        get() = check
        set(value) {
            check = value
        }
}
