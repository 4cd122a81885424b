/*
 * Runs one of five unrelated jobs chosen by kind, casting the four untyped slots target, data,
 * list and extra to whatever that kind expects. Kind 0 fills a coupon store-details screen, kind 1
 * fills a pass store item, kind 2 cancels a work item on each given scheduler and then schedules
 * again, kind 3 starts a new UserMetadata session, and any other kind schedules an event on a
 * registered transport backend. The secondary constructors build kinds 3 and 2; a mismatch between
 * kind and slot types fails with ClassCastException at run time.
 */
package app.coupon




import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import android.text.Html
import android.view.View
import gov.alvavo.card.databinding.FragmentCouponStoreDetailsBinding
import app.binding.PassStoreItemBinding
import app.allatia.ClickActionListener
import app.core.WorkGenerationalId
import app.task.CriticalSectionTask
import androidx.work.Configuration
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import gov.alvavo.card.api.entity.store.StoreDataItem
import gov.alvavo.card.api.entity.store.StoreDetailsItem
import gov.alvavo.card.fragment.coupon.CouponStoreDetailsFragment
import gov.alvavo.card.fragment.promo.PassStoreDetailsFragment
import app.log.Logger2

class DispatchRunnable(private val target: Any?,
                       private val data: Any?,
                       private val list: Any?,
                       private val extra: Any?,
                       private val kind: Int) : Runnable {

    /**
     * Kind 3: id goes into data as the session id for setNewSession; keys fill extra and list
     * fills list, and that branch reads neither.
     */
    constructor(userMetadata: UserMetadata, id: String, keys: Map<*, *>, list: List<*>) :
        this(userMetadata, id, list, keys, 3)

    /**
     * Kind 2: id goes to target, configuration to data, schedulers to list and the database to
     * extra, matching the casts in that branch.
     */
    constructor(schedulers: List<*>, id: WorkGenerationalId, configuration: Configuration, workDatabase: WorkDatabase) :
        this(id, configuration, schedulers, workDatabase, 2)

    override fun run() {
        when (kind) {

            0 -> {
                val binding = target as FragmentCouponStoreDetailsBinding
                val textView = binding.storeName
                val imageView = binding.storeImage
                val store = data as StoreDataItem
                textView.text = store.name
                binding.storeDescription.text = store.description
                try {
                    // Errors from image loading are swallowed, so the text set above stays in
                    // place even if Glide throws.
                    Glide.with(imageView).load(store.imageUrl).placeholder(2131230945).into(imageView)
                } catch (e: Throwable) {
                }
                // The number of details picks the layout: more than one fills the list adapter,
                // exactly one shows a single tappable address, and zero changes neither view.
                val list = this.list as List<StoreDetailsItem>
                val fragment = extra as CouponStoreDetailsFragment
                if (list.size > 1) {
                    binding.storeList.visibility = View.VISIBLE
                    val adapter = fragment.storesListAdapter
                    // Both items and allItems are cleared and refilled with the same details, then
                    // one notifyDataSetChanged redraws the list.
                    adapter.items.clear()
                    adapter.items.addAll(list)
                    adapter.allItems.clear()
                    adapter.allItems.addAll(list)
                    Logger2.i(adapter.allItems.toString())
                    adapter.notifyDataSetChanged()
                } else if (list.size == 1) {
                    val storeDetailsView = binding.storeAddressLayout
                    storeDetailsView.visibility = View.VISIBLE
                    val item = list[0]
                    // Parts are joined with no separator: city "A", district "B" and address "12"
                    // give "AB12".
                    val fullAddress =
                        item.city + item.district + item.address
                    binding.storeAddress.text =
                        Html.fromHtml("<u>$fullAddress</u>", Html.FROM_HTML_MODE_COMPACT, null, null)
                    // The tap handler gets the plain address text, not the HTML, with action code
                    // 14.
                    storeDetailsView.setOnClickListener(
                        ClickActionListener(fragment, 14, fullAddress))
                }
            }

            1 -> {
                val binding = target as PassStoreItemBinding
                val store = data as StoreDataItem
                binding.storeDescription.text = store.description
                // Unlike kind 0, a null or empty list is accepted here; only the first detail is
                // shown, as plain text, with action code 16.
                val list = this.list as List<StoreDetailsItem>?
                if (list != null && list.isNotEmpty()) {
                    val storeDetailsView = binding.storeAddressLayout
                    storeDetailsView.visibility = View.VISIBLE
                    val item = list[0]
                    val fullAddress =
                        item.city + item.district + item.address
                    binding.storeAddress.text = fullAddress
                    storeDetailsView.setOnClickListener(
                        ClickActionListener(extra as PassStoreDetailsFragment, 16, fullAddress))
                }
            }

            2 -> {
                val schedulers = list as List<Scheduler>
                for (scheduler in schedulers) {
                    // Each scheduler cancels the work by its workSpecId first; only then does
                    // Schedulers.schedule run with the configuration, the database and the same
                    // scheduler list.
                    scheduler.cancel((target as WorkGenerationalId).workSpecId)
                }
                Schedulers.schedule(data as Configuration, extra as WorkDatabase, schedulers)
            }

            3 -> {
                (target as UserMetadata).setNewSession(data as String)
            }

            else -> {
                // Default branch: target must be an EventScheduler, data the TransportContext,
                // list the callback and extra the event.
                val context = data as TransportContext
                val backendName = context.backendName
                val callback = list as TransportScheduleCallback
                val event = extra as EventInternal
                val scheduler = target as EventScheduler
                try {
                    val transport = scheduler.backendRegistry.get(backendName)
                    // An unregistered backend is reported to the callback as an
                    // IllegalArgumentException instead of being thrown.
                    if (transport == null) {
                        val message =
                            "Transport backend '$backendName' is not registered"
                        EventScheduler.LOGGER.warning(message)
                        callback.onSchedule(
                            IllegalArgumentException(message)
                        )
                    } else {
                        val decoratedEvent = transport.decorate(event)
                        // The decorated event goes to the scheduler's guard as a
                        // CriticalSectionTask with code 10; success is reported only after
                        // runCriticalSection returns.
                        scheduler.guard.runCriticalSection(
                            CriticalSectionTask(scheduler, context, decoratedEvent, 10))
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // Exceptions from lookup, decoration or the critical section are logged and
                    // passed to the callback instead of leaving run.
                    EventScheduler.LOGGER.warning("Error scheduling event ${e.message}")
                    callback.onSchedule(e)
                }
            }
        }
    }
}
