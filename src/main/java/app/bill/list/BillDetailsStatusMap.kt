/*
 * Maps each BillDetailsStatus ordinal to a switch case number from 1 to 4; other statuses stay 0.
 */
package app.bill.list

import gov.alvavo.card.api.entity.bill.paytaipei.BillDetailsStatus

object BillDetailsStatusMap {
    @JvmField
    val `$SwitchMap$gov$taipei$card$api$entity$bill$paytaipei$BillDetailsStatus` = IntArray(BillDetailsStatus.values().size).also {
        it[BillDetailsStatus.OVERDUE.ordinal] = 1
        it[BillDetailsStatus.WRITE_OFF_FAILED.ordinal] = 2
        it[BillDetailsStatus.SUCCESS.ordinal] = 3
        it[BillDetailsStatus.PROCESSING.ordinal] = 4
    }
}
