/*
 * Gives fragments one base that forwards dialogs, loading indicators, focus, analytics events and
 * restarts to the host BaseActivity, and adds short accessors for the fragment's activity,
 * context, arguments and child fragment manager. onViewCreated stores the host as baseActivity and
 * its analytics as firebaseAnalytics. Any method that reads those lateinit fields needs that call
 * to have run first, or Kotlin throws UninitializedPropertyAccessException. Methods built on
 * requireActivity, requireContext or requireArguments, including finish and getIntent, work
 * whenever the fragment is attached.
 */
package app.home.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.listeners.BaseActivity
import app.listeners.DialogConfig
import app.listeners.HostView
import com.google.firebase.analytics.FirebaseAnalytics
import gov.alvavo.card.R

open class BaseActivityFragment : AgreementLauncherFragment(), HostView {
    /**
     * The JVM name stops the generated getter from clashing with the explicit getBaseActivity()
     * below, which has the same signature.
     */
    @get:JvmName("baseActivityField")
    lateinit var baseActivity: BaseActivity
    fun getBaseActivity(): BaseActivity = baseActivity
    /**
     * Casts the live activity instead of reading the stored field, so it works before
     * onViewCreated. It throws ClassCastException if the host is not a BaseActivity.
     */
    fun requireBaseActivity(): BaseActivity = requireActivity() as BaseActivity
    fun requireHostActivity(): BaseActivity = requireBaseActivity()
    fun c1(): androidx.fragment.app.FragmentActivity = requireActivity()
    /**
     * Unlike c1, returns null when the fragment is not attached instead of throwing.
     */
    fun w0(): androidx.fragment.app.FragmentActivity? = activity
    fun e1(): android.content.Context = requireContext()
    fun x0(): androidx.fragment.app.FragmentManager = childFragmentManager
    fun d1(): Bundle = requireArguments()
    fun getBaseContext(): android.content.Context = requireContext()
    fun currentContext(): android.content.Context = requireContext()
    fun launchActivity(intent: Intent) = startActivity(intent)
    fun trackEvent(name: String, bundle: Bundle?) = logEvent(name, bundle)
    /**
     * Each read builds a new ObserverRegistry. Its a() adds the observer to this fragment's own
     * lifecycle.
     */
    val m2 get() = ObserverRegistry()
    inner class ObserverRegistry { fun a(observer: androidx.lifecycle.LifecycleObserver) = lifecycle.addObserver(observer) }
    lateinit var firebaseAnalytics: FirebaseAnalytics

    public final override fun showMessage(errorTitle: String, errorMsg: String) {
        baseActivity.showMessage(errorTitle, errorMsg)
    }

    public final override fun showDialog(errorTitle: String, errorMsg: String, iconRes: Int, listener: DialogInterface.OnClickListener?) {
        baseActivity.showDialog(errorTitle, errorMsg, iconRes, listener)
    }

    public override fun onViewCreated(view: View, bundle: Bundle?) {
        // Fails with an exception if the host activity is not a BaseActivity.
        baseActivity = activity as BaseActivity
        firebaseAnalytics = baseActivity.analytics
    }

    public final override fun showLoading() {
        baseActivity.showLoading()
    }

    final override fun finish() {
        requireActivity().finish()
    }

    final override fun getIntent(): Intent {
        return requireActivity().intent
    }

    public final override fun clearFocus() {
        baseActivity.clearFocus()
    }

    fun logEvent(eventName: String?, bundle: Bundle?) {
        // A null eventName fails the !! check with NullPointerException before anything reaches
        // the host. trackEvent also ends up here.
        baseActivity.logEvent(eventName!!, bundle)
    }

    public final override fun setPresenter(alertDialogOptions: DialogConfig) {
        baseActivity.setPresenter(alertDialogOptions)
    }

    fun dismissAlert() {
        // Only calls restartApp on the host activity. No alert is touched here.
        baseActivity.restartApp()
    }

    public final override fun getAnalytics(): FirebaseAnalytics =
        firebaseAnalytics

    // The icon argument is not used; the dialog always shows the success icon.
    fun showConfirmDialog(errorTitle: String, errorMsg: String, iconRes: Int, listener: DialogInterface.OnClickListener?, listener1: DialogInterface.OnClickListener?, enterText: String, cancelText: String) {
        baseActivity.showInputDialog(errorTitle, errorMsg, R.drawable.ic_success, listener, listener1, enterText, cancelText)
    }

    // The title and icon arguments are not used; the dialog has an empty title and the success icon.
    fun showEnterTextDialog(title: String?, message: String?, iconRes: Int, listener: DialogInterface.OnClickListener?, buttonText: String?) {
        baseActivity.showEnterTextDialog("", message, R.drawable.ic_success, listener, buttonText)
    }

    open fun dismissLoading() = hideLoading()
    public final override fun hideLoading() {
        baseActivity.hideLoading()
    }

    /**
     * All three config overloads end in setPresenter, so they behave the same.
     */
    fun showDialog(config: DialogConfig) = setPresenter(config)

    fun showInputDialog(config: DialogConfig) = setPresenter(config)

    fun showMessageDialog(config: DialogConfig) = setPresenter(config)

    /**
     * Unlike showEnterTextDialog above, passes the title and icon through unchanged.
     */
    fun showInputDialog(title: String, message: String?, icon: Int, listener: DialogInterface.OnClickListener?, buttonText: String?) =
        baseActivity.showEnterTextDialog(title, message, icon, listener, buttonText)

    fun showError(url: String) {
        // ACTION_VIEW with the parsed URI lets the system pick whichever app handles that scheme.
        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
        try {
            startActivity(intent)
        } catch (e: Throwable) {
            // Failure to open the URL is ignored.
        }
    }


    /**
     * Unlike showConfirmDialog, this overload passes iconRes on to showInputDialog.
     */
    fun showDialog(title: String, message: String, iconRes: Int, listener: DialogInterface.OnClickListener?, cancelListener: DialogInterface.OnClickListener?, enterText: String, cancelText: String) =
        baseActivity.showInputDialog(title, message, iconRes, listener, cancelListener, enterText, cancelText)
    /**
     * Wraps each lambda in an OnClickListener that ignores the dialog and button arguments, then
     * calls the listener overload above.
     */
    fun showConfirmDialog(title: String, message: String, iconRes: Int, onPositive: () -> Unit, onNegative: () -> Unit, enterText: String, cancelText: String) =
        showConfirmDialog(title, message, iconRes, DialogInterface.OnClickListener { _, _ -> onPositive() }, DialogInterface.OnClickListener { _, _ -> onNegative() }, enterText, cancelText)
}
