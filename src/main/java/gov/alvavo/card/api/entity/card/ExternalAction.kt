/*
 * Describes an external action from the JSON keys name, url, imageUrl and grantServiceId.
 * tpServiceInfo and disable are var, so they can change after the object is built.
 */
package gov.alvavo.card.api.entity.card

import com.google.gson.annotations.SerializedName
import gov.alvavo.card.api.entity.service.TPServiceInfo

data class ExternalAction(@SerializedName("name") val name:String? = "",
                          @SerializedName("url") val url:String? = "",
                          @SerializedName("imageUrl") val imageUrl:String? = "",
                          @SerializedName("grantServiceId") val grantServiceId: String? = "",
                          var tpServiceInfo: TPServiceInfo? = null,
                          var disable: Boolean = false)
