/*
 * Wraps one mutable id, which Gson reads and writes under the JSON key id.
 */
package gov.alvavo.card.api.entity.my

import com.google.gson.annotations.SerializedName

class UserId(@SerializedName("id") var id: String = "")
