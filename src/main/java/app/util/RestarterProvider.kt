/*
 * Supplies a Bundle to a SavedStateRegistry in one of two modes fixed by the constructor. The
 * registry constructor registers itself under the Restarter key and saves its set of class names.
 * The activity constructor keeps the activity and returns an empty bundle.
 */
package app.util

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry
import app.listeners.BaseActivity

/**
 * Saved state provider with two modes: type 0 stores the names of classes to restore,
 * type 1 saves the state of an activity's delegate.
 */
class RestarterProvider : SavedStateRegistry.SavedStateProvider {
    val type: Int
    val source: Any

    constructor(registry: SavedStateRegistry) {
        this.type = 0
        // The LinkedHashSet drops duplicates and keeps insertion order, so each name is saved
        // once, in the order it was first added.
        this.source = LinkedHashSet<String>()

        // SavedStateRegistry throws if this key already has a provider, so only one instance per
        // registry can be built.
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this)
    }

    constructor(source: BaseActivity) {
        this.type = 1
        this.source = source
    }

    override fun saveState(): Bundle {
        return when (this.type) {
            0 -> {
                val bundle = bundleOf()
                val classes = (source as LinkedHashSet<String>).toList()
                // putStringArrayList needs an ArrayList, so the list is copied unless it already
                // is one.
                bundle.putStringArrayList("classes_to_restore", if (classes is ArrayList) classes else ArrayList(classes))
                bundle
            }
            else -> {
                val bundle = Bundle()
                (source as BaseActivity).delegate
                bundle
            }
        }
    }
}
