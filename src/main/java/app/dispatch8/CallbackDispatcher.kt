/*
 * Acts as one callback object for many unrelated call sites. The constructor's kind number picks
 * which behaviour accept(p0) runs, and target holds the object that behaviour works on, cast to
 * whatever type that branch expects. The one-argument accept sends server responses, intents,
 * countdown ticks and errors to activities and presenters; for kind 13 it also registers a SIP
 * user agent and places an outgoing call. The other interface methods ignore kind, and each casts
 * target to its own type to handle measurement events, deferred deep link responses, fragment
 * results, toolbar menu events, a store match test or a HashMap of entries.
 */
package app.dispatch8

import app.dispatch6.ActionDispatcher
import app.bill.ActivityStateObserver
import android.app.BroadcastOptions
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.menuHostHelper
import androidx.appcompat.widget.mMenuBuilderCallback
import app.common.callback.ResultCallback as ThrowableCallback
import com.google.android.material.button.MaterialButton
import com.sinet.sinetsip.Api
import com.sinet.sinetsip.Call
import com.sinet.sinetsip.SinetsipService
import com.sinet.sinetsip.UserAgent
import compat.BroadcastCompat
import coupon.ObserverPresenter
import app.dialog.handlers.DismissListener
import bus.EventBus2
import app.event.MyMsgEvent
import fragment.BaseFragment
import fragment.FragmentHost
import gov.alvavo.card.mvp.presenter.GraphicUnlockPresenter
import functional.ObjectPredicate
import functional.PairConsumer
import functional.ResultConsumer
import gov.alvavo.card.activity.fp.ForgetPasswordActivity
import gov.alvavo.card.activity.register.ImmigrationCardDataEditActivity
import gov.alvavo.card.activity.register.upgrade.IdCardUpgradeDataEditActivity
import gov.alvavo.card.activity.service.VoipActivity
import gov.alvavo.card.activity.service.ht.GalnoVikMapActivity
import gov.alvavo.card.activity.user.AddressSettingActivity
import gov.alvavo.card.activity.user.AppSettingActivity
import gov.alvavo.card.activity.user.DeactivateAccountVerificationActivity
import gov.alvavo.card.activity.user.EditAddressInfoActivity
import gov.alvavo.card.activity.user.UserDataVerificationActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.CityZoneData
import gov.alvavo.card.api.entity.CommonResponse
import gov.alvavo.card.api.entity.Response
import gov.alvavo.card.api.entity.message.MyMsgData
import gov.alvavo.card.api.entity.store.StoreDetailsItem
import app.common.ui.ImmigrationCardDataEditDialogListener
import inject.DeferredProvider
import logging.Logger
import measurement.EventLogger
import measurement.MeasurementService
import measurement.NetworkResponseHandler
import androidx.appcompat.view.menu.MenuBuilder.Callback
import androidx.appcompat.view.menu.MenuBuilder
import app.formdata.AddressData
import org.json.JSONException
import org.json.JSONObject
import presenter.AddressListConsumer
import presenter.DeactivateAccountConsumer
import presenter.EditAddressInfoPresenter
import providers.OptionalProvider
import app.common.callback.ActivityResult
import app.common.callback.ResultCallback
import app.sip.DtmfWatcher as CallWatcher
import app.galnovik.model.CountyItem
import tasks.LogEventTask
import app.binding.DataEditCancelListener
import app.util2.AppUtils
import app.dispatch.SinetTaskRunnable
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref
import android.content.Context

/**
 * kind never changes after construction, and no branch checks target before casting it. A kind
 * paired with a target of the wrong type therefore fails with ClassCastException at that branch's
 * first cast.
 */
class CallbackDispatcher(val kind : Int, val target: Any?) : ResultConsumer,
                                                                      ResultCallback,
                                                                      EventLogger,
                                                                      NetworkResponseHandler,
                                                                      Callback,
                                                                      PairConsumer,
                                                                      ObjectPredicate {
    /**
     * Uses kind 22 with a fresh HashMap. That map is the target that removeEntry, putEntry and
     * getEntry cast to.
     */
    constructor() : this(22, HashMap<Any?, Any?>())

    /**
     * Uses kind 7 and keeps the upload controller as the target that logEvent casts to.
     */
    constructor(b1 : com.google.android.gms.measurement.internal.UploadController) : this(7, b1)

    /**
     * Uses kind 9 with an empty AtomicReference as target. This dispatcher is wrapped in an
     * ObjectConstructors with code 19 and registered through whenAvailable. The provider must be
     * an OptionalProvider, or the cast throws.
     */
    constructor(provider : DeferredProvider) : this(9, AtomicReference<Any?>()){
        val callback2 = app.util2.ObjectConstructors(19, this)
        (provider as OptionalProvider).whenAvailable(callback2)
    }

    /**
     * The type of p0 depends on kind. Every kind without its own case, including 22 from the
     * no-argument constructor, reaches the else branch, which treats p0 as an Intent for
     * UserDataVerificationActivity.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            // Kind 1 passes the response to its default handler with the AddressSettingActivity
            // host. A successful result goes on to an AddressListConsumer built with code 1.
            1 -> {
                val viewModel = this.target as ActivityStateObserver
                val callback = AddressListConsumer(viewModel, 1)
                val response = p0 as CommonResponse
                response.defaultResponseHandler(viewModel.host as AddressSettingActivity, onSuccess = callback)
            }
            // Kind 2 follows the same pattern for account deactivation, with a
            // DeactivateAccountConsumer built with code 1.
            2 -> {
                val observerPresenter = target as ObserverPresenter
                val callback = DeactivateAccountConsumer(observerPresenter, 1)

                val response = p0 as CommonResponse
                response.defaultResponseHandler(observerPresenter.host as DeactivateAccountVerificationActivity, onSuccess = callback)
            }
            // Kind 3 handles the township zone list. With a saved address and status 0, the first
            // zone whose name equals the saved town is preselected. If no zone matches, nothing is
            // populated. With a saved address and any other status, town and village are cleared
            // and the list is shown with no selection. Without a saved address, only status 0
            // shows the list; any other status does nothing.
            3 -> {
                val response: Response<*, *> = p0 as BasicResponse<*>
                val viewModel = target as EditAddressInfoPresenter
                val activity = viewModel.activity
                if (viewModel.hasAddressData) {
                    val address: AddressData = viewModel.initialAddress!!
                    if (response.status == 0) {
                        // On status 0, data must be a non-null list, or the !! throws
                        // NullPointerException.
                        val dataList = response.data!! as List<*>
                        for (obj in dataList) {
                            val address2 = obj as CityZoneData
                            if (address2.name == viewModel.initialAddress?.town) {
                                activity.populateTownshipZones(response.data as List<CityZoneData>, address2)
                                return
                            }
                        }
                        return
                    }
                    // This path also reads response.data with !!, so data must be non-null even
                    // when the status is not 0.
                    address.town = ""
                    address.village = ""
                    activity.hideLoading()
                    val list = response.data!! as List<CityZoneData>
                    activity.populateTownshipZones(list, null)
                    activity.bindAddressData(address)
                } else if (response.status == 0) {
                    val list2 = response.data!! as List<CityZoneData>
                    activity.populateTownshipZones(list2, null)
                }
            }
            // Kind 4 ignores everything in p0 except its status. The event is built from the
            // message data held as target, and it is posted only when the status is 0.
            4 -> {
                val response = p0 as CommonResponse
                if (response.status == 0) {
                    val data = target as MyMsgData
                    EventBus2.instance.post(MyMsgEvent(data))
                }
            }
            // Kind 11 ignores p0 and opens the input dialog. It uses a DataEditCancelListener with
            // code 2 and a DismissListener with code 17.
            11 -> {
                val viewModel4 = target as IdCardUpgradeDataEditActivity
                viewModel4.showInputDialog(viewModel4.getString(2131953091), viewModel4.getString(2131953090), 2131231115, DataEditCancelListener(viewModel4, 2), DismissListener(17), viewModel4.getString(2131951944), viewModel4.getString(2131951835))
            }
            // Kind 8 needs a non-null Intent in p0; a null Intent throws at the !!. The activity
            // is started with request code 2.
            8 -> {
                val intent = p0 as Intent?
                val forgetActivity = target as ForgetPasswordActivity
                forgetActivity.startActivityForResult(intent!!, 2)
            }
            // Kind 10 matches kind 11 but targets the immigration card screen and its own dialog
            // listener.
            10 -> {
                val viewModel5 = target as ImmigrationCardDataEditActivity
                viewModel5.showInputDialog(viewModel5.getString(2131953091), viewModel5.getString(2131953090), 2131231115, ImmigrationCardDataEditDialogListener(viewModel5, 2), DismissListener(17), viewModel5.getString(2131951944), viewModel5.getString(2131951835))
            }
            // Kind 13 expects p0 to be a Pair of two Strings, address and domain. The number to
            // dial is read from the activity's accessCode.
            13 -> {

                val pair = p0 as Pair<*, *>
                val str_address = pair.first as String
                val str_domain = pair.second as String

                val params = emptyArray<Any?>()
                Logger.i(*params)

                pair.toString()

                val voipActivity = target as VoipActivity
                Logger.i()

                val telephone = voipActivity.accessCode

                // The first agent in SinetsipService.uas is reused when the list is non-empty. If
                // none exists, one is created. An existing agent whose needUpdate reports true for
                // these credentials is removed and recreated. The Ref holder is handed as is to
                // SinetTaskRunnable.
                val ref = Ref.ObjectRef<UserAgent?>()
                ref.element =
                    if (SinetsipService.uas.size == 0)
                        null
                    else
                        SinetsipService.uas[0]
                if (ref.element  == null) {
                    ref.element = UserAgent.create(str_address, str_domain)
                } else {
                    val need_update = ref.element!!.needUpdate(str_address, str_domain)
                    if (need_update) {
                        ref.element!!.remove()
                        ref.element = UserAgent.create(str_address, str_domain)
                    }
                }

                // When no agent is available, the branch only logs "invalid ua".
                if (ref.element != null) {
                    /**
                     * register first
                     */
                    val sinet_api = Api
                    // The agent is registered only when ua_isregistered reports false.
                    var requires = sinet_api.ua_isregistered(ref.element!!.uap)

                    if (!requires) {
                        sinet_api.ua_register(ref.element!!.uap)
                        // A ReentrantLock condition can only be signalled by a thread holding the
                        // lock. Because the lock is taken before the thread starts, the signal
                        // cannot come before await releases it. The wait lasts at most one second;
                        // after that, registration is checked again, and the call is dropped if it
                        // still fails.
                        val lock = ReentrantLock()
                        val condition: Condition = lock.newCondition()
                        // The signaller runs on its own thread, so this thread can wait for it.
                        lock.lock()
                        try {
                            Thread(SinetTaskRunnable(ref, lock, condition, 0)).start()
                            condition.await(1, TimeUnit.SECONDS)
                        } finally {
                            lock.unlock()
                        }

                        requires = sinet_api.ua_isregistered(ref.element!!.uap)
                        if (!requires) {
                            AppUtils.logWarn("can't register")
                            return
                        }
                    }

                    var sinet_account = (ref.element as UserAgent).account

                    var sip_uri = ""

                    // A tel URI is refused when the account's telProvider is empty. Otherwise the
                    // provider comes from telProvider.
                    if (app.sip.SipUtils.isTelUri(telephone)) {
                        if ( (ref.element as UserAgent).account.telProvider == "") {
                            AppUtils.logWarn("telProvider is empty")
                            return
                        }

                        sinet_account = (ref.element as UserAgent).account

                        var provider = ""
                        if ( sinet_account.telProvider != "")
                            provider = sinet_account.telProvider
                        else {
                            val prefix = sinet_account.aor
                            provider = app.sip.SipUtils.aorDomain(prefix)
                        }

                        // Drops the first four characters, then removes dashes and spaces. For
                        // example, "tel:02-1234 567" gives "0212345 67" without the space, that is
                        // "021234567", and the URI "sip:021234567@provider;user=phone".
                        var num_only = telephone.substring(4)
                        val stringBuilder = StringBuilder()

                        // keep only the dialable characters of the tel number
                        for (position in 0 until num_only.length) {
                            val c = num_only[position]
                            if (!listOf('-', ' ').contains(c))
                                stringBuilder.append(c)
                        }
                        num_only = stringBuilder.toString()
                        sip_uri = telephone.let {
                            "sip:$num_only@$provider;user=phone" }
                    } else {
                        val prefix = sinet_account.aor
                        val defaultDomain = app.sip.SipUtils.aorDomain(prefix)

                        // "sip:" is added only when missing, so "1001" becomes "sip:1001". The
                        // default domain is appended after that when SipUtils.isValidUser holds.
                        sip_uri = telephone.let {
                            if (!it.startsWith("sip:")) "sip:".plus(it) else it
                        }

                        // isValidUser is tested on the raw telephone value, not on the URI built
                        // from it.
                        if (app.sip.SipUtils.isValidUser(telephone)) {
                            sip_uri += "@$defaultDomain"
                        }
                    }

                    // After "sip:" is stripped, the rest is split on "@". One part must pass
                    // isValidHost. Two parts need isValidUser on the user and isValidHost on the host. Three or
                    // more, as in "sip:a@b@c", leave isvalid false.
                    val check_uri = sip_uri.let {
                        it.startsWith("sip:") }
                    var isvalid = false
                    if (check_uri == true) {
                        val uri_str = sip_uri.substring(4)
                        // For example, "sip:1001@host" splits into "1001" and "host", and each
                        // part is checked separately.
                        val result = uri_str.split("@")
                        val size = result.size
                        if (size == 1)
                            isvalid = app.sip.SipUtils.isValidHost(result[0])
                        else if (size == 2) {
                            if (app.sip.SipUtils.isValidUser(result[0]) && app.sip.SipUtils.isValidHost(result[1]))
                                isvalid = true
                        }
                    }

                    // A URI that fails the split check is still dialled when it is a tel: URI.
                    if (isvalid || app.sip.SipUtils.isTelUri(sip_uri)) {
                        // The call is allocated on the first agent in SinetsipService.uas.
                        val uap = SinetsipService.uas[0]

                        // A call pointer of 0 means allocation failed. Only an error is logged,
                        // and no Call is built.
                        val cp = sinet_api.ua_call_alloc(uap.uap, 0L, 0)
                        if (cp != 0L) {
                            AppUtils.logDebug("Adding outgoing call " + uap.uap + "/" + cp + "/" + sip_uri)
                            // The DTMF watcher is keyed by the same pointer as the call. The call
                            // is added before connect is attempted. If connect returns false, an
                            // error is logged and the branch ends.
                            val call = Call(cp, uap, sip_uri, "out", "outgoing", CallWatcher(cp))
                            call.onHoldCall = null
                            call.add()
                            val result = call.connect(sip_uri)
                            if (!result) {
                                AppUtils.logError("call_connect " + cp + " failed")
                                return
                            }
                        } else AppUtils.logError("ua_connect " + uap.uap + "/" + sip_uri + " failed")
                    } else
                        AppUtils.logWarn("invalid sip or tel_uri")
                } else
                    AppUtils.logWarn("invalid ua")

            }
            // Kind 16 passes p0 unchanged to the ActionDispatcher held as target.
            16 -> {
                (target as ActionDispatcher).accept(p0)
            }
            // Kind 17 needs p0 to be a Throwable. A null target skips the callback through the
            // safe call.
            17 -> {
                val error = p0 as Throwable
                (target as ThrowableCallback?)?.invoke(error)
            }
            // Kind 18 opens the address editor, passing the address in a Bundle under the key
            // "addressData". It launches from the presenter's host, so presenter must be non-null.
            18 -> {
                val addressData = p0 as AddressData
                val activity = target as AddressSettingActivity
                val presenter = activity.presenter

                val bundle = Bundle()
                bundle.putParcelable("addressData", addressData)
                val viewModel7 = presenter!!.host as AddressSettingActivity
                val iv = Intent(viewModel7, EditAddressInfoActivity::class.java)
                iv.putExtras(bundle)
                viewModel7.startActivity(iv)
                // Sets the enter and exit transition animations right after startActivity, by
                // resource id.
                viewModel7.overridePendingTransition(2130772031, 2130772032)
            }
            // Kind 19 ignores p0 and closes the settings screen.
            19 -> {
                val activity2 = this.target as AppSettingActivity
                activity2.finish()
            }
            // Kind 20 expects p0 to be the remaining time in milliseconds. At 0, the resend button
            // is enabled and gets its normal label. Otherwise it stays disabled and shows whole
            // seconds by integer division, so 59500 shows "59". That text is then read back as the
            // argument to msg_btn_auth_countdown.
            20 -> {
                val countDown = p0 as Long
                val activity2 = target as DeactivateAccountVerificationActivity
                if (countDown == 0L) {
                    (activity2.viewBinding.resendButton as MaterialButton).isEnabled = true
                    (activity2.viewBinding.resendButton as MaterialButton).text = activity2.getString(2131953240)
                } else {
                    (activity2.viewBinding.resendButton as MaterialButton).isEnabled = false
                    (activity2.viewBinding.resendButton as MaterialButton).text = (countDown / 1000).toString()
                    (activity2.viewBinding.resendButton as MaterialButton).text = activity2.getString(gov.alvavo.card.R.string.msg_btn_auth_countdown, activity2.viewBinding.resendButton.text)
                }
            }
            else -> {
                // Reached by every kind without its own case. p0 must be a non-null Intent, which
                // is started with request code 2.
                val intent = p0 as Intent?
                val activity = target as UserDataVerificationActivity
                activity.startActivityForResult(intent!!, 2)
            }
        }
    }

    /**
     * Ignores both arguments and kind, and only hides the map screen's loading state.
     */
    override fun accept(p0: Any?, p1: Any?) {
        val viewModel = target as GalnoVikMapActivity
        viewModel.hideLoading()
    }

    /**
     * A null or empty p0 drops the event. In that case an error is logged with p1, but only when
     * viewModel.X is non-null. Otherwise a LogEventTask carrying this dispatcher and all three
     * arguments is passed to execute on viewModel.b().
     */
    override fun logEvent(p0: String?, p1: String?, p2: Bundle?) {
        val viewModel = this.target as com.google.android.gms.measurement.internal.UploadController

        if (TextUtils.isEmpty(p0)) {
            val service = viewModel.X
            if (service != null) {
                val logger = service.logger
                MeasurementService.requireInitialized(logger)
                logger.error.logWith(p1, "AppId not known when logging event")
            }
            return
        }
        viewModel.b().execute(LogEventTask(this, p0, p1, p2))
    }

    /**
     * Only 200, 204 and 304 count as success. Even then, a non-null exception fails the request
     * with the same warning.
     */
    override fun onNetworkResponse(p0: Int, p1: IOException?, p2: ByteArray?) {
        val service = this.target as MeasurementService
        val logger = service.logger
        if (p0 != 200 && p0 != 204 && p0 != 304) {
            MeasurementService.requireInitialized(logger)
            logger.warning.logWithTwo("Network Request for Deferred Deep Link failed. response, exception", p0, p1)
            return
        }
        if (p1 != null) {
            MeasurementService.requireInitialized(logger)
            logger.warning.logWithTwo("Network Request for Deferred Deep Link failed. response, exception", p0, p1)
            return
        }
        val preferences = service.preferences
        MeasurementService.requireStarted(preferences)
        // The retrieved flag is set before the body is checked. An empty or unparseable body
        // therefore still counts as retrieved.
        preferences.deferredDeepLinkRetrieved.set(true)
        if (p2 == null || p2.isEmpty()) {
            MeasurementService.requireInitialized(logger)
            logger.debug.log("Deferred Deep Link response empty.")
            return
        }

        // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
        val jsonResponse = String(p2)

        try {
            val jsonObject = JSONObject(jsonResponse)
            // optString returns the default "" for a missing key, so a response without "deeplink"
            // ends here with a debug message.
            val deferredDeepLinkUrl = jsonObject.optString("deeplink", "")
            if (TextUtils.isEmpty(deferredDeepLinkUrl)) {
                MeasurementService.requireInitialized(logger)
                logger.debug.log("Deferred Deep Link is empty.")
                return
            }
            val gclid = jsonObject.optString("gclid", "")
            val gbraid = jsonObject.optString("gbraid", "")
            val gadSource = jsonObject.optString("gad_source", "")
            // A missing timestamp becomes 0.0.
            val timeStamp = jsonObject.optDouble("timestamp", 0.0)
            val extras = Bundle()
            val utils = service.utils
            MeasurementService.requireStarted(utils)
            val inner = utils.service
            if (!TextUtils.isEmpty(deferredDeepLinkUrl)) {
                val context = inner.context
                val deepLinkIntent = Intent("android.intent.action.VIEW", Uri.parse(deferredDeepLinkUrl))
                // The link is resolved against installed activities with flags 0. When nothing can
                // open it, control falls through to the validation warning below.
                val resolvedActivityList = context.packageManager.queryIntentActivities(deepLinkIntent, 0)
                // the deep link is only applied when some activity can open it
                if (resolvedActivityList != null && !resolvedActivityList.isEmpty()) {
                    // gbraid and gad_source are added only when non-empty. gclid is always added,
                    // even as "". The event is logged with origin "auto" and name "_cmp".
                    if (!TextUtils.isEmpty(gbraid))
                        extras.putString("gbraid", gbraid)
                    if (!TextUtils.isEmpty(gadSource))
                        extras.putString("gad_source", gadSource)
                    extras.putString("gclid", gclid)
                    extras.putString("_cis", "ddp")
                    service.analytics.logEvent("auto", "_cmp", extras)
                    if (TextUtils.isEmpty(deferredDeepLinkUrl)) {
                        return
                    }
                    try {
                        // SharedPreferences has no double setter, so the timestamp is stored as
                        // its raw long bits and must be read back with longBitsToDouble. commit
                        // writes synchronously; if it returns false, no broadcast is sent.
                        val editor = context.getSharedPreferences("google.analytics.deferred.deeplink.prefs", Context.MODE_PRIVATE).edit()
                        editor.putString("deeplink", deferredDeepLinkUrl)
                        editor.putLong("timestamp", java.lang.Double.doubleToRawLongBits(timeStamp))
                        if (!editor.commit()) {
                            return
                        }
                    } catch (ignore : RuntimeException) {
                        val innerLogger = inner.logger
                        MeasurementService.requireInitialized(innerLogger)
                        innerLogger.error.logWith(ignore, "Failed to persist Deferred Deep Link. exception")
                        return
                    }
                    // The broadcast goes out only after the link and timestamp have been
                    // committed.
                    val intent = Intent("android.google.analytics.action.DEEPLINK_ACTION")
                    val appContext = inner.context
                    // Below API level 34, a plain broadcast is sent. From 34 on, it goes through
                    // BroadcastCompat with options built from BroadcastOptions.makeBasic.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        appContext.sendBroadcast(intent)
                        return
                    }
                    BroadcastCompat.sendBroadcast(appContext, intent, BroadcastCompat.prepareOptions(BroadcastOptions.makeBasic()).toBundle())
                    return
                }
            }
            // Reached when no activity resolves the link. The warning records gclid, gbraid and
            // the link.
            MeasurementService.requireInitialized(logger)
            logger.warning.logWithThree("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deferredDeepLinkUrl)
        } catch ( ignore : JSONException) {
            MeasurementService.requireInitialized(logger)
            logger.error.logWith(ignore, "Failed to parse the Deferred Deep Link response. exception")
        }
    }

    /**
     * pollFirst takes the oldest pending launch record, so results are matched to launches in
     * first-in, first-out order. Each result uses up one record, even when its fragment is no
     * longer found.
     */
    override fun onActivityResult(p0: Any?) {
        val result = p0 as ActivityResult
        val host = this.target as FragmentHost

        val pendingFragmentResult = host.launchedFragments.pollFirst()
        if (pendingFragmentResult == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this)
            return
        }
        val str = pendingFragmentResult.who
        val fragment = host.fragmentStore.findFragmentByWho(str)
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment $str")
            return
        }
        // The request code comes from the stored record. The result code and data come from the
        // delivered ActivityResult.
        fragment.onActivityResult(pendingFragmentResult.requestCode, result.resultCode, result.data)
    }

    /**
     * target must be the HashMap from the no-argument constructor. Removing a key that is not
     * present changes nothing.
     */
    fun removeEntry(p0: String?) {
        val viewModel = this.target as HashMap<*, *>

        if (viewModel.containsKey(p0)) {
            viewModel.remove(p0)
        }
    }

    /**
     * The value comes first and the key second. An existing value under the same key is replaced.
     */
    fun putEntry(p0: Any, p1: String?) {
        val viewModel = this.target as HashMap<Any?, Any?>
        viewModel[p1] = p0
    }

    /**
     * Returns null both when the key is absent and when the stored value is null, so callers
     * cannot tell the two cases apart.
     */
    fun getEntry(p0: String?): Any? {
        val viewModel = this.target as HashMap<*, *>

        return if (viewModel.containsKey(p0)) viewModel.get(p0) else null
    }

    /**
     * The menu host helper is told the menu closed only when the overflow menu is not showing. The
     * optional callback is told of every mode change.
     */
    override fun onMenuModeChange(p1: MenuBuilder) {
        val viewModel = this.target as Toolbar
        val presenter : Toolbar? = viewModel
        if (presenter == null || !presenter.isOverflowMenuShowing()) {
            for (fragment in listOf(viewModel.menuHostHelper))
                fragment.onMenuClosed(p1)

        }
        viewModel.mMenuBuilderCallback?.onMenuModeChange(p1)
    }

    /**
     * Always returns false, so a selected item is never reported as handled here.
     */
    override fun onMenuItemSelected(p1: MenuBuilder, p2: MenuItem): Boolean {
        val viewModel = this.target as Toolbar
        viewModel.mMenuBuilderCallback
        return false
    }

    /**
     * Matches when the county's cityDistrict equals city and district joined with no separator.
     * For example, city "A" and district "B" match "AB".
     */
    override fun test(p0: Any?): Boolean {
        val viewModel = this.target as CountyItem
        val item = p0 as StoreDetailsItem
        return viewModel.cityDistrict == item.city + item.district
    }

    /**
     * Kind 25 wraps the String target in angle brackets, so "abc" prints as "<abc>". Every other
     * kind uses the default Object toString.
     */
    override fun toString(): String {
        return when (this.kind) {
            25 -> {
                StringBuilder().append('<').append(this.target as String).append('>').toString()
            }
            else -> super.toString()
        }
    }
}
