/*
 * Shows a paged list of coupons for the CouponType passed under the "type" argument, acting as the
 * SearchResultView that a CouponListPresenter drives. onViewCreated builds the presenter through
 * ActionRouter, creates the CouponAdapter around it, wires the click, scroll, refresh and
 * load-more listeners, and registers the presenter as a lifecycle observer. The presenter then
 * calls back into showItems, showResults, showMarkers and showPage to update the list and the
 * filter summary. saveInstanceState opens the category search screen with request code 2000, and
 * onActivityResult passes that screen's result to applyCategoryFilter.
 */
package gov.alvavo.card.fragment.coupon

import app.binding.FragmentCouponsListBinding
import app.coupon.CouponsListClickListener
import app.coupon.CouponAdapter
import app.callbacks.MultiTypeHandler
import app.dispatch3.CallbackDispatcher
import app.event.CommonUtils
import app.util.DispatchingLambda
import app.galnovik.model.CaseSearchViewModel
import app.galnovik.model.CountyItem
import app.home.ui.BaseActivityFragment
import app.home.ui.FragmentScrollTimerTask
import app.home.ui.HomepageScrollListener
import app.agreement.SearchResultView
import app.handler.DispatchHolder as FragmentModule
import app.listeners.BaseActivity
import app.ui.router.ActionRouter
import app.log.Logger2
import coupon.CouponListPresenter
import gov.alvavo.card.R
import gov.alvavo.card.TaipeiCardApplication
import gov.alvavo.card.activity.coupon.CouponInfoActivity
import gov.alvavo.card.activity.coupon.SearchCouponCategoryActivity
import gov.alvavo.card.api.entity.coupon.CouponsDataItem
import gov.alvavo.card.data.CouponType
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import java.util.ArrayList
import java.util.Timer
import delegate.createBinderWrapper
import android.app.Activity

class CouponsListFragment : BaseActivityFragment(), SearchResultView {
    @JvmField var pagingListener: FragmentScrollTimerTask? = null
    /**
     * Cancelled in onDestroy, after which it cannot schedule new tasks.
     */
    @JvmField val timer = Timer()
    /**
     * Assigned only in onViewCreated, and only when the application component exists. Any callback
     * that reaches the adapter before that throws.
     */
    internal lateinit var couponViewAdapter: CouponAdapter
    private lateinit var presenter: CouponListPresenter

    val viewBinding by createBinderWrapper(FragmentCouponsListBinding::bind)

    companion object { @JvmField val companion = app.coupon.CouponFragmentFactory }

    /**
     * Falls back to 0 when there are no arguments or the "reorder" key is absent.
     */
    override fun getCurrentPage() = if (arguments != null) requireArguments().getInt("reorder", 0) else 0

    override fun showPage(page: Int) {
        couponViewAdapter.switchTab(page)
    }

    override fun showMarkers(local: CountyItem?, national: CountyItem?, palms: CountyItem?, platinum: CountyItem?) {
        // Null markers are dropped, and the rest keep the order local, national, palms, platinum.
        val list = listOfNotNull(local, national, palms, platinum)

        // A marker with id "-9999" is left out of both the count and the joined text.
        val filtered = list.filter { marker ->
            marker.id != "-9999"
        }

        val count = filtered.size

        // Each name is followed by the ideographic comma U+3001. For names A and B the builder
        // holds "A、B、".
        val textBuilder = StringBuilder()
        for (marker in filtered) {
            textBuilder.append(marker.name)
            textBuilder.append("\u3001")
        }

        // drop the trailing separator
        val joined = if (textBuilder.length > 0) {
            // The separator is one char, so removing the last char turns "A、B、" into "A、B". An
            // empty builder yields "".
            textBuilder.substring(0, textBuilder.length - 1)
        } else {
            textBuilder.toString()
        }

        val b = viewBinding

        b.filterCountText.text = count.toString()

        // With no markers left, the count badge and the summary layout are hidden and the text is
        // cleared.
        if (count > 0) {
            b.filterCountText.visibility = VISIBLE
            b.selectedFilterLayout.visibility = VISIBLE
            b.selectedFilterText.text = joined
        } else {
            b.filterCountText.visibility = GONE
            b.selectedFilterLayout.visibility = GONE
            b.selectedFilterText.text = ""
        }
    }

    /**
     * An empty list only stops the loading indicator and leaves the adapter unchanged. Elements
     * that are not CouponsDataItem are filtered out before the adapter sees them.
     */
    override fun showItems(couponInfoList: ArrayList<*>, page: Int, closeLoading: Boolean) {
        Logger2.i()
        val b = viewBinding

        b.swipeRefreshView.setCloseLoading(closeLoading)

        if (couponInfoList.isEmpty()) {
            b.swipeRefreshView.setLoading(false)
        } else {
            b.swipeRefreshView.setLoading(false)
            couponViewAdapter.setCouponData(couponInfoList.filterIsInstance<CouponsDataItem>(), page)
        }
    }

    /**
     * Stops refresh and loading first, then shows either the empty state or the given page of
     * data, never both.
     */
    override fun showResults(couponInfoList: List<*>, page: Int, hasKeyword: Boolean, closeLoading: Boolean) {
        val b = viewBinding

        b.swipeRefreshView.setRefreshing(false)

        Logger2.i()

        b.swipeRefreshView.setCloseLoading(closeLoading)
        b.swipeRefreshView.setLoading(false)

        if (couponInfoList.isEmpty()) {
            b.emptyGroup.visibility = VISIBLE
            // empty-state text and image depend on the coupon type
            when ((requireArguments().getParcelable<Parcelable>("type")!! as CouponType).ordinal) {
                0, 2 -> {
                    // With a keyword the empty state uses a different image and text from the
                    // plain no-data case.
                    if (hasKeyword) {
                        b.emptyImage.setImageDrawable(resources.getDrawable(2131231461))
                        b.emptyText.text = getString(2131952705)
                    } else {
                        b.emptyText.text = getString(2131952700)
                        b.emptyImage.setImageDrawable(resources.getDrawable(2131231462))
                    }
                }

                4 -> {
                    b.emptyText.text = getString(2131952701)
                }

                5 -> {
                    b.emptyText.text = getString(2131952704)
                }

                else -> {
                    b.emptyText.text = getString(2131952281)
                    b.emptyActionButton.visibility = VISIBLE
                    b.emptyImage.setImageDrawable(resources.getDrawable(2131231462))
                    b.emptyActionButton.setOnClickListener(CouponsListClickListener(this@CouponsListFragment, 3))
                }
            }
            // The list is hidden while the empty group is shown.
            b.swipeRefreshView.visibility = GONE
        } else {
            b.emptyActionButton.visibility = GONE
            b.emptyGroup.visibility = GONE
            b.swipeRefreshView.visibility = VISIBLE
            couponViewAdapter.replaceData(page, couponInfoList.filterIsInstance<CouponsDataItem>())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result of the category screen started with request code 2000 is handled, and
        // only when that screen returned RESULT_OK.
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            val currentPresenter = getPresenter()
            // The result intent and its extras are required. The non-null assertions throw if
            // either is absent.
            val extras = data!!.extras!!
            currentPresenter.applyCategoryFilter(extras)
        }
    }

    /**
     * Launches SearchCouponCategoryActivity with the given bundle as extras. Request code 2000
     * must match the check in onActivityResult.
     */
    override fun saveInstanceState(state: Bundle) {
        val intent = Intent(requireActivity(), SearchCouponCategoryActivity::class.java)
        intent.putExtras(state)
        startActivityForResult(intent, 2000)
        // Uses the same transition pair as restoreInstanceState.
        requireActivity().overridePendingTransition(2130772031, 2130772032)
    }

    /**
     * Opens CouponInfoActivity with the bundle as extras. No result is expected back.
     */
    override fun restoreInstanceState(s: Bundle) {
        val i = Intent(context, CouponInfoActivity::class.java)
        i.putExtras(s)
        requireActivity().startActivity(i)
        requireActivity().overridePendingTransition(2130772031, 2130772032)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only inflates the layout. The binding and all wiring happen in onViewCreated.
        return inflater.inflate(R.layout.fragment_coupons_list, container, false)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val app = requireActivity().application as TaipeiCardApplication
        val langSetting = (requireActivity() as BaseActivity).getLanguageString()

        // Without an application component, the app is asked to restart and no field is
        // initialized. Later calls that touch the presenter or adapter would then throw.
        if (app.appComponent == null) {
            (context as BaseActivity?)?.restartApp()
        } else {
            val couponType = requireArguments().getParcelable<Parcelable>("type")!! as CouponType

            val appComponent = app.appComponent!!
            // The same value 6 is passed to both FragmentModule and ActionRouter.
            val module = FragmentModule(this, 6, couponType)
            val actionRouter = ActionRouter(appComponent.componentImpl, 6, module)

            // Must run before the adapter is built, because the adapter takes getPresenter() as
            // its data source.
            presenter = actionRouter.createCouponsViewModel()

            val vm: CaseSearchViewModel = actionRouter.componentImpl.caseSearchViewModelProvider.get()

            val b = viewBinding

            couponViewAdapter = CouponAdapter(
                host = this@CouponsListFragment,
                dataSource = getPresenter(),
                couponType = couponType,
                languageCode = langSetting,
                compactLayout = false
            )

            // The selector defaults to off. When it is off, the layout is hidden and neither the
            // selector input nor the filter card gets a listener.
            if (requireArguments().getBoolean("haveTypeSelector", false)) {
                b.typeSelectorInput.setOnClickListener(DispatchingLambda(7, this))
                b.filterCard.setOnClickListener(
                    CouponsListClickListener(this@CouponsListFragment, 0)
                )
                b.typeSelectorLayout.visibility = VISIBLE
            } else {
                b.typeSelectorLayout.visibility = GONE
            }

            // Adds the presenter to this fragment's lifecycle so it receives lifecycle events from
            // here on.
            presenterHolder.attach(getPresenter())

            b.couponRecyclerView.adapter = couponViewAdapter

            // The scroll listener is built with this fragment and code 2.
            b.couponRecyclerView.setOnScrollChangeListener(
                HomepageScrollListener(
                    this@CouponsListFragment,
                    2
                )
            )

            // empty-state text and image depend on the coupon type
            when (couponType.ordinal) {
                0, 2 -> {
                    b.emptyText.text = getString(2131952700)
                    val drawable = CommonUtils.getDrawableCompat(resources, 2131231462)
                    b.emptyImage.setImageDrawable(drawable)
                }

                4 -> {
                    b.emptyText.text = getString(2131952701)
                }

                5 -> {
                    b.emptyText.text = getString(2131952704)
                }

                else -> {
                    b.emptyText.text = getString(2131952281)
                    b.emptyActionButton.visibility = VISIBLE
                    b.emptyActionButton.setOnClickListener(CouponsListClickListener(this@CouponsListFragment, 1))
                }
            }

            // swipe refresh and load more
            b.swipeRefreshView.setOnLoadMoreListener(
                MultiTypeHandler(
                    22,
                    this@CouponsListFragment,
                )
            )

            b.swipeRefreshView.setOnRefreshListener(
                CallbackDispatcher(
                    b,
                    2,
                    this@CouponsListFragment
                )
            )

            // The filter icon uses click code 2, distinct from the codes 0, 1 and 3 used
            // elsewhere.
            b.filterIcon.setOnClickListener(CouponsListClickListener(this@CouponsListFragment, 2))
        }
    }

    /**
     * Throws if called before onViewCreated has assigned the presenter.
     */
    fun getPresenter(): CouponListPresenter {
        return presenter
    }
    fun currentPresenter() = getPresenter()
    /**
     * The lifecycle is read only when attach runs, not when this object is created during
     * construction.
     */
    private val presenterHolder = object { fun attach(observer: androidx.lifecycle.LifecycleObserver) = lifecycle.addObserver(observer) }
}
