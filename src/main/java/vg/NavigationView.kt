package vg

import android.content.Intent

/** A screen that a presenter can send on to another screen. */
interface NavigationView {
    fun startIntent(intent: Intent)
}
