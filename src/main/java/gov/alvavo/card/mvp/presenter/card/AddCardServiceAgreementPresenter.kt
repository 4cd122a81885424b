/*
 * Handles the agreement step for adding one card service, chosen by the propName of the
 * ApplyCardServiceData passed in the intent. onCreate loads that data and the current user, then
 * sets the page title and agreement text for the service. onContinueBtnClick then branches on the
 * same propName. It either sends the matching add or status request, with
 * AgreementResponseCallbacks as map and success steps, or checks the user's phone and opens the
 * bike card form. The inner callbacks show result dialogs and act on a library card status string.
 */
package gov.alvavo.card.mvp.presenter.card

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import cardhandler.AgreementDialogCallbacks
import cardhandler.AgreementResponseCallbacks
import contract.AddCardServiceAgreementContract
import contract.AddCardServiceAgreementView
import dialog.DeactivateDialogCallbacks
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.api.entity.card.ApplyCardServiceData
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.card.service.livedata.UserDataLiveData
import gov.alvavo.pass.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.cachekey.TaipeiCardServiceApi
import observer.UserDataObserver

class AddCardServiceAgreementPresenter(
    val view: AddCardServiceAgreementView,
    val api: TaipeiCardServiceApi,
    val userLiveData: UserDataLiveData
) : BasePresenter(), AddCardServiceAgreementContract {
    /**
     * Both lateinit fields are set only in onCreate, and onContinueBtnClick reads them, so it must
     * run after onCreate or it throws.
     */
    lateinit var user: User
    lateinit var applyCardServiceData: ApplyCardServiceData

    /**
     * Shows the added-success dialog with dialog callback code 5. It differs from
     * ContinueBtnAddedCallback2 only in that code.
     */
    inner class ContinueBtnAddedCallback : (Void?) -> Unit {
        override fun invoke(result: Void?) {
            view.showMessageDialog(view.getString(R.string.added_success), "", R.drawable.ic_check,
                AgreementDialogCallbacks(this@AddCardServiceAgreementPresenter, 5))
        }
    }

    /**
     * Accepts a result and does nothing with it.
     */
    object ApplyLibraryCardIgnore : (Void?) -> Unit {
        override fun invoke(result: Void?) {
        }
    }

    /**
     * Any status other than the three listed, including null, matches no branch and does nothing.
     */
    inner class ApplyLibraryCardCallback : (String?) -> Unit {
        override fun invoke(status: String?) {
            when (status) {
                "APPLIED" -> {
                    // Only the "APPLIED" status starts a request, adding the library card with
                    // response callback codes 6 for the map step and 7 for success.
                    view.showLoading()
                    disposables.add(
                        api.addLibraryCard()
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(AgreementResponseCallbacks(this@AddCardServiceAgreementPresenter, 6)).subscribe(
                            AgreementResponseCallbacks(this@AddCardServiceAgreementPresenter, 7),
                            view.defaultErrorHandle()
                        )
                    )
                }
                "NOT_APPLIED" -> if (user.citizen) {
                    val bundle = Bundle()
                    // Non-citizens get an error dialog instead of the apply form, which is opened
                    // with an empty bundle.
                    view.openLibraryCardApply(bundle)
                } else {
                    view.showMessageDialog(
                        view.getString(R.string.error_library_card_not_yet_applied_or_expired),
                        "",
                        listener = AgreementDialogCallbacks(this@AddCardServiceAgreementPresenter, 1)
                    )
                }
                "PROCESSING" -> view.showMessageDialog(view.getString(R.string.error_library_card_applying),
                    "",
                    R.drawable.ic_check,
                    AgreementDialogCallbacks(this@AddCardServiceAgreementPresenter, 2))
            }
        }
    }

    inner class ContinueBtnAddedCallback2 : (Void?) -> Unit {
        override fun invoke(result: Void?) {
            view.showMessageDialog(view.getString(R.string.added_success), "", R.drawable.ic_check,
                AgreementDialogCallbacks(this@AddCardServiceAgreementPresenter, 6))
        }
    }

    override fun onContinueBtnClick() {
        // Loading is shown for every propName. The bicycle and unknown branches hide it again at
        // once because they start no request, while the network branches do not hide it here.
        view.showLoading()
        when (applyCardServiceData.propName) {
            "tpeLibrary" -> disposables.add(api.getLibraryCardStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .map(AgreementResponseCallbacks(this, 4))
                .subscribe(AgreementResponseCallbacks(this, 5),
                    view.defaultErrorHandle()
                )
            )
            "tpeBicycle" -> {
                view.hideLoading()
                // TextUtils.isEmpty is true for both null and "", so a user without a phone number
                // is asked to go to settings before applying.
                if (TextUtils.isEmpty(user.phoneNo)) {
                    view.showConfirmDialog(
                        view.getString(R.string.error_phone_not_set),
                        view.getString(R.string.error_phone_not_set_content),
                        R.drawable.ic_exclamation,
                        AgreementDialogCallbacks(this, 0),
                        DeactivateDialogCallbacks.NEGATIVE_CLICK,
                        view.getString(R.string.go_to_settings),
                        view.getString(R.string.cancel)
                    )
                } else {
                    val bundle = Bundle()
                    // The service id is passed as "cardId" so the bike card form knows which
                    // service to apply for.
                    bundle.putString("cardId", applyCardServiceData.id)
                    view.openBikeCardApply(bundle)
                }
            }
            "tpeGovEmployee" -> disposables.add(api.addGovEmployeeCard().observeOn(AndroidSchedulers.mainThread()).map(
                AgreementResponseCallbacks(this, 0))
                .subscribe(AgreementResponseCallbacks(this, 1),
                    view.defaultErrorHandle()
                )
            )
            "tpeGovRetire" -> disposables.add(api.addGovRetireCard().observeOn(AndroidSchedulers.mainThread()).map(
                AgreementResponseCallbacks(this, 2))
                .subscribe(AgreementResponseCallbacks(this, 3),
                    view.defaultErrorHandle()
                ))
            else -> {
                view.hideLoading()
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The intent, its extras and the "applyCardServiceData" entry must all exist, or this
        // throws. That key is the one AddCardServicePresenter.onServiceSelected writes.
        applyCardServiceData =
            view.getIntent()!!.extras!!.getParcelable<ApplyCardServiceData>("applyCardServiceData")!!
        // The live data must already hold a user when the screen is created, or this throws.
        user = userLiveData.value?.user!!
        userLiveData.observe(view.getLifecycleOwner(), UserDataObserver(this))
        when (applyCardServiceData.propName) {
            "tpeGovEmployee" -> {
                // Both government card types build the title from a fixed prefix plus the service
                // name and show the same agreement text. A propName not listed leaves the title
                // and agreement unset.
                view.setPageTitle("新增"+applyCardServiceData.name)
                view.showGovAgreement(view.getString(R.string.agreement_data))
            }
            "tpeGovRetire" -> {
                view.setPageTitle("新增"+applyCardServiceData.name)
                view.showGovAgreement(view.getString(R.string.agreement_data))
            }
            "tpeLibrary" -> {
                view.setPageTitle(view.getString(R.string.apply_library_card_title))
                view.showServiceAgreement(view.getString(R.string.library_agreement))
            }
            "tpeBicycle" -> {
                view.setPageTitle(view.getString(R.string.add_bicycle_license))
                view.showServiceAgreement(view.getString(R.string.agreement_data))
            }
        }
    }
}
