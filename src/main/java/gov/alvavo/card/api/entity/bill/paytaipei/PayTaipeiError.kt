/*
 * An IOException that carries a string code along with its message, which is also passed to the
 * IOException constructor.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import java.io.IOException

data class PayTaipeiError(
    val code: String,
    override val message: String
) : IOException(message)
