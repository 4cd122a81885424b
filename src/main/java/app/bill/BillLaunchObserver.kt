/*
 * Drives two bill-query screens, one for parking fees and one for water fees. startLoad picks the
 * screen by mode: 0 casts activity to the parking screen, and any other value casts it to the
 * water-fee screen. It reads the launching intent's extras to set redirected and to configure the
 * action icon and button. The two query methods do not look at mode and cast to their own screen.
 * Each sends a PaymentItems request through apiService and hands the subscription to track, and
 * the getters at the end expose activity and redirected.
 */
package app.bill



import callbacks.ResultHandler
import mh.CloseEvent as BillEvent
import gov.alvavo.card.R
import android.content.SharedPreferences
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import app.agreement.BaseActivityPresenter
import app.agreement.CallbackAdapter
import app.biometric.ApiService
import app.click.ActionClickListener
import app.galnovik.view.DispatchCallback
import app.listeners.BaseAppBarActivity
import app.binding.ImageFrameBinding
import app.task.CallbackHandler
import app.ui.listener.ActivityClickListener
import gov.alvavo.card.activity.bill.QueryParkingPaymentActivity
import gov.alvavo.card.activity.bill.QueryWaterFeeActivity
import gov.alvavo.card.api.entity.bill.FieldsItem
import gov.alvavo.card.api.entity.bill.PaymentItems
import java.net.URLDecoder
import bus.EventBus
import schedulers.SchedulerProvider

class BillLaunchObserver(
    val activity: BaseAppBarActivity,
    private val apiService: ApiService,
    prefs: SharedPreferences,
    private val mode: Int
) : BaseActivityPresenter() {

    /**
     * Set to true only in startLoad, when the intent carries a redirect extra, and never reset
     * here. fromWaterFee returns its inverse and finishOnDone returns it directly.
     */
    var redirected = false

    /**
     * Casts activity to QueryParkingPaymentActivity, so this throws ClassCastException if the
     * presenter was built for the water-fee screen.
     */
    fun queryParkingFee(licensePlate: String, parkingId: String) {
        (activity as QueryParkingPaymentActivity).hideLoading()
        // The fields are positional: parameter1 carries the parking id and parameter2 the license
        // plate. Category is 2 here, against 1 in queryWaterFee.
        val list = ArrayList<FieldsItem>()
        list.add(FieldsItem("parameter1", parkingId))
        list.add(FieldsItem("parameter2", licensePlate))
        // The result is observed on the io scheduler and passes through ResultHandler before
        // DispatchCallback; both receive this presenter.
        val observer = apiService.queryBill(PaymentItems(category = 2, fieldsItem = list))
            .observeOn(SchedulerProvider.io())
            .doOnEvent(ResultHandler(5, this))
            .subscribe(
                DispatchCallback(6, this),
                ErrorConsumer.errorPrinterD
            )
        track(observer)
    }

    /**
     * Follows the same flow as queryParkingFee but casts to QueryWaterFeeActivity and sends a
     * single field, parameter1 = accountRollId, with category 1. The response goes through a
     * CallbackAdapter map step before CallbackHandler.
     */
    fun queryWaterFee(accountRollId: String) {
        (activity as QueryWaterFeeActivity).hideLoading()
        val list = ArrayList<FieldsItem>()
        list.add(FieldsItem("parameter1", accountRollId))
        val observer = apiService.queryBill(PaymentItems(category = 1, fieldsItem = list))
            .observeOn(SchedulerProvider.io())
            .map(CallbackAdapter(5, this))
            .subscribe(
                CallbackHandler(7, this),
                ErrorConsumer.errorPrinterF
            )
        track(observer)
    }

    override fun startLoad(lifecycleOwner: LifecycleOwner) {
        // Mode 0 sets up the parking screen. Every other value sets up the water-fee screen and
        // also subscribes to BillEvent on the EventBus.
        when (mode) {
            0 -> {
                val activity = activity as QueryParkingPaymentActivity
                // save is a nullable Boolean that is null when there is no extras bundle, and the
                // save == true test below treats null as false. When a redirect extra is present
                // it takes precedence: save is then ignored, and the icon is changed before
                // setupButton.
                val save = activity.intent?.extras?.getBoolean("save")
                val redirectUrl = activity.intent?.extras?.getString("redirect")
                if (redirectUrl != null) {
                    redirected = true
                    // URL-decodes the redirect before storing it on the activity, so a value of
                    // a%2Fb becomes a/b.
                    activity.redirectUrl = URLDecoder.decode(redirectUrl)
                    val actionView = activity.binding.actionView
                    with(actionView.iconView as ImageView) {
                        visibility = View.VISIBLE
                        contentDescription = activity.getString(R.string.label_complete)
                        setImageDrawable(activity.resources.getDrawable(R.drawable.ic_check, null))
                        // Replaces the action view's content with a visible check icon and makes
                        // its body group invisible. The casts assume the body is an
                        // ImageFrameBinding whose group is a FrameLayout, and they throw
                        // otherwise.
                        val group = (actionView.bodyView as ImageFrameBinding).group as FrameLayout
                        group.visibility = View.INVISIBLE
                        setOnClickListener(ActionClickListener(28, activity))
                    }
                    activity.setupButton()
                } else if (save == true) {
                    activity.setupButton()
                }
                return
            }
            else -> {
                // Only the water-fee branch listens for BillEvent, and its disposable is tracked
                // like the query subscriptions.
                val disposable =
                    EventBus.observe<BillEvent>().subscribe(BindingBillSaveEventHandler(3, this), ErrorConsumer.errorPrinterE)
                track(disposable)

                val activity = activity as QueryWaterFeeActivity
                val save = activity.intent?.extras?.getBoolean("save")
                val redirectUrl = activity.intent?.extras?.getString("redirect")
                if (redirectUrl != null) {
                    redirected = true
                    activity.redirectUrl = URLDecoder.decode(redirectUrl)
                    val actionView = activity.binding.actionView
                    with(actionView.iconView as ImageView) {
                        visibility = View.VISIBLE
                        contentDescription = activity.getString(R.string.label_complete)
                        setImageDrawable(activity.resources.getDrawable(R.drawable.ic_check, null))
                        val group = (actionView.bodyView as ImageFrameBinding).group as FrameLayout
                        group.visibility = View.INVISIBLE
                        // This is the same setup as the parking branch except for the listener
                        // type, and setupButton runs after the icon is configured.
                        setOnClickListener(ActivityClickListener(0, activity))
                    }.also { activity.setupButton() }
                } else if (save == true) {
                    activity.setupButton()
                }
                return
            }
        }
    }
    /**
     * fromWaterFee is just the inverse of redirected and does not check the screen type. For
     * example, a parking screen opened without a redirect extra also yields true.
     */
    val view get() = activity; val fromWaterFee get() = !redirected
    val screen get() = activity
    val finishOnDone get() = redirected


    /**
     * The second argument is forwarded as parkingId, so callers pass the parking id under the name
     * type.
     */
    fun query(licensePlate: String, type: String) = queryParkingFee(licensePlate, type)
    val host get() = activity

    /**
     * Accepts prefs untyped and casts it, so a null or non-SharedPreferences value throws before
     * the primary constructor runs.
     */
    constructor(activity: BaseAppBarActivity, apiService: ApiService, prefs: Any?, mode: Int) :
        this(activity, apiService, prefs as SharedPreferences, mode)
}
