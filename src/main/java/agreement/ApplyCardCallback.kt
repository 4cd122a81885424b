/*
 * Fills in the library card application screen from callback results, choosing its work by the
 * kind given at construction. Kind 0 takes loaded user data and registers input and click
 * subscriptions in the activity's disposables. It then shows either the saved phone or the phone
 * entry fields, and either an address picker or an empty-address view. Kind 1 sets up the city and
 * zone picker, and any other kind shows loading and then a dialog. Every call returns Unit.
 */
package agreement


import agreement.ScreenLifecycleObserver
import actions.ValueActionConsumer
import actions.ViewActionConsumer
import android.view.View
import app.click.ViewClickHandler
import consumers.TextChangeConsumer
import app.ui.dialog.DialogClickDispatcher
import rxview.ClickEvents
import rxview.ViewClicks
import gov.alvavo.card.activity.card.ApplyLibraryCardActivity
import gov.alvavo.card.api.entity.CityZoneData
import gov.alvavo.card.api.entity.my.Address
import gov.alvavo.card.api.entity.my.User
import callback.ActivityConsumer
import app.dialog.PickData
import app.ui.main.SortComparator

/**
 * 申辦借書證的處理
 */
class ApplyCardCallback (
        val owner: ScreenLifecycleObserver,
        val kind: Int
): (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // A null holder or a null user leaves the screen untouched.
                val user = (p1 as model.UserDataHolder?)?.user
                if (user != null) {
                    val activity = owner.view as ApplyLibraryCardActivity
                    val disposables = activity.disposables
                    // Clearing first drops the subscriptions from any earlier call, so running
                    // this again does not stack duplicate text and click handlers.
                    disposables.clear()
                    val binding = activity.applyCardViews

                    val cellphoneInput = binding.cellphoneInput
                    disposables.add(ViewClicks.textChanges(cellphoneInput).subscribe(TextChangeConsumer(27, cellphoneInput)))

                    disposables.add(ClickEvents.clicks(binding.submitButton).subscribe(ViewActionConsumer(activity, 22, binding)))
                    // Reset here so a stale address is not kept; it is set again below only when a
                    // priority address exists.
                    activity.selectedAddressData = null

                    // An empty phone number shows the entry and verify fields. Any other value is
                    // shown as fixed text with a change button, whose consumer receives that
                    // number.
                    if (user.phoneNo.length > 0) {
                        val phoneNo = user.phoneNo
                        activity.hasPhone = true
                        binding.cellphoneInputLayout.visibility = View.GONE
                        binding.cellphoneInfoLayout.visibility = View.VISIBLE
                        binding.cellphoneHint.visibility = View.GONE
                        binding.cellphoneVerifyLayout.visibility = View.GONE
                        binding.cellphoneText.setText(phoneNo)
                        disposables.add(ClickEvents.clicks(binding.changeCellphoneButton).subscribe(ValueActionConsumer(activity, 21, phoneNo)))
                    } else {
                        activity.hasPhone = false
                        binding.cellphoneInputLayout.visibility = View.VISIBLE
                        binding.cellphoneInfoLayout.visibility = View.GONE
                        binding.cellphoneHint.visibility = View.VISIBLE
                        binding.cellphoneVerifyLayout.visibility = View.VISIBLE
                    }
                    if (user.addresses.isNotEmpty()) {
                        val list = ArrayList<Address>()
                        // The comparator sets the base order; the step below then moves only the
                        // first priority address to the front.
                        list.addAll(user.addresses.sortedWith(SortComparator(16)))
                        // 優先地址排在第一筆
                        val item: Address? = list.firstOrNull { it.priority }
                        // Example: sorted [A, B, C] with only B marked priority becomes [B, A, C].
                        // With no priority address the sorted order stays and nothing is
                        // preselected.
                        if (item != null) {
                            list.remove(item)
                            list.add(0, item)
                        }
                        activity.hasAddress = true
                        binding.addressLayout.visibility = View.VISIBLE
                        binding.emptyAddressBinding.container.visibility = View.GONE
                        val list2 = list.map {
                            PickData(it, it.address)
                        }
                        val addressInput = binding.addressInput
                        // The priority address, if any, is written into the field, stored on the
                        // activity as the selected address data and passed on as the preselected
                        // entry.
                        val selectedAddress = if (item != null) {
                            addressInput.setText(item.address)
                            activity.selectedAddressData = item.toAddressData()
                            PickData(item, item.address)
                        } else {
                            null
                        }
                        disposables.add(ClickEvents.clicks(binding.addAddressButton).subscribe(ActivityConsumer(22, activity)))
                        val clickHandler = ViewClickHandler(activity, list2, selectedAddress, binding, 1)
                        // Taps on the address field go to this handler, which is given the full
                        // pick list, the preselected entry or null, and the binding.
                        addressInput.setOnClickListener(clickHandler)
                    } else {
                        activity.hasAddress = false
                        binding.addressLayout.visibility = View.GONE
                        binding.emptyAddressBinding.container.visibility = View.VISIBLE
                    }
                }
            }
            1 -> {
                val list = p1 as List<CityZoneData>
                // The user comes from the owner's state; the !! throws if that state holds no
                // value yet.
                val user = (owner.state as app.core.UserViewModel).value!!.user
                val isCitizen = user.citizen
                val activity = owner.view as ApplyLibraryCardActivity
                // Citizens get the entry named 臺北市 preselected and others get no preselection;
                // first throws if the list has no entry with that name.
                if (isCitizen) {
                    val taipei = list.first { it.name == "臺北市" }
                    activity.setupCityZonePicker(list, taipei)
                } else {
                    activity.setupCityZonePicker(list, null)
                }
            }

            else -> {
                val view = owner.view as ApplyLibraryCardActivity
                // Reached with kind 2 from the common apply callback, and with any kind other than
                // 0 or 1.
                view.showLoading()
                val activity = owner.view
                // The dialog's clicks go to a dispatcher of kind 11 bound to the same owner.
                activity.showDialog(activity.getString(2131951678), "", 2131231061,
                        DialogClickDispatcher(11, owner))
            }
        }
        return Unit
    }
}
