package cc

import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import android.widget.TextView
import app.widget.LinkMovementHandler

/** Turns every occurrence of [label] in this text into a link; tapping one runs [onClick]. */
fun TextView.linkify(label: String, scheme: String, onClick: () -> Unit) {
    val content = SpannableString(text)
    var start = content.indexOf(label)
    while (label.isNotEmpty() && start >= 0) {
        content.setSpan(URLSpan(scheme), start, start + label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = content.indexOf(label, start + label.length)
    }
    text = content
    movementMethod = LinkMovementHandler(mapOf(scheme to onClick))
}
