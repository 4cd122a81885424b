/*
 * Wraps one fragment transaction begun at construction; remove casts each item to Fragment and
 * chains, and commit ends it, optionally allowing state loss.
 */
package fragmentstack

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class CardTransaction(manager: FragmentManager) {
    private val transaction = manager.beginTransaction()

    fun remove(fragment: Any?) = apply { transaction.remove(fragment as Fragment) }

    fun commit(allowStateLoss: Boolean): Int =
        if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
}
