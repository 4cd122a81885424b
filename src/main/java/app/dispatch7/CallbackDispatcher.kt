/*
 * Lets one object stand in for many unrelated callback interfaces: RxJava consumers, a barcode
 * scan callback, menu presenter and builder callbacks, a biometric callback, an activity-result
 * callback and a task success listener. In both accept overloads the integer kind picks a branch,
 * and that branch casts target to the type it needs, so a kind paired with the wrong target fails
 * with ClassCastException only when the callback fires. The other methods ignore kind and cast
 * target directly. storeEvent, hasStoredEvent and isStale share one settings object on a Scion
 * target: storeEvent writes a string and a timestamp, hasStoredEvent checks the timestamp, and
 * isStale checks its age.
 */
package app.dispatch7

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.menuBuilderCallback
import androidx.appcompat.widget.menuItemClickListener
import androidx.appcompat.widget.menuProviderHost
import app.bill.ActivityLifecycleTask
import app.bill.ActivityTask
import app.binder.PasswordResultCallback
import callbacks.ResultHandler
import app.biometric.ApiService
import app.biometric.ResultCallback
import app.biometric.TaipeiCardManager
import bus.EventBus2
import app.dispatch7.SwitchingCallback
import app.dialog.handlers.DismissListener
import coupon.CouponFlowHandler
import coupon.CouponUsePresenter
import app.dialog.MessageDialogBuilder
import app.dialog.handlers.ErrorHandler
import app.event.MyMsgEvent
import app.functions.FunctionDispatcher
import app.handler.SubscribeListLoader
import app.galnoVik.CreateCaseDialogClickListener
import app.lambda.LambdaConsumer
import app.lambda.ResultLambda
import push.handlers.LogoutHandler
import push.handlers.ThrowableConsumer
import app.ui.main.ActionClickListener
import app.common.ui.PermissionDialogClickListener
import app.ui.DialogHelper
import dialog.DialogUtils
import com.github.javiersantos.appupdater.enums.AppUpdaterError
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.activity.card.BindEasyCardActivity
import gov.alvavo.card.activity.card.EditEasyCardActivity
import gov.alvavo.card.activity.card.TaipeiPointInfoActivity
import gov.alvavo.card.activity.coupon.ScanCouponQRCodeActivity
import gov.alvavo.card.activity.register.ImmigrationCardAuthStep3Activity
import gov.alvavo.card.activity.register.PhoneAuthSignUpActivity
import gov.alvavo.card.activity.service.ht.CreateGalnoVikCaseActivity
import gov.alvavo.card.activity.service.ht.GalnoVikMapActivity
import gov.alvavo.card.activity.user.AccountUserVerificationActivity
import gov.alvavo.card.activity.user.FeedbackActivity
import gov.alvavo.card.activity.user.MessageDetailsActivity
import gov.alvavo.card.activity.user.UserDataVerificationActivity
import gov.alvavo.card.activity.user.UserFeatureActivity
import gov.alvavo.card.activity.user.VerifyUserIdActivity
import gov.alvavo.card.api.entity.CommonResponse
import gov.alvavo.card.api.entity.message.MyMsgData
import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo
import gov.alvavo.card.fragment.AddAttachmentFragment
import gov.alvavo.card.mvp.presenter.MainPresenterNewsHandler
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import rxstub.SingleOp

// One class for many small callbacks; `kind` selects which one this instance performs.
class CallbackDispatcher(
    val kind: Int,
    val target: Any
) : io.reactivex.rxjava3.functions.Consumer<Any?>, io.reactivex.rxjava3.functions.BiConsumer<Any?, Any?>, com.journeyapps.barcodescanner.ScanResultCallback, androidx.appcompat.view.menu.MenuPresenterCallback, ResultCallback, androidx.activity.result.ResultCallbackAccess<Any?>, androidx.appcompat.view.menu.MenuBuilderCallback, com.google.android.gms.tasks.SuccessListenerAccess<Any?> {

    /**
     * Both arguments are ignored; every branch only hides a loading indicator on the screen
     * reached through target, so the result of the call it reports on makes no difference.
     */
    override fun accept(t: Any?, u: Any?) {
        when (kind) {
            3 -> {
                (target as SubscribeListLoader).activity.hideLoading()
            }
            9 -> {
                (target as ActivityTask).let {
                    (it.host as MessageDetailsActivity).hideLoading()
                }
            }
            else -> {
                (target as ActivityLifecycleTask).apply {
                    (activity as UserDataVerificationActivity).hideLoading()
                }
            }
        }
    }

    /**
     * The meaning of value depends on kind; some branches cast it to a concrete type, others
     * ignore it entirely.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                // Finds the first checked entry in the adapter's checkedMap and binds that card;
                // the break below means at most one entry is bound per call, even if several are
                // checked.
                with(target as BindEasyCardActivity) {
                    analytics.logEvent("card_SetEasycard_link", null)
                    // The loop's value shadows the accept parameter; here it is the checked flag
                    // of the map entry.
                    for ((key, value) in specialEasyCardAdapter.checkedMap) {
                        if (value) {
                            val rvAdapter = specialEasyCardAdapter
                            val callback = rvAdapter.callback
                            // Entries of type "myCard" are bound by the adapter's search text;
                            // when that text is null or empty nothing happens, not even the
                            // loading indicator.
                            if (TextUtils.equals(key.type, "myCard")) {
                                val name = rvAdapter.searchText
                                if (name != null && !TextUtils.isEmpty(name)) {
                                    (callback.view as BindEasyCardActivity).showLoading()
                                    val source = (callback.repository as ApiService).bindMyCard(name)
                                    // The request is wrapped in SingleOp twice, first with the
                                    // main-thread scheduler and then with a mapping callback; the
                                    // result reaches ResultLambda(11) through LambdaConsumer, and
                                    // errors go to defaultErrorHandle.
                                    val observed = SingleOp(source, 0, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                    val mapped = SingleOp(observed, 3, FunctionDispatcher(14, callback))
                                    val onResult = ResultLambda(11, callback)
                                    val observer = mapped.d(
                                        LambdaConsumer(14, onResult),
                                        io.reactivex.rxjava3.functions.Consumer<Throwable>(defaultErrorHandle(this) {})
                                    )
                                    // The subscription is held in the adapter callback's
                                    // disposables rather than in the activity.
                                    callback.disposables.add(observer)
                                }
                            } else {
                                (callback.view as BindEasyCardActivity).showLoading()
                                key.toString()
                                app.log.Logger2.i(*arrayOf<Any?>())
                                // Any other card type is bound by its id through bindSpecialCard,
                                // using the same scheduler wrapping and result handling as above,
                                // with SwitchingCallback(12) as the mapper.
                                val source = (callback.repository as ApiService).bindSpecialCard(key.id)
                                val observed = SingleOp(source, 0, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                val mapped = SingleOp(observed, 3, SwitchingCallback(12, callback))
                                val onResult = ResultLambda(11, callback)
                                val observer = mapped.subscribe(
                                    LambdaConsumer(14, onResult),
                                    defaultErrorHandle(this) {}
                                )
                                callback.disposables.add(observer)
                            }
                            // Stops after the first checked entry, whether or not a request was
                            // actually sent.
                            break
                        }
                    }
                }
            }

            // Shows a two-button confirmation dialog whose texts and icon come from resources; the
            // positive button runs EditEasyCardDialogListener(this, 1) and the negative one
            // DismissListener(17).
            1 -> {
                with(target as EditEasyCardActivity) {
                    val title = getString(2131953071)
                    val messageId = getString(2131953072)
                    val positiveClick = EditEasyCardDialogListener(this, 1)
                    val negativeClick = DismissListener(17)
                    val positiveButton = getString(2131953064)
                    val negativeButton = getString(2131951835)
                    DialogHelper.showDialogOnUi(
                        this, 2131231115, title, messageId, positiveClick,
                        negativeClick, positiveButton, negativeButton,
                        2131100562
                    )
                }
            }
            2 -> {
                with(target as TaipeiPointInfoActivity) {
                    // Any dialog still showing is dismissed before a new one replaces it, so only
                    // the most recent dialog stays referenced in the dialog field.
                    dialog?.let {
                        if (it.isShowing) {
                            it.dismiss()
                        }
                    }
                    MessageDialogBuilder(this).apply {
                        setTitle(getString(2131952305))
                        setMessage(getString(2131952306))
                        setIcon(-1)
                        // The dialog cannot be cancelled by back or an outside tap; only its
                        // secondary button with ActionClickListener(6) closes it.
                        isCancelable = false
                        setSecondaryButton(
                            getString(2131951944),
                            ActionClickListener(6)
                        )
                        (view.findViewById<View>(2131363283) as TextView)
                            .gravity = Gravity.START
                    }.createDialog().also {
                        // Keeps the new dialog in the field so that the next call can dismiss it
                        // first.
                        dialog = it
                    }.show()
                }

            }
            // Passes the response to its default handler; on success ResultLambda(19) runs with
            // the lifecycle task as its target.
            8 -> {
                val response = value as CommonResponse
                with(target as ActivityLifecycleTask) {
                    response.defaultResponseHandler(activity, onSuccess = ResultLambda(19, this))
                }
            }
            10 -> {
                val response = value as CommonResponse
                // Only status 0 posts a MyMsgEvent for the message data in target; any other
                // status is dropped without notice.
                if (response.status == 0)
                    EventBus2.instance.post(MyMsgEvent(target as MyMsgData))
            }
            12 -> {
                with((target as CouponFlowHandler).host as UserFeatureActivity) {
                    finish()
                }
            }
            18 -> {
                (target as TaipeiCardManager).cardInfo = value as ExtraTaipeiCardInfo
            }
            19 -> {
                // value is a text-change event; the text colour of the event's view is set from a
                // colour resource looked up through the target field's resources.
                value as com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent
                val color = (target as TextInputEditText).resources
                    .getColor(2131099688)
                value.view.setTextColor(color)
            }
            20 -> {
                // The intent in value is launched with request code 2, so the activity's result
                // handler must check for that code.
                value as Intent
                (target as ImmigrationCardAuthStep3Activity).startActivityForResult(
                    value,
                    2
                )

            }
            21 -> {
                (target as PhoneAuthSignUpActivity).run {
                    // A defaultDay of -1 marks the first check; any other value logs the reverify
                    // event.
                    if (defaultDay != -1)
                        analytics.logEvent("signup_MIDcheckPD_reverify", null)
                    // With READ_PHONE_STATE granted the form is submitted at once; otherwise a
                    // dialog is shown whose positive button goes to
                    // PermissionDialogClickListener(this, 6) and whose negative button only
                    // dismisses.
                    if (androidx.core.content.PermissionCheck.a(this, Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED
                    ) {
                        submit()
                    } else {
                        showInputDialog(
                            "", getString(2131952993),
                            2131231115,
                            PermissionDialogClickListener(this, 6),
                            DismissListener(17), getString(2131951944),
                            getString(2131951835)
                        )
                    }
                }
            }
            22 -> {
                val handler = target as LogoutHandler
                // The action object runs inside Completable.fromAction on the io scheduler;
                // completion goes to QuietCallback(23) and any error to the shared
                // ThrowableConsumer.
                val action = app.util2.ObjectConstructors(26, handler)
                val completable = io.reactivex.rxjava3.core.Completable.fromAction(action)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                val onComplete = app.callbacks.QuietCallback(23)
                val onError = ThrowableConsumer.instance
                completable.subscribe(CallbackCompletableObserver(onError, onComplete))
            }
            24 -> {
                (target as CreateGalnoVikCaseActivity).run {
                    // Opens the attachment picker only when CAMERA is granted; otherwise a dialog
                    // routes the positive button to CreateCaseDialogClickListener(this, 3).
                    if (androidx.core.content.PermissionCheck.a(
                            this, Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        AddAttachmentFragment().show(
                            supportFragmentManager, "dialog"
                        )
                    } else {
                        showInputDialog(
                            "", getString(2131952990),
                            2131231115,
                            CreateCaseDialogClickListener(this, 3),
                            DismissListener(17), getString(2131951944),
                            getString(2131951835)
                        )
                    }
                }
            }
            // value is the error from a failed operation; after the message dialog is shown the
            // address is fetched again for the map camera target, which is null when no map is
            // ready.
            25 -> {
                value as Throwable
                with(target as GalnoVikMapActivity) {
                    val title = getString(2131952124)
                    val message = getString(2131952139)
                    DialogUtils.showMessageDialog(
                        this, title, message,
                        2131231115, null, 8
                    )
                    fetchAddress(googleMap?.cameraPosition?.target)
                    value.printStackTrace()
                }
            }
            27 -> {
                // value is the remaining countdown in milliseconds, for example 45000 shows "45"
                // formatted into the countdown text, and 0 re-enables the resend button with its
                // normal label.
                val time = value as Long
                with(target as AccountUserVerificationActivity) {
                    if (time == 0L) {
                        (viewBinding.resendButton as MaterialButton).isEnabled = true
                        (viewBinding.resendButton as MaterialButton).text = getString(2131953240)
                    } else {
                        (viewBinding.resendButton as MaterialButton).isEnabled = false
                        (viewBinding.resendButton as MaterialButton).text = (time / 1000).toString()
                        (viewBinding.resendButton as MaterialButton).text = getString(gov.alvavo.card.R.string.msg_btn_auth_countdown, viewBinding.resendButton.text)
                    }
                }
            }
            28 -> {
                (target as FeedbackActivity).finish()
            }
            else -> (target as UserFeatureActivity).apply {
                (presenter.view as UserFeatureActivity).run {
                    // The activity is reached through its presenter's view rather than through
                    // target itself.
                    startActivity(Intent(
                        this,
                        UserDataVerificationActivity::class.java
                    ))
                    // Must come right after startActivity so that the custom animations apply to
                    // that transition.
                    overridePendingTransition(2130772031, 2130772032)
                }
            }
        }
    }

    /**
     * The delivered value is ignored; the call is only forwarded as a cancellation to the target
     * listener.
     */
    override fun a(value: Any?) {
        (target as com.google.android.gms.tasks.OnTokenCanceledListener).onCanceled()
    }

    /**
     * isAction is ignored; the menu is always passed to the panel handler.
     */
    override fun b(menu: androidx.appcompat.view.menu.MenuBuilder?, isAction: Boolean) {
        (target as androidx.appcompat.app.PanelHandling).w(menu)
    }

    /**
     * Turns the result map of a permission request into the parallel name and state arrays that a
     * fragment permission callback expects, for example {CAMERA=true, RECORD_AUDIO=false} gives
     * states [PERMISSION_GRANTED, PERMISSION_DENIED].
     */
    override fun c(obj: Any?) {
        val results = obj as Map<String, Boolean>
        // Names and states both iterate the same map in its own order, so index i of each array
        // refers to the same permission.
        val permNames = results.keys.toTypedArray()
        val permState = IntArray(results.values.size)
        for (count in permState.indices) {
            permState[count] =
                if (results.values.toList()[count]) PackageManager.PERMISSION_GRANTED
                else PackageManager.PERMISSION_DENIED
        }
        val manager = target as androidx.fragment.app.FragmentManagerLaunches
        // Results are matched to pending requests in first-in, first-out order; with no pending
        // request only a warning is logged.
        val request = manager.C.pollFirst()
        if (request == null)
            Log.w("FragmentManager", "No permissions were requested for $this")
        else if (manager.c_3.f(request.a) == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + request.a)
        } else {
            manager.c_3.f(request.a)!!.onRequestPermissionsResult(request.b, permNames, permState)
        }
    }

    /**
     * Error codes 5 and 7 leave the prompt alone; any other code cancels the biometric
     * authentication through the presenter.
     */
    override fun onError2(errMsgId: Int, errString: String) {
        app.log.Logger2.i(*arrayOf<Any?>())
        if (errMsgId != 5 && errMsgId != 7) {
            (target as CouponUsePresenter).run {
                biometricLoginManager.cancelAuthentication()
            }
        }
    }

    /**
     * account is not used; only the password is verified with the repository.
     */
    override fun onSuccess(account: String, userPassword: String) {
        with(target as CouponUsePresenter) {
            (context as VerifyUserIdActivity).showLoading()
            val source = repository.verifyPassword(userPassword)
            val observed = SingleOp(source, 0, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            val onResult = PasswordResultCallback(this, 1)
            // A successful result reaches PasswordResultCallback(this, 1) through
            // ConsumerDispatcher(9), errors go to ErrorHandler(4, this), and the subscription is
            // held in the presenter's disposables.
            val observer = observed.subscribe(ConsumerDispatcher(9, onResult), ErrorHandler(4, this))
            disposables.add(observer)
        }
    }

    /**
     * Records the current time under "checkUpdateDate" in the presenter's secondary preferences;
     * apply writes the change asynchronously, and a missing listener throws RuntimeException
     * first.
     */
    fun onUpdateCheckFailed(updateInfo: AppUpdaterError?) {
        val listener = (target as app.core.MultiHolder).callback as MainPresenterNewsHandler?
            ?: throw RuntimeException("You must provide a listener for the AppUpdaterUtils")
        listener.presenter.secondary.edit()
            .putLong("checkUpdateDate", System.currentTimeMillis())
            .apply()
    }

    /**
     * Forwards the opened menu to the window callback if one is set and reports true in every
     * case.
     */
    override fun g(menu: androidx.appcompat.view.menu.MenuBuilder?) = with((target as androidx.appcompat.app.PanelHandling).X) {
        callback?.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
        true
    }

    // Stores the event name and parameters as a URI string together with the time it was saved.
    fun storeEvent(eventName: String, eventParams: Bundle) {
        // The worker check and its m() call run before anything else, including before the early
        // return below.
        val worker = (target as com.google.android.gms.measurement.internal.Scion).q
        com.google.android.gms.measurement.internal.Scion.l(worker)
        worker.m()

        // When c() is true on the target nothing is stored.
        if (target.c()) return

        // An empty bundle yields null and so stores nothing; otherwise the name becomes the path
        // and each parameter a query pair, for example "open" with {a="1"} gives "open?a=1", and
        // an empty name becomes "auto".
        val newValue = if (eventParams.isEmpty) null else {
            val path = eventName.ifEmpty { "auto" }
            Uri.Builder().path(path).apply {
                eventParams.keySet().forEach { appendQueryParameter(it, eventParams.getString(it)) }
            }.build().toString()
        }

        if (TextUtils.isEmpty(newValue)) return

        val settings = target.e
        com.google.android.gms.measurement.internal.Scion.j(settings)
        // V1 receives the built string and W1 the save time; hasStoredEvent and isStale read only
        // W1.
        settings.V1.o(newValue)
        settings.W1.b(System.currentTimeMillis())
    }


    /**
     * True only when an event was stored and its age exceeds the configured limit, for example
     * saved at 1000 ms, now 5000 ms and limit 3000 ms gives 4000 > 3000, so true.
     */
    fun isStale(): Boolean {
        if (hasStoredEvent()) {
            return (target as com.google.android.gms.measurement.internal.Scion).run {
                val now = System.currentTimeMillis()
                val settings = e
                com.google.android.gms.measurement.internal.Scion.j(settings)
                now - settings.W1.a() > d.t(null, com.google.android.gms.measurement.internal.LongConfigFlag.j0)
            }
        }
        return false
    }

    /**
     * A positive timestamp in W1 means an event was stored; 0 means none.
     */
    fun hasStoredEvent(): Boolean {
        val settings = (target as com.google.android.gms.measurement.internal.Scion).e
        com.google.android.gms.measurement.internal.Scion.j(settings)
        return settings.W1.a() > 0L
    }

    /**
     * Result points from the scanner are ignored.
     */
    override fun n(resultPoints: List<*>) {

    }

    /**
     * Forwards to the menu view's builder callback when one is set; otherwise nothing happens.
     */
    override fun p(menu: androidx.appcompat.view.menu.MenuBuilder?) {
        (target as ActionMenuView).menuBuilderCallback?.p(menu)
    }

    /**
     * Gives every registered menu provider of the toolbar a turn first, and the first one whose
     * a.o() returns true ends handling with true; otherwise the toolbar's item listener passes the
     * item to onMenuItemSelected with FEATURE_OPTIONS_PANEL, and without a listener the result is
     * false.
     */
    override fun q(menu: androidx.appcompat.view.menu.MenuBuilder?, item: MenuItem?): Boolean {
        val listener = (target as ActionMenuView).menuItemClickListener
        if (listener != null) {
            val toolbar = (listener as CallbackDispatcher2).target as Toolbar
            var handled = false
            for (provider in toolbar.menuProviderHost.b) {
                if ((provider as androidx.fragment.app.MenuItemHandler).a.o()) {
                    handled = true
                    break
                }
            }
            if (handled) return true
            val itemListener = toolbar.menuItemClickListener
            return if (itemListener != null) {
                ((itemListener as SwitchingCallback).target as androidx.appcompat.app.ToolbarActionBarState).d.a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item)
            } else {
                false
            }
        }
        return false
    }

    override fun t(debugImage: com.journeyapps.barcodescanner.ScanResult) {
        // Only scans whose nested a.a is non-null are pushed to the activity's clickSubject;
        // others are ignored.
        if (debugImage.a.a != null)
            (target as ScanCouponQRCodeActivity).clickSubject.onNext(debugImage)
    }

    /**
     * Delegates to onUpdateCheckFailed, so it also records the check date and throws when no
     * listener is set.
     */
    fun saveUpdateCheckDate(error: AppUpdaterError?) = onUpdateCheckFailed(error)
    /**
     * Exposes target under another name, untyped.
     */
    val service: Any get() = target
}
