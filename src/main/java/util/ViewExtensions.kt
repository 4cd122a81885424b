/*
 * Kotlin helpers for views: they hide or show a view, make one tappable colored link in a
 * TextView, and show a message dialog built from a small spec. setLinkText and showMessageDialog
 * are thin entry points over setLinkifyWithColor and DialogUtils.
 */
package util

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import dialog.DialogUtils

/**
 * GONE also frees the view's layout space.
 */
fun View.gone() { visibility = View.GONE }

fun View.visible() { visibility = View.VISIBLE }

/** Shows text with each "scheme..." link (the whole text when none) in color, calling action on a tap. */
fun setLinkifyWithColor(view: TextView, text: String, scheme: String, color: Int, action: () -> Any) {
    val spannable = SpannableString(text)
    val start = text.indexOf(scheme)
    val span = object : ClickableSpan() {
        override fun onClick(widget: View) { action() }
        // color is a resource id that is turned into a color int each time the span is drawn.
        override fun updateDrawState(ds: TextPaint) { ds.color = ContextCompat.getColor(view.context, color); ds.isUnderlineText = true }
    }
    if (start < 0) spannable.setSpan(span, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    else spannable.setSpan(span, start, text.indexOf(' ', start).let { if (it < 0) text.length else it }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    view.text = spannable
    // Without LinkMovementMethod, taps on the ClickableSpan would not reach onClick.
    view.movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setLinkText(text: String, scheme: String, color: Int, action: () -> Any) = setLinkifyWithColor(this, text, scheme, color, action)

class MessageDialogSpec { var title: String? = null; var messageId: Int = 0; fun message(block: MessageDialogSpec.() -> Unit) = block() }

/**
 * The block must set messageId, because it is looked up with getString as a string resource id.
 */
fun Context.showMessageDialog(block: MessageDialogSpec.() -> Unit) =
    MessageDialogSpec().apply(block).let { DialogUtils.showMessageDialog(this, it.title, getString(it.messageId)) }
