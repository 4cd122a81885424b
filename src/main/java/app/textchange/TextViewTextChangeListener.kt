/*
 * Bridges TextWatcher callbacks to an RxJava Observer. Each onTextChanged becomes a
 * TextViewTextChangeEvent that is pushed to the observer until disposal. Disposal removes the
 * watcher from the TextView.
 */
package app.textchange

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import app.rx.disposable.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer

class TextViewTextChangeListener(private val view: TextView,
                                 private val observer: Observer<TextViewTextChangeEvent>) : MainThreadDisposable(), TextWatcher {

    override fun onDispose() {
        view.removeTextChangedListener(this)
    }

    /**
     * Only onTextChanged emits; the before and after callbacks do nothing.
     */
    override fun afterTextChanged(editable: Editable) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The isDisposed check drops changes that arrive after disposal but before the watcher has
        // been removed.
        if (!isDisposed) {
            observer.onNext(TextViewTextChangeEvent(view, s, start, before, count))
        }
    }
}
