package app.dispatch3

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import app.binding.CardBinding2
import app.dispatch.TaggedNetworkCallback
import errors.ErrorHandlers

/**
 * Builds the app's one-button info dialog (image, title, button) from CardBinding2; a click on the
 * button runs the listener and dismisses. Built from (provider, listener) it is instead the
 * connectivity monitor's state holder; from (prefs, key) a string preference.
 */
class DialogBuilder {
    var context: Context? = null
    val binding: CardBinding2 by lazy { CardBinding2.inflate(LayoutInflater.from(context)) }
    val view: View get() = binding.root
    var cancelable = false
    var showMessage = false
    var showButton = false
    var listener: Any? = null
    var positiveListener: Any? get() = listener; set(v) { listener = v }
    var clickListener: Any? get() = listener; set(v) { listener = v }
    var onConfirm: Any? get() = listener; set(v) { listener = v }

    var connectivityManager: Any? = null
    var isConnected = false
    var networkCallback: Any? = null

    constructor(context: Context) { this.context = context }

    /** The QR encoder's input: the text and its candidate charsets. */
    var text: Any? = null
    var charsetTable: Any? = null

    /** A string preference: get/set read and write [key] in [prefs]. */
    private var prefs: SharedPreferences? = null
    private var key: String? = null
    constructor(prefs: SharedPreferences, key: String) { this.prefs = prefs; this.key = key }
    fun get(): String? = prefs?.getString(key, null)
    fun set(value: String?) { prefs?.edit()?.putString(key, value)?.apply() }

    constructor(provider: Any?, listener: Any?) {
        connectivityManager = provider
        this.listener = listener
        networkCallback = TaggedNetworkCallback(1, this)
    }

    fun build(): Dialog {
        val dialog = Dialog(context!!, 2132017490)
        dialog.setContentView(binding.root)
        dialog.setCancelable(cancelable)
        (binding.secondaryView as View).setOnClickListener { v ->
            when (val l = listener) {
                is View.OnClickListener -> l.onClick(v)
                is DialogInterface.OnClickListener -> l.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                is Function0<*> -> l()
            }
            dialog.dismiss()
        }
        binding.iconView?.setOnClickListener { dialog.dismiss() }
        return dialog
    }

    fun create() = build()

    companion object {
        /** The error handler of a screen's request (logs, dismisses loading, shows the error). */
        @JvmStatic fun create(view: Any?) = ErrorHandlers.forView(view)
    }

    var callback: Any? get() = listener; set(v) { listener = v }
}
