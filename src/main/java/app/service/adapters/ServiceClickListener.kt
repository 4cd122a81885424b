/*
 * Kind 0 removes the service from the adapter, refreshes the add button and emits it on both
 * subjects. Any other kind asks the listener, when set, to show its area.
 */
package app.service.adapters

import android.view.View
import gov.alvavo.card.api.entity.service.TPServiceInfo
import gov.alvavo.card.service.data.ServiceArea

class ServiceClickListener(val adapter: MyServicesAdapter, val info: TPServiceInfo, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val position = adapter.services.indexOf(info)
                // indexOf gives -1 once the service is gone, so a repeated click skips the removal
                // but still updates and emits.
                if (position >= 0) {
                    adapter.services.removeAt(position)
                    adapter.notifyItemRemoved(position)
                }
                adapter.updateAddButton()
                adapter.selectionSubject.onNext(info)
                adapter.changeSubject.onNext(info)
            }
            else -> adapter.listener?.showServiceArea(info, ServiceArea.MY_SERVICES, adapter.categoryId)
        }
    }
}
