/*
 * Declares a lifecycle-observing presenter for check-in records that opens the detail of a chosen
 * MyCodeDataInfo.
 */
package contracts

import androidx.lifecycle.DefaultLifecycleObserver
import gov.alvavo.card.database.dao.MyCodeDataInfo

interface EpidemicPreventionRecordsPresenterContract : DefaultLifecycleObserver {
    fun openRecordDetail(myCodeDataInfo: MyCodeDataInfo)
}
