package observer

import androidx.lifecycle.Observer

/** An observer that only keeps its live data active; the values themselves are read elsewhere. */
class NoOpCallback(val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {}
}
