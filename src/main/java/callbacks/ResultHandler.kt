/*
 * Dispatches many unrelated callbacks through one object. Each instance carries an integer kind,
 * and every interface method switches on it. The switch casts target (and, for one case, items) to
 * the presenter, activity or state object that kind expects, then acts on it. Most single-value
 * kinds take a network response, show or hide loading, and pass it to defaultResponseHandler with
 * a follow-up action. The two-value kinds only hide loading once a request ends. putAll fills a
 * map target, and the other overrides forward to a JSON property holder, a binder proxy, a task
 * result holder and a location listener.
 */
package callbacks

import account.AccountCallback
import account.AccountPresenter
import app.agreement.ErrorConsumer
import app.util.callback.ActionLambda
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.os.Bundle
import android.os.RemoteException
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cardpresenter.BikeCardCallback
import agreement.CardPresenter
import cardpresenter.EditCardCallback
import gov.alvavo.card.mvp.presenter.EditEasyCardPresenter as EditCardPresenter
import agreement.ApplyCardCallback as LibraryCardCallback
import agreement.ScreenLifecycleObserver as LibraryCardPresenter
import gov.alvavo.card.mvp.presenter.card.PresentCardQrCodePresenter
import app.click.VisibilityRunnable
import com.fasterxml.jackson.databind.introspect.AnnotatedMember
import com.fasterxml.jackson.databind.introspect.MemberValueReader
import com.google.android.gms.location.LocationResult
import coupondata.CouponData
import coupon.CouponFlowHandler as CouponInfoHolder
import coupon.CouponListObserver as CouponsHomepagePresenter
import gov.alvavo.card.mvp.presenter.coupon.CouponMapPresenter as CouponsMapPresenter
import coupon.CouponUsePresenter as ScanCouponPresenter
import app.ui.dialog.DialogClickDispatcher
import dialog.showMessageDialog
import dispatch.DispatchConsumer
import events.AccountEvent
import events.PushMessage
import events.Ticker
import functional.PairConsumer
import functions.ValueConsumer
import gmsapi.ListenerTag
import gmsapi.RemoteNotifier
import app.common.Checks
import gmscommon.RemoteInterface
import gmscommon.RemoteInterfaceProxy
import gov.alvavo.card.TaipeiCardApplication
import gov.alvavo.card.activity.bill.ParkingPaymentActivity
import gov.alvavo.card.activity.bill.PayTaipeiPaymentDetailsActivity
import gov.alvavo.card.activity.bill.QueryParkingPaymentActivity
import gov.alvavo.card.activity.bill.WaterFeeActivity
import gov.alvavo.card.activity.card.ApplyBikeCardActivity
import gov.alvavo.card.activity.card.ApplyLibraryCardActivity
import gov.alvavo.card.activity.card.EditEasyCardActivity
import gov.alvavo.card.activity.card.VerifyMyPhoneDataActivity
import gov.alvavo.card.activity.coupon.CouponInfoActivity
import gov.alvavo.card.activity.coupon.EnterCouponAmountActivity
import gov.alvavo.card.activity.coupon.ScanCouponQRCodeActivity
import gov.alvavo.card.activity.coupon.VenueDetailActivity
import gov.alvavo.card.activity.fp.ForgetPasswordActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.CommonResponse
import gov.alvavo.card.api.entity.UseCouponResponse
import gov.alvavo.card.api.entity.bill.paytaipei.PayTaipeiResponse
import gov.alvavo.card.api.entity.coupon.CouponInfo
import gov.alvavo.card.api.entity.coupon.CouponsDataItem
import gov.alvavo.card.api.entity.ticket.VenueResponse
import gov.alvavo.card.data.CouponType
import gov.alvavo.card.fragment.coupon.CouponsHomepageFragment
import gov.alvavo.card.fragment.coupon.CouponsMapFragment
import bus.DataHolder
import rxstub.SingleOp
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicBoolean
import listeners.ViewClickListener
import logging.LoggerHolder
import passwords.PasswordAction
import app.bill.ActivityStateObserver
import app.bill.BillLaunchObserver
import gov.alvavo.card.mvp.presenter.EditEasyCardPresenter
import gov.alvavo.card.mvp.presenter.coupon.EnterCouponAmountPresenter as EnterAmountPresenter
import presenters.PayTaipeiQueryPresenter
import app.bill.ServiceAgreementBinder as PaymentDetailsPresenter
import io.reactivex.rxjava3.core.Notification
import requests.RequestState
import app.task.CallbackHandler
import schedulers.SchedulerProvider
import tasks.ListenerCallback
import app.threading.PendingTask
import tasks.TaskContinuation
import com.google.android.gms.tasks.TaskCompletionSource
import app.toolbar.AbstractToolbarController
import android.app.Activity

// One class serving many callbacks; `kind` selects the behaviour and `target` holds its state.
class ResultHandler(
    val kind: Int,
    val target: Any?,
) : ValueConsumer, PairConsumer, MemberValueReader, RemoteNotifier, TaskContinuation, ListenerCallback {
    /**
     * Picks a default target from kind: 16 gets an empty LinkedHashMap, the type putAll needs, and
     * 24 gets an empty HashMap. Any other kind gets an AtomicBoolean set to false; for example,
     * ResultHandler(16) is ready for putAll.
     */
    constructor(kind: Int) : this(kind, when (kind) {
        16 -> LinkedHashMap<Any?, Any?>()
        24 -> HashMap<Any?, Any?>()
        else -> AtomicBoolean(false)
    })

    /**
     * Extra state that only kind 27 reads, as the list of ticked messages. It is set through the
     * three-argument constructor and is otherwise null.
     */
    var items: Any? = null

    /**
     * Takes target first and kind second, the reverse of the primary constructor, then stores
     * items.
     */
    constructor(target: Any?, kind: Int, items: Any?) : this(kind, target) {
        this.items = items
    }

    /**
     * Single-value callback: kind decides how result is cast and which screen it updates. Every
     * kind not listed below is treated as a forgot-password response.
     */
    override fun accept(result: Any?) {
        when (kind) {
            27 -> {
                // Kind 27's target is a task whose activity is the message screen, and the ticked
                // messages come from items.
                val task = target as app.bill.ActivityLifecycleTask
                val activity = task.activity as gov.alvavo.card.activity.user.MyMessageActivity
                // Loading is hidden before the response is checked, so it also ends when the
                // request fails.
                activity.hideLoading()
                (result as CommonResponse).defaultResponseHandler(activity, success = {
                    @Suppress("UNCHECKED_CAST")
                    val list = items as ArrayList<gov.alvavo.card.api.entity.message.MyMsgData>
                    // The ticked messages are read (MessageActionListener 0): each tab's unread count goes down, edit mode ends and the rows show read.
                    for (type in arrayOf("1", "2", "3")) app.bill.ActivityLifecycleTask.updateUnreadCount(task, list, type)
                    activity.setEditMode(false)
                    for (tab in arrayOf(activity.myMessageFragment, activity.govMessageFragment, activity.systemMessageFragment)) {
                        // Clearing each tab's selection leaves no rows ticked once edit mode has
                        // been switched off.
                        tab.adapter.selectedMessages.clear()
                        list.forEach(tab::markRead)
                    }
                })
            }
            1 -> {
                // The event is only type-checked; its arrival is what starts the account request.
                result as AccountEvent?
                val presenter = target as AccountPresenter
                presenter.view.showLoading()
                // A missing stored name yields an empty string, which is still handed to the
                // success consumer.
                val accountName = presenter.preferences.getString("a2aAccName", "")
                val view = presenter.view
                // The account request is keyed by the current profile's profileKey.
                val key = view.profile().profileKey()
                val request = presenter.api.requestAccount(key)
                val scheduler = SchedulerProvider.mainThread()
                // Results are delivered on the main thread, so the success and error consumers may
                // touch the view.
                val observed = SingleOp(request, 0, scheduler)
                val onSuccess = DispatchConsumer(presenter, 13, accountName)
                val errorHandler = AbstractToolbarController.wrapInView(view)
                val observer = observed.subscribe(onSuccess, ErrorConsumer(errorHandler, 0))
                // Keeping the subscription in the presenter's disposables lets it be cancelled
                // along with the presenter's other work.
                presenter.disposables.add(observer)
            }

            2 -> {
                val response = result as PayTaipeiResponse<*>
                val presenter = target as PayTaipeiQueryPresenter
                // On success, ActionLambda mode 5 runs with both the response and the presenter.
                response.defaultResponseHandler(presenter.context, success = ActionLambda(response, 5, presenter))
            }

            3 -> {
                if (result != null) {
                    throw ClassCastException()
                }
                ((target as ActivityStateObserver).activity as ParkingPaymentActivity).finish()
            }

            4 -> {
                val response = result as PayTaipeiResponse<*>
                val presenter = target as PaymentDetailsPresenter
                (presenter.activity as PayTaipeiPaymentDetailsActivity).hideLoading()
                // The follow-up is built first and wrapped in a lambda so it receives the success
                // value.
                val action = ActionLambda(presenter, 8, response)
                response.defaultResponseHandler(presenter.activity as PayTaipeiPaymentDetailsActivity, success = { action(it) })
            }

            6 -> {
                // Any notification from the stream shows the water-fee screen's loading indicator;
                // its content is not read.
                result as Notification<*>
                ((target as ActivityStateObserver).activity as WaterFeeActivity).showLoading()
            }

            7 -> {
                val message = result as PushMessage
                val logger = LoggerHolder.logger
                logger.log()
                // Push messages are routed through the application's push message manager.
                val manager = (target as TaipeiCardApplication).appComponent().pushMessageManager()
                val data = message.data
                logger.log()
                // A message with no type becomes an empty string and matches neither branch, so it
                // is dropped.
                val type = data.getOrDefault("type", "")
                logger.log(data)
                if ("system" == type) {
                    logger.log(data)
                    val msgHandlerMap = manager.systemHandlers
                    logger.log(msgHandlerMap)
                    // System handlers are keyed by uri when present, else by title. For example,
                    // {type=system, title=T, body=B} looks up T and passes B.
                    val handlerKey =
                        if (data.containsKey("uri")) data.getOrDefault("uri", "") else data.getOrDefault("title", "")
                    logger.log(handlerKey)
                    // An empty key, or one with no registered handler, skips handling without any
                    // message.
                    if (!TextUtils.isEmpty(handlerKey) && msgHandlerMap.containsKey(handlerKey)) {
                        try {
                            // The payload is extra when that key exists, otherwise body.
                            val msg = if (data.containsKey("extra")) {
                                data["extra"]
                            } else {
                                data["body"]
                            }
                            // A null payload makes the non-null assertion throw inside the try,
                            // so, like any handler failure, it is only logged.
                            msgHandlerMap[handlerKey]?.handle(msg!!)
                        } catch (e: Exception) {
                            logger.logError()
                        }
                    }
                } else if ("forward" == type) {
                    val uri = data.getOrDefault("uri", "")
                    // Forward messages are passed on whole, and only when their uri is found in
                    // the forward collection.
                    if (manager.forwardObjectCollection.lookup(uri).found()) {
                        manager.forward(data)
                    }
                }
            }

            8 -> {
                val response = result as BasicResponse<*>
                val presenter = target as ActivityStateObserver
                // BikeCardCallback mode 1 runs as the success action.
                val action = BikeCardCallback(presenter, 1)
                response.defaultResponseHandler(presenter.activity as ApplyBikeCardActivity, success = { action(it) })
            }

            9 -> {
                val response = result as BasicResponse<*>
                val presenter = target as LibraryCardPresenter
                // The library-card screen gets LibraryCardCallback mode 1 as its success action.
                response.defaultResponseHandler(
                    presenter.activity as ApplyLibraryCardActivity,
                    onSuccess = LibraryCardCallback(presenter, 1)
                )
            }

            10 -> {
                val response = result as BasicResponse<*>
                val presenter = target as EditCardPresenter
                val activity = presenter.activity
                // Loading ends before the response is checked, so it is hidden on both outcomes.
                activity.hideLoading()
                response.defaultResponseHandler(activity, success = EditCardCallback(presenter, 5))
            }

            11 -> {
                val response = result as BasicResponse<*>
                // A missing response.data is treated as an empty list.
                val items = (response.data as List<*>?).orEmpty()
                val status = response.status
                val presenter = target as CardPresenter
                val hasItems: Boolean
                // Only status 0 with at least one item counts as having items. For example, status
                // 0 with an empty list, or any non-zero status, posts mode 0 and stores false.
                if (status == 0 && items.isNotEmpty()) {
                    // Both branches post a runnable to the toolbar icon view, so the change runs
                    // later on that view's UI thread. Only the VisibilityRunnable mode differs.
                    val fragment = presenter.cardFragment
                    val activity = fragment.mainActivity
                    val binding = activity.toolbarBinding
                    (binding.iconView as ImageView).post(VisibilityRunnable(fragment, 1))
                    hasItems = true
                } else {
                    val fragment = presenter.cardFragment
                    val activity = fragment.mainActivity
                    val binding = activity.toolbarBinding
                    (binding.iconView as ImageView).post(VisibilityRunnable(fragment, 0))
                    hasItems = false
                }
                // The flag is kept on the presenter while the icon update is still queued.
                presenter.hasItems = hasItems
            }

            13 -> {
                val bitmap = result as Bitmap
                val stream = ByteArrayOutputStream()
                // The bitmap is written as lossless PNG and decoded back below, so the image view
                // receives a new Bitmap built from those bytes.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                val byteArray: ByteArray = stream.toByteArray()
                val presenter = target as PresentCardQrCodePresenter
                // Starts a one-minute timer (60000 ms) that ends in CallbackHandler mode 10.
                // Holding it in the presenter's disposables lets it be cancelled with the
                // presenter.
                presenter.disposables.add(
                    Ticker
                        .after(60000L)
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribeOn(SchedulerProvider.mainThread())
                        .subscribe(CallbackHandler(10, presenter))
                )
                val fragment = presenter.fragment
                val decoded: Bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                fragment.binding().qrCodeImage.setImageBitmap(decoded)
            }

            14 -> {
                val response = result as CommonResponse
                val logger = LoggerHolder.logger
                response.toString()
                logger.log()
                val status = response.status
                val presenter = target as ActivityStateObserver
                val activity = presenter.activity as VerifyMyPhoneDataActivity
                // Status 0 returns RESULT_OK with the phone number under the "phone" extra and
                // closes the screen.
                if (status == 0) {
                    val bundle = Bundle()
                    // The presenter's payload must already hold the phone number; if it is null,
                    // this throws the same error as an unset lateinit read.
                    val phoneNo = presenter.payload as String?
                        ?: throw UninitializedPropertyAccessException("lateinit property phoneNo has not been initialized")
                    bundle.putString("phone", phoneNo)
                    val intent = Intent()
                    intent.putExtras(bundle)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                } else if (response.status == 1091081) {
                    // Status 1091081 gets its own message dialog instead of the default handler.
                    activity.showMessageDialog(
                        activity.getString(2131952124),
                        activity.getString(2131952229),
                        2131231113
                    )
                } else {
                    // Every other status goes through the default handler, with AccountCallback
                    // mode 10 run on success.
                    val action = AccountCallback(10)
                    response.defaultResponseHandler(presenter.activity, success = { action() })
                }
            }

            18 -> {
                val items = result as ArrayList<CouponsDataItem>
                val presenter = target as CouponsHomepagePresenter
                (presenter.fragment as CouponsHomepageFragment).hideLoading()
                val fragment = presenter.fragment as CouponsHomepageFragment
                val binding = fragment.binding
                // An empty list shows only the empty view and hides the list, content and
                // load-more views.
                if (items.isEmpty()) {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.loadMoreView.visibility = View.GONE
                    binding.contentView.visibility = View.GONE
                    binding.listView.visibility = View.GONE
                } else {
                    binding.listView.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.GONE
                    binding.contentView.visibility = View.VISIBLE
                    // Only the first item's couponInfo size decides load-more. For example, 20
                    // shows it and 7 hides it, whatever the later items hold.
                    val size = items[0].couponInfo.size
                    val loadMore = binding.loadMoreView
                    // A full page of 20 coupons means more can be loaded.
                    if (size == 20) {
                        loadMore.visibility = View.VISIBLE
                    } else {
                        loadMore.visibility = View.GONE
                    }
                    // The adapter receives the whole list starting at position 0.
                    fragment.couponViewAdapter.updateItems(0, items)
                }
            }

            20 -> {
                val response = result as BasicResponse<*>
                if (response.status == 0) {
                    // With status 0, a null data throws here, while an empty list opens nothing.
                    val data = response.data!!
                    if (!(data as Collection<*>).isEmpty()) {
                        // Only the first result is shown, wrapped as a STORE coupon.
                        val couponData = CouponData(
                            (response.data as List<*>)[0] as CouponInfo,
                            CouponType.STORE,
                            null
                        )
                        val bundle = Bundle()
                        // The coupon travels through DataHolder under "couponData", since the
                        // bundle put on the intent stays empty.
                        DataHolder.put(couponData, "couponData")
                        val fragment = (target as CouponsMapPresenter).fragment as CouponsMapFragment
                        val intent = Intent(fragment.hostActivity(), CouponInfoActivity::class.java)
                        intent.putExtras(bundle)
                        fragment.hostActivity().startActivity(intent)
                        // Custom enter and exit animations replace the default activity
                        // transition.
                        fragment.hostActivity().overridePendingTransition(2130772031, 2130772032)
                    }
                }
            }

            23 -> {
                val response = result as VenueResponse
                val presenter = target as ActivityStateObserver
                (presenter.activity as VenueDetailActivity).hideLoading()
                // Only code "00" counts as success; anything else shows an error dialog with the
                // response message.
                val isSuccess = response.code == "00"
                val activity = presenter.activity
                if (isSuccess) {
                    val binding = activity.binding()
                    com.bumptech.glide.Glide
                        .with(binding.root)
                        .load(response.venueImage)
                        .into(binding.venueImage)
                    binding.venueName.text = response.venueName
                    // The venue name fills the content view, the activity title and the toolbar
                    // title text.
                    activity.setTitle(response.venueName)
                    (activity.toolbarBinding().titleText as TextView).text = response.venueName
                    // The address is wrapped in an underline tag, and tapping the address row runs
                    // ViewClickListener mode 4 with the whole response.
                    val spanned: Spanned = Html.fromHtml("<u> ${response.venueAddr}</u>", Html.FROM_HTML_MODE_COMPACT, null, null)
                    binding.venueAddress.text = spanned
                    binding.addressLayout.setOnClickListener(ViewClickListener(activity, 4, response))
                    binding.openingHours.text = response.venueOpeningHours
                    binding.venueInfo.text = response.venueInfo
                    val couponSection = binding.couponSection
                    // The coupon section is hidden when the venue has no coupons; otherwise its
                    // adapter receives cpList.
                    if (response.cpList.isEmpty()) {
                        couponSection.visibility = View.GONE
                    } else {
                        couponSection.visibility = View.VISIBLE
                        activity.dstItemAdapter.setItems(response.cpList)
                    }
                } else {
                    // Clicks on the error dialog go to DialogClickDispatcher mode 16 with the
                    // presenter.
                    activity.showMessageDialog(
                        activity.getString(2131953563),
                        response.msg,
                        listener = DialogClickDispatcher(16, presenter)
                    )
                }
            }

            else -> {
                // Fallback for every unlisted kind: the activity must be the forgot-password
                // screen, and LambdaHandler mode 24 runs on success.
                val response = result as BasicResponse<*>
                val presenter = target as ActivityStateObserver
                val action = app.dialog.handlers.LambdaHandler(24, presenter)
                response.defaultResponseHandler(presenter.activity as ForgetPasswordActivity, success = { action(it) })
            }
        }
    }

    /**
     * Two-value callback taking a result and an error, either of which may be null. Each kind only
     * hides its screen's loading indicator, so it runs the same on success and failure.
     */
    override fun accept(t1: Any?, t2: Any?) {
        when (kind) {
            5 -> {
                t1 as BasicResponse<*>?
                t2 as Throwable?
                ((target as BillLaunchObserver).view as QueryParkingPaymentActivity).hideLoading()
            }

            12 -> {
                t1 as BasicResponse<*>?
                t2 as Throwable?
                ((target as EditEasyCardPresenter).activity as EditEasyCardActivity).hideLoading()
            }

            19 -> {
                t1 as BasicResponse<*>?
                t2 as Throwable?
                ((target as CouponInfoHolder).view as CouponInfoActivity).hideLoading()
            }

            21 -> {
                t1 as UseCouponResponse?
                t2 as Throwable?
                ((target as EnterAmountPresenter).activity as EnterCouponAmountActivity).hideLoading()
            }

            else -> {
                // Every kind other than 5, 12, 19 and 21 is assumed to belong to the coupon QR
                // scan screen.
                t1 as UseCouponResponse?
                t2 as Throwable?
                ((target as ScanCouponPresenter).activity as ScanCouponQRCodeActivity).hideLoading()
            }
        }
    }

    // Copies the values into the target map, boxing primitive arrays; other types are rejected.
    fun putAll(values: HashMap<*, *>) {
        // Entries are written one at a time, so if a later value is rejected the earlier ones stay
        // in the map.
        for (entry in values.entries) {
            // Keys must be Strings; any other key fails this cast with ClassCastException.
            val key = entry.key as String
            var value = entry.value
            // target must be a LinkedHashMap, which the one-argument constructor supplies for kind
            // 16.
            val map = target as LinkedHashMap<Any?, Any?>
            // Null values are stored as null without a type check.
            if (value != null) {
                val valueType = value::class
                // Boxed primitives, strings and their object arrays pass unchanged, while Short,
                // Char and every other type throw. For example, IntArray [1, 2] is stored as
                // Array<Int> [1, 2].
                value = when (valueType) {
                    Boolean::class,
                    Byte::class,
                    Int::class,
                    Long::class,
                    Float::class,
                    Double::class,
                    String::class,
                    Array<Boolean>::class,
                    Array<Byte>::class,
                    Array<Int>::class,
                    Array<Long>::class,
                    Array<Float>::class,
                    Array<Double>::class,
                    Array<String>::class,
                    -> value

                    BooleanArray::class -> (value as BooleanArray).toTypedArray()
                    ByteArray::class -> (value as ByteArray).toTypedArray()
                    IntArray::class -> (value as IntArray).toTypedArray()
                    LongArray::class -> (value as LongArray).toTypedArray()
                    FloatArray::class -> (value as FloatArray).toTypedArray()
                    DoubleArray::class -> (value as DoubleArray).toTypedArray()
                    else -> throw IllegalArgumentException("Key $key has invalid type $valueType")
                }
            }
            // A key that is already present is overwritten with the new value.
            map[key] = value
        }
    }

    /**
     * Casts target to PropertyIntrospectorHolder and returns the findReferenceType result for
     * member; nothing is cached here.
     */
    override fun b(member: AnnotatedMember): Any? {
        return (target as com.fasterxml.jackson.databind.introspect.PropertyIntrospectorHolder).d.findReferenceType(member)
    }

    override fun notifyRemote() {
        // target must be a RemoteInterfaceProxy; any other type fails the cast below with an
        // uncaught ClassCastException.
        val service = target as RemoteInterface
        // A RemoteException from the binder call is caught and dropped, so callers see no error.
        try {
            val proxy = service as RemoteInterfaceProxy
            // A new request parcel is obtained for each call.
            val parcel = proxy.newRequest()
            try {
                // No reply parcel is passed, and flag value 1 is the Android one-way binder flag,
                // so the caller does not wait for the remote side.
                proxy.remote.transact(2, parcel, null, 1)
            } finally {
                // Recycling in finally returns the parcel even when transact throws.
                parcel.recycle()
            }
        } catch (ex: RemoteException) {
        }
    }

    override fun continueTask(task: com.google.android.gms.tasks.Task<Any?>): Any {
        // Whether the pending value is written depends on the task succeeding or the state's
        // alwaysApply flag. For example, a failed task with alwaysApply false leaves holder.value
        // unchanged.
        val succeeded = task.isSuccessful
        val state = target as RequestState
        if (succeeded || state.alwaysApply) {
            state.holder.value = state.pendingValue
        }
        // The task itself is returned, so the next step in the chain sees the same result or
        // failure.
        return task
    }

    /**
     * Hands the newest location in the target result to the listener callback. It then calls the
     * callback's service with a listener tag named "GetCurrentLocation", a false flag and a fresh
     * TaskCompletionSource.
     */
    override fun onListener(listener: Any?) {
        val callback = listener as com.google.android.gms.internal.location.LocationListenerResult
        val locations = (target as LocationResult).locations
        // With zero locations, null is passed on; for example, three locations give the one at
        // index 2.
        val size = locations.size
        // The most recent location is the last one in the result.
        val location: Location? = if (size == 0) {
            null
        } else {
            locations[size - 1] as Location
        }
        callback.a.c(location)
        try {
            val service = callback.b
            Checks.checkNotEmpty("GetCurrentLocation", "Listener type must not be empty")
            // A RemoteException from this call is caught and ignored, so the method returns
            // normally.
            service.E(ListenerTag(callback, "GetCurrentLocation"), false, TaskCompletionSource<Any?>())
        } catch (ex: RemoteException) {
        }
    }
}
