/*
 * Gson payload carrying a bill key as a Long; the Int constructor widens it.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import com.google.gson.annotations.SerializedName

data class BillKeyData(@SerializedName("billKey") val billKey: Long) {
    constructor(billKey: Int) : this(billKey.toLong())
}
