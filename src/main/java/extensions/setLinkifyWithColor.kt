package extensions

import android.widget.TextView

/** Shows this text with [text] as a link in [color]; a tap runs [action] with the scheme. */
fun TextView.setLinkifyWithColor(text: String, scheme: String, color: Int, action: (String) -> Unit) =
    util.setLinkifyWithColor(this, text, scheme, color) { action(scheme) }
