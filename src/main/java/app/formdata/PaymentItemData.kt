/*
 * Groups ItemData entries under one payment id and name. selected sits outside the constructor, so
 * equals, hashCode and copy leave it out.
 */
package app.formdata

import gov.alvavo.card.api.entity.bill.ItemData as PayItemInFo2

data class PaymentItemData(
    val id: Int,
    val name: String,
    val type: Int = 0,
    val paymentItem: List<PayItemInFo2>,
    val headerPosition: Int = 0){
    var selected = false
}
