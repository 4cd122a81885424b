/*
 * Switches the address list between its normal state and a selection mode. Index 0 restyles the
 * panel, turns on adapter selection and subscribes to item clicks, keeping the subscription on the
 * activity. Index 1, wired up by index 0, disposes that subscription and restores the add button.
 */
package app.ui

import android.view.View
import app.binding.RecyclerPanelBinding
import app.dispatch11.ActionDispatcher
import gov.alvavo.card.activity.user.AddressSettingActivity

class AddressSettingClickListener(
    val activity: AddressSettingActivity, val binding: RecyclerPanelBinding, val index: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            0 -> with(binding) {
                icon.visibility = View.GONE
                title.text = activity.getString(2131953230)

                primaryButton.visibility = View.VISIBLE
                secondaryButton.apply {
                    isEnabled = false
                    text = activity.getString(2131953064)
                }

                // The disposable is stored on the activity so the index-1 branch can end this
                // subscription when leaving selection mode.
                activity.addressAdapter.apply {
                    setSelectionMode(true)
                    activity.selectionDisposable = itemClickSubject.hide().subscribe(ActionDispatcher(binding, 11, activity))
                }

                primaryButton.setOnClickListener(AddressSettingClickListener(activity, binding, 1))
                secondaryButton.setOnClickListener(AddressSettingAddClickListener(activity, 0))
            }
            else -> {
                activity.selectionDisposable?.dispose()
                activity.setupAddButton(binding)
            }
        }

    }
}
