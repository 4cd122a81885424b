/*
 * Forwards to RxBinding's extension functions as static methods so Java code can call them;
 * subscribe on the main thread, as RxBinding requires.
 */
package rxview

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.checkedChanges
import com.jakewharton.rxbinding4.widget.textChangeEvents
import com.jakewharton.rxbinding4.widget.textChanges

/** Views' events as observables (RxBinding), under the names the screens use. */
object ViewClicks {
    @JvmStatic
    fun clicks(view: View) = view.clicks()

    /**
     * checkedChanges, textChanges and textChangeEvents each emit the current state as soon as they
     * are subscribed, then emit every change after that.
     */
    @JvmStatic
    fun changes(view: CompoundButton) = view.checkedChanges()

    @JvmStatic
    fun textChanges(view: TextView) = view.textChanges()

    @JvmStatic
    fun textChangeEvents(view: TextView) = view.textChangeEvents()
}

/**
 * The five aliases below are all other names for the same object.
 */
typealias ViewEvents = ViewClicks
typealias ClickEvents = ViewClicks
typealias ViewObservables = ViewClicks
typealias TextViewEvents = ViewClicks
typealias ClickObservables = ViewClicks
