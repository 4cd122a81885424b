/*
 * Drives the payment-instrument screen. Once per presenter, it queries the payment account for the
 * device's Android ID and shows either the bound account with its status or a no-account layout.
 * It also sends agreement updates and opens the agreement web page. Each request first shows the
 * fragment's loading state, joins the shared disposables and routes errors through an
 * ErrorConsumer built from the fragment. Results come back through handler objects that receive
 * this presenter; ServiceResponseHandler, for one, reaches the private bindAccount through the
 * companion function. The access token read from the arguments goes into at most one
 * agreement-page URL.
 */
package app.agreement

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.biometric.ApiService
import bus.RxBus
import app.event.A2ASettingEvent
import app.event.getColorCompat
import app.event.getDrawableCompat
import consumers.AccountEventConsumer
import app.core.AppDependencies
import strings.StringDecoder
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.api.entity.ToolbarSetting
import gov.alvavo.card.api.entity.bill.PaymentAccountData
import gov.alvavo.card.api.entity.service.ServiceAgreementData
import gov.alvavo.card.fragment.bill.PaymentInstrumentFragment
import handlers.BundleResultHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import observers.BusEventConsumer
import results.FlagResultHandler
import app.galnovik.view.DispatchCallback
import app.toolbar.AbstractToolbarController

/**
 * The dependencies and the API service are also passed up to AgreementViewModel, so the presenter
 * and its base share the same service.
 */
class PaymentInstrumentPresenter(
        val fragment: PaymentInstrumentFragment,
        val arguments: Bundle?,
        val preferences3: SharedPreferences,
        val repository3: ApiService,
        dependencies: AppDependencies) : AgreementViewModel(dependencies, repository3) {

    val view get() = fragment
    /**
     * Set once in init with a fixed set of colours, and sent to the web page as the
     * "toolbarSetting" extra.
     */
    val toolbarSetting: ToolbarSetting
    /**
     * Null until the override of g runs, and stays null when arguments is null; otherwise it holds
     * the "accessToken" string, or "" when the key is absent.
     */
    var accessToken: String? = null
    /**
     * When set, openAgreementPage first queries the agreement by this id; when null, the web page
     * opens at once.
     */
    var serviceAgreement: ServiceAgreementData? = null

    /**
     * Guards c so the account query runs only once per presenter, however many times c is called.
     */
    var started = false

    init {
        toolbarSetting = ToolbarSetting(false, "#FFFFFF",
                "#000000", "#FFFFFF",
                "#FFFFFF", "#FFFFFF")
    }

    /**
     * Binding status 0, 1 and 2 each pick their own icon, text colour and text for the status row;
     * any other status hides that row while the account name still shows.
     */
    private fun PaymentInstrumentFragment.bindAccount(info: PaymentAccountData) {
        val account = info.accountName
        // An empty account name means nothing is bound, so the no-account layout is shown instead.
        if (account.isNotEmpty()) {
            val status = info.bindingStatus
            getViewBinding6().run {
                noAccountLayout.visibility = View.GONE
                accountLayout.visibility = View.VISIBLE
                accountNameText.text = account
                when (status) {
                    0 -> {
                        statusLayout.visibility = View.VISIBLE
                        statusIcon.setImageDrawable(
                                resources.getDrawableCompat(2131231115))
                        statusText.setTextColor(
                                resources.getColorCompat(
                                        2131099755))
                        statusText.text = getString(2131952726)
                    }
                    1 -> {
                        statusLayout.visibility = View.VISIBLE
                        statusIcon.setImageDrawable(
                                resources.getDrawableCompat(2131231066))
                        statusText.setTextColor(
                                resources.getColorCompat(
                                        2131099827))
                        statusText.text = getString(2131951708)
                    }
                    2 -> {
                        statusLayout.visibility = View.VISIBLE
                        statusIcon.setImageDrawable(
                                resources.getDrawableCompat(2131231116))
                        statusText.setTextColor(
                                resources.getColorCompat(
                                        2131100562))
                        statusText.text = getString(2131952836)
                    }
                    else -> {
                        statusLayout.visibility = View.GONE
                    }
                }
            }
        } else {
            getViewBinding6().noAccountLayout.visibility = View.VISIBLE
            getViewBinding6().accountLayout.visibility = View.GONE
            // Each call with an empty name adds one more subscription, which passes resultSubject
            // values that get through AccountFilter to AccountEventConsumer.
            this@PaymentInstrumentPresenter.disposables.add(
                this@PaymentInstrumentPresenter.resultSubject.filter(AccountFilter.INSTANCE)
                    .subscribe(AccountEventConsumer(3, this@PaymentInstrumentPresenter)))
        }
    }

    override fun g(owner: LifecycleOwner) {
        super.g(owner)
        accessToken = arguments?.getString("accessToken", "")
        // A2ASettingEvent posts on RxBus are handled on the main thread by BusEventConsumer and
        // are disposed with the other subscriptions.
        disposables.add(
                RxBus.subject.ofType(A2ASettingEvent::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(BusEventConsumer(1, this)))
    }

    override fun c(owner: LifecycleOwner) {
        if (!started) {
            started = true
            with(fragment) {
                showLoading()
                // The result is delivered on the main thread to DispatchCallback with this
                // presenter, which is where the account later gets bound.
                this@PaymentInstrumentPresenter.disposables.add(repository3.queryPaymentAccount(baseActivity.getAndroidId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DispatchCallback(2, this@PaymentInstrumentPresenter),
                            ErrorConsumer(AbstractToolbarController.createErrorHandler(this), 0)))
            }
        }
    }

    fun openAgreementPage() {
        val b = Bundle()
        val url: String
        // TextUtils.isEmpty treats null and "" alike, so both give the base URL with no query.
        if (TextUtils.isEmpty(accessToken)) {
            url = StringDecoder.decode(1283495452071772461L)
        } else {
            url = StringDecoder.decode(1283495452071772461L) + "?accessToken=" + accessToken
            // Clearing the token makes later calls build the URL without it, so the token is sent
            // at most once.
            accessToken = ""
        }
        // The bundle is built before the branch, so both paths carry the same url, toolbarSetting
        // and fromA2ASetting extras.
        b.putString("url", url)
        b.putParcelable("toolbarSetting", toolbarSetting)
        b.putBoolean("fromA2ASetting", true)

        with(fragment) {
            if (serviceAgreement != null) {
                showLoading()
                // The bundle goes to BundleResultHandler along with the agreement result instead
                // of starting the page here; unlike the other requests, this one has no observeOn
                // call.
                this@PaymentInstrumentPresenter.disposables.add(repository3.queryAgreement(serviceAgreement!!.id)
                    .subscribe(BundleResultHandler(this@PaymentInstrumentPresenter, 11, b),
                            ErrorConsumer(AbstractToolbarController.createErrorHandler(this), 0)))
            } else {
                startActivity(Intent(e1(), TPSWebViewActivity::class.java).apply { putExtras(b) })
            }
        }
    }

    /**
     * Sends the device's Android ID with the given id; FlagResultHandler receives isStartWebView
     * together with the result.
     */
    fun updateAgreementStatus(id: String, isStartWebView: Boolean) {
        with(fragment) {
            showLoading()
            this@PaymentInstrumentPresenter.disposables.add(repository3.updateAgreement(baseActivity.getAndroidId(), id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FlagResultHandler(3, this@PaymentInstrumentPresenter, isStartWebView),
                        ErrorConsumer(AbstractToolbarController.createErrorHandler(this), 0)))
        }
    }

    companion object {
        /**
         * Lets code outside the class, such as ServiceResponseHandler, run the private bindAccount
         * extension on this presenter's fragment.
         */
        fun bindAccount(instrumentPresenter: PaymentInstrumentPresenter, info: PaymentAccountData) {
            with(instrumentPresenter) {
                fragment.bindAccount(info)
            }
        }
    }
    val screen get() = fragment

    /**
     * selectAccount and loadAgreement both pass their arguments unchanged to
     * updateAgreementStatus.
     */
    fun selectAccount(accountName: String, isStartWebView: Boolean) = updateAgreementStatus(accountName, isStartWebView)
    fun loadAgreement(value: String, isStartWebView: Boolean) = updateAgreementStatus(value, isStartWebView)
    fun nextPage() = openAgreementPage()
    fun openSwitchDest() = fragment.startActivity(Intent(fragment.requireContext(), gov.alvavo.card.activity.bill.ApplyEasyPayAgreementActivity::class.java))
    fun showPaymentHelp() = with(fragment) { dialog.DialogUtils.showMessageDialog(this, getString(gov.alvavo.card.R.string.binding_instrument_setting), getString(gov.alvavo.card.R.string.payment_instrument_status_text)) }
}
