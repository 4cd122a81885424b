/*
 * Routes many unrelated callbacks through one class: the integer kind set at construction picks
 * the branch that get, accept and the other methods take, and the untyped target supplies the
 * object that the branch casts and acts on. Most accept branches react to an Rx emission by
 * updating an activity, presenter or fragment, or by starting another screen. The file also holds
 * a Reed-Solomon syndrome decoder over the Galois field held in target, menu-close and submenu
 * forwarding, a queue retry handler with a growing delay, and a Play Store version check.
 */
package app.dispatch9

import com.google.android.gms.common.wrappers.PackageInfoReader

import io.reactivex.rxjava3.core.Single

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.location.Address
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView

import auth.TokenGenerator

import app.action.PresenterAction
import callbacks.ResponseCallback

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.measurement.internal.UploadController
import com.google.android.material.textfield.TextInputEditText
import com.google.zxing.common.reedsolomon.ReedSolomonException

import common.FormIds
import app.event.MyMsgEvent
import app.event.getColorCompat

import dialog.showMessageDialog

import attachments.Attachment
import entities.CityFilter
import app.galnovik.model.RegisterData

import forms.FormLauncher

import gov.alvavo.card.R
import gov.alvavo.card.activity.WebViewActivity
import gov.alvavo.card.activity.einvoice.SettingMobileVehicleNoInfoActivity
import gov.alvavo.card.activity.register.BasicAccountSignUpInputDataActivity
import gov.alvavo.card.activity.register.PhoneAuthSignUpActivity
import gov.alvavo.card.activity.register.upgrade.PhoneAuthUpgradeMemberActivity
import gov.alvavo.card.activity.service.ht.CreateGalnoVikCaseActivity
import gov.alvavo.card.activity.service.ht.GalnoVikMapActivity
import gov.alvavo.card.activity.service.platform.ServicePlatformActivity
import gov.alvavo.card.activity.user.AuthProjectDetailsActivity
import gov.alvavo.card.activity.user.EditMyContactInfoActivity
import gov.alvavo.card.activity.user.MyMessageActivity
import gov.alvavo.card.activity.user.UserDataVerificationActivity
import gov.alvavo.card.activity.user.UserFeatureActivity
import gov.alvavo.card.activity.user.VerifyUserIdActivity
import gov.alvavo.card.api.entity.CommonResponse
import gov.alvavo.card.api.entity.Response
import gov.alvavo.card.api.entity.message.MyMsgData
import gov.alvavo.card.api.entity.store.StoreDetailsItem
import gov.alvavo.card.data.RegisterType
import gov.alvavo.card.view.CustomTextInputEditText

import app.dialog.handlers.DismissListener
import app.agreement.ErrorConsumer

import hooks.VerificationResponseHook

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver

import java.util.HashMap
import java.util.Objects

import measurement.MeasurementCore.Logger
import measurement.MeasurementCore
import app.dispatch10.MeasurementEventListener

import listeners.SignUpDialogListener

import androidx.appcompat.view.menu.SubMenuBuilder
import androidx.appcompat.view.menu.MenuPresenterCallback

import app.bill.ActivityLifecycleTask as ActivityPresenter
import app.bill.ActivityTask as AuthProjectDetailsPresenter

import prompts.SettingsClickListener

import javax.inject.Provider

import coupon.CouponUsePresenter as VerifyUserIdPresenter

import ui.BaseView

import com.google.android.datatransport.runtime.scheduling.persistence.EventsDatabaseHelper
import android.content.pm.PackageManager

/**
 * Each branch casts target to one fixed type, so kind and target must be chosen together; a
 * mismatched pair fails with a ClassCastException when the branch runs, not at construction.
 * target is a public var and can be swapped later.
 */
class EventDispatcher(@JvmField val kind: Int, @JvmField var target: Any?) : MeasurementEventListener, Consumer<Any?>, Provider<Any?>, MenuPresenterCallback, Predicate<Any?> {

    /**
     * Builds kind 23 with a null target, which no when branch names explicitly; accept sends it to
     * its else branch.
     */
    constructor() : this(23, null)
    /**
     * Stores the source's X rather than the source itself, so target holds that value under kind
     * 6.
     */
    constructor(source: UploadController) : this(6, source.X)
    constructor(source: com.google.android.gms.measurement.internal.TriggerQueue) : this(7, source)

    /**
     * Only kind 17 returns target unchanged. Every other kind expects target to be another
     * EventDispatcher whose own target is a Context, and builds a new database helper from it on
     * each call.
     */
    override fun get(): Any? {
        return when (kind) {
            17 -> {
                target
            }
            else -> {
                val context = (target as EventDispatcher).target as Context
                EventsDatabaseHelper(EventsDatabaseHelper.d, context, "com.google.android.datatransport.events")
            }
        }
    }

    /**
     * Accepts only calls whose origin is null or empty; any named origin throws. An accepted call
     * records an "_err" event with the "auto" origin, the given bundle and the current wall-clock
     * time.
     */
    override fun a(origin: String?, name: String?, bundle: Bundle?) {
        val empty = TextUtils.isEmpty(origin)
        val measurement = target as com.google.android.gms.measurement.internal.TriggerQueue
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        measurement.r("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    /**
     * The branch is chosen by kind, not by the runtime type of t; t is cast to the type that
     * branch expects.
     */
    override fun accept(t: Any?) {
        when(kind) {
            1 -> {
                val response = (t as CommonResponse)
                val presenter = (target as AuthProjectDetailsPresenter)
                (presenter.host as AuthProjectDetailsActivity).hideLoading()
                // Loading is hidden before the response is handled, so the spinner closes on both
                // success and failure paths.
                response.defaultResponseHandler(presenter.host,
                    success = ResponseCallback(20, presenter))
            }
            // Marks a message as read and lowers the unread counters
            2 -> {
                // A null message payload makes the whole branch a no-op, so counters stay
                // unchanged.
                val event = t as MyMsgEvent
                val data: MyMsgData? = event.myMsgData
                if (data != null) {
                    // A message with no type is counted as type "1".
                    val msgType: String = data.type ?: "1"
                    val presenter = target as ActivityPresenter
                    val unreadCounts = presenter.unreadCounts as HashMap<String, Int>
                    val firstInt: Int? = unreadCounts[msgType]
                    // The map must already hold an entry for this type, or the !! throws. Example:
                    // counts {"2": 3} and type "2" leave {"2": 2}.
                    unreadCounts[msgType] = firstInt!! - 1
                    val activity = presenter.host as MyMessageActivity
                    // Types outside "1" to "3" still lower their count, but no fragment marks them
                    // read.
                    when(msgType){
                        "1" -> activity.myMessageFragment.markRead(data)
                        "2" -> activity.govMessageFragment.markRead(data)
                        "3" -> activity.systemMessageFragment.markRead(data)
                    }
                    activity.setUnreadCountByType(unreadCounts[msgType]!!, msgType)
                    // The global unread total is lowered only while it is not already 0, so it
                    // never drops below zero through this path.
                    if (presenter.msgUnreadDataLiveData.d() != 0)
                        presenter.msgUnreadDataLiveData.m(presenter.msgUnreadDataLiveData.d()!! - 1)
                }
            }
            // Hands the response to the shared handler with a document-certification failure
            // message and a hook bound to this presenter.
            3 -> {
                val response: Response<*, *> = (t as CommonResponse)
                val presenter = (target as ActivityPresenter)
                (presenter.host as UserDataVerificationActivity).let { activity ->
                    response.defaultResponseHandler(activity,
                        activity.getString(R.string.u_ch_m_u_doc_certification_failed_message),
                        VerificationResponseHook(presenter, 1))
                }
            }
            // Errors are printed and the loading indicator hidden; no message is shown to the user
            // here.
            4 -> {
                val throwable = (t as Throwable)
                throwable.printStackTrace()
                ((target as VerifyUserIdPresenter).host as VerifyUserIdActivity).hideLoading()
            }
            // Request code 2 lets the activity match the result in its activity-result handling.
            20 -> {
                val intent = (t as Intent)
                (target as EditMyContactInfoActivity).startActivityForResult(intent, 2)
            }
            // Shows the barcode image of the mobile vehicle number
            0 -> {
                val bitmap = t as Bitmap
                ((target as SettingMobileVehicleNoInfoActivity).binder.contentView as ImageView).setImageBitmap(bitmap)
            }
            // Opens the form with the emitted form and project ids; the third argument is always
            // false here.
            8 -> {
                val formIds = t as FormIds
                (target as FormLauncher).openForm(formIds.formId, formIds.applyProjectId, false)
            }
            9 -> {
                (target as BasicAccountSignUpInputDataActivity).let {
                    val text: Editable? = (it.viewBinding.contentView as CustomTextInputEditText).text
                    // Whitespace-only input counts as empty because the text is trimmed first. A
                    // null text also counts as empty.
                    if (TextUtils.isEmpty(if (text != null) text.trim() else null)) {
                        (it.viewBinding.contentView as CustomTextInputEditText).requestFocus()
                        val errorMessage = it.getString(R.string.u_ch_m_register_please_check_phone_number)
                        val positiveMessage = it.getString(R.string.ok)
                        it.showMessageDialog(errorMessage, null, R.drawable.ic_dialog_warning, buttonText = positiveMessage)
                    } else {
                        // The untrimmed text is sent as the phone number; only the emptiness check
                        // trims.
                        val presenter = it.presenter
                        val phoneNumber = (it.viewBinding.contentView as CustomTextInputEditText).text.toString()
                        val view = presenter.host as BaseView
                        // Loading is shown before the request is built, so ActionCallback or the
                        // error consumer is left to hide it.
                        view.showLoading()
                        val type = RegisterType.BASIC
                        val contractToken: String = presenter.contractToken
                        val params = presenter.params
                        val registerData = RegisterData(type, phoneNumber, contractToken, params)
                        // The same bearer token is passed in two argument slots of the call and
                        // again to the success callback.
                        val bearerToken = TokenGenerator(1).token()
                        val request: Single<CommonResponse> = presenter.repository.api.registerBasicAccount(
                            params.getValue("accountToken"),
                            contractToken,
                            phoneNumber,
                            bearerToken,
                            bearerToken)
                        // Work is subscribed on the io scheduler and results are observed on the
                        // Android main thread.
                        val scheduled = threading.SchedulerUtil.applySchedulers(request, request, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        val withAction = rxstub.SingleOp(scheduled, 3, PresenterAction(12, presenter))
                        val observer = withAction.subscribe(
                            app.ui.ActionCallback(presenter, bearerToken, registerData, 5),
                            ErrorConsumer(errors.ErrorHandlers.handlerFor(view), 9))
                        // Adding the subscription to the presenter's composite lets it be disposed
                        // with the presenter, so a late response does not reach a torn-down view.
                        presenter.compositeDisposable.add(observer)
                    }
                }
            }
            10 -> {
                val event = (t as com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent)
                // Only target's resources are used; the colour is applied to the view that raised
                // the text-change event.
                val resources: Resources = (target as TextInputEditText).resources
                val color = getColorCompat(resources, R.color.gray_7)
                event.view.setTextColor(color)
            }
            11 -> {
                (target as PhoneAuthSignUpActivity).let {
                    val msg = it.getString(R.string.u_ch_a_phone_auth_rollback_message_v2)
                    // The empty title and the listener built with code 4 decide what the rollback
                    // dialog's buttons do.
                    it.showAlertDialog("", msg, R.drawable.ic_dialog_warning, SignUpDialogListener(it, 4))
                }
            }
            12 -> {
                (target as PhoneAuthUpgradeMemberActivity).apply {
                    // A certification type of -1 logs the fill-in event; any other value logs the
                    // re-verify event.
                    if (mCertificationType == -1) {
                        analytics().logEvent("upgrade_MIDFillinPD_next", null)
                    } else {
                        analytics().logEvent("upgrade_MIDcheckPD_reverify", null)
                    }
                    // 檢查手機讀取權限
                    if (androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                        // Without READ_PHONE_STATE, a rationale dialog is shown whose positive
                        // button goes to settings, and the flow does not continue here.
                        onReadPhoneStatePermissionGranted()
                    } else {
                        showConfirmDialog("", getString(R.string.u_ch_m_phett_auth_permission_rationale),
                            R.drawable.ic_dialog_warning,
                            SettingsClickListener(this, 6),
                            DismissListener(17),
                            getString(R.string.settings),
                            getString(R.string.cancel))
                    }
                }
            }
            // Removes an attachment from the case being created
            15 -> {
                // Removes by equality from the case's attachment list and subtracts the file's
                // size from the running total, keeping the two in step.
                val file = (t as Attachment)
                (target as CreateGalnoVikCaseActivity)
                    .caseData().also {
                        it.attachments.remove(file)
                        it.attachmentsSize -= file.size
                    }
            }
            // Moves the map to the found address
            16 -> {
                val address = t as Address
                Objects.toString(address)
                app.log.Logger2.i(*arrayOf<Any>())
                (target as GalnoVikMapActivity).let {
                    // Zoom 18 centres closely on the address; googleMap must already be set, or
                    // the !! throws.
                    val coords = LatLng(address.latitude, address.longitude)
                    it.googleMap!!.k(com.google.android.gms.maps.CameraUpdates.b(coords, 18f))
                }
            }
            18 -> {
                val bundle = Bundle().apply {
                    // The URL comes from a constant decoded at run time, then is passed to the web
                    // view screen as the "url" extra.
                    putString("url", app.strings.ConfigStrings.decode(1283491771284799789L))
                }
                val context = target as ServicePlatformActivity
                Intent(context, WebViewActivity::class.java).apply {
                    this.putExtras(bundle)
                    context.startActivity(this)
                }
            }
            else -> {
                // Kinds with no branch of their own land here, including kind 23 from the
                // no-argument constructor. It opens data verification with a slide-from-bottom
                // animation.
                val activity = (target as UserFeatureActivity).presenter.host as UserFeatureActivity
                activity.startActivity(Intent(activity, UserDataVerificationActivity::class.java))
                activity.overridePendingTransition(R.anim.activity_bottom_capture, R.anim.activity_sit_still)
            }
        }
    }

    /**
     * Keeps a store item only when its city equals the filter's city; Kotlin == treats two null
     * cities as equal.
     */
    override fun test(t: Any?): Boolean {
        val item = t as StoreDetailsItem
        return (target as CityFilter).city == item.city
    }

    // Reed-Solomon decoding of the received codewords in place; returns the number of corrected errors
    @Throws(ReedSolomonException::class)
    fun c(twoS: Int, received: IntArray): Int {
        // An empty array has no polynomial to strip, so it is refused before any indexing.
        if (received.isEmpty()) throw IllegalArgumentException()
        // Strip leading 0's
        val receivedLength = received.size
        // The scan stops at the last index, so an all-zero input keeps one zero coefficient.
        // Example: [0, 0, 0] becomes [0].
        var firstNonZero = 0
        while (firstNonZero < receivedLength - 1) {
            if (received[firstNonZero] != 0) break
            firstNonZero++
        }
        // Example: [0, 0, 5, 3] gives firstNonZero 2 and coefficients [5, 3]. Without leading
        // zeros the input array is used directly.
        val coefficients: IntArray = if (firstNonZero == 0) received else IntArray(receivedLength - firstNonZero).also {
            received.copyInto(it, 0, firstNonZero, receivedLength)
        }
        val field = (target as com.google.zxing.common.reedsolomon.GaloisField)
        // Calc syndrome
        val syndrome = IntArray(twoS)
        var noError = true

        for (i in 0 until twoS) {
            // Each syndrome evaluates the received polynomial at the i-th point read from the
            // field's table, starting at offset field.g.
            val point = field.a[field.g + i]
            val evaluation = when (point) {
                // At point 0 only the constant term survives, and at point 1 every power is 1, so
                // the value is the XOR of all coefficients. Other points use Horner's rule.
                0 -> coefficients[coefficients.size - 1]
                1 -> {
                    var sum = 0
                    for (coefficient in coefficients) {
                        sum = sum xor coefficient
                    }
                    sum
                }
                else -> {
                    var result = coefficients[0]
                    for (j in 1 until coefficients.size) {
                        result = field.c(point, result) xor coefficients[j]
                    }
                    result
                }
            }
            // Syndromes are stored highest index first. With twoS = 4, i = 0 fills slot 3 and i =
            // 3 fills slot 0.
            syndrome[twoS - 1 - i] = evaluation
            if (evaluation != 0) {
                noError = false
            }
        }
        // All-zero syndromes mean the codeword is consistent, so received is left untouched and 0
        // errors are reported.
        if (noError) {
            return 0
        }
        // Run Euclidean algorithm on x^twoS and the syndrome polynomial
        var rLast = com.google.zxing.common.reedsolomon.GaloisFieldPoly(field, syndrome)
        // Builds the monomial x^twoS with coefficient 1 as the other Euclidean operand.
        var r = field.a(twoS, 1)
        // The operand of higher degree must be rLast so that the first division reduces it.
        if (r.d() >= rLast.d()) {
            val temp = r
            r = rLast
            rLast = temp
        }
        val zero = field.c
        var sigmaTildeLast = zero
        var sigmaTilde = field.d
        // Iterates until the remainder's degree falls below twoS / 2. With twoS = 4 the loop ends
        // once the degree is 1 or less.
        while (r.d() * 2 >= twoS) {
            if (r.e()) {
                // Oops, Euclidean algorithm already terminated?
                throw ReedSolomonException("r_{i-1} was zero")
            }
            // Inverts r's leading coefficient once per step, so each quotient term needs a
            // multiply, not a division.
            val dltInverse: Int = field.b(r.c(r.d()))
            var q = zero
            var remainder = rLast
            // Long division: each pass cancels the remainder's leading term by subtracting a
            // scaled, shifted copy of r, which is XOR in this field.
            while (remainder.d() >= r.d() && !remainder.e()) {
                val degreeDiff: Int = remainder.d() - r.d()
                val scale: Int = field.c(remainder.c(remainder.d()), dltInverse)
                q = q.a(field.a(degreeDiff, scale))
                remainder = remainder.a(r.h(degreeDiff, scale))
            }
            // The locator follows the same recurrence as the remainders: new = q times current
            // plus previous.
            val nextSigmaTilde = q.g(sigmaTilde).a(sigmaTildeLast)
            if (remainder.d() >= r.d()) {
                throw IllegalStateException("Division algorithm failed to reduce polynomial? r: " + remainder + ", rLast: " + r)
            }
            rLast = r
            r = remainder
            sigmaTildeLast = sigmaTilde
            sigmaTilde = nextSigmaTilde
        }

        // A zero constant term cannot be normalised to 1, so decoding fails here.
        val sigmaTildeAtZero = sigmaTilde.c(0)
        if (sigmaTildeAtZero == 0) {
            throw ReedSolomonException("sigmaTilde(0) was zero")
        }
        // Dividing both sigma and omega by sigmaTilde(0) gives a locator with constant term 1, as
        // the root search below expects.
        val inverse = field.b(sigmaTildeAtZero)
        val sigma = sigmaTilde.f(inverse)
        val omega = r.f(inverse)
        // Error locations: Chien search
        val numErrors = sigma.d()
        val errorLocations: IntArray
        if (numErrors == 1) {
            errorLocations = intArrayOf(sigma.c(1))
        } else {
            errorLocations = IntArray(numErrors)
            var found = 0
            var i = 1
            // Tries each nonzero field element and records the inverse of every root. The search
            // stops early once all expected roots are found.
            while (i < field.e && found < numErrors) {
                if (sigma.b(i) == 0) {
                    errorLocations[found] = field.b(i)
                    found++
                }
                i++
            }
            // Fewer roots than the degree means more errors than this code can correct.
            if (found != numErrors) {
                throw ReedSolomonException("Error locator degree does not match number of roots")
            }
        }
        // Error magnitudes
        val errorMagnitudes = IntArray(errorLocations.size)
        // Each magnitude is omega at the inverse location divided by the product of (1 + X_j /
        // X_i) over the other errors.
        for (i in errorLocations.indices) {
            val xiInverse = field.b(errorLocations[i])
            var denominator = 1
            for (j in errorLocations.indices) {
                if (i != j) {
                    val term = field.c(errorLocations[j], xiInverse)
                    // Adding 1 in a binary field flips the low bit. Example: term 6 becomes 7 and
                    // term 7 becomes 6.
                    val termPlus1 = if ((term and 1) == 0) term or 1 else term and 1.inv()
                    denominator = field.c(denominator, termPlus1)
                }
            }
            errorMagnitudes[i] = field.c(omega.b(xiInverse), field.b(denominator))
            // The extra multiply by the inverse location is applied only when field.g is nonzero.
            if (field.g != 0) {
                errorMagnitudes[i] = field.c(errorMagnitudes[i], xiInverse)
            }
        }
        for (i in errorLocations.indices) {
            val lastIndex = received.size - 1
            val location = errorLocations[i]
            if (location == 0) {
                throw IllegalArgumentException()
            }
            // Positions count back from the last array index by the table value for the location;
            // a negative result lies outside the received array.
            val position = lastIndex - field.b[location]
            if (position < 0) {
                throw ReedSolomonException("Bad error location")
            }
            // Correcting a symbol XORs in its magnitude, since subtraction equals addition in this
            // field.
            received[position] = received[position] xor errorMagnitudes[i]
        }
        // Returns how many symbols were changed; the corrected data is left in received.
        return errorLocations.size
    }

    /**
     * Closing a submenu also closes its root menu without closing everything, and then forwards
     * the close call to e when e is set.
     */
    override fun b(menu: androidx.appcompat.view.menu.MenuBuilder?, closeAll: Boolean) {
        if (menu is SubMenuBuilder) {
            menu.rootMenu.close(false)
        }
        (target as standin.ActionMenuState).e?.b(menu, closeAll)
    }

    override fun g(menu: androidx.appcompat.view.menu.MenuBuilder?): Boolean {
        val presenter = target as standin.ActionMenuState
        // A menu that is the same instance as presenter.c is not forwarded. Any other menu must be
        // a SubMenuBuilder, or the cast throws.
        if (menu === presenter.c) return false
        // The submenu's item id is stored in W1 before forwarding, so it is recorded even when e
        // is null and false is returned.
        presenter.W1 = (menu as SubMenuBuilder).item.itemId
        return presenter.e?.g(menu) ?: false
    }

    // Retries with a doubling delay until the limit is reached
    fun e(code: Int, message: String?) {
        // Every error is logged verbosely before it is handled.
        Log.v("WaitingRoomProvider", String.format("Error: %d: %s", code, message))
        (target as com.queue_it.androidsdk.WaitingRoomProvider).apply {
            // Client errors (400 to 499) are reported as an invalid response and the flag is
            // cleared, with no retry.
            if (code >= 400 && code < 500) {
                val errorMessage = "Error " + message + " (" + code + ")"
                e.j(com.queue_it.androidsdk.Error.INVALID_RESPONSE, errorMessage)
                g.set(false)
            } else if (i < 10) {
                Handler().postDelayed(com.queue_it.androidsdk.DelayedRetry(this, 0), (i * 1000).toLong())
                i *= 2
            } else {
                i = 1
                g.set(false)
                e.j(com.queue_it.androidsdk.Error.Queueit_NotAvailable, "Error! Queue is unavailable.")
            }
        }
    }

    fun f(): Boolean {
        val measurement = target as MeasurementCore
        // Both a missing package reader and any lookup exception log a warning and return false,
        // so the check fails closed.
        val versionCode = try {
            val packageManager: PackageInfoReader? = com.google.android.gms.common.wrappers.WrappersAccess.a(measurement.a)
            if (packageManager == null) {
                val logger: Logger = measurement.k
                MeasurementCore.l(logger)
                logger.b1.a("Failed to get PackageManager for Install Referrer Play Store compatibility check")
                return false
            }
            packageManager.e(128, "com.android.vending").versionCode
        } catch (e: Exception) {
            val logger: Logger = measurement.k
            MeasurementCore.l(logger)
            logger.b1.b(e, "Failed to retrieve Play Store version for Install Referrer")
            return false
        }
        // True only when the installed Play Store's version code is at least the fixed minimum.
        return versionCode >= 80837300
    }

    /**
     * Forwards to noteStateNotSaved on target's x, so target must be an ActivityControllerAccess.
     */
    fun d() {
        val it = (target as androidx.fragment.app.ActivityControllerAccess).x
        it.noteStateNotSaved()
    }
}
