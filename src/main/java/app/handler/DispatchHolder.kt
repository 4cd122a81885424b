/*
 * Bundles many unrelated small roles into one class; the integer kind, fixed at construction,
 * decides what the untyped first and second slots hold and which methods make sense. Each
 * constructor sets kind and fills the slots, and the methods cast the slots back to the types
 * their role expects, so a method from another role fails at its cast. The roles are RxJava
 * consumer and observer callbacks for screens, binder calls to a map delegate, a keyed write-lock
 * pool, a work-token table guarded by a lock object, a barcode row column, a string pair,
 * floating-button sizing, and measurement trigger failure handling. Some roles keep state between
 * calls: getUiSettings caches its wrapper in second, and release returns locks to a shared deque.
 */
package app.handler

import alerts.AlertBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.impl.StartStopToken
import androidx.work.impl.StartStopTokenTable
import com.google.firebase.FirebaseApp
import argchecks.ArgChecks
import barcode.CodewordCell
import barcode.RowBox
import bindings.CardCodeBinding
import app.binding.FragmentCouponsMapBinding as CouponMapItemBinding
import binding.ActivityQueryParkingPaymentBinding as ParkingQueryBinding
import app.binding.LoginFormBinding as VerifyPhoneBinding
import callbacks.ResponseCallback
import cardapi.PhoneRules
import app.cachekey.TaipeiCardServiceApi
import cardpresenter.BarcodeRequest
import agreement.CardPresenter
import app.dialog.handlers.DismissListener
import factory.PresenterModule
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import extendedfab.originalHeight
import com.google.android.material.textfield.TextInputEditText
import contracts.CardContract
import dialog.DialogUtils
import entities.BarcodeItem
import app.formdata.AnnounceItem
import errors.ErrorHandlers
import functions.PresenterFunction
import gov.alvavo.card.activity.bill.QueryParkingPaymentActivity
import gov.alvavo.card.activity.card.VerifyMyPhoneDataActivity
import gov.alvavo.card.activity.coupon.PromotionUseCheckActivity
import gov.alvavo.card.activity.fp.ForgetPasswordActivity
import gov.alvavo.card.activity.fp.SetForgetPasswordActivity
import gov.alvavo.card.activity.register.IdCardAuthStep3Activity
import gov.alvavo.card.activity.register.upgrade.IdCardUpgradeDataEditActivity
import gov.alvavo.card.activity.service.ht.CreateGalnoVikCaseActivity
import gov.alvavo.card.activity.service.ht.GalnoVikHomepageActivity
import gov.alvavo.card.activity.service.ht.SelectGalnoVikCaseActivity
import gov.alvavo.card.activity.user.MyMessageActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.CommonResponse
import gov.alvavo.card.api.entity.OCRIdentifyData
import gov.alvavo.card.api.entity.galnovik.GalnoVikAccountData
import gov.alvavo.card.api.entity.message.MyMsgData
import gov.alvavo.card.database.dao.DaoSession
import gov.alvavo.card.database.dao.TaipeiCardInfoDao
import gov.alvavo.card.fragment.card.PresentCardQrCodeFragment
import gov.alvavo.card.fragment.coupon.CouponsMapFragment
import gov.alvavo.card.fragment.service.ht.GalnoVikCaseReportFragment
import gov.alvavo.card.view.CustomTextInputEditText
import guards.Guards
import holders.RulesHolder
import com.google.firebase.installations.FirebaseInstallationsApi
import intents.IntentClickListener
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import java.util.ArrayDeque
import java.util.Collections
import java.util.Formatter
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import livedata.CardStatusLiveData as CounterLiveData
import gov.alvavo.card.service.livedata.LiveDataManager
import locks.WriteLock
import logging.Logger
import mainthread.MainScheduler
import mapcallbacks.CameraUpdateRef
import app.map.PermissionListener as MapCallback
import app.map.MapCallbackStub
import mapdelegate.MapDelegate
import mapdelegate.UiSettingsProxy
import mapui.UiSettingsWrapper
import markers.AdvancedMarkerRef
import markers.MarkerConfig
import markers.MarkerRef
import measurement.DelayedTask
import measurement.MeasurementCore
import measurement.MeasurementFlags
import measurement.MeasurementLogger
import measurement.TriggerUri
import messages.MessageCallback
import modules.PresenterProviders
import pairs.ValuePair
import parcels.MarkerDelegate
import parcels.MarkerDelegateProxy
import parcels.ParcelCodec
import app.bill.ActivityStateObserver
import gov.alvavo.card.mvp.presenter.coupon.PromotionUseCheckPresenter as CouponPresenter
import app.agreement.ErrorConsumer
import app.action.PresenterConsumer
import app.bill.ActivityLifecycleTask as SharedPresenter
import providers.InstanceSource
import provision.ProvisionChecks
import remoteconfig.CacheClient
import remoteconfig.FetchHandler
import remoteconfig.MetadataClient
import remoteconfig.RealtimeClient
import io.reactivex.rxjava3.core.SingleObserver
import rxcore.TaskScheduler
import rxschedulers.SchedulerPool
import io.reactivex.rxjava3.schedulers.Timed
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import sessionhooks.SessionHook
import sessions.SessionSource
import shared.SharedHolder
import sizing.ButtonSize
import app.textchange.TextChangeEvent
import core.TextChecks
import upgrade.UpgradeCallback
import app.agreement.LoadingView
import androidx.work.impl.model.WorkGenerationalId

/**
 * Holder shared by several small roles; [kind] selects the role and what [first] and [second] hold.
 */
class DispatchHolder(var first: Any?, val kind: Int, var second: Any?) :
    ButtonSize, InstanceSource<Any?>, Function<Any?, Any?>, Consumer<Any?>, SingleObserver<Any?> {
    companion object {
        /**
         * Created lazily by getInstance; once set, every later getInstance call returns this same
         * holder.
         */
        @JvmField
        var instance: DispatchHolder? = null

        @JvmStatic
        fun getInstance(): DispatchHolder {
            // The outer null test skips the lock once the holder exists; the inner test, made
            // under the class lock, stops two threads that both saw null from each creating a
            // holder.
            if (instance == null) {
                synchronized(DispatchHolder::class.java) {
                    if (instance == null) {
                        // Kind 0 takes the else branch of the Int constructor, so this holder gets
                        // a concurrent set in first and an AtomicInteger in second.
                        instance = DispatchHolder(0)
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Takes the second slot's value before the first, so a call with (a, b, k, flag) stores b in
     * first and a in second.
     */
    constructor(secondValue: Any?, firstValue: Any?, kind: Int, flag: Boolean) : this(firstValue, kind, secondValue)

    /**
     * Measurement-trigger role (kind 28): the trigger goes in first and the queue in second, which
     * is the layout that onTriggerFailure and saveTriggerTimestamp cast back to.
     */
    constructor(service: com.google.android.gms.measurement.internal.TriggerQueue, trigger: TriggerUri) : this(
        trigger,
        28,
        service
    )

    /**
     * Map-delegate role (kind 21): first holds the delegate that the binder-based map methods cast
     * and transact on, and second stays null until getUiSettings caches its wrapper there.
     */
    constructor(delegate: MapDelegate) : this(delegate, 21, null) {
        HashMap<Any?, Any?>()
        HashMap<Any?, Any?>()
        Guards.checkNotNull(delegate)
    }

    /**
     * Session role (kind 17): a SessionHook wrapping this holder is registered on rules, and only
     * after that is first set to an empty HashSet; second keeps the session source.
     */
    constructor(rules: RulesHolder, source: SessionSource) : this(null, 17, source) {
        rules.addListener(SessionHook(this))
        this.first = HashSet<Any?>()
    }

    /**
     * Barcode-column role (kind 2): first gets a RowBox built from box, and second gets one cell
     * slot per row from minRow to maxRow inclusive. For example, minRow 3 and maxRow 7 give 5 null
     * cells at indices 0 to 4.
     */
    constructor(box: RowBox) : this(RowBox(box), 2, arrayOfNulls<CodewordCell>(box.maxRow - box.minRow + 1))

    /**
     * Kind picks the starting slot contents: 1 sets up the keyed lock map and the pool that
     * release uses; 20 leaves both slots null for the string-pair role; any other kind gets a
     * concurrent set plus an AtomicInteger.
     */
    constructor(kind: Int) : this(null, kind, null) {
        when (kind) {
            1 -> {
                this.first = HashMap<String, WriteLock>()
                // release later reads this holder's value as an ArrayDeque of reusable locks.
                this.second = SharedHolder(3)
            }
            20 -> {}
            else -> {
                // A set built with newSetFromMap over a ConcurrentHashMap can be added to and
                // removed from by several threads without outside locking.
                this.first = Collections.newSetFromMap(ConcurrentHashMap<Any, Boolean>())
                this.second = AtomicInteger()
            }
        }
    }

    constructor(
        app: FirebaseApp,
        installations: FirebaseInstallationsApi,
        fetchHandler: FetchHandler,
        cacheClient: CacheClient,
        context: Context,
        namespace: String,
        metadataClient: MetadataClient,
        scheduledExecutorService: ScheduledExecutorService
    ) : this(
        null,
        11,
        null
    ) {
        // The same LinkedHashSet goes into first and into the RealtimeClient, so listeners added
        // through first are the ones the client sees, kept in insertion order.
        val listeners = LinkedHashSet<Any?>()
        this.first = listeners
        this.second = RealtimeClient(
            app,
            installations,
            fetchHandler,
            cacheClient,
            context,
            namespace,
            listeners,
            metadataClient,
            scheduledExecutorService
        )
    }

    /**
     * Work-token role (kind 15): first is the token table and second is a fresh object. contains,
     * tokenFor, remove and removeForSpec all synchronize on that object, so their table access is
     * serialized.
     */
    constructor(tokens: StartStopTokenTable) : this(tokens, 15, Any())

    /**
     * Forwards the result to the observer held in second; together with onError and onSubscribe
     * this forms the SingleObserver role.
     */
    override fun onSuccess(value: Any?) {
        (this.second as SingleObserver<Any?>).onSuccess(value)
    }

    /**
     * Consumer entry point: kind selects the screen action. Any kind not listed falls to the last
     * branch, which casts first to SetForgetPasswordActivity.
     */
    override fun accept(value: Any?) {
        when (kind) {
            10 -> {
                // Reads the address shown in the binding rather than the value passed in, and
                // appends it to a geo: query.
                val address = (this.second as CouponMapItemBinding).addressText.text.toString()
                val fragment = this.first as CouponsMapFragment
                val uri = Uri.parse("geo:0,0?q=" + address)
                val intent = Intent("android.intent.action.VIEW", uri)
                // Limiting the intent to the maps package makes resolveActivity return null when
                // that app is absent, and a null result selects the second dialog.
                intent.setPackage("com.google.android.apps.maps")
                if (intent.resolveActivity(fragment.requireContext().packageManager) != null) {
                    val builder = AlertBuilder(fragment.requireContext())
                    builder.setTitle(fragment.getString(2131952757))
                    builder.cancelable = true
                    val message = fragment.getString(2131952756)
                    builder.setMessage(message)
                    builder.setNegative(fragment.getString(2131951835), DismissListener(3))
                    // The positive button hands the geo intent to IntentClickListener together
                    // with the fragment.
                    builder.setPositive(fragment.getString(2131952753), IntentClickListener(intent, 15, fragment))
                    builder.setIcon(2131231115)
                    val dialog = builder.build()
                    // The dialog is stored on the fragment before show, so the fragment holds a
                    // reference to the dialog it is displaying.
                    fragment.dialog = dialog
                    dialog.show()
                } else {
                    // The fallback dialog has no buttons and uses the same string for its title
                    // and its message.
                    val builder = AlertBuilder(fragment.requireContext())
                    builder.setTitle(fragment.getString(2131952199))
                    builder.cancelable = true
                    val message = fragment.getString(2131952199)
                    builder.setMessage(message)
                    builder.setIcon(2131231115)
                    val dialog = builder.build()
                    fragment.dialog = dialog
                    dialog.show()
                }
            }
            12 -> {
                // Logs an analytics event carrying the category's type name before choosing a
                // screen.
                val category = value as AnnounceItem
                val bundle = Bundle()
                bundle.putString("case_type", category.typeName)
                val fragment = this.first as GalnoVikCaseReportFragment
                fragment.getAnalytics().logEvent("service_galnovik_total", bundle)
                val uid = category.uid
                val intent: Intent
                // Routes by uid. TYPEA-AC0701 opens the case picker with pandemicReporting true,
                // other opens the picker with no extras, and any other uid opens case creation
                // with categoryUID and a display name.
                if (uid == "TYPEA-AC0701") {
                    intent = Intent(fragment.requireContext(), SelectGalnoVikCaseActivity::class.java)
                    intent.putExtra("pandemicReporting", true)
                } else if (uid == "other") {
                    intent = Intent(fragment.requireContext(), SelectGalnoVikCaseActivity::class.java)
                } else {
                    intent = Intent(fragment.requireContext(), CreateGalnoVikCaseActivity::class.java)
                    intent.putExtra("categoryUID", uid)
                    // Language zh_tw or zh picks nameZh; any other value, such as en, picks
                    // nameEn.
                    val categoryName = if (fragment.language != "zh_tw") {
                        if (fragment.language != "zh") category.nameEn else category.nameZh
                    } else {
                        category.nameZh
                    }
                    intent.putExtra("categoryName", categoryName)
                }
                val activity = this.second as GalnoVikHomepageActivity
                // Requires the homepage presenter's account data to be loaded; a null value throws
                // here, before any activity is started.
                val data: GalnoVikAccountData = activity.presenter.accountData!!
                intent.putExtra("accountData", data)
                activity.startActivity(intent)
                activity.overridePendingTransition(2130772031, 2130772032)
            }
            14 -> {
                val bitmap = value as Bitmap
                val fragment: PresentCardQrCodeFragment = (this.first as BarcodeRequest).fragment
                val barcodeName = (this.second as BarcodeItem).name
                val binding: CardCodeBinding = fragment.requireBinding()
                // Swaps the progress view for the code layout and then sets the image, before the
                // caption is chosen.
                binding.codeLayout.visibility = View.VISIBLE
                binding.progressView.visibility = View.GONE
                binding.codeImage.setImageBitmap(bitmap)
                // When the barcode name equals this fixed string, a resource string is used as the
                // caption and the extra info block is shown; otherwise the name itself becomes the
                // caption.
                val isLibraryCard = barcodeName == "\u501f\u95b1\u8b49\u865f"
                val nameText = binding.codeNameText
                if (isLibraryCard) {
                    nameText.text = fragment.getString(2131952461)
                    binding.extraInfo.visibility = View.VISIBLE
                } else {
                    nameText.text = barcodeName
                }
            }
            16 -> {
                val bitmap = value as Bitmap
                ((this.first as CouponPresenter).view as PromotionUseCheckActivity).showBarcode(this.second as String, bitmap)
            }
            19 -> {
                val response = value as BasicResponse<*>
                val presenter = this.first as ActivityStateObserver
                val callback = ResponseCallback(presenter, 12, this.second as String)
                // The default response handler gets the activity as its view and is given a
                // ResponseCallback carrying the string from second as its success callback.
                response.defaultResponseHandler(presenter.view as ForgetPasswordActivity, onSuccess = callback)
            }
            22 -> {
                val response = value as BasicResponse<*>
                response.toString()
                val args = arrayOfNulls<Any>(0)
                Logger.debug(args)
                val presenter = this.first as SharedPresenter
                val callback = ResponseCallback(presenter, 16, this.second as String)
                // Follows the same pattern as kind 19 for the ID-card step, using callback variant
                // 16 instead of 12.
                response.defaultResponseHandler(presenter.view as IdCardAuthStep3Activity, onSuccess = callback)
            }
            23 -> {
                val binding = this.first as ParkingQueryBinding
                val plateInput = binding.plateInput
                val text = plateInput.text
                // The query runs only when the plate field has non-blank text; an empty or blank
                // field does nothing.
                if (text != null && !TextChecks.isBlank(text)) {
                    // A checked switch sends type C; an unchecked one sends M.
                    val type = if (binding.typeSwitch.isChecked) "C" else "M"
                    (this.second as QueryParkingPaymentActivity).presenter.query(plateInput.text.toString(), type)
                }
            }
            24 -> {
                val phoneInput: CustomTextInputEditText = (this.second as VerifyPhoneBinding).phoneInput
                val activity = this.first as VerifyMyPhoneDataActivity
                // Checks run in order, empty first and then format, and only a value that passes
                // both reaches the network.
                if (TextUtils.isEmpty(phoneInput.text)) {
                    val title = activity.getString(2131953563)
                    val message = activity.getString(2131953047)
                    DialogUtils.showAlert(activity, title, message, 2131231115, null)
                } else if (!PhoneRules.isValid(phoneInput.text.toString())) {
                    // Besides the alert, the invalid field is focused and its text is recolored.
                    phoneInput.requestFocus()
                    val title = activity.getString(2131953563)
                    val message = activity.getString(2131952193)
                    DialogUtils.showAlert(activity, title, message, 2131231115, null)
                    phoneInput.setTextColor(activity.resources.getColor(2131100562))
                } else {
                    val presenter = activity.presenter
                    val phone = phoneInput.text.toString()
                    val view: LoadingView = presenter.view as VerifyMyPhoneDataActivity
                    view.showLoading()
                    // The phone number is stored on the presenter as pendingValue before the
                    // request is built.
                    presenter.pendingValue = phone
                    val request = (presenter.api as TaipeiCardServiceApi).verifyPhone(phone)
                    val mainScheduler = MainScheduler.mainThread()
                    // The API request is wrapped with the main-thread scheduler and set to run on
                    // the background pool, then mapped through PresenterFunction(13) before it is
                    // subscribed.
                    val scheduled = rxstub.SingleOp(request, 0, mainScheduler)
                        .runOn(SchedulerPool.background)
                    val mapped = rxstub.SingleOp(
                        scheduled,
                        3,
                        PresenterFunction(13, presenter)
                    )
                    val onResult = app.bill.CallbackHandler(11, presenter)
                    val errorHandler = ErrorHandlers.forView(view)
                    val observer = mapped.subscribe(onResult, ErrorConsumer(errorHandler, 3))
                    // The subscription is added to the presenter's disposable container, which
                    // ties its lifetime to the presenter.
                    presenter.disposables.add(observer)
                }
            }
            26 -> {
                val response = value as BasicResponse<*>
                val presenter = this.first as ActivityStateObserver
                // The success callback receives the OCR data from second together with the
                // response itself.
                val callback = UpgradeCallback(presenter, this.second as OCRIdentifyData, response, 7)
                response.defaultResponseHandler(presenter.view as IdCardUpgradeDataEditActivity, onSuccess = callback)
            }
            27 -> {
                val response = value as CommonResponse
                val presenter = this.first as SharedPresenter
                (presenter.view as MyMessageActivity).dismissLoading()
                val message = this.second as MyMsgData
                if (message.hasRead == 0) {
                    // A message with a null type is counted under type 1.
                    val type = message.type ?: "1"
                    val counts = presenter.unreadCounts as HashMap<String, Int>
                    // The !! requires a count for this type to exist. For example, counts {1=3}
                    // with type 1 become {1=2}, and the view shows 2.
                    val current = counts[type]!!
                    counts[type] = current - 1
                    val updated = counts[type]!!
                    (presenter.view as MyMessageActivity).setUnreadCountByType(updated, type)
                    val unreadData = presenter.msgUnreadDataLiveData
                    val unread = unreadData.d()
                    // The overall unread value is decremented unless it already reads 0; for
                    // example, 5 becomes 4.
                    if (unread == null || unread != 0) {
                        val liveData = presenter.msgUnreadDataLiveData
                        val latest = liveData.d()!!
                        liveData.m((latest as Number).toInt() - 1)
                    }
                }
                // MessageCallback is the success callback for the default handler and runs whether
                // or not the counters changed.
                val callback = MessageCallback(message, 7, presenter)
                response.defaultResponseHandler(presenter.view as MyMessageActivity, onSuccess = callback)
            }
            else -> {
                // The value must be a TextChangeEvent or the cast fails; the rules are then
                // rechecked from the edit text in second, not from the event's text.
                val changeEvent = value as TextChangeEvent
                changeEvent.text.toString()
                val rulesHolder = (this.first as SetForgetPasswordActivity).pwdRulesViewHolder
                rulesHolder.updatePasswordRules((this.second as TextInputEditText).text.toString())
            }
        }
    }

    /**
     * Time-stamping function: pairs the value with the scheduler's current time, read in the
     * TimeUnit held in first, and returns the pair as a Timed with that unit.
     */
    override fun apply(value: Any?): Any? {
        val unit = this.first as TimeUnit
        val time = TaskScheduler.now(unit)
        return Timed(value, time, unit)
    }

    override fun getHeight(): Int {
        // In the sizing role, second is the button and first holds the view whose measured height
        // is the fallback.
        val button = this.second as ExtendedFloatingActionButton
        val height: Int = button.originalHeight
        val wrapped: View = (this.first as SharedHolder).value as ExtendedFloatingActionButton
        // A stored height of -1 (the MATCH_PARENT value) fills the parent. Without a View parent,
        // or when the parent's own height is -2 (WRAP_CONTENT), the measured height is used
        // instead.
        if (height == -1) {
            if (button.parent !is View) {
                return wrapped.measuredHeight
            }
            val parent: View = button.parent as View
            val layoutParams: ViewGroup.LayoutParams? = parent.layoutParams
            if (layoutParams != null && layoutParams.height == -2) {
                return wrapped.measuredHeight
            }
            val compatPadding = parent.paddingTop + parent.paddingBottom
            val compatMargin: Int
            compatMargin = if (button.layoutParams is ViewGroup.MarginLayoutParams) {
                (button.layoutParams as ViewGroup.MarginLayoutParams).topMargin + (button.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
            } else {
                0
            }
            // The result is the parent height minus vertical padding and margins. Example: a
            // parent 200 px high with padding 8+8 and margins 4+4 gives 200 - 8 - 16 = 176.
            return parent.height - compatMargin - compatPadding
        }
        // An explicit height is returned as it is; 0 and -2 both fall back to the measured height.
        if (height != 0 && height != -2) {
            return height
        }
        return wrapped.measuredHeight
    }

    /**
     * Width always follows the fill-parent rules that getHeight applies only to -1. With no View
     * parent, or a parent whose width is -2, the stored wrap width is used.
     */
    override fun getWidth(): Int {
        val button: View = this.second as ExtendedFloatingActionButton
        val hasViewParent = button.parent is View
        val wrapSize = this.first as SharedHolder
        if (!hasViewParent) {
            return wrapSize.width
        }
        val parent: View = button.parent as View
        val layoutParams: ViewGroup.LayoutParams? = parent.layoutParams
        if (layoutParams != null && layoutParams.width == -2) {
            return wrapSize.width
        }
        val compatPadding = parent.paddingLeft + parent.paddingRight
        val compatMargin: Int
        compatMargin = if (button.layoutParams is ViewGroup.MarginLayoutParams) {
            (button.layoutParams as ViewGroup.MarginLayoutParams).leftMargin + (button.layoutParams as ViewGroup.MarginLayoutParams).rightMargin
        } else {
            0
        }
        // Example: a parent 400 px wide with padding 16+16 and margins 8+8 gives 400 - 16 - 32 =
        // 352.
        return parent.width - compatMargin - compatPadding
    }

    fun addMarker(options: MarkerConfig): MarkerRef? {
        try {
            val delegate = this.first as MapDelegate
            val data = delegate.obtainRequest()
            // The marker options are written into the request parcel and sent with transaction
            // code 11; the reply carries a binder or null.
            ParcelCodec.writeParcelable(data, options)
            val reply = delegate.transact(data, 11)
            val binder = reply.readStrongBinder()
            val markerDelegate: MarkerDelegate?
            if (binder == null) {
                markerDelegate = null
            } else {
                // A binder that lives in this process returns its own MarkerDelegate; a remote
                // binder is wrapped in a proxy that forwards calls across it.
                val local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate")
                markerDelegate = if (local is MarkerDelegate) {
                    local
                } else {
                    MarkerDelegateProxy(
                        binder,
                        "com.google.android.gms.maps.model.internal.IMarkerDelegate",
                        3
                    )
                }
            }
            // The reply is recycled once the binder has been read, and nothing reads it after this
            // point.
            reply.recycle()
            if (markerDelegate != null) {
                // Options of kind 1 produce an AdvancedMarkerRef and any other kind a plain
                // MarkerRef; a null binder gives a null result.
                return if (options.kind == 1) AdvancedMarkerRef(markerDelegate) else MarkerRef(markerDelegate)
            }
            return null
        } catch (e: RemoteException) {
            // RemoteException is a checked exception, so it is rethrown as the unchecked
            // RuntimeRemoteException; every binder method here does the same.
            throw RuntimeRemoteException(e)
        }
    }

    fun contains(id: WorkGenerationalId): Boolean {
        // Looks up id as a key in the table's a while holding the lock object from second, like
        // the other token methods.
        return synchronized(this.second!!) {
            (this.first as StartStopTokenTable).a.containsKey(id)
        }
    }

    override fun equals(other: Any?): Boolean {
        // In the pair role (kind 20), each string matches the ValuePair's one when both are null
        // or both are equal; for example, (x, null) equals ValuePair(x, null). Other kinds use
        // identity.
        when (kind) {
            20 -> {
                var matches = false
                if (other is ValuePair<*, *>) {
                    val otherFirst = other.first
                    val ownFirst = this.first as String?
                    if (otherFirst === ownFirst || otherFirst != null && otherFirst == ownFirst) {
                        val ownSecond = this.second as String?
                        val otherSecond = other.second
                        if (otherSecond === ownSecond || otherSecond != null && otherSecond == ownSecond) {
                            matches = true
                        }
                    }
                }
                return matches
            }
            else -> return super.equals(other)
        }
    }

    fun getCameraPosition(): CameraPosition? {
        try {
            val delegate = this.first as MapDelegate
            // Sends transaction 1 with an empty request. A leading int of 0 in the reply means no
            // position; otherwise the rest of the reply is parsed as a CameraPosition.
            val reply = delegate.transact(delegate.obtainRequest(), 1)
            val position: CameraPosition? = if (reply.readInt() == 0) null else CameraPosition.CREATOR
                .createFromParcel(reply)
            reply.recycle()
            return position
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    // Returns the cell for the row, or the closest filled one up to four rows away.
    fun getNearby(row: Int): CodewordCell? {
        val cells = this.second as Array<CodewordCell?>
        // rowToIndex does no range check, so the row must lie inside the box or this read throws.
        val cell = cells[rowToIndex(row)]
        if (cell != null) {
            return cell
        }
        // At each distance the cell before is tried first, then the cell after. For example, row
        // 10 with minRow 5 checks indices 5, 4, 6, 3, 7, 2, 8, 1, 9.
        for (distance in 1 until 5) {
            val before = rowToIndex(row) - distance
            // These bounds checks stop the search at the array ends instead of throwing.
            if (before >= 0) {
                val found = cells[before]
                if (found != null) {
                    return found
                }
            }
            val after = rowToIndex(row) + distance
            if (after < cells.size) {
                val found = cells[after]
                if (found != null) {
                    return found
                }
            }
        }
        return null
    }

    override fun get(): Any? {
        // Provider role: kind 7 takes the DAO session from the source in second and returns its
        // card info DAO. Any other kind returns the unread-message live data, passed through
        // ProvisionChecks first.
        when (kind) {
            7 -> {
                val session = (this.second as InstanceSource<*>).get() as DaoSession
                val taipeiCardInfoDao: TaipeiCardInfoDao = session.taipeiCardInfoDao
                return taipeiCardInfoDao
            }
            else -> {
                val liveDataManager = (this.second as InstanceSource<*>).get() as LiveDataManager
                val value = liveDataManager.msgUnreadDataLiveData
                ProvisionChecks.checkProvided(value)
                return value
            }
        }
    }

    override fun getPaddingEnd(): Int {
        return (this.second as ExtendedFloatingActionButton).paddingEnd
    }

    override fun getPaddingStart(): Int {
        return (this.second as ExtendedFloatingActionButton).paddingStart
    }

    override fun hashCode(): Int {
        // Matches equals for kind 20: a null string counts as 0 and the two hashes are XORed.
        // Equal strings in both slots therefore give 0, and swapping the slots gives the same
        // hash.
        when (kind) {
            20 -> {
                val firstText = this.first as String?
                val firstHash = firstText?.hashCode() ?: 0
                val secondText = this.second as String?
                return firstHash xor (secondText?.hashCode() ?: 0)
            }
            else -> return super.hashCode()
        }
    }

    fun getUiSettings(): UiSettingsWrapper {
        try {
            // Lazy cache: the first call fetches the settings binder with transaction 25 and
            // stores the wrapper in second; later calls return that same wrapper without a
            // transaction.
            if ((this.second as UiSettingsWrapper?) == null) {
                val delegate = this.first as MapDelegate
                val reply = delegate.transact(delegate.obtainRequest(), 25)
                val binder = reply.readStrongBinder()
                val settings: UiSettingsProxy?
                if (binder == null) {
                    // A null binder still produces a wrapper holding null settings, and that
                    // wrapper is cached like any other.
                    settings = null
                } else {
                    val local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate")
                    settings = if (local is UiSettingsProxy) local
                    else UiSettingsProxy(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 3)
                }
                reply.recycle()
                this.second = UiSettingsWrapper(1, settings)
            }
            return this.second as UiSettingsWrapper
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun rowToIndex(row: Int): Int {
        // Turns an absolute row into an array index; for example, row 12 with minRow 9 gives 3.
        return row - (this.first as RowBox).minRow
    }

    fun applyCameraUpdate(update: CameraUpdateRef) {
        try {
            val delegate = this.first as MapDelegate
            val wrapper = update.wrapper
            val data = delegate.obtainRequest()
            // Writes the update's binder wrapper and sends transaction 4 without reading a reply.
            ParcelCodec.writeBinder(data, wrapper)
            delegate.transactVoid(data, 4)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Failure path for trigger registration. The thrown error decides whether the trigger is
     * retried soon, retried after a growing delay, or dropped.
     */
    fun onTriggerFailure(e: Throwable) {
        val service = this.second as com.google.android.gms.measurement.internal.TriggerQueue
        service.m()
        service.y = false
        val core = service.b as MeasurementCore
        // When the classification flag is off, the outcome stays 2 and the trigger always takes
        // the delayed-retry path.
        val classify = core.config.isEnabled(null, MeasurementFlags.classifyTriggerErrors)
        var outcome = 2
        if (classify) {
            val message = e.message
            service.b1 = false
            if (message != null) {
                // IllegalStateException, a garbage-collected message or
                // ServiceUnavailableException give 1, and a Background message also sets b1. A
                // SecurityException whose message does not end in READ_DEVICE_CONFIG gives 3.
                // Anything else, including a null message, keeps 2.
                if (e !is IllegalStateException && !message.contains("garbage collected")
                    && e.javaClass.simpleName != "ServiceUnavailableException"
                ) {
                    if (e is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                        outcome = 3
                    }
                } else {
                    if (message.contains("Background")) {
                        service.b1 = true
                    }
                    outcome = 1
                }
            }
        }
        // 0: retriable, 1: retry with a growing delay, otherwise drop the URI
        outcome--
        val trigger = this.first as TriggerUri
        val logger = core.logger
        if (outcome != 0) {
            if (outcome != 1) {
                // Drop path: logs an error, saves the trigger's timestamp, sets T back to 1 and
                // then calls K.
                MeasurementCore.requireReady(logger)
                val appId = MeasurementLogger.wrap(core.identity().getAppId())
                logger.errorChannel.logPair("registerTriggerAsync failed. Dropping URI. App ID, Throwable", appId, e)
                saveTriggerTimestamp()
                service.T = 1
                service.K()
                return
            }
            // The trigger is queued again before the delay check, so it stays queued even when the
            // delay limit stops scheduling.
            service.J().add(trigger)
            // Once T passes the configured maximum, T resets to 1 and no retry is scheduled here;
            // the trigger only waits in the queue.
            if (service.T > (MeasurementFlags.maxTriggerRetryDelay.get(null) as Int)) {
                service.T = 1
                MeasurementCore.requireReady(logger)
                val appId = MeasurementLogger.wrap(core.identity().getAppId())
                val error = MeasurementLogger.wrap(e.toString())
                logger.warnChannel.logPair("registerTriggerAsync failed. May try later. App ID, throwable", appId, error)
                return
            }
            MeasurementCore.requireReady(logger)
            val appId = MeasurementLogger.wrap(core.identity().getAppId())
            val delay = MeasurementLogger.wrap(service.T.toString())
            val error = MeasurementLogger.wrap(e.toString())
            logger.warnChannel.logTriple(
                "registerTriggerAsync failed. App ID, delay in seconds, throwable",
                appId,
                delay,
                error
            )
            // The delay doubles on each failure: T 1 schedules 1000 ms and becomes 2, then 2000 ms
            // and 4, then 4000 ms and 8, until T passes the maximum.
            val delaySeconds = service.T
            // The delayed task is created on first use and reused on later failures.
            if (service.X == null) {
                service.X = DelayedTask(service, core, 1)
            }
            service.X.schedule(delaySeconds * 1000L)
            val current = service.T
            service.T = current + current
            return
        }
        // Retriable path: logs a warning, sets T back to 1 and queues the trigger again without
        // scheduling a delayed task.
        MeasurementCore.requireReady(logger)
        val appId = MeasurementLogger.wrap(core.identity().getAppId())
        val error = MeasurementLogger.wrap(e.toString())
        logger.warnChannel.logPair(
            "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable",
            appId,
            error
        )
        service.T = 1
        service.J().add(trigger)
    }

    fun create(): CardPresenter {
        // Each call builds a new CardPresenter from the module's stored values and from instances
        // fetched through the providers.
        val providers = this.second as PresenterProviders
        val liveDataManager = providers.liveDataSource.get() as LiveDataManager
        val taipeiCardServiceApi = providers.apiSource.get() as TaipeiCardServiceApi
        val module = this.first as PresenterModule
        return CardPresenter(
            module.c as LoadingView,
            module.b as CardContract,
            liveDataManager,
            taipeiCardServiceApi,
            module.a as gov.alvavo.card.fragment.card.CardFragment
        )
    }

    fun release(safeKey: String) {
        // The count bookkeeping runs under this holder's monitor. A missing key fails the argument
        // check, and releasing more often than acquired fails the count check.
        val writeLock = synchronized(this) {
            val found = (this.first as HashMap<String, WriteLock>)[safeKey]
            ArgChecks.requireArgument(found, "Argument must not be null")
            val held = found as WriteLock
            val threads = held.interestedThreads
            if (threads < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + safeKey
                            + ", interestedThreads: " + held.interestedThreads
                )
            }
            // Example: with two interested threads, the first release leaves a count of 1 and the
            // entry in place; the second drops the count to 0, removes the entry and offers the
            // lock to the pool.
            held.interestedThreads = threads - 1
            if (held.interestedThreads == 0) {
                val removed = (this.first as HashMap<String, WriteLock>).remove(safeKey) as WriteLock
                // Verifies that the entry removed under safeKey is the same lock whose count just
                // reached 0.
                if (removed != held) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: " + held
                                + ", but actually removed: " + removed + ", safeKey: " + safeKey
                    )
                }
                // The pool deque is guarded by its own monitor, separate from this holder's.
                val pool = this.second as SharedHolder
                // Keeps up to ten released locks for reuse.
                synchronized(pool.value as ArrayDeque<Any?>) {
                    if ((pool.value as ArrayDeque<Any?>).size < 10) {
                        (pool.value as ArrayDeque<Any?>).offer(removed)
                    }
                }
            }
            held
        }
        // The unlock runs after this holder's monitor is released, so the map's lock is not held
        // while unlocking.
        writeLock.lock.unlock()
    }

    fun tokenFor(id: WorkGenerationalId): StartStopToken {
        // Returns what the table's a gives for id, with the call made while holding the lock in
        // second.
        return synchronized(this.second!!) {
            (this.first as StartStopTokenTable).a(id)
        }
    }

    override fun onError(e: Throwable) {
        (this.second as SingleObserver<*>).onError(e)
    }

    override fun onSubscribe(disposable: io.reactivex.rxjava3.disposables.Disposable) {
        // setOnce stores the disposable in the AtomicReference held in first; if one is already
        // stored, the new one is disposed and the repeat is reported.
        DisposableHelper.setOnce(this.first as AtomicReference<io.reactivex.rxjava3.disposables.Disposable>, disposable)
    }

    fun removeForSpec(workSpecId: String): List<*> {
        // Returns the list the table's b gives for workSpecId, under the same shared lock as the
        // other token methods.
        return synchronized(this.second!!) {
            (this.first as StartStopTokenTable).b(workSpecId)
        }
    }

    fun enableOption() {
        try {
            val delegate = this.first as MapDelegate
            val data = delegate.obtainRequest()
            // Writes the int 1 and sends transaction 22 without reading a reply.
            data.writeInt(1)
            delegate.transactVoid(data, 22)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams {
        // Width is -1, filling the parent. Height keeps the button's original height, except that
        // 0 becomes -2 (WRAP_CONTENT); for example, 56 stays 56.
        val height: Int = (this.second as ExtendedFloatingActionButton).originalHeight
        return ViewGroup.LayoutParams(
            -1,
            if (height == 0) -2 else height
        )
    }

    fun setCallback(callback: MapCallback) {
        val delegate = this.first as MapDelegate
        try {
            // Wraps the callback in a binder stub so the map side can call back into it, then
            // sends the stub with transaction 97.
            val stub = MapCallbackStub(callback)
            val data = delegate.obtainRequest()
            ParcelCodec.writeBinder(data, stub)
            delegate.transactVoid(data, 97)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun remove(id: WorkGenerationalId): StartStopToken? {
        // Removal counterpart under the same lock; returns whatever the table's c gives, which may
        // be null.
        return synchronized(this.second!!) {
            (this.first as StartStopTokenTable).c(id)
        }
    }

    override fun toString(): String {
        when (kind) {
            2 -> {
                // Kind 2 prints one line per cell: the array index, then the cell's row number and
                // value, or blanks for an empty cell, for example "  0:   5| 12". The left number
                // is the array index, not the box row.
                return Formatter().use { formatter ->
                    val cells = this.second as Array<CodewordCell?>
                    var row = 0
                    for (cell in cells) {
                        if (cell == null) {
                            formatter.format("%3d:    |   %n", row)
                            row++
                        } else {
                            formatter.format("%3d: %3d|%3d%n", row, cell.rowNumber, cell.value)
                            row++
                        }
                    }
                    formatter.toString()
                }
            }
            // Kind 20 prints both strings, for example Pair{a b}; other kinds use the default
            // text.
            20 -> return "Pair{" + (this.first as String?) + " " + (this.second as String?) + "}"
            else -> return super.toString()
        }
    }

    fun saveTriggerTimestamp() {
        // Records this trigger's timestamp under its source, then writes the whole map back as two
        // index-aligned arrays.
        val core = (this.second as com.google.android.gms.measurement.internal.TriggerQueue).b as MeasurementCore
        val prefs = core.prefs
        MeasurementCore.requireStarted(prefs)
        val timestamps = prefs.triggerTimestamps()
        val trigger = this.first as TriggerUri
        timestamps.put(trigger.source, trigger.timestamp)
        val savedPrefs = core.prefs
        MeasurementCore.requireStarted(savedPrefs)
        val sources = IntArray(timestamps.size())
        val stamps = LongArray(timestamps.size())
        // Example: entries {2: 100, 5: 300} give uriSources [2, 5] and uriTimestamps [100, 300].
        for (i in 0 until timestamps.size()) {
            sources[i] = timestamps.keyAt(i)
            stamps[i] = timestamps.valueAt(i) as Long
        }
        val bundle = Bundle()
        bundle.putIntArray("uriSources", sources)
        bundle.putLongArray("uriTimestamps", stamps)
        savedPrefs.triggerState.save(bundle)
    }

    /**
     * These helpers read first as a GoogleMap, while the binder methods above read it as a
     * MapDelegate, so only one of the two groups can work on a given holder.
     */
    private val mapOf get() = first as com.google.android.gms.maps.GoogleMap
    private var currentMarker: com.google.android.gms.maps.model.Marker? = null
    fun setMapCallback(callback: com.google.android.gms.maps.GoogleMap.OnCameraIdleListener) = mapOf.setOnCameraIdleListener(callback)
    fun setOnMarkerCallback(callback: com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener) = mapOf.setOnCameraMoveStartedListener(callback)
    fun moveCamera(update: com.google.android.gms.maps.CameraUpdate) = mapOf.moveCamera(update)
    fun clear() = mapOf.clear()
    fun getCurrentMarker(): com.google.android.gms.maps.model.Marker? = currentMarker
    /**
     * Read from the GoogleMap, whereas getCameraPosition and f go through a delegate transaction.
     */
    @get:JvmName("cameraPositionValue") val cameraPosition: com.google.android.gms.maps.model.CameraPosition get() = mapOf.cameraPosition
    /**
     * Same as moveCamera.
     */
    fun k(update: com.google.android.gms.maps.CameraUpdate) = moveCamera(update)
    /**
     * Builds a new CardDetailPresenter and calls the API provider's get twice, once for the view
     * model and once for the presenter argument.
     */
    fun createRepository(): agreement.CardDetailPresenter {
        val providers = this.second as app.di.MapLifecycleDelegate
        val module = this.first as PresenterModule
        return agreement.CardDetailPresenter(
            module.a as app.listeners.BaseActivity,
            module.b as app.agreement.ProfileView,
            viewmodel.AppViewModel(providers.liveDataManager() as app.core.AppDependencies, providers.taipeiCardServiceApiProvider.get() as app.biometric.ApiService),
            providers.taipeiCardServiceApiProvider.get() as app.biometric.ApiService,
            module.c as Boolean
        )
    }
    /**
     * Same as getCameraPosition, so it needs a MapDelegate in first.
     */
    fun f(): CameraPosition? = getCameraPosition()
}
