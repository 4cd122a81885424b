/*
 * Refills one of the binder's lists with freshly loaded data and then calls
 * navigateToProjectDetail. Position 0 refills binder.items, and any other position refills
 * binder.state.
 */
package app.service

import app.bill.ServiceAgreementBinder
import gov.alvavo.card.api.entity.service.MyAgreementData
import gov.alvavo.card.fragment.logs.AuthLogsFragment

class AgreementDataCallback(@JvmField val binder: ServiceAgreementBinder, @JvmField val position: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(data: Any?): Any? {
        val list = (if (position == 0) binder.items else binder.state) as ArrayList<Any?>
        // The list is cleared first, so data that is not a List leaves it empty.
        list.clear()
        (data as? List<*>)?.let { list.addAll(it) }
        // Only position 1 hands the refreshed list to the host, which must then be an
        // AuthLogsFragment.
        if (position == 1) (binder.host as AuthLogsFragment).showLogs(list as ArrayList<MyAgreementData>)
        binder.navigateToProjectDetail()
        return Unit
    }
}
