/*
 * Gson-mapped data that pairs an itemId and a providerId with a list of bill ids; the ids default
 * to -1 and the list to empty.
 */
package gov.alvavo.card.api.entity.bill

import com.google.gson.annotations.SerializedName

data class PayLinkData(@SerializedName("itemId")
                       val itemId: Int = -1,
                       @SerializedName("billIdList")
                       val billIdList: MutableList<Int> = mutableListOf(),
                       @SerializedName("providerId")
                       val providerId: Int = -1)
