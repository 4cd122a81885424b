/*
 * Lists what the library card application screen must provide: a lifecycle owner, address and
 * option lists to fill, error and timeout notices, two ways to finish, and a success dialog.
 */
package vg

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import gov.alvavo.card.api.entity.CityZoneData
import ui.BaseView

/** Screen side of the library card application, as ApplyLibraryCardPresenter drives it. */
interface ApplyLibraryCardView : BaseView {
    fun lifecycleOwner(): LifecycleOwner
    fun setCityZones(cityZones: List<CityZoneData>, selected: CityZoneData?)
    fun setDistricts(districts: List<CityZoneData>)
    fun setTownships(townships: List<CityZoneData>)
    /**
     * Each option is a Pair of two strings.
     */
    fun setOccupationOptions(options: List<Pair<String, String>>)
    fun setEducationOptions(options: List<Pair<String, String>>)
    fun showError()
    fun showTimeout()
    fun finishWithPhone(data: Bundle)
    fun finishWithSuccess()
    fun showSuccessDialog(title: String, message: String, iconResId: Int, listener: SuccessDialogListener)

    companion object {
        // It is declared inside the companion, so code outside names it
        // ApplyLibraryCardView.Companion.SuccessDialogListener.
        interface SuccessDialogListener {
            fun onDismiss()
        }
    }
}
