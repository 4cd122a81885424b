package ext

import android.view.View

/** Runs [block] each time the view gains focus. */
fun View.onFocused(block: () -> Unit) {
    setOnFocusChangeListener { _, hasFocus -> if (hasFocus) block() }
}
