/*
 * Lets the user enter a bill number for one payment item and sends the query to a presenter. The
 * item comes from the required "paymentItem" argument and supplies the input label, the hint, the
 * expiry handling and the HTML instructions. An optional "paymentQueryData" argument of type 2
 * pre-fills the field with the first entry's data. The query button sends the current text and the
 * label to the presenter. onRestore reopens PayTaipeiActivity, passing the saved state as extras.
 */
package gov.alvavo.card.fragment.bill

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.agreement.IntentHandlerView
import delegate.viewBinding
import gov.alvavo.card.R
import gov.alvavo.card.TaipeiCardApplication
import app.listeners.BaseActivity
import gov.alvavo.card.activity.bill.PayTaipeiActivity
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem
import gov.alvavo.card.databinding.FragmentQueryPaymentNumberBinding
import inject.ParameterModule as PaymentNumberModule
import injection.ScreenComponent
import app.formdata.PaymentQueryData
import app.home.ui.BaseActivityFragment
import ui.MessageHandler

class PaymentNumberFragment : BaseActivityFragment(),IntentHandlerView {
    //region variable
    lateinit var paymentItem: PaymentItem

    lateinit var presenter: MessageHandler
    //endregion

    //region viewBinding
    private val viewBinding: FragmentQueryPaymentNumberBinding by viewBinding(FragmentQueryPaymentNumberBinding::bind)
    //endregion

    //region override
    /**
     * 設置其layout
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_query_payment_number, container, false)
    }
    //endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val app = requireActivity().application as TaipeiCardApplication
        // This assumes the host activity is a BaseActivity, and its language string decides which
        // label name is shown below.
        val lang = (activity as BaseActivity).getLanguageString()

        val component = app.appComponent ?: run {
            dismissAlert()
            return
        }


        // requireArguments throws IllegalStateException if there are no arguments, and !! throws
        // NullPointerException if "paymentItem" is absent.
        paymentItem = requireArguments().getParcelable<PaymentItem>("paymentItem")!!
        val paymentQueryData = requireArguments().getParcelable<PaymentQueryData>("paymentQueryData")

        presenter = ScreenComponent(
            component.appComponent, PaymentNumberModule(this, paymentItem), 6, false
        ).createPresenter()

        // The check ignores case, so "zh-TW" or "ZH" selects billNumberName, while "en" selects
        // billNumberEngName.
        val tag = if (lang.startsWith("zh", true)) paymentItem.billNumberName
        else paymentItem.billNumberEngName

        viewBinding.inputContent.setInputTextLabel(tag)
        viewBinding.inputContent.setInputTextHint(
            getString(R.string.str_pay_bill_number_input_hint) + tag
        )

        // Items that allow expiry clear the tips text and hide the barcode input.
        if (paymentItem.allowExpired) {
            viewBinding.inputContent.setInputTextTips("")
            viewBinding.inputBarcode.visibility = View.GONE
        }

        // The first pass decodes entities, and toString drops the real markup. Text such as
        // "&lt;h3&gt;" therefore becomes a literal "<h3>", which is rewritten to "<h5>" and parsed
        // as markup in the second pass.
        val html = Html.fromHtml(paymentItem.itemInformation, Html.FROM_HTML_MODE_COMPACT)
        val content = Html.fromHtml(
            html.toString().replace("</h3>", "</h5>").replace("<h3>", "<h5>"),
            Html.FROM_HTML_MODE_COMPACT
        )
        viewBinding.tPaymentInstruction.text = content

        // Only type 2 pre-fills the field. If the data is null or empty, firstOrNull yields null
        // and the field stays empty.
        if (paymentQueryData != null && paymentQueryData.type == 2) {
            val barcodeData = paymentQueryData.data?.firstOrNull()
            barcodeData?.run {
                viewBinding.inputContent.binding.textField.setText(this.getData())
            }
        }
        viewBinding.queryButton.setOnClickListener {
            // The text is read when the button is clicked, not when the fragment is set up.
            presenter.queryBill(viewBinding.inputContent.binding.textField.text.toString(), tag)
        }
    }

    override fun handleIntent(intent: Intent?) {
    }

    override fun refresh() {
    }

    /**
     * Starts a new PayTaipeiActivity with the saved bundle as its extras.
     */
    override fun onRestore(savedInstanceState: Bundle?) {
        val intent = Intent(requireContext(), PayTaipeiActivity::class.java)
        intent.putExtras(savedInstanceState)
        startActivity(intent)
    }

    companion object
}
