/*
 * Orders addresses by handing every comparison to a sort comparator constructed with 21.
 */
package presenter

import app.formdata.AddressData
import app.ui.main.SortComparator

class AddressComparator : Comparator<AddressData> {
    private val order = SortComparator(21)
    override fun compare(a: AddressData, b: AddressData): Int = order.compare(a, b)
}
