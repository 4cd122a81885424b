/*
 * Shows the result of a bill payment and can offer to pay again. onCreate configures a header
 * whose action icon closes the screen and hides the header overlay, then builds the presenter and
 * a PaymentResultAdapter. merchantId and merchantName expose intent extras through the view
 * contract, and results arrive through showResult, showBillDetails and show. A pay-again dialog
 * calls onBillParameterRequested, and openBillPayment passes its bundle on to PayTaipeiActivity
 * and closes this screen.
 */
package gov.alvavo.card.activity.bill

import adapters.PaymentResultAdapter
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.cachekey.TaipeiCardServiceApi
import app.listeners.BaseActivity
import vg.PayTaipeiPaymentResultContract
import vg.PayTaipeiPaymentResultView
import gov.alvavo.card.api.entity.paytaipei.BillDetails
import android.content.DialogInterface
import android.content.Intent
import databinding.OverlayBinding
import app.binding.PayTaipeiPaymentResultBinding
import gov.alvavo.card.R
import inject.ScopedProvider
import gov.alvavo.card.service.livedata.LiveDataManager
import gov.alvavo.card.mvp.presenter.bill.PayTaipeiPaymentResultPresenter

class PayTaipeiPaymentResultActivity : BaseActivity(), PayTaipeiPaymentResultView {

    lateinit var presenter: PayTaipeiPaymentResultPresenter

    lateinit var adapter: PaymentResultAdapter

    val binding: PayTaipeiPaymentResultBinding by lazy(LazyThreadSafetyMode.NONE) {
        PayTaipeiPaymentResultBinding.inflate(layoutInflater)
    }

    /**
     * Returns presenter through its contract type; this throws
     * UninitializedPropertyAccessException if onCreate took the restart path.
     */
    fun getResultPresenter(): PayTaipeiPaymentResultContract {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        val header = binding.header
        val imageView = header.actionIcon as ImageView
        imageView.visibility = View.VISIBLE
        imageView.setImageDrawable(resources.getDrawable(R.drawable.ic_report_full, null))
        imageView.contentDescription = getString(R.string.accessibility_button_back)
        setTitle(getString(R.string.result_order_taipei))
        (header.titleView as TextView).text = getString(R.string.result_order_taipei)
        ((header.overlay as OverlayBinding).container as FrameLayout).visibility = View.INVISIBLE
        imageView.setOnClickListener {
            finish()
        }

        if(applicationInstance.component == null) {
            restartApp()
        } else {
            val component = applicationInstance.component!!
            val languageString = getLanguageString()
            val serviceComponent = component.serviceComponent
            val taipeiCardServiceApi = (serviceComponent.apiProvider as ScopedProvider).get() as TaipeiCardServiceApi
            val liveDataManager = (serviceComponent.liveDataManagerProvider as ScopedProvider).get() as LiveDataManager
            presenter = PayTaipeiPaymentResultPresenter(this, taipeiCardServiceApi, liveDataManager, languageString)
            // Registers through getResultPresenter, which returns the same presenter object
            // assigned just above.
            presenterLifecycle.register(getResultPresenter())
            this.adapter = PaymentResultAdapter()
            binding.list.adapter = adapter
        }
    }


    /**
     * A missing intent, missing extras or missing key all give an empty string; merchantName
     * follows the same rule.
     */
    override fun merchantId(): String = intent?.extras?.getString("merchantId", "") ?: ""

    override fun merchantName(): String = intent?.extras?.getString("merchantName", "") ?: ""

    override fun openBillPayment(bundle: Bundle) {
        // The bundle becomes PayTaipeiActivity's extras, which that activity requires to be
        // non-null.
        startActivity(Intent(this, PayTaipeiActivity::class.java).putExtras(bundle))
        finish()
    }

    /**
     * The adapter always gets the message, but the dialog appears only when status is not 1 and
     * canPayAgain is true. Example: status 0 with canPayAgain true shows it, while status 1 never
     * does; the dialog button calls onBillParameterRequested.
     */
    override fun showResult(status: Int, message: String, canPayAgain: Boolean) {
        hideLoading()
        adapter.setResult(getString(R.string.result_order_taipei), message)
        if (status != 1 && canPayAgain) {
            showDialog(getString(R.string.result_order_taipei), message, R.drawable.ic_report_full,
                DialogInterface.OnClickListener { _, _ -> getResultPresenter().onBillParameterRequested() })
        }
    }

    override fun showBillDetails(bill: BillDetails) {
        adapter.setBill(bill, getString(R.string.common_title_amount))
    }

    /**
     * Hides loading before showing the dialog; listener may be null.
     */
    override fun show(title: String, message: String, listener: DialogInterface.OnClickListener?) {
        hideLoading()
        showDialog(title, message, R.drawable.ic_report_full, listener)
    }
}
