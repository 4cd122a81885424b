/*
 * Shows a list of promotions and opens a detail screen for a chosen one, acting as the view half
 * of a presenter pairing. onActivityCreated builds PassPresenter from the application component's
 * service API and registers it as a lifecycle observer. If the component is null, it asks the host
 * activity to handle that instead. The presenter then drives the screen through the PassView
 * callbacks: a list fills the RecyclerView or reveals the empty-state views, and openPassDetail
 * launches PassDetailActivity. The adapter receives the presenter as well as the items.
 */
package gov.alvavo.card.fragment

import adapter.PromotionAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import contract.PassPresenterApi
import app.agreement.PassView
import delegate.viewBinding
import gov.alvavo.card.TaipeiCardApplication
import gov.alvavo.card.activity.promo.PassDetailActivity
import gov.alvavo.card.api.entity.promotion.PromotionItem
import gov.alvavo.card.databinding.FragmentPassBinding
import gov.alvavo.card.mvp.presenter.PassPresenter
import gov.alvavo.pass.R
import app.listeners.BaseActivity
import ui.BaseFragment

class PassFragment : BaseFragment(), PassView {
    private val viewBinding by viewBinding(FragmentPassBinding::bind)
    lateinit var presenter: PassPresenterApi

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireActivity().application as TaipeiCardApplication).appComponent?.also {
            presenter = PassPresenter(this, requireContext(), it.taipeiCardServiceApi())
            // The field is typed as the contract interface, so it is cast to the concrete
            // PassPresenter before being added as an observer.
            lifecycle.addObserver(presenter as PassPresenter)
        } ?: (activity as BaseActivity?)?.onAppComponentMissing()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pass, container, false)
    }

    override fun showPromotions(data: List<PromotionItem>) {
        // An empty list only makes the no-data image and text visible; the adapter is left as it
        // was.
        if (data.isEmpty()) {
            with(viewBinding) {
                noDataImage.visibility = View.VISIBLE
                noDataText.visibility = View.VISIBLE
            }
        } else {
            viewBinding.promoRecyclerView.adapter = PromotionAdapter(data, presenter)
        }
    }

    override fun openPassDetail(bundle: Bundle) {
        val intent = Intent(activity, PassDetailActivity::class.java)
        intent.putExtras(bundle)
        requireActivity().startActivity(intent)
        // This runs right after startActivity so that the slide-in/slide-out pair applies to this
        // transition.
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    @Suppress("UNCHECKED_CAST")
    override fun showList(serviceList: java.util.ArrayList<*>) = showPromotions(serviceList as List<PromotionItem>)

    override fun showMessage(resId: Int) = android.widget.Toast.makeText(requireContext(), resId, android.widget.Toast.LENGTH_SHORT).show()

    override fun showToast(message: String) = android.widget.Toast.makeText(requireContext(), message, android.widget.Toast.LENGTH_SHORT).show()

    override fun hideKeyboard() {
        val imm = requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        // requireView throws if the fragment has no view yet, so this must only be called while
        // the view exists.
        imm.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    override fun startActivity2(intent: Intent) = requireActivity().startActivity(intent)

    override fun finishView() = requireActivity().finish()
}
