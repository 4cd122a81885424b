/*
 * Shows a paged coupon list with pull-to-refresh, load-more, a category filter and a county
 * summary. The presenter comes from CouponListComponent built over a CouponListModule. It calls
 * back with CouponsDataItem pages, which the untyped overloads flatten into CouponInfo lists for
 * the typed overloads. The filter flow starts through saveInstanceState, which launches
 * SearchCouponCategoryActivity with request code 2000. An OK result's extras are then passed to
 * loadNextPageWith. restoreInstanceState opens coupon details.
 */
package gov.alvavo.card.activity.coupon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.myservice.ClickActions
import app.coupon.CouponAdapter
import app.listeners.BaseAppBarActivity
import app.dispatch7.SwitchingCallback
import app.ui.router.ActionRouter as CouponListComponent
import app.agreement.SearchResultView as CouponContractView
import coupon.CouponListPresenter
import databinding.ActivityGetCouponListBinding
import app.dispatch3.CallbackDispatcher
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.coupon.CouponInfo
import gov.alvavo.card.api.entity.coupon.CouponsDataItem
import gov.alvavo.card.data.CouponType
import app.click.GetCouponListClickListener
import logging.AppLog
import app.galnovik.model.CountyItem
import app.handler.DispatchHolder as CouponListModule
import java.util.ArrayList

class GetCouponListActivity : BaseAppBarActivity(), CouponContractView {
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityGetCouponListBinding.inflate(layoutInflater)
    }

    private lateinit var presenter: CouponListPresenter

    private lateinit var couponViewAdapter: CouponAdapter

    companion object

    fun getPresenter(): CouponListPresenter = presenter

    @JvmName("showCouponResults") fun showResults(couponInfoList: List<CouponInfo>, currentPage: Int, filter: Boolean, isClosed: Boolean) {
        val binding = this.binding

        binding.swipeRefresh.isRefreshing = false
        AppLog.i()
        binding.swipeRefresh.setCloseLoading(isClosed)
        binding.swipeRefresh.setLoading(false)
        if (couponInfoList.isEmpty()) {
            //沒資料時,要顯示空的list物件
            binding.emptyGroup.visibility = View.VISIBLE
            if (filter) {
                binding.emptyIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_empty_outside_1))
                binding.emptyText.setText(getString(R.string.coupon_enter_search))
            } else {
                binding.emptyText.setText(getString(R.string.city_empty_coupon))
                binding.emptyIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_empty_state))
            }
            binding.swipeRefresh.setVisibility(View.GONE)
        } else {
            binding.emptyGroup.setVisibility(View.GONE)
            binding.swipeRefresh.setVisibility(View.VISIBLE)
            couponViewAdapter.replaceData(currentPage, couponInfoList)
        }
    }

    /**
     * Counts and names the chosen counties. Nulls are dropped and entries with id "-9999" are left
     * out. For example, A, B and a "-9999" entry give a count of 2 and the text "A、B". With no
     * valid entries, the count views are hidden and the text is cleared.
     */
    override fun showMarkers(first: CountyItem?, second: CountyItem?, third: CountyItem?, fourth: CountyItem?) {
        val binding = this.binding

        // The presenter hands null for a sub level that was never picked.
        val list: List<CountyItem> = listOfNotNull(first, second, third, fourth)
        val countyValidLength = list.filter { it.id != "-9999" }

        val countViewValue = countyValidLength.size
        var resultText = StringBuilder()

        countyValidLength.forEach {
            resultText.append(it.name).append("、")
        }

        // Removes the trailing separator, for example "A、B、" becomes "A、B". An empty builder is
        // kept as is.
        resultText = if (resultText.isNotEmpty()) {
            StringBuilder(resultText.substring(0, resultText.length - 1))
        } else {
            resultText
        }

        binding.countView.text = countViewValue.toString()

        if (countViewValue > 0) {
            binding.countView.visibility = View.VISIBLE
            binding.countDivider.visibility = View.VISIBLE
            binding.resultText.text = resultText.toString()
        } else {
            binding.countView.visibility = View.GONE
            binding.countDivider.visibility = View.GONE
            binding.resultText.text = ""
        }
    }

    /**
     * The load-more indicator stops in both branches. Only a non-empty list reaches the adapter,
     * together with its page. loadComplete controls whether further loading is closed.
     */
    @JvmName("showCouponItems") fun showItems(couponInfoList: ArrayList<CouponInfo>, currentPage: Int, loadComplete: Boolean) {
        val binding = this.binding

        AppLog.i()

        binding.swipeRefresh.setCloseLoading(loadComplete)

        if (couponInfoList.isEmpty()) {
            binding.swipeRefresh.setLoading(false)
        } else {
            binding.swipeRefresh.setLoading(false)
            couponViewAdapter.setCouponData(couponInfoList, currentPage)
        }

    }

    /**
     * Always reports page 0, whatever the adapter shows.
     */
    override fun getCurrentPage(): Int = 0

    /**
     * Request code 2000 must match the check in onActivityResult.
     */
    override fun saveInstanceState(bundle: Bundle) {
        val intent = Intent(this, SearchCouponCategoryActivity::class.java)
        intent.putExtras(bundle)
        startActivityForResult(intent, 2000)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun restoreInstanceState(bundle: Bundle) {
        val intent = Intent(this, CouponInfoActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun showPage(page: Int) {
        couponViewAdapter.switchTab(page)
    }

    /**
     * Only the filter screen's OK result is handled. It must carry extras, because !! throws when
     * the intent or its extras are missing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            getPresenter().loadNextPageWith(data!!.extras!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupAppBar(binding.toolbar)
        title = getString(R.string.activity_coupon_title)
        (binding.toolbar.actionView as TextView).text = getString(R.string.activity_coupon_title)

        // 嘗試取回Application
        val app = getApplicationInstance()
        if (app.appComponent == null) {
            restartApp()
        } else {
            val component = app.appComponent!!
            val couponType = CouponType.GET
            // The module gets this activity as its view and the GET type. The same 6 is passed to
            // both the module and the component.
            val module = CouponListModule(this, 6, couponType)
            presenter = CouponListComponent(component.componentImpl, 6, module).presenter()

            // The adapter and the module use the same coupon type.
            couponViewAdapter = CouponAdapter(this, getPresenter(), couponType, languageString, false)

            binding.listView.adapter = couponViewAdapter

            presenterManager.attach(getPresenter())

            // 補上listener
            binding.backButton.setOnClickListener(ClickActions(5, this))
            binding.filterButton.setOnClickListener(GetCouponListClickListener(this, 0))
            binding.swipeRefresh.setOnLoadMoreListener(SwitchingCallback(1, this))
            binding.swipeRefresh.setOnRefreshListener(CallbackDispatcher(binding, 25, this))
            binding.cityButton.setOnClickListener(GetCouponListClickListener(this, 1))
        }
    }
    // The presenter's pages arrive as CouponsDataItem lists (CouponFetchCallback); their coupons are shown.
    override fun showResults(itemList: List<*>, total: Int, isRefresh: Boolean, isReplace: Boolean) = showResults(itemList.flatMap { (it as CouponsDataItem).couponInfo }, total, isRefresh, isReplace)
    /**
     * Each element is cast to CouponsDataItem, so any other element type throws
     * ClassCastException. The coupons of all items are merged in order before the typed overload
     * is called.
     */
    override fun showItems(itemList: ArrayList<*>, index: Int, isRefresh: Boolean) = showItems(ArrayList(itemList.flatMap { (it as CouponsDataItem).couponInfo }), index, isRefresh)
}
