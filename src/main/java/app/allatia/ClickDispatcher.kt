/*
 * Routes row clicks from several list adapters through one listener: kind picks the branch, and
 * target and payload are cast to the types that branch expects. The caller must pair kind with
 * matching objects, because a mismatch fails with ClassCastException only when the row is tapped.
 * Most branches change selection or checked state and then call notifyItemChanged or
 * notifyDataSetChanged so the adapter redraws, and several also push the chosen value into a
 * subject or callback. position is fixed when the listener is built, so it names the row as it was
 * bound at that time.
 */
package app.allatia

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.click.AddressAdapter
import app.click.ChoiceAdapter
import app.click.LanguageItem
import app.listeners.DialogConfig
import app.coupon.FilterOption
import app.coupon.FilterOptionAdapter
import app.formdata.AddressData
import presenter.PageData
import app.service.adapters.AvailableServicesAdapter
import com.youth.banner.adapter.BannerAdapter
import gov.alvavo.card.R
import gov.alvavo.card.adapter.coupon.FilterOptionType
import gov.alvavo.card.api.entity.galnovik.AllaTiaStatusItem
import gov.alvavo.card.api.entity.galnovik.GalnoVikType
import gov.alvavo.card.api.entity.service.TPServiceInfo
import gov.alvavo.card.service.data.ServiceArea

class ClickDispatcher : View.OnClickListener {
    private val kind: Int
    private val target: Any
    private val position: Int
    private val payload: Any

    /**
     * Stores the adapter as target, which suits the kinds that cast target to an adapter type.
     */
    constructor(adapter: RecyclerView.Adapter<*>, position: Int, payload: Any, kind: Int) {
        this.kind = kind
        this.target = adapter
        this.position = position
        this.payload = payload
    }

    /**
     * AllaTiaAdapter uses this form, passing the status item as target and the adapter as payload.
     */
    constructor(target: Any, payload: Any, position: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.position = position
    }

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Toggles the row's expanded flag; the rebind that follows then shows or hides the
                // footer.
                val item = target as AllaTiaStatusItem
                item.isExpanded = !item.isExpanded
                val adapter = payload as AllaTiaAdapter
                adapter.notifyItemChanged(position)
            }
            1 -> {
                val adapter = target as SingleChoiceAdapter
                val selected = adapter.selectedPosition
                // Tapping the row that is already selected does nothing. Otherwise the type is
                // emitted before the selection moves, and then the old row (unless it is -1) and
                // the new row both redraw.
                if (selected != position) {
                    adapter.clickSubject.onNext(payload as GalnoVikType)
                    val previous = adapter.selectedPosition
                    adapter.selectedPosition = position
                    if (previous != -1) {
                        adapter.notifyItemChanged(previous)
                    }
                    adapter.notifyItemChanged(adapter.selectedPosition)
                }
            }
            2 -> {
                val adapter = target as AvailableServicesAdapter
                val serviceInfo = payload as TPServiceInfo
                // The service area is shown on every tap, before the limit check below.
                adapter.listener!!.showServiceArea(serviceInfo, ServiceArea.ADD_SERVICE, null)
                val selectedIds = adapter.selectedIds
                // The !! throws if the service id has no entry in selectedIds.
                val selected = selectedIds[serviceInfo.id]!!
                val selectedItem = adapter.myServicesAdapter.getSelectedItem()
                // A selected service can always be deselected, but an unselected one is added only
                // while the selected count is below maxSelection. With maxSelection 3, two
                // selected allows a third, while three selected opens the error dialog instead.
                if (!selected && selectedItem.size < adapter.maxSelection || selected) {
                    selectedIds[serviceInfo.id] = !selected
                    adapter.notifyItemChanged(position)
                } else {
                    val act = adapter.activity
                    val title = act.getString(R.string.error)
                    val msg = act.getString(R.string.exceed_max_my_service_error_message)
                    act.showConfig(DialogConfig(title, msg))
                }
            }
            3 -> {
                val adapter = target as AddressAdapter
                val selected = adapter.selectedPosition
                if (selected != position) {
                    // The analytics event is logged only when the selection actually moves to a
                    // new row.
                    val analytics = adapter.activity.getAnalytics()
                    analytics.logEvent("personalProfile_address_edit", null)
                    val previous = adapter.selectedPosition
                    adapter.selectedPosition = position
                    adapter.notifyItemChanged(position)
                    adapter.notifyItemChanged(previous)
                    val data = payload as AddressData
                    adapter.presenter.loadAddress(data)
                }
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val adapter = target as ChoiceAdapter<Any>
                // This branch only emits the item; selectedPosition is not changed here.
                if (adapter.selectedPosition != position) {
                    adapter.subject.onNext(payload as LanguageItem)
                }
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val adapter = target as ChoiceAdapter<Any>
                if (adapter.selectedPosition != position) {
                    adapter.subject.onNext(payload as PageData)
                }
            }
            6 -> {
                BannerClicks.a(target as BannerAdapter<*, *>, payload, position, v)
            }
            else -> {
                val item = target as FilterOption
                val adapter = payload as FilterOptionAdapter
                // The ALL option toggles itself and copies its new state to every option.
                if (item.type == FilterOptionType.ALL) {
                    item.isChecked = !item.isChecked
                    // Selecting "all" applies the same state to every option
                    for (option in adapter.options) {
                        option.isChecked = item.isChecked
                    }
                    val checked = item.isChecked
                    val callback = adapter.onSelected
                    if (checked) {
                        // When checked, the callback gets items.size - 1, so 6 items report 5;
                        // when unchecked it gets 0.
                        callback.invoke(adapter.items.size - 1)
                    } else {
                        callback.invoke(0)
                    }
                    adapter.notifyDataSetChanged()
                } else {
                    // A data option toggles, and then the callback gets the number of checked DATA
                    // options, so 2 checked out of 4 reports 2.
                    item.isChecked = !item.isChecked
                    val callback = adapter.onSelected
                    val items = adapter.options
                    val destination = ArrayList<FilterOption>()
                    for (element in items) {
                        if (element.type == FilterOptionType.DATA && element.isChecked) {
                            destination.add(element)
                        }
                    }
                    callback.invoke(destination.size)
                    // Redrawing and keeping ALL in sync happen only when selectable is true.
                    if (adapter.selectable) {
                        adapter.notifyItemChanged(position)
                        val dataItems = ArrayList<FilterOption>()
                        for (element2 in items) {
                            if (element2.type == FilterOptionType.DATA) {
                                dataItems.add(element2)
                            }
                        }
                        // The "all" option is only checked while every data option matches this one
                        val anyMatch = dataItems.firstOrNull { d -> d.isChecked != item.isChecked }
                        // If any data option differs from this one, not all of them agree, so ALL
                        // is unchecked and the method returns.
                        if (anyMatch != null) {
                            val firstMatch = items.firstOrNull { x -> x.type == FilterOptionType.ALL }
                            if (firstMatch != null) {
                                firstMatch.isChecked = false
                                adapter.notifyItemChanged(items.indexOf(firstMatch))
                            }
                            return
                        }
                        // This is reached only when every data option shares this item's new
                        // state; checking the last unchecked one of three, for example, also
                        // checks ALL.
                        val firstMatch = items.firstOrNull { x -> x.type == FilterOptionType.ALL }
                        if (firstMatch != null) {
                            firstMatch.isChecked = item.isChecked
                            adapter.notifyItemChanged(items.indexOf(firstMatch))
                        }
                    }
                }
            }
        }
    }
}
