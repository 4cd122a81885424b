/*
 * Shows a coupon search screen. onCreate builds a CouponSearchPresenter from the application
 * component, binds the search view to it and attaches a CouponAdapter to the list. The presenter
 * then drives the screen through the view callbacks: search history updates, coupon results and
 * detail navigation. If the application component is missing, the app restarts and neither the
 * presenter nor the adapter is assigned, so later callbacks depend on onCreate having taken the
 * else branch.
 */
package gov.alvavo.card.activity.coupon

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.coupon.CouponAdapter
import app.listeners.SearchActivity
import gov.alvavo.card.mvp.presenter.coupon.CouponSearchPresenter
import app.binding.RecyclerFormBinding
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.coupon.CouponInfo
import gov.alvavo.card.data.CouponType
import rx.DisposableBag
import app.core.MultiHolder
import java.util.ArrayList

class CouponSearchActivity : SearchActivity(), vg.CouponSearchView {

    /**
     * Inflated on first access and then reused; LazyThreadSafetyMode.NONE means no locking, so it
     * must only be touched from the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { RecyclerFormBinding.inflate(layoutInflater) }

    private lateinit var couponViewAdapter: CouponAdapter
    private lateinit var presenter: CouponSearchPresenter
    private val disposables = DisposableBag()

    /**
     * Hands the whole list to the adapter, then shows either the list or the empty-state content.
     * For example, 0 coupons gives listView GONE and contentLayout VISIBLE, while 3 coupons gives
     * the reverse. It requires couponViewAdapter to be initialized.
     */
    fun showCouponList(couponList: ArrayList<CouponInfo>) {
        val binding = this.binding

        couponViewAdapter.replaceData(0, couponList)

        if (couponList.isEmpty()) {
            binding.listView.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
        } else {
            binding.listView.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The header view must be a Toolbar, or this cast throws ClassCastException.
        setSupportActionBar(binding.toolbar.header as Toolbar)
        setupAppBar(binding.toolbar)
        title = getString(R.string.coupon_search_title)
        (binding.toolbar.actionView as TextView).text = getString(R.string.coupon_search_title)

        // Logged on every onCreate, including when the activity is recreated.
        getAnalytics().logEvent("perk_coupon_view", null)

        // 嘗試取回Application
        val app = getApplicationInstance()
        // Without a component nothing below runs, so the lateinit presenter and adapter stay
        // unassigned.
        if (app.appComponent == null) {
            restartApp()
        } else {
            val component = app.appComponent!!
            val providerMultiHolder = data.StoreRepository(component.singletonComponent.serviceApiProvider.get())
            val storage = component.appModule.preferencesProvider.get()
            presenter = CouponSearchPresenter(this, providerMultiHolder, storage)

            presenterManager.attach(presenter)
            bindSearchView(binding.root, presenter)

            // The adapter shares the same presenter instance and fixes the coupon type to STORE.
            couponViewAdapter = CouponAdapter(this, presenter, CouponType.STORE, languageString, false)

            binding.listView.adapter = couponViewAdapter
            binding.dataInput.editText.requestFocus()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
    /**
     * Copies the history into a new ArrayList, so the in-place edits in showHistoryItem never
     * change the caller's list.
     */
    override fun showHistory(history: List<String>) {
        searchAdapter.items = ArrayList(history)
        searchAdapter.notifyDataSetChanged()
    }
    /**
     * Moves the search to the front and caps the history at 5 entries. With [a,b,c,d,e], searching
     * f gives 6 entries and then e is dropped. Searching c gives [c,a,b,d,e] with nothing dropped.
     */
    override fun showHistoryItem(searchText: String) {
        val items = searchAdapter.items
        items.remove(searchText)
        items.add(0, searchText)
        if (items.size > 5) items.removeAt(items.lastIndex)
        searchAdapter.notifyDataSetChanged()
    }
    override fun clearHistoryView() {
        searchAdapter.items.clear()
        searchAdapter.notifyDataSetChanged()
    }
    override fun showSameSearch() = clearFocus()
    /**
     * The bundle is passed on unchanged as the extras of CouponInfoActivity.
     */
    override fun openDetail(bundle: Bundle) {
        startActivity(android.content.Intent(this, CouponInfoActivity::class.java).putExtras(bundle))
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
    /**
     * Each CouponsDataItem can hold several coupons, and all of them are merged into one list. For
     * example, items with 2 and 3 coupons give 5 entries.
     */
    override fun showCoupons(list: List<gov.alvavo.card.api.entity.coupon.CouponsDataItem>) =
        showCouponList(ArrayList(list.flatMap { it.couponInfo }))
}
