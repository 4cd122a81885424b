package app.dialog

import android.app.Dialog
import gov.alvavo.card.R
import android.content.Context
import android.text.TextUtils
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import android.view.ViewGroup.LayoutParams
import com.airbnb.lottie.LottieAnimationView
import java.util.regex.Pattern

/**
 * The has* flags and listeners are read in createDialog, so call the setters before creating the
 * dialog.
 */
class MessageDialogBuilder {

    val context: Context
    val view: View

    var hasTitle = false
    var hasPrimaryButton = false
    var hasSecondaryButton = false

    var dialog: Dialog? = null
    var primaryListener: View.OnClickListener? = null
    var secondaryListener: View.OnClickListener? = null

    var cancelable = true

    constructor(context: Context, @LayoutRes layoutRes: Int) {
        this.context = context
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.view = inflater.inflate(layoutRes, null)
        hasTitle = false
    }

    constructor(context: Context) : this(context, 2131558969)

    constructor(context: Context, view: LinearLayout) {
        this.context = context
        this.view = view
        // A view passed here is treated as titled, so it must contain message_title2 for
        // createDialog to read.
        hasTitle = true
    }

    fun createDialog(): Dialog {
        dialog = Dialog(context, R.style.DialogThemePulse).apply {
            // Unlike the picker dialog, this honours cancelable, which defaults to true.
            setCancelable(this@MessageDialogBuilder.cancelable)
            addContentView(
                view,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            )

            if (hasTitle) {
                // The window title mirrors the title text shown in the layout.
                setTitle(view.findViewById<TextView>(R.id.message_title2).text.toString())
            } else {
                setTitle(R.string.CaptchaHeaderTitle)
                // Without a title, the title container is hidden and the window gets a fixed
                // string title.
                view.findViewById<View>(R.id.message_title_container).visibility = View.GONE
            }

            // setup primary button
            if (hasPrimaryButton) {
                if (primaryListener != null) {
                    view.findViewById<View>(R.id.message_button_bottom).setOnClickListener(MessageButtonListener(this@MessageDialogBuilder,0))
                } else {
                    // Without a listener, the bottom button only dismisses.
                    view.findViewById<View>(R.id.message_button_bottom).setOnClickListener(MessageButtonListener(this@MessageDialogBuilder,1))
                }
            } else {
                // Hiding is best-effort; if the layout lacks either view, the resulting exception
                // is ignored.
                try {
                    view.findViewById<View>(R.id.message_button_bottom).visibility = View.GONE
                    view.findViewById<View>(R.id.message_button_divider).visibility = View.GONE
                } catch (e: Exception) {
                }
            }

            // setup secondary button
            if (hasSecondaryButton) {
                if (secondaryListener != null) {
                    view.findViewById<View>(R.id.message_button_top).setOnClickListener(MessageButtonListener(this@MessageDialogBuilder, 2))
                } else {
                    view.findViewById<View>(R.id.message_button_top).setOnClickListener(MessageButtonListener(this@MessageDialogBuilder, 3))
                }
            } else {
                // Unlike the primary branch, this is unguarded, so the layout must contain both
                // views.
                view.findViewById<View>(R.id.message_button_top).visibility = View.GONE
                view.findViewById<View>(R.id.message_button_divider).visibility = View.GONE
            }

            try {
                view.findViewById<View>(R.id.message_button_bottom).setOnClickListener(MessageButtonListener(this@MessageDialogBuilder, 4))
            } catch (e: Throwable) {
            }
            // Text rows left without words, and the icon's row without an icon, take no room.
            for (id in intArrayOf(R.id.message, R.id.dialogTextView, R.id.tv_message)) view.findViewById<TextView>(id)?.takeIf { it.text.isEmpty() }?.visibility = View.GONE
            if (view.findViewById<android.widget.ImageView>(R.id.message_icon)?.drawable == null) view.findViewById<View>(R.id.message_layout)?.visibility = View.GONE
        }
        return dialog!!
    }

    @JvmName("setCancelableFlag")
    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    fun setIcon(iconRes: Int) {
        val iconView: LottieAnimationView = view.findViewById(R.id.message_icon)
        // A zero or negative resource hides message_layout instead of showing an icon.
        if (iconRes > 0) {
            iconView.setImageDrawable(iconView.resources.getDrawable(iconRes, null))
            view.findViewById<View>(R.id.message_layout).visibility = View.VISIBLE
        } else {
            view.findViewById<View>(R.id.message_layout).visibility = View.GONE
        }
    }

    fun setMessage(message: String?) {
        val text = message
        // An empty message hides the whole container rather than showing a blank line.
        if (TextUtils.isEmpty(message)) {
            view.findViewById<View>(R.id.message_container).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.message)!!.text = text
            view.findViewById<View>(R.id.message).visibility = View.VISIBLE
            linkifyPhone(view.findViewById(R.id.message))
        }
    }

    fun setMessageResId(message: Int) {
        view.findViewById<TextView>(R.id.message)!!.setText(message)
        view.findViewById<View>(R.id.message).visibility = View.VISIBLE
        linkifyPhone(view.findViewById(R.id.message))
    }

    fun setPrimaryButton(text: String?, listener: View.OnClickListener?) {
        hasPrimaryButton = true
        view.findViewById<TextView>(R.id.message_button_bottom)!!.text = text
        primaryListener = listener
    }

    fun setSecondaryButton(text: String?, listener: View.OnClickListener?) {
        hasSecondaryButton = true
        view.findViewById<TextView>(R.id.message_button_top)!!.text = text
        secondaryListener = listener
    }

    fun setTitleResId(res: Int) {
        hasTitle = true
        view.findViewById<TextView>(R.id.message_title2).setText(res)
    }

    fun setTitle(res: String?) {
        // A null or empty title is ignored and leaves hasTitle unchanged.
        if (!TextUtils.isEmpty(res)) {
            hasTitle = true
            view.findViewById<TextView>(R.id.message_title2).text = res
        }
    }

    companion object {

        @JvmStatic
        fun linkifyPhone(view: TextView) {
            val pattern = Pattern.compile("[0-9]{2,3}-[0-9]{7,9}", Pattern.CASE_INSENSITIVE)
            Linkify.addLinks(view, pattern, "tel://", null, null, null)
            view.setLinkTextColor(view.context.getColor(R.color.alert_content))
        }
    }
    var isCancelable: Boolean
        get() = cancelable
        @JvmName("setIsCancelable") set(value) { cancelable = value }
    fun setPositiveButton(text: String?, listener: View.OnClickListener?) = setPrimaryButton(text, listener)
    fun create(): Dialog = createDialog()
}
