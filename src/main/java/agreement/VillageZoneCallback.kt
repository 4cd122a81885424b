/*
 * Loads the township list into the application screen's zone picker and ends loading when the
 * request finishes.
 */
package agreement


import agreement.ScreenLifecycleObserver
import gov.alvavo.card.activity.card.ApplyLibraryCardActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.CityZoneData
import app.dialog.PickData
import io.reactivex.rxjava3.functions.BiConsumer
import functional.ResultConsumer

/**
 * 里鄰資訊
 */
class VillageZoneCallback(
        val owner: ScreenLifecycleObserver
): ResultConsumer, BiConsumer<Any?, Any?> {
    override fun accept(p1: Any?) {
        val r = p1 as BasicResponse<*>
        // Only status 0 fills the picker, and data must then be non-null. Each CityZoneData
        // becomes an entry labelled by its name, with no preselection; other statuses leave the
        // picker unchanged.
        if (r.status == 0) {
            val list = r.data!! as List<CityZoneData>
            val activity = owner.view as ApplyLibraryCardActivity
            val pickDataList = list.map {
                PickData(it, it.name) }
            activity.zoneDataPicker.setItems(pickDataList, null)
        }
    }

    /**
     * Both arguments are ignored; the townships came back or failed, so loading ends.
     */
    override fun accept(t: Any?, u: Any?) {
        val owner = owner
        val activity = owner.view as ApplyLibraryCardActivity
        activity.hideLoading()
    }
}
