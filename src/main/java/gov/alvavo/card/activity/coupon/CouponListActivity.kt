/*
 * Lists stores for the STORE coupon type in a recycler. When the application component exists,
 * onCreate gets a CouponListPresenter from ActionRouter, gives it and the type to CouponAdapter,
 * and registers the presenter as a lifecycle observer. Results come back through the
 * SearchResultView callbacks: an empty list shows a no-stores dialog, otherwise the adapter's data
 * is replaced. restoreInstanceState starts CouponInfoActivity with the given bundle.
 */
package gov.alvavo.card.activity.coupon

import app.coupon.CouponAdapter
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.listeners.BaseAppBarActivity
import app.binding.RecyclerOnlyBinding
import app.agreement.SearchResultView
import coupon.CouponListPresenter
import app.dispatch7.ActivityBindingFactory
import gov.alvavo.card.R
import gov.alvavo.card.data.CouponType
import gov.alvavo.card.mvp.presenter.DialogClickHandler
import app.handler.DispatchHolder
import app.galnovik.model.CountyItem
import app.ui.router.ActionRouter

class CouponListActivity : BaseAppBarActivity(), SearchResultView {

    lateinit var presenter: CouponListPresenter
    /**
     * Set together with presenter in onCreate. showResults and showPage use it, so they depend on
     * onCreate having found the component.
     */
    internal lateinit var couponViewAdapter: CouponAdapter
    val binding by lazy { ActivityBindingFactory(this, 6).invoke() as RecyclerOnlyBinding }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupAppBar(binding.header)
        title = getString(R.string.coupons_available_stores)
        (binding.header.actionView as TextView).text = getString(R.string.coupons_available_stores)
        if (applicationInstance.component == null) {
            restartApp()
        } else {
            val component = applicationInstance.component!!
            val type = CouponType.STORE
            // The same STORE type goes to the callback and to the adapter.
            val callback = DispatchHolder(this, 6, type)
            presenter = ActionRouter(
                component.component, 6, callback
            ).createPresenter()
            couponViewAdapter = CouponAdapter(
                this, presenter, type, languageString, false
            )
            binding.list.apply {
                adapter = couponViewAdapter
            }
            lifecycle.addObserver(presenter)
        }
    }

    /**
     * Opens CouponInfoActivity with the bundle as extras and a slide-to-top transition. It is not
     * started for a result, so CouponInfoActivity's result codes do not come back here.
     */
    override fun restoreInstanceState(bundle: Bundle?) {
        startActivity(
            Intent(this, CouponInfoActivity::class.java)
                .apply {
                    putExtras(bundle)
                }
        )
        overridePendingTransition(
            R.anim.slide_to_top_in,
            R.anim.slide_to_top_out
        )
    }

    /**
     * Left empty: no state is saved through this callback.
     */
    override fun saveInstanceState(bundle: Bundle?) { }

    override fun showResults(
        couponInfoList: List<*>,
        totalCount: Int,
        hasNextPage: Boolean,
        isRefresh: Boolean
    ) {
        // An empty list always shows the dialog and leaves the adapter unchanged; hasNextPage and
        // isRefresh are not read.
        if (couponInfoList.isEmpty()) {
            showDialog(
                "",
                getString(R.string.no_coupon_stores),
                R.drawable.verification_code_empty_img,
                DialogClickHandler(6, this)
            )
        } else {
            // The list is cast without checking its elements, so every item must be a
            // CouponsDataItem or null.
            couponViewAdapter.replaceData(totalCount, couponInfoList as List<gov.alvavo.card.api.entity.coupon.CouponsDataItem?>)
        }
    }

    /**
     * Always reports page 0, whatever the adapter shows.
     */
    override fun getCurrentPage(): Int = 0

    override fun showMarkers(
        firstItem: CountyItem,
        secondItem: CountyItem,
        thirdItem: CountyItem,
        fourthItem: CountyItem
    ) { }

    override fun showItems(
        couponInfoList: ArrayList<*>,
        totalCount: Int,
        hasNextPage: Boolean
    ) { }

    /**
     * Passes the index straight to the adapter's switchTab.
     */
    override fun showPage(position: Int) {
        couponViewAdapter.switchTab(position)
    }

    companion object {
        const val defaultCode = 0
    }
}
