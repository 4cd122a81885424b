/*
 * Hosts a two-page ledger pager and wires its pay-list and record buttons. While the view exists,
 * it also listens for LedgerEvent posts on RxBus. The bus subscription is added in onViewCreated
 * and cleared in onDestroyView, so each recreated view subscribes again. disposables is disposed
 * only when the fragment itself is destroyed.
 */
package gov.alvavo.card.fragment.bill

import adapter.RecordClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bus.RxBus
import consumer.BindingConsumer
import delegate.viewBinding
import rx.DisposableBag
import event.LedgerEvent
import gov.alvavo.card.databinding.FragmentLedgerBinding
import gov.alvavo.pass.R
import listener.PayListClickListener
import app.widget.CardPagerAdapter as LedgerPagerAdapter
import ui.BaseFragment

class LedgerFragment : BaseFragment() {
    private val viewBinding by viewBinding(FragmentLedgerBinding::bind)
    private val disposables = DisposableBag()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ledger, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.run {
            // The pages are nested fragments, so they use childFragmentManager rather than the
            // activity's manager.
            ledgerViewPager.adapter = LedgerPagerAdapter(childFragmentManager).apply {
                // Pages take the order in which they are added: index 0 is the inquiry page, and
                // index 1 is the totals page.
                addFragment(LedgerInquiryFragment())
                addFragment(LedgerTotalFragment())
            }
            // Inside run, this is the binding, so the pay-list listener receives the binding
            // itself.
            payListBtn.setOnClickListener(PayListClickListener(this))
            // The record listener gets both the fragment and the binding.
            recordBtn.setOnClickListener(RecordClickListener(this@LedgerFragment, this))
            // Bus errors are only printed. The subscription lives in disposables and ends in
            // onDestroyView.
            disposables.add(RxBus.Holder.instance.toObservable(LedgerEvent::class.java)
                    .subscribe(BindingConsumer(this), { it.printStackTrace() }))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
}
