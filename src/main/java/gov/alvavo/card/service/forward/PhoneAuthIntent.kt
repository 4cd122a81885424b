/*
 * Marks the contact-edit intent with the phone contact type under the type key.
 */
package gov.alvavo.card.service.forward

import android.content.Intent
import gov.alvavo.card.account.authenticator.ContactType

object PhoneAuthIntent : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("type", ContactType.PHONE)
    }
}
