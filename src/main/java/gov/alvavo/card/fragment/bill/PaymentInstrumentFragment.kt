/*
 * Shows the payment-instrument screen and hands every user action to a PaymentInstrumentPresenter.
 * In onViewCreated, the presenter is built from the application component's providers and then
 * registered as an observer of the view lifecycle. The screen's controls are wired only after that
 * step, and each control calls one presenter method. If the application has no component, setup
 * stops early, so neither the presenter nor the listeners are created. onDestroyView closes any
 * loading dialog that is still showing.
 */
package gov.alvavo.card.fragment.bill

import android.app.Dialog
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cachekey.TaipeiCardServiceApi
import delegate.viewBinding
import app.di.AppComponent
import gov.alvavo.card.R
import gov.alvavo.card.TaipeiCardApplication
import gov.alvavo.card.databinding.FragmentPaymentInstrumentBinding
import gov.alvavo.card.service.livedata.LiveDataManager
import app.agreement.PaymentInstrumentPresenter
import inject.ScopedProvider
import app.home.ui.BaseActivityFragment

/**
 * 繳款工具畫面
 */
class PaymentInstrumentFragment : BaseActivityFragment() {
    //region variable
    lateinit var presenter: PaymentInstrumentPresenter

    /**
     * This dialog is nullable and is not assigned in this class; onDestroyView dismisses it only
     * if it is showing when the view goes away.
     */
    var loadingDialog: Dialog? = null
    //endregion

    //region viewBinding
    val viewBinding: FragmentPaymentInstrumentBinding by viewBinding(FragmentPaymentInstrumentBinding::bind)
    //endregion

    //region override
    /**
     * 設置其layout
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_payment_instrument, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }
    //endregion


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val app = requireActivity().application as TaipeiCardApplication
        // When appComponent is null, the alert is dismissed and the method returns, so presenter
        // stays uninitialized and reading it would throw UninitializedPropertyAccessException.
        val component = app.appComponent ?: run {
            dismissAlert()
            return
        }

        // The presenter's dependencies are taken from the application's component providers
        val sharedPreferences =
            component.coreComponent.sharedPreferencesProvider.get() as SharedPreferences
        val serviceComponent = component.serviceComponent
        val liveDataManager =
            (serviceComponent.liveDataManagerProvider as ScopedProvider).get() as LiveDataManager
        val taipeiCardServiceApi =
            (serviceComponent.taipeiCardServiceApiProvider as ScopedProvider).get() as TaipeiCardServiceApi

        presenter = PaymentInstrumentPresenter(
            this, arguments, sharedPreferences, taipeiCardServiceApi, liveDataManager
        )


        // Register only after construction, so the presenter follows this fragment's view lifecycle
        // from here on.
        viewLifecycleOwner.lifecycle.addObserver(presenter)

        // The Next button's enabled state follows the agreement box on every change: checking the
        // box enables it, and unchecking it again disables it.
        viewBinding.paymentAgree.setOnCheckedChangeListener { _, isChecked ->
            viewBinding.paymentNext.isEnabled = isChecked
        }
        viewBinding.paymentNext.setOnClickListener {
            presenter.nextPage()
        }

        viewBinding.paymentSwitch.setOnClickListener {
            presenter.openSwitchDest()
        }
        viewBinding.paymentHelp.setOnClickListener {
            presenter.showPaymentHelp()
        }
    }

    companion object
    /**
     * Returns the same delegated binding that the listeners above use.
     */
    fun getViewBinding6(): FragmentPaymentInstrumentBinding = viewBinding
}
