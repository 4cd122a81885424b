/*
 * Registers observers on the owner's lifecycle, so they receive its state changes from then on.
 */
package gov.alvavo.card.fragment

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleAttacher(private val owner: LifecycleOwner) {
    fun attach(observer: LifecycleObserver) = owner.lifecycle.addObserver(observer)
}
