/*
 * Creates a view binding lazily from the layout inflater, with no thread synchronization.
 */
package gov.alvavo.card.activity.bill

import android.app.Activity
import android.view.LayoutInflater

fun <T : Any> Activity.binding(inflate: (LayoutInflater) -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { inflate(layoutInflater) }
