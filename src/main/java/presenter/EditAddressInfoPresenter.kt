/*
 * Presenter for the add/edit address screen. onCreate reads an optional address from the intent,
 * observes user updates through EditAddressConsumer kind 0, and either loads that address or sets
 * the screen up for adding; it also registers a listener on the API service, removed in onDestroy.
 * loadAddress marks the screen as editing, reads cached city zones on an I/O thread and continues
 * on the main thread through the dispatcher. The consumers in this package read and write the
 * presenter's public state.
 */
package presenter

import app.dispatch3.CallbackDispatcher as AddressLoadedAction

import android.view.View

import androidx.lifecycle.LifecycleOwner

import app.agreement.BaseActivityPresenter

import app.biometric.ApiService

import gov.alvavo.card.R
import gov.alvavo.card.activity.user.EditAddressInfoActivity
import gov.alvavo.card.api.entity.CityZoneData

import handler.RefreshUserCallback

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

import app.di.ActivityActionHandler

import logging.AppLog

import app.formdata.AddressData

import app.core.UserViewModel

class EditAddressInfoPresenter(
    val activity: EditAddressInfoActivity,
    val repository: ApiService,
    val eventBus: UserViewModel
) : BaseActivityPresenter() {
    val view get() = activity
    val lifecycleHelper get() = disposables
    val api get() = repository

    var cities: List<CityZoneData>? = null

    var hasAddressData = false

    var citizen: Boolean = false

    /**
     * initialAddress is the address passed in for editing; editedAddress holds the one built from
     * the resident address.
     */
    var initialAddress: AddressData? = null
    var editedAddress: AddressData? = null

    val observer = ActivityActionHandler(3, this)

    override fun onCreate(owner: LifecycleOwner) {
        with(activity) {

            val extra = intent?.extras

            initialAddress = extra?.getParcelable("addressData")

            this@EditAddressInfoPresenter.eventBus.observe(
                this,
                LiveDataObserverWrapper(0, EditAddressConsumer(this@EditAddressInfoPresenter, 0))
            )

            initialAddress?.also {
                loadAddress(it)
            } ?: run {
                // Without a passed address, the "first" extra pre-checks the reside box; missing
                // extras count as false.
                val first = extra != null && extra.getBoolean("first", false)

                setTitle(getString(R.string.setting_add_address))
                binding.titleBinding.tvTitleName.text = getString(R.string.setting_add_address)
                binding.addressForm.run {
                    reside.isChecked = first
                    buttonLayout.visibility = View.GONE
                }
            }

            repository.registerListener(observer)
        }
    }

    fun loadAddress(addressData: AddressData) {

        AppLog.tree.debug("AddressData: $addressData")

        activity.showLoading()

        hasAddressData = true
        initialAddress = addressData

        // The disposable is kept so onDestroy cancels a load still pending.
        lifecycleHelper.add(
            Completable.fromAction { cities = repository.getCachedCityZones() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddressLoadedAction(this, 26, addressData))
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        lifecycleHelper.dispose()
        repository.unregisterListener(observer)
    }


    companion object {

        /**
         * Shows loading and subscribes a RefreshUserCallback to the user view model; the consumers
         * call this after a save or before closing.
         */
        @JvmStatic
        fun resetState(presenter: EditAddressInfoPresenter) {
            presenter.apply {
                activity.apply {
                    showLoading()
                    presenter.eventBus.subscribe(
                        RefreshUserCallback(9, presenter),
                        presenter.eventBus.createPresenter(this)
                    )
                }
            }
        }
    }
    /**
     * Null until loadAddress has filled the cache read.
     */
    val cityZones get() = cities
}
