/*
 * Lists the services of one category as selectable rows and keeps a second adapter,
 * MyServicesAdapter, in step with the user's picks. Two subscriptions are made at construction.
 * One redraws this list whenever the other adapter signals a change. The other toggles an id in
 * selectedIds whenever the other adapter emits a selected service. Syncing happens when a row is
 * bound in selection mode: a checked service is appended to the other adapter's list and an
 * unchecked one is removed from it. The owner must register this adapter as a lifecycle observer
 * so that onDestroy can release the subscriptions.
 */
package app.service.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.allatia.ClickActionListener
import app.allatia.ClickDispatcher
import com.bumptech.glide.Glide
import gov.alvavo.card.R
import gov.alvavo.card.activity.service.MyServiceSettingActivity
import gov.alvavo.card.api.entity.service.TPServiceInfo
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.myservice.MyServicePresenter
import app.event.CommonUtils

class AvailableServicesAdapter(
    val activity: MyServiceSettingActivity,
    val categoryName: String?,
    val categoryId: String,
    val myServicesAdapter: MyServicesAdapter,
    val listener: MyServicePresenter?
) : RecyclerView.Adapter<CardListViewHolder>(), DefaultLifecycleObserver {

    /**
     * Upper bound on the other adapter's list size for which selection toggles are still accepted.
     */
    val maxSelection = 12
    val services: ArrayList<TPServiceInfo> = ArrayList()
    /**
     * Maps a service id to its selected flag; only true values are stored, because deselecting
     * removes the key.
     */
    val selectedIds = HashMap<String, Boolean>()
    var selectionMode: Boolean = false
    val disposables = CompositeDisposable()

    init {
        disposables.add(myServicesAdapter.changeSubject.hide().filter { _ -> true }.subscribe { _ -> notifyDataSetChanged() })

        // Toggles pass while myServicesAdapter.services holds at most 12 entries, add button
        // included; at 13 the event is dropped and no redraw happens.
        disposables.add(
            myServicesAdapter.selectionSubject.hide().filter { _ -> myServicesAdapter.services.size <= maxSelection }
                .subscribe { p0 ->
                    len@
                    do {
                        // Null events and the add button skip the toggle but still fall through to
                        // the redraw.
                        if (p0 != null && p0.id != "addService") {
                            if (selectedIds[p0.id] != true) {
                                checkNotNull(p0)
                                selectedIds[p0.id] = true
                            } else {
                                selectedIds.remove(p0.id)
                            }

                        } else {
                            break@len
                        }
                    } while (false)
                    notifyDataSetChanged()
                }
        )
    }

    override fun getItemCount(): Int = services.size

    override fun onBindViewHolder(viewHolder: CardListViewHolder, position: Int) {
        val info: TPServiceInfo = services[position]
        val viewLayout: ConstraintLayout = viewHolder.binding.root as ConstraintLayout
        val resources = viewLayout.resources

        val imageView: ImageView = (viewHolder.binding.tag as ImageView)
        Glide.with(imageView).load(info.additionalSetting?.serviceImage?.iconStyle1).into(imageView)
        (viewHolder.binding.subtitle as TextView).text = info.name.getLabel(this.categoryName)
        (viewHolder.binding.title as TextView).text = info.description.getLabel(this.categoryName)
        if (this.selectionMode) {
            (viewHolder.binding.image as ConstraintLayout).visibility = View.VISIBLE
            val imageView: ImageView = viewHolder.binding.caption as ImageView
            if (this.selectedIds[info.id] == true) {
                // Duplicate guard: indexOf relies on TPServiceInfo equality, so rebinding an
                // already added service does not append it twice.
                if (myServicesAdapter.services.indexOf(info) == -1) {
                    myServicesAdapter.services.add(info)
                    myServicesAdapter.notifyItemInserted(myServicesAdapter.services.size - 1)
                }
                imageView.setImageDrawable(CommonUtils.getDrawableCompat(resources, R.drawable.ic_checked))
            } else {
                val itemPos = myServicesAdapter.services.indexOf(info)
                if (itemPos != -1) {
                    myServicesAdapter.services.removeAt(itemPos)
                    myServicesAdapter.notifyItemRemoved(itemPos)
                }

                imageView.setImageDrawable(CommonUtils.getDrawableCompat(resources, R.drawable.ic_un_check))
            }
            // In selection mode, row clicks go through ClickDispatcher with kind 2; otherwise
            // ClickActionListener with kind 6 is used.
            viewLayout.setOnClickListener(ClickDispatcher(this, info, position, 2))
        } else {
            (viewHolder.binding.image as ConstraintLayout).visibility = View.GONE

            viewLayout.setOnClickListener(ClickActionListener(this, 6, info))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardListViewHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(R.layout.selected_list_item, parent, false)
        return CardListViewHolder(view)
    }



    /**
     * Clearing disposes both subscriptions while leaving the container reusable.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
    }
    val items get() = services
    val selectedMap get() = selectedIds
}
