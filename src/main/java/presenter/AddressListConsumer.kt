/*
 * Callback for the address settings screen: kind 0 renders the addresses of an updated user, and
 * any other kind shows loading, subscribes a RefreshUserCallback to the user view model and sets
 * up the add button.
 */
package presenter

import gov.alvavo.card.activity.user.AddressSettingActivity
import gov.alvavo.card.api.entity.my.User

import handler.RefreshUserCallback

import app.bill.ActivityStateObserver

import app.core.UserViewModel

class AddressListConsumer(private val presenter: ActivityStateObserver, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when(kind) {
            // The user is unwrapped from a UserDataHolder when present, otherwise the value is
            // used as is; null does nothing, and any other type fails the cast to User.
            0 -> {
                ((value as? model.UserDataHolder)?.user ?: value)?.let {
                  presenter.extra = it as User
                  with(presenter.host as AddressSettingActivity) {
                      hideLoading()
                      // Addresses are converted and sorted with AddressComparator before the count
                      // check, so the adapter gets the sorted list.
                      val addressDataList =
                          it.addresses.map { address -> address.toAddressData() }.sortedWith(
                              AddressComparator()
                          )
                      // Adding is disabled once three addresses exist
                      binding.btnRight.isEnabled = addressDataList.size != 3
                      addressAdapter.submit(addressDataList)
                      // "No address yet" shows only while there is none.
                      binding.tvTitle.visibility = if (addressDataList.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
                  }
                }
            }
            else -> {
                with(presenter.host as AddressSettingActivity) {
                    showLoading()
                    val viewModel = this@AddressListConsumer.presenter.data as UserViewModel
                    viewModel.subscribe(RefreshUserCallback(8, presenter), viewModel.createPresenter(this))
                    setupAddButton(binding)
                }
            }
        }
    }
}
