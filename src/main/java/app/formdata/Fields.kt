/*
 * Describes one form field by id, name, type number, tips, hint and optional FieldOption choices;
 * every property except fieldId has a default.
 */
package app.formdata

import gov.alvavo.card.api.entity.bill.paytaipei.FieldOption

data class Fields(val fieldId: String,
                  val fieldName:String = "",
                  val fieldType: Int = 0,
                  val fieldTips: String? = "",
                  val fieldHint: String = "",
                  val fieldOption: List<FieldOption>? = null){

}
