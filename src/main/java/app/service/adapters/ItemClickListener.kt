/*
 * A tap on a service row hands that row's TPServiceInfo to the adapter's openService.
 */
package app.service.adapters

import android.view.View
import gov.alvavo.card.api.entity.service.TPServiceInfo

class ItemClickListener(val adapter: ServiceListAdapter, val item: TPServiceInfo, val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) = adapter.openService(item)
}
