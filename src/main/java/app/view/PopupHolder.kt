package app.view

import android.os.Handler
import android.widget.PopupWindow

/** A popup list host whose press on the shown popup runs [getRunnable] after a delay. */
interface PopupHolder {
    fun getPopupWindow(): PopupWindow?
    fun getHandler(): Handler
    fun getRunnable(): Runnable
}
