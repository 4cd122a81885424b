/*
 * Holds the item list and current choice for a titled pick dialog and observes the activity's
 * lifecycle. Each selection setter stores the choice and passes a non-null one to onItemSelected,
 * while a null choice clears it without a callback. When the activity is destroyed, the click
 * subscriptions are disposed and a showing dialog is dismissed.
 */
package app.widget

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.dialog.PickData
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.ui.MultiRoleHolder
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

/**
 * Controller that holds the items and selection of a titled selection dialog.
 *
 * Call [setItems], [updateSelection] or [selectIndex] to change the selection.
 * The [onItemSelected] callback fires whenever the selection changes.
 */
class TitledDialogController(
    val activity: ComponentActivity,
    val title: String,
    val cancelable: Boolean
) : DefaultLifecycleObserver {

    var items: List<PickData>? = null
    var selectedItem: PickData? = null
    val selected get() = selectedItem
    var onItemSelected: ((PickData) -> Unit)? = null
    private val disposables = CompositeDisposable()
    val inputMethodManager: InputMethodManager? =
        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    var dialog: Dialog? = null
    var onClick: (() -> Unit)? = null

    init {
        // Registering here is what makes onDestroy be called for this controller.
        activity.lifecycle.addObserver(this)
    }

    fun setItems(items: List<PickData>?, selected: PickData?) {
        this.items = items
        this.selectedItem = selected
        selected?.let { onItemSelected?.invoke(it) }
    }

    fun updateSelection(item: PickData?) {
        this.selectedItem = item
        item?.let { onItemSelected?.invoke(it) }
    }

    fun selectIndex(index: Int) {
        val items = this.items
        // Null items give a null choice that clears the selection; an index outside the list
        // throws IndexOutOfBoundsException.
        val item = items?.get(index)
        this.selectedItem = item
        item?.let { onItemSelected?.invoke(it) }
    }

    /**
     * Subscribes to clicks on [view], throttled to one per second, and hands them to [listener].
     */
    fun setOnThrottledClickListener(view: View, listener: () -> Unit) {
        // throttleFirst lets the first click through and drops the rest of its one-second window:
        // clicks at 0, 0.4 and 1.2 seconds pass at 0 and 1.2.
        val subscription = view.clicks()
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(MultiRoleHolder(view, this, listener, 11))
        disposables.add(subscription)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dialog?.let { if (it.isShowing) it.dismiss() }
        // clear disposes every subscription but leaves the container usable for later ones.
        disposables.clear()
    }

    fun setOnThrottledClickListener(view: View, block: () -> Unit, unused: Unit = Unit) = setOnThrottledClickListener(view, block)

    fun updateSelection(view: View, listener: () -> Unit) = setOnThrottledClickListener(view, listener)

    var onSelected: ((PickData) -> Unit)?
        get() = onItemSelected
        set(value) {
            onItemSelected = value
        }

    @Suppress("UNCHECKED_CAST")
    fun attach(view: View, listener: Any?) = setOnThrottledClickListener(view) {
        // Listeners of any other type, including null, are ignored, and a Function0's result is
        // discarded.
        when (listener) {
            is View.OnClickListener -> listener.onClick(view)
            is Function0<*> -> (listener as () -> Unit)()
        }
    }
    /**
     * The setter's cast is unchecked, so a function with the wrong parameter type is accepted here
     * and fails only when a selection invokes it.
     */
    @Suppress("UNCHECKED_CAST")
    var onSelectListener: Function1<*, *>?
        get() = onItemSelected
        set(value) { onItemSelected = value as ((PickData) -> Unit)? }

    fun bindTo(view: View, listener: Any?) = attach(view, listener)
    fun updateItems(items: List<PickData>?, selected: PickData?) = setItems(items, selected)
}
