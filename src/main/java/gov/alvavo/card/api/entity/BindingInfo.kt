/*
 * Gson model mapping the JSON deviceId key to the bindingId property.
 */
package gov.alvavo.card.api.entity

import com.google.gson.annotations.SerializedName

data class BindingInfo(@SerializedName("deviceId")val bindingId:String)
