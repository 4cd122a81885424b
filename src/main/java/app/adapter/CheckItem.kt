/*
 * Pairs a selected card with the radio button showing it, so CardCheckListener can later uncheck
 * that exact button. Equality and the hash both use the card and the button.
 */
package app.adapter

import android.widget.RadioButton
import gov.alvavo.card.api.entity.card.TPCardInfo

class CheckItem(val cardInfo: TPCardInfo, val checkBox: RadioButton) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckItem) return false
        if (cardInfo != other.cardInfo) return false
        if (checkBox != other.checkBox) return false
        return true
    }

    override fun hashCode() = 31 * cardInfo.hashCode() + checkBox.hashCode()

    override fun toString() = "CheckItem(currentCheckItem=$cardInfo, checkBox=$checkBox)"
}
