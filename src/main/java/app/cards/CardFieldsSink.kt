/*
 * A callback interface that takes one DynamicCardFields per emit call.
 */
package app.cards

import gov.alvavo.card.api.entity.card.DynamicCardFields

interface CardFieldsSink {
    fun emit(card: DynamicCardFields)
}
