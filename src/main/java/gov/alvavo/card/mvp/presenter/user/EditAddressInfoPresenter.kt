/*
 * Presenter for the address editing screen. It turns view events into repository calls that add,
 * update and remove addresses and load district lists. Each call is observed on the main thread
 * and kept in the inherited disposables. Results go through view.handleResponse to small handler
 * objects in this package, which read and write isUpdating, pendingAddress and cityZones and call
 * refreshData to reload user data. beginAddressUpdate must run before updateAddressData, because
 * the latter copies its id from pendingAddress. The error handler is registered with the
 * repository in p and unregistered in onDestroy.
 */
package gov.alvavo.card.mvp.presenter.user

import androidx.lifecycle.LifecycleOwner
import app.cachekey.TaipeiCardServiceApi
import contract.EditAddressActions
import contract.EditAddressView
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.api.entity.CityZoneData
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.card.service.livedata.UserDataLiveData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.net.URLDecoder
import logging.Logger
import app.formdata.AddressData
import observer.UserDataObserver
import ri.SingleOnSuccess

class EditAddressInfoPresenter(
    internal val view: EditAddressView,
    private val repository: TaipeiCardServiceApi,
    private val userDataLiveData: UserDataLiveData
) : BasePresenter(), EditAddressActions {

    /**
     * Set true when an update begins, and reset by the update handler once the server accepts the
     * change.
     */
    internal var isUpdating = false

    /**
     * Address chosen in beginAddressUpdate. updateAddressData reads its id, so it must be non-null
     * by then or the !! there throws.
     */
    internal var pendingAddress: AddressData? = null
    /**
     * Filled by the address-data handler with the city list it receives.
     */
    internal var cityZones: List<CityZoneData>? = null

    /**
     * Shared with the repository between p and onDestroy. Every branch hides the loading
     * indicator. All branches except the error-code one also show a timeout or network message.
     */
    val errorHandler = object : TaipeiCardServiceApi.ErrorHandler {
        override fun onErrorCode(errorCode: Int) {
            view.hideLoading()
        }

        override fun onNullPointerError() {
            Logger.log("errorHandler onNullPointerError")
            view.hideLoading()
            view.showNetworkError()
        }

        override fun onSocketTimeoutError() {
            Logger.log("errorHandler onSocketTimeoutError")
            view.hideLoading()
            view.showTimeoutError()
        }

        override fun onNetworkError() {
            Logger.log("errorHandler onNetworkError")
            view.hideLoading()
            view.showNetworkError()
        }
    }

    /**
     * Reads an optional URL-encoded redirect extra from the launching intent and gives its decoded
     * form to the view. Then it starts observing user data and registers the error handler.
     */
    override fun p(owner: LifecycleOwner) {
        view.getIntent()?.extras?.also {
            Logger.log("bundle:$it")
            val redirect = it.getString("redirect")
            redirect?.let {
                view.setRedirectUrl(URLDecoder.decode(redirect))
            }
        }

        view.hideLoading()

        // The observer is bound to the view's lifecycle owner, not to the owner passed in.
        userDataLiveData.observe(view.getLifecycleOwner(), UserDataObserver(this))
        repository.registerErrorHandler(errorHandler)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // This pairs with the registration in p.
        repository.unregisterErrorHandler(errorHandler)
    }


    /**
     * Records the address as pending and opens its editor. The Completable completes at once, so
     * showAddressEditor runs on the main thread after the scheduler hop.
     */
    override fun beginAddressUpdate(addressData: AddressData) {
        view.showLoading()
        isUpdating = true
        pendingAddress = addressData
        disposables.add(
            Completable.create { it.onComplete() }
                .subscribeOn(xi.IoScheduler.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    view.hideLoading()
                    view.showAddressEditor(addressData)
                }
        )
    }

    override fun updateAddressData(addressData: AddressData) {
        view.showLoading()
        // Gives the edited data the id of the address picked in beginAddressUpdate, so the request
        // targets that address.
        addressData.id = pendingAddress!!.id
        // SingleOnSuccess receives a block that hides the loading indicator, and failures go to
        // defaultErrorHandle.
        disposables.add(SingleOnSuccess(repository.updateAddress(addressData)
            .observeOn(AndroidSchedulers.mainThread())) { view.hideLoading() }
            .subscribe(
                {
                    // The update handler clears isUpdating and pendingAddress, then reloads user
                    // data.
                    view.handleResponse(it, EditAddressInfoPresenterUpdateHandler(this))
                },
                defaultErrorHandle(view)
            )
        )
    }

    /**
     * Builds a new AddressData from the form fields, storing code as the zip code, and posts it.
     * On success the handler reloads user data.
     */
    override fun addAddress(city: String, dist: String, code: String, street: String, isTwCitizen: Boolean) {
        view.showLoading()
        val addressData = AddressData().apply {
            this.city = city
            this.zipCode = code
            this.district = dist
            this.street = street
            this.isTwCitizen = isTwCitizen
        }
        disposables.add(SingleOnSuccess(repository.addAddress(addressData)
            .observeOn(AndroidSchedulers.mainThread())) { view.hideLoading() }
            .subscribe(
                {
                    view.handleResponse(it, EditAddressInfoPresenterAddAddressHandler(this))
                },
                defaultErrorHandle(view)
            )
        )
    }


    override fun onRemoveAddressItemClick(addressData: AddressData) {
        view.showLoading()
        // The string id is parsed to an Int. A non-numeric id makes parseInt throw
        // NumberFormatException before any request is made.
        disposables.add(SingleOnSuccess(repository.removeAddress(Integer.parseInt(addressData.id))
            .observeOn(AndroidSchedulers.mainThread())) { view.hideLoading() }
            .subscribe(
                {
                    view.handleResponse(it, EditAddressInfoPresenterRemoveAddressHandler(this))
                },
                defaultErrorHandle(view)
            )
        )
    }

    /**
     * Loads the districts for the selected city's code and passes the list to showDistricts.
     */
    override fun onCitySelected(cityZoneData: CityZoneData) {
        view.showLoading()
        disposables.add(
            SingleOnSuccess(repository.getDistricts(cityZoneData.code)
                .observeOn(AndroidSchedulers.mainThread())) { view.hideLoading() }
                .subscribe(
                    {
                        view.showDistricts(it)
                    },
                    defaultErrorHandle(view)
                )
        )
    }

    /**
     * Fetches by the selected entry's code through getDistricts and passes the result to
     * showZones.
     */
    override fun onDistrictSelected(cityZoneData: CityZoneData) {
        view.showLoading()
        disposables.add(
            SingleOnSuccess(repository.getDistricts(cityZoneData.code)
                .observeOn(AndroidSchedulers.mainThread())) { view.hideLoading() }
                .subscribe(
                    {
                        view.showZones(it)
                    },
                    defaultErrorHandle(view)
                )
        )
    }

    /**
     * Shows loading, then reloads user data. The refresh action hides loading on success, and the
     * error callback comes from userDataLiveData.
     */
    internal fun refreshData() {
        view.showLoading()
        userDataLiveData.reload(EditAddressInfoPresenterRefreshAction(this), userDataLiveData.createErrorCallback(view))
    }
}
