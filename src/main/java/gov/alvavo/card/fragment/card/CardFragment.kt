/*
 * Builds the card tab. When the view is created, it takes the LiveDataManager and the
 * TaipeiCardServiceApi from the application's component and makes a CardPresenter that receives
 * this fragment in three roles. It then makes two pager adapters: one built from the presenter,
 * one on the child fragment manager. The presenter and the info adapter observe the view's
 * lifecycle, so each view instance gets its own registration. The presenter calls back into
 * bindUnitItem, setCardCount, selectPage and the loading hooks.
 */
package gov.alvavo.card.fragment.card

import agreement.CardPresenter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.agreement.LoadingView
import app.binding.CardBinding
import app.cachekey.TaipeiCardServiceApi
import app.card.info.CardPagerAdapter
import app.home.ui.BaseActivityFragment
import inject.ScopedProvider
import com.google.firebase.analytics.FirebaseAnalytics
import gov.alvavo.card.R
import gov.alvavo.card.TaipeiCardApplication
import gov.alvavo.card.activity.MainActivity
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.api.entity.card.UnitItem
import gov.alvavo.card.service.livedata.LiveDataManager

/** The card tab: the user's cards in a looping pager on top, the selected card's info panel below. */
class CardFragment : BaseActivityFragment(), LoadingView, contracts.CardContract {
    lateinit var presenter: CardPresenter
    lateinit var viewBinding: CardBinding
    lateinit var cardInfoListViewPagerAdapter: CardPagerAdapter
    lateinit var viewPagerAdapter: app.widget.CardPagerAdapter
    var cardInfoFragment: CardInfoFragment? = null
    /**
     * Casts the host on every read; a host that is not MainActivity throws ClassCastException.
     */
    val mainActivity: MainActivity get() = requireActivity() as MainActivity

    fun analytics(): FirebaseAnalytics = getAnalytics()
    fun requireBinding(): CardBinding = viewBinding
    fun getCardPresenter(): CardPresenter = presenter
    fun obtainSession() = childFragmentManager

    fun bindUnitItem(unitItem: UnitItem) {
        // A negative count hides the text, while zero or more shows it; for example, a count of 3
        // with unit text pts gives "3 pts". The text is set even when hidden.
        viewBinding.unitText.visibility = if (unitItem.itemCount < 0) View.GONE else View.VISIBLE
        viewBinding.unitText.text = "${unitItem.itemCount} ${unitItem.itemUnitText}"
    }

    fun openWebView(bundle: Bundle) = startActivity(Intent(requireContext(), TPSWebViewActivity::class.java).putExtras(bundle))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_card, container, false)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        viewBinding = CardBinding.bind(view)
        // With no app component the alert is dismissed and setup stops, leaving the presenter and
        // both adapters unset.
        val component = (requireActivity().application as TaipeiCardApplication).appComponent ?: run {
            dismissAlert()
            return
        }
        val liveDataManager = (component.liveDataManagerProvider as ScopedProvider).get() as LiveDataManager
        val api = (component.taipeiCardServiceApiProvider as ScopedProvider).get() as TaipeiCardServiceApi
        presenter = CardPresenter(this, this, liveDataManager, api, this)
        cardInfoListViewPagerAdapter = CardPagerAdapter(requireContext(), presenter)
        // Built on the child fragment manager, so its pages are fragments nested in this one.
        viewPagerAdapter = app.widget.CardPagerAdapter(childFragmentManager)
        // Both observers follow the view lifecycle, so they stop when this view is destroyed, and
        // a recreated view registers new ones.
        viewLifecycleOwner.lifecycle.addObserver(cardInfoListViewPagerAdapter)
        viewLifecycleOwner.lifecycle.addObserver(presenter)
    }

    var cardCount = 0

    fun getBinding(): CardBinding = viewBinding

    /** The number of card pages the list holds (the cards plus the add-card page). */
    @JvmName("setCardCountValue") fun setCardCount(count: Int) {
        cardCount = count
    }

    fun onCardFieldsLoaded() = hideLoading()

    fun selectPage(page: Int) { viewBinding.viewPager.currentItem = page }
}
