/*
 * k returns the menu's rootMenu and throws NullPointerException on a null receiver; I0 forwards to
 * the fragment's onActivityResult.
 */
package app.dispatch7

import androidx.fragment.app.Fragment

internal fun androidx.appcompat.view.menu.MenuBuilder?.k(): androidx.appcompat.view.menu.MenuBuilder = this!!.rootMenu

internal fun Fragment.I0(requestCode: Int, resultCode: Int, data: android.content.Intent?) = onActivityResult(requestCode, resultCode, data)
