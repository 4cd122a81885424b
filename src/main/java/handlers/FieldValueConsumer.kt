/*
 * Stores each value's string form in the target field's fieldData and returns null.
 */
package handlers

import app.kinds.Kind
import gov.alvavo.card.api.entity.bill.paytaipei.FieldsItem

class FieldValueConsumer(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? {
        (target as FieldsItem).fieldData = value.toString()
        return null
    }
}
