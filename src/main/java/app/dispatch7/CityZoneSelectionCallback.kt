/*
 * Fills the city or township input from a picked zone and loads that zone's sub zones. The result
 * is cast to PickData and its data to CityZoneData. A null result or null data clears the matching
 * input instead. For a picked zone, the activity's zone controller shows loading and asks its
 * presenter for zones by the zone's code. The request is wrapped with SchedulerProvider's
 * scheduler, given callbacks, and its subscription is added to the controller's disposables.
 */
package app.dispatch7

import android.view.View

import agreement.CardCallbacks
import agreement.VillageZoneCallback
import app.agreement.CallbackAdapter
import app.binding.CleansingPackageView
import app.dialog.PickData
import app.galnovik.view.DispatchCallback
import schedulers.SchedulerProvider

import gov.alvavo.card.activity.card.ApplyLibraryCardActivity
import gov.alvavo.card.api.entity.CityZoneData

/**
 * Handles a picked zone: branch 0 handles a picked city, any other branch a picked township.
 * In both cases the sub zones of the picked zone are loaded.
 */
class CityZoneSelectionCallback(
    val binding: CleansingPackageView,
    val activity: ApplyLibraryCardActivity,
    val branch: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        // A non-null result that is not a PickData throws ClassCastException here.
        val pickData = result as PickData?
        val data = pickData?.data as CityZoneData?
        when (branch) {
            // Any branch other than 0, such as 1 or -1, takes the township path.
            0 -> {
                val cityInput = binding.cityInput
                if (data != null) {
                    cityInput.setText(data.name)
                    // The extra views are only shown for Taipei City
                    if (data.name == "臺北市") {
                        binding.taipeiOnlyLayout.visibility = View.VISIBLE
                        binding.taipeiOnlyHint.visibility = View.VISIBLE
                    } else {
                        binding.taipeiOnlyLayout.visibility = View.GONE
                        binding.taipeiOnlyHint.visibility = View.GONE
                    }

                    // The controller's view is cast to ApplyLibraryCardActivity, so any other view
                    // type throws before loading starts.
                    val controller = activity.zoneController
                    (controller.view as ApplyLibraryCardActivity).showLoading()
                    val zones = controller.presenter.fetchZones(data.code)
                    val scheduler = SchedulerProvider.scheduler()
                    val observed = rxstub.SingleOp(zones, 0, scheduler)
                    val onSuccess = VillageZoneCallback(controller)
                    // Here VillageZoneCallback goes into the wrapper and CallbackAdapter goes to
                    // subscribe; the township path swaps where VillageZoneCallback sits.
                    val observer = rxstub.SingleOp(observed, 3, onSuccess)
                        .subscribe(CallbackAdapter(8, controller), CardCallbacks.logErrorA)
                    controller.disposables.add(observer)
                } else {
                    // If the input holds no text object, nothing is cleared.
                    cityInput.text?.clear()
                }
            }
            else -> {
                val townshipInput = binding.townshipInput
                if (data != null) {
                    townshipInput.setText(data.name)
                    val controller = activity.zoneController
                    (controller.view as ApplyLibraryCardActivity).showLoading()
                    val zones = controller.presenter.fetchZones(data.code)
                    val scheduler = SchedulerProvider.scheduler()
                    val observed = rxstub.SingleOp(zones, 0, scheduler)
                    val dispatchCallback = DispatchCallback(9, controller)
                    val observer = rxstub.SingleOp(observed, 3, dispatchCallback)
                        .subscribe(VillageZoneCallback(controller), CardCallbacks.logErrorB)
                    // The subscription is held by the controller, not by this callback.
                    controller.disposables.add(observer)
                } else {
                    townshipInput.text?.clear()
                }
            }
        }
    }
}
