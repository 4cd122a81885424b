/*
 * Leaves the intent unchanged, for targets whose screen needs no extras.
 */
package gov.alvavo.card.service.forward

import android.content.Intent

object NoOpIntent : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        //do nothing here
    }
}
