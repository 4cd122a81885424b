/*
 * Dialog that inflates its own layout, reads a payment number from the "id" argument and hands
 * clicks on to numbered handlers: the plain button goes to ActionClickListener(1, this) and
 * submitButton to TaggedHandler(18, this). Submit clicks pass through an RxBinding stream, and its
 * subscription is kept in disposables until onDestroy clears it. Callers set arguments with h1 and
 * show the dialog with p1, and the arguments must contain "id" before the view is created.
 */
package gov.alvavo.card.fragment.bill

import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.click.ActionClickListener
import app.dialog.BaseDialogFragment
import app.dispatch4.TaggedHandler
import app.dispatch5.AppUtils
import gov.alvavo.card.R
import gov.alvavo.card.databinding.FragmentInputPaymentNoBinding
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding4.view.clicks

internal class InputPaymentNoDialogFragment : BaseDialogFragment() {

    val viewBinding by AppUtils.createBinderWrapper(FragmentInputPaymentNoBinding::bind)
    lateinit var paymentNo: String
    val paymentId get() = paymentNo
    fun inputBinding() = viewBinding
    val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dismissAlert()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_input_payment_no, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes the submit subscription, so clicks no longer reach the handler.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding
        binding.button.setOnClickListener(ActionClickListener(1, this))

        // requireArguments throws if no arguments were set, and !! throws if "id" is missing.
        paymentNo = requireArguments().getString("id")!!
        val disposable = viewBinding.submitButton.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(TaggedHandler(18, this))
        disposables.add(disposable)
    }

    /**
     * Call with a Bundle holding "id" before p1 shows the dialog.
     */
    fun h1(args: android.os.Bundle?) { arguments = args }
    fun p1(manager: androidx.fragment.app.FragmentManager, tag: String?) = show(manager, tag)
}
