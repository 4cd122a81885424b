/*
 * Every dialog is made by build on MessageDialogBuilder and then shown. The many show names all
 * end in showAlert, which resolves the host to a Context and gives a single OK button.
 * showConfirmDialog adds a Cancel button, and showDialog2B2 sets the button's text. Each of the
 * three SMS methods returns a SmsRetriever client for the activity.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import app.dialog.MessageDialogBuilder
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient

/**
 * The app's message dialogs: a title, a message, an icon and one or two buttons. The host is a
 * Context or a Fragment; the trailing Int of the callers is the default-argument mask and is not read.
 */
object DialogUtils {

    @JvmStatic
    fun build(
        context: Context, title: String?, message: String?, icon: Int,
        positiveText: String?, positive: DialogInterface.OnClickListener?,
        negativeText: String? = null, negative: DialogInterface.OnClickListener? = null,
        cancelable: Boolean = true
    ): Dialog {
        // A null message is shown as empty text, and a null positiveText falls back to the
        // platform's OK string.
        val builder = MessageDialogBuilder(context)
        builder.setTitle(title)
        builder.setMessage(message ?: "")
        builder.setIcon(icon)
        // cancelable defaults to true, and no caller shown here passes false.
        builder.cancelable = cancelable
        // The primary button is always added; when positive is null, its click callback calls
        // nothing.
        builder.setPrimaryButton(positiveText ?: context.getString(android.R.string.ok)) {
            // builder.dialog is read when the button is tapped, not when the button is set up, and
            // the listener receives BUTTON_POSITIVE as its which.
            positive?.onClick(builder.dialog, DialogInterface.BUTTON_POSITIVE)
        }
        // The secondary button appears only when a text or a listener is given. showConfirmDialog
        // passes the Cancel text with a null listener, so its Cancel button calls no listener.
        if (negativeText != null || negative != null) {
            builder.setSecondaryButton(negativeText ?: context.getString(android.R.string.cancel)) {
                negative?.onClick(builder.dialog, DialogInterface.BUTTON_NEGATIVE)
            }
        }
        return builder.createDialog()
    }

    /**
     * A Fragment host supplies requireContext(), which throws if the fragment is not attached. Any
     * other host is cast to Context and throws ClassCastException if it is not one.
     */
    private fun contextOf(host: Any): Context = if (host is Fragment) host.requireContext() else host as Context

    @JvmStatic
    @JvmOverloads
    fun showAlert(host: Any, title: String?, message: String?, icon: Int = 0,
                  listener: DialogInterface.OnClickListener? = null, mask: Int = 0): Dialog =
        build(contextOf(host), title, message, icon, null, listener).apply { show() }

    /**
     * showDialog, showMessage, showMessageDialog, showAlertDialog and show each forward to
     * showAlert and differ only in name; mask is dropped on the way.
     */
    @JvmStatic
    @JvmOverloads
    fun showDialog(host: Any, title: String?, message: String?, icon: Int = 0,
                   listener: DialogInterface.OnClickListener? = null, mask: Int = 0) =
        showAlert(host, title, message, icon, listener)

    @JvmStatic
    @JvmOverloads
    fun showMessage(host: Any, title: String?, message: String?, icon: Int = 0,
                    listener: DialogInterface.OnClickListener? = null, mask: Int = 0) =
        showAlert(host, title, message, icon, listener)

    @JvmStatic
    @JvmOverloads
    fun showMessageDialog(host: Any, title: String?, message: String?, icon: Int = 0,
                          listener: DialogInterface.OnClickListener? = null, mask: Int = 0) =
        showAlert(host, title, message, icon, listener)

    @JvmStatic
    @JvmOverloads
    fun showAlertDialog(host: Any, title: String?, message: String?, icon: Int = 0,
                        listener: DialogInterface.OnClickListener? = null, mask: Int = 0) =
        showAlert(host, title, message, icon, listener)

    @JvmStatic
    @JvmOverloads
    fun show(host: Any, title: String?, message: String?, icon: Int = 0,
             listener: DialogInterface.OnClickListener? = null, mask: Int = 0) =
        showAlert(host, title, message, icon, listener)

    /** A confirmation: the listener runs on OK, Cancel only closes. */
    @JvmStatic
    @JvmOverloads
    fun showConfirmDialog(host: Any, title: String?, message: String?, icon: Int = 0,
                          listener: DialogInterface.OnClickListener? = null, mask: Int = 0): Dialog {
        val context = contextOf(host)
        // A null positiveText keeps OK, and passing the Cancel text makes build add the secondary
        // button even though no negative listener is given.
        return build(context, title, message, icon, null, listener, context.getString(android.R.string.cancel), null)
            .apply { show() }
    }

    /** One message and one button whose text is given; the action runs when it is tapped. */
    @JvmStatic
    fun showDialog2B2(host: Any, message: String?, buttonText: String?, icon: Int, action: () -> Unit, mask: Int = 0): Dialog =
        build(contextOf(host), null, message, icon, buttonText, { _, _ -> action() }).apply { show() }

    /**
     * smsRetrieverClient, getSmsClient and getClient all make the same SmsRetriever.getClient call
     * for the activity.
     */
    @JvmStatic
    fun smsRetrieverClient(activity: Activity): SmsRetrieverClient = SmsRetriever.getClient(activity)

    @JvmStatic
    fun getSmsClient(activity: Activity): SmsRetrieverClient = SmsRetriever.getClient(activity)

    @JvmStatic
    fun getClient(activity: Activity): SmsRetrieverClient = SmsRetriever.getClient(activity)
}
