/*
 * Serves two callback roles. As an accessibility command, it sets a bottom sheet's state to index.
 * As a location task listener, it passes the device position to the isInRange check of the target
 * screen's presenter. For location, kind chooses the target type, and index goes to isInRange
 * unchanged. Most kinds show loading first and then call isInRange with longitude before latitude,
 * using 0.0, 0.0 when no location is available.
 */
package app.home.ui

import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments
import android.location.Location
import android.view.View
import app.listeners.LocationPermissionActivity
import location.permission.LocationPermissionFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import gov.alvavo.card.fragment.HomepageFragment
import gov.alvavo.card.fragment.coupon.CouponsFragment
import gov.alvavo.card.fragment.service.ServiceFragment
import gov.alvavo.card.fragment.service.TabUITemplateFragment
import app.log.Logger2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.Objects

class LocationResultListener(
    val index: Int,
    val kind: Int,
    val target: Any
) : OnCompleteListener<Location>, AccessibilityViewCommand {
    /**
     * Here index is a BottomSheetBehavior state, for example 3 for STATE_EXPANDED. Returning true
     * reports that the command was handled.
     */
    public override fun perform(view: View?, arguments: CommandArguments?): Boolean {
        (target as BottomSheetBehavior<*>).state = index
        return true
    }

    public override fun onComplete(task: Task<Location>) {
        when (kind) {
            0 -> {
                val descriptionView = target
                (descriptionView as HomepageFragment).showLoading()
                // A failed task yields null here, so a location error is handled like an unknown
                // position: isInRange(index, 0.0, 0.0).
                val result = if (task.isSuccessful) task.getResult() else null
                Objects.toString(result)
                Logger2.i(arrayOfNulls<Any>(0))
                if (result == null) {
                    descriptionView.presenter.isInRange(index, 0.0, 0.0)
                } else {
                    // Longitude is passed before latitude, the same order every branch uses.
                    descriptionView.presenter.isInRange(index, result.longitude, result.latitude)
                }
            }
            2 -> {
                // Unlike the other kinds, this one shows no loading indicator before the range
                // check.
                val result2 = task.getResult()
                Objects.toString(result2)
                Logger2.i(arrayOfNulls<Any>(0))
                if (result2 == null) {
                    (target as CouponsFragment).presenter.isInRange(index, 0.0, 0.0)
                } else {
                    (target as CouponsFragment).presenter.isInRange(index, result2.longitude, result2.latitude)
                }
            }
            3 -> {
                val descriptionView2 = target
                (descriptionView2 as LocationPermissionFragment).showLoading()
                val result3 = task.getResult()
                Objects.toString(result3)
                Logger2.i(arrayOfNulls<Any>(0))
                if (result3 == null) {
                    (descriptionView2 as HomepageFragment).presenter.isInRange(index, 0.0, 0.0)
                } else {
                    (descriptionView2 as HomepageFragment).presenter.isInRange(index, result3.longitude, result3.latitude)
                }
            }
            4 -> {
                val descriptionView3 = target
                (descriptionView3 as ServiceFragment).showLoading()
                val result4 = if (task.isSuccessful) task.getResult() else null
                Objects.toString(result4)
                Logger2.i(arrayOfNulls<Any>(0))
                if (result4 == null) {
                    descriptionView3.presenter.isInRange(index, 0.0, 0.0)
                } else {
                    descriptionView3.presenter.isInRange(index, result4.longitude, result4.latitude)
                }
            }
            5 -> {
                val descriptionView4 = target
                (descriptionView4 as TabUITemplateFragment).showLoading()
                val result5 = if (task.isSuccessful) task.getResult() else null
                Objects.toString(result5)
                Logger2.i(arrayOfNulls<Any>(0))
                if (result5 == null) {
                    descriptionView4.presenter.isInRange(index, 0.0, 0.0)
                } else {
                    descriptionView4.presenter.isInRange(index, result5.longitude, result5.latitude)
                }
            }
            else -> {
                // Kind 1 and any kind not listed above land here. The target is treated as a
                // LocationPermissionActivity, and its basePresenter is used instead of presenter.
                val descriptionView5 = target
                (descriptionView5 as LocationPermissionActivity).showLoading()
                val result6 = if (task.isSuccessful) task.getResult() else null
                Objects.toString(result6)
                Logger2.i(arrayOfNulls<Any>(0))
                if (result6 == null) {
                    descriptionView5.basePresenter.isInRange(index, 0.0, 0.0)
                } else {
                    descriptionView5.basePresenter.isInRange(index, result6.longitude, result6.latitude)
                }
            }
        }
    }
    /**
     * Each read builds a new listener that wraps the delivered location in an already successful
     * task through Tasks.forResult. That way onComplete's isSuccessful checks pass and the
     * location reaches isInRange.
     */
    val successListener: com.google.android.gms.tasks.OnSuccessListener<Location> get() = com.google.android.gms.tasks.OnSuccessListener { onComplete(com.google.android.gms.tasks.Tasks.forResult(it)) }
}
