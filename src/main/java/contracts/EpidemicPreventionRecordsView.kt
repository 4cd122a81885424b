/*
 * Declares the records view: loading state, the record list, status colours and opening a check-in
 * result.
 */
package contracts

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import gov.alvavo.card.database.dao.MyCodeDataInfo

interface EpidemicPreventionRecordsView {
    fun showLoading()
    fun hideLoading()
    /**
     * The default casts this, so any implementation that is not a LifecycleOwner throws
     * ClassCastException here.
     */
    fun getViewLifecycleOwner(): LifecycleOwner = this as LifecycleOwner
    fun showRecords(dataList: List<MyCodeDataInfo>)
    fun updateStatusColors(hasCheckout: Boolean)
    fun openCheckInResult(extras: Bundle?)
    /**
     * Showing a record detail just forwards the bundle to openCheckInResult.
     */
    fun showRecordDetail(bundle: Bundle?) = openCheckInResult(bundle)
}
