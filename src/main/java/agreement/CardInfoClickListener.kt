/*
 * Immutable holder of a user's profile fields, each one nullable.
 */
package agreement

import app.formdata.AddressData

data class CardInfoClickListener(
    val occupation: String?,
    val education: String?,
    val address: AddressData?,
    val phone: String?,
    val email: String?
)
