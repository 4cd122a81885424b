/*
 * Wraps an AlertDialog.Builder with chainable setters and a fixed content view. Each setter passes
 * straight to the builder and returns this wrapper; the set-prefixed names are aliases of the
 * short ones. build attaches the view and the cancelable flag only at the end, so both must be set
 * before it is called.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import gov.alvavo.card.R

class AlertBuilder(@JvmField val context: Context) {
    private val builder = AlertDialog.Builder(context)
    /**
     * Vertical layout holding an empty spacer view and a text view under fixed ids, so either can
     * be looked up with findViewById.
     */
    val view: View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(View(context).apply { id = R.id.guideline_content_top })
        addView(TextView(context).apply { id = R.id.tv_content })
    }
    /**
     * Read only inside build, so changing it after build has no effect on that dialog.
     */
    var cancelable = true

    fun title(title: CharSequence?) = apply { builder.setTitle(title) }
    fun setTitle(titleId: Int) = apply { builder.setTitle(titleId) }
    fun setMessage(messageId: Int) = apply { builder.setMessage(messageId) }
    fun icon(iconId: Int) = apply { builder.setIcon(iconId) }
    fun setIcon(iconId: Int) = icon(iconId)
    fun positiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?) = apply { builder.setPositiveButton(text, listener) }
    fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?) = positiveButton(text, listener)

    fun build(): Dialog {
        builder.setView(view)
        builder.setCancelable(cancelable)
        return builder.create()
    }

    companion object {
        /**
         * LinkMovementMethod makes link spans in the text respond to taps.
         */
        @JvmStatic fun makeLinksClickable(textView: TextView) {
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
