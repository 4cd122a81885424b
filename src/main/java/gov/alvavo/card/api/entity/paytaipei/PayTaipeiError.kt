/*
 * An IOException that carries an error code along with its message.
 */
package gov.alvavo.card.api.entity.paytaipei

import java.io.IOException

data class PayTaipeiError(val code: String, override val message: String) : IOException(message)
