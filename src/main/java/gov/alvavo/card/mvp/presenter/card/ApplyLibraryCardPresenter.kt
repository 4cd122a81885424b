/*
 * Drives a library-card application form. onCreate loads city zones and fixed occupation and
 * education option lists into the view, and loadDistricts and loadTownships fill the dependent
 * address pickers. sendApplyLibraryCardData can sync the address first. It then either finishes
 * the screen with the cellphone in a Bundle, when the phone is to be synced, or submits the
 * application directly. The form is kept in pendingApplyData so onNewIntent can resubmit it when
 * the screen returns. Every Rx subscription goes into the inherited disposables, and errorHandler
 * is registered with cardApi in onCreate and removed in onDestroy.
 */
package gov.alvavo.card.mvp.presenter.card

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.api.entity.CityZoneData
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.card.service.livedata.UserDataLiveData
import gov.alvavo.pass.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.cachekey.TaipeiCardServiceApi
import vg.ApplyLibraryCardPresenterContract
import vg.ApplyLibraryCardView
import app.formdata.AddressData
import logging.Logger

class ApplyLibraryCardPresenter(
    val view: ApplyLibraryCardView,
    val cardApi: TaipeiCardServiceApi,
    val userData: UserDataLiveData
) : BasePresenter(), ApplyLibraryCardPresenterContract {


    /**
     * Stores the form in pendingApplyData before any network call, so a later onNewIntent can
     * reuse it. With syncAddressData, the address sync must succeed before refreshUserData runs;
     * if it fails, defaultErrorHandle handles the error and nothing is submitted.
     */
    override fun sendApplyLibraryCardData(
        educationData: String,
        occupationData: String,
        addressData: AddressData,
        cellphone: String?,
        phone: String?,
        syncAddressData: Boolean,
        syncPhoneData: Boolean
    ) {
        Logger.log("educationData:$educationData,occupationData:$occupationData,addressData:$addressData,cellphone:$cellphone,phone:$phone,syncAddressData:$syncAddressData,syncPhoneData:$syncPhoneData")
        view.showLoading()

        val applyData = ApplyData(educationData, occupationData, addressData, cellphone, phone)
        pendingApplyData = applyData
        if (syncAddressData) {
            disposables.add(
                cardApi.syncAddress(addressData).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        refreshUserData(applyData, syncPhoneData)

                    },
                    defaultErrorHandle(view)
                )
            )
        } else {
            refreshUserData(applyData, syncPhoneData)
        }
    }

    /**
     * With syncPhoneData, nothing is submitted here: the screen finishes with a Bundle holding
     * "phone", and submission waits for onNewIntent. Otherwise the application is sent at once.
     * The !! means a null cellphone throws when syncPhoneData is true.
     */
    fun refreshUserData(
        applyData: ApplyData,
        syncPhoneData: Boolean
    ) {
        if (syncPhoneData) {
            view.showLoading()
            userData.refresh({ view.hideLoading() }, userData.errorHandle(view))
            val data = Bundle().apply {
                putString("phone", applyData.cellphone!!)
            }
            view.hideLoading()
            view.finishWithPhone(data)
        } else {
            sendApplyLibraryCard(applyData)
        }
    }

    /**
     * Set by sendApplyLibraryCardData and never cleared in this class; onNewIntent returns early
     * while it is null.
     */
    var pendingApplyData: ApplyData? = null

    /**
     * A null intent resubmits the stored data unchanged. A non-null intent must carry extras, or
     * the !! throws. Only a non-empty "phone" extra replaces the cellphone and triggers
     * submission, so an empty or missing one sends nothing.
     */
    override fun onNewIntent(intent: Intent?) {
        val applyData = pendingApplyData ?: return
        if (intent != null) {
            val phone: String = intent.extras!!.getString("phone", "")
            if (phone.length > 0) {
                pendingApplyData!!.cellphone = phone
                sendApplyLibraryCard(pendingApplyData!!)
            }
        } else {
            sendApplyLibraryCard(applyData)
        }
    }

    /**
     * Posts the five fields. On success the loading indicator is hidden and a success dialog
     * appears, and the view finishes only when that dialog is dismissed.
     */
    fun sendApplyLibraryCard(applyData: ApplyData) {
        Logger.log("applyData:$applyData")
        disposables.add(
            cardApi.applyLibraryCard(
                applyData.educationData,
                applyData.occupationData,
                applyData.addressData,
                applyData.cellphone,
                applyData.phone
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.hideLoading()
                        view.showSuccessDialog(
                            view.getString(R.string.added_success),
                            "",
                            R.drawable.ic_check,
                            object : ApplyLibraryCardView.Companion.SuccessDialogListener {
                                override fun onDismiss() {
                                    view.finishWithSuccess()
                                }
                            }
                        )
                    }, defaultErrorHandle(view)
                )
        )
    }


    /**
     * Lives from registration in onCreate to removal in onDestroy. Network and null-pointer errors
     * both show the generic error, and a timeout shows the timeout view. An HTTP error only hides
     * the loading indicator.
     */
    val errorHandler: TaipeiCardServiceApi.ErrorHandler =
        object : TaipeiCardServiceApi.ErrorHandler {
            override fun onNetworkError() {
                Logger.log("errorHandler onNetworkError")
                view.hideLoading()
                view.showError()
            }

            override fun onSocketTimeoutError() {
                Logger.log("errorHandler onSocketTimeoutError")
                view.hideLoading()
                view.showTimeout()
            }

            override fun onNullPointerError() {
                Logger.log("errorHandler onNullPointerError")
                view.hideLoading()
                view.showError()
            }

            override fun onHttpError(code: Int) {
                view.hideLoading()

            }
        }


    /**
     * Removing the handler here stops cardApi from calling back into a destroyed view.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super<BasePresenter>.onDestroy(owner)
        cardApi.unregisterErrorHandler(errorHandler)
    }

    /**
     * Loading stays visible until getCityZones succeeds. For a citizen, the zone whose name equals
     * the fixed string is preselected; userData.value must be non-null here, and first throws
     * NoSuchElementException if no zone matches. The option lists are set synchronously, before
     * the zones arrive.
     */
    override fun onCreate(owner: LifecycleOwner) {
        view.showLoading()
        cardApi.registerErrorHandler(errorHandler)
        userData.observe(view.lifecycleOwner(), Observer {
            @Suppress("NAME_SHADOWING")
            val userData = it ?: return@Observer
        })
        disposables.add(
            cardApi.getCityZones()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { view.hideLoading() }.subscribe({
                    cityZones = it
                    if (userData.value!!.citizen.citizen) {
                        val taipeiCity = it.first { taipeiCity ->
                            taipeiCity.name == "\u81fa\u5317\u5e02"
                        }
                        view.setCityZones(
                            it,
                            taipeiCity
                        )
                    } else {
                        view.setCityZones(it, null)
                    }
                }, defaultErrorHandle(view))
        )

        view.setOccupationOptions(occupationOptions)
        view.setEducationOptions(educationOptions)
    }

    /**
     * Last zone list received in onCreate; null until then.
     */
    var cityZones: List<CityZoneData>? = null

    /**
     * Fetches by the chosen zone's code and passes the list to setDistricts; loading is hidden in
     * doOnSuccess before the list is set.
     */
    override fun loadDistricts(data: CityZoneData) {
        view.showLoading()
        disposables.add(
            cardApi.getDistricts(data.code)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { view.hideLoading() }
                .subscribe({ districtList ->
                    view.setDistricts(districtList)
                }, {

                })

        )
    }

    /**
     * Fetches with getDistricts by data.code and hands the result to setTownships, hiding loading
     * first on success.
     */
    override fun loadTownships(data: CityZoneData) {
        view.showLoading()
        disposables.add(cardApi.getDistricts(data.code)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                view.hideLoading()
            }
            .subscribe({
                view.setTownships(it)
            }, {

            }))
    }


    /**
     * cellphone is a var so onNewIntent can replace it with the phone returned to the screen.
     */
    data class ApplyData(
        val educationData: String,
        val occupationData: String,
        val addressData: AddressData,
        var cellphone: String?,
        val phone: String?
    )



    /**
     * Each pair is a display label with a one-letter code. The labels are resolved through view
     * while the presenter is constructed, so view must already resolve strings at that point.
     */
    var occupationOptions = listOf(
        Pair(view.getString(R.string.occupation_option_1), "A"),
        Pair(view.getString(R.string.occupation_option_2), "B"),
        Pair(view.getString(R.string.occupation_option_3), "G"),
        Pair(view.getString(R.string.occupation_option_4), "H"),
        Pair(view.getString(R.string.occupation_option_5), "I"),
        Pair(view.getString(R.string.occupation_option_6), "K"),
        Pair(view.getString(R.string.occupation_option_7), "S"),
        Pair(view.getString(R.string.occupation_option_8), "T"),
        Pair(view.getString(R.string.occupation_option_9), "Y"),
        Pair(view.getString(R.string.occupation_option_10), "O")
    )

    /**
     * Same label-and-code shape as occupationOptions, but a separate code set: for example, "H"
     * appears in both lists with its own meaning in each.
     */
    var educationOptions = listOf(
        Pair(view.getString(R.string.education_option_1), "N"),
        Pair(view.getString(R.string.education_option_2), "E"),
        Pair(view.getString(R.string.education_option_3), "J"),
        Pair(view.getString(R.string.education_option_4), "H"),
        Pair(view.getString(R.string.education_option_5), "U"),
        Pair(view.getString(R.string.education_option_6), "M"),
        Pair(view.getString(R.string.education_option_7), "O")
    )

    /**
     * Returns the same injected userData instance under another name.
     */
    val dataSource: UserDataLiveData get() = userData
}
