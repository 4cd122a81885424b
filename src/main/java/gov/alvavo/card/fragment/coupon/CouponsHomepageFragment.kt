/*
 * Drives a coupon homepage screen. onViewCreated builds a CouponListObserver presenter from the
 * application's dependencies, wires adapters and click listeners onto the bound views, and
 * registers the presenter with the view lifecycle last. Clicks from the small coupon list are
 * forwarded to the presenter through a subscription that onDestroyView clears. showCoupons and
 * setData fill the small coupon strip from a supplied list. onResume and onPause toggle paused and
 * the refresh task, while refreshTimer lasts until onDestroy cancels it.
 */
package gov.alvavo.card.fragment.coupon

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentCouponsHomepageBinding
import app.core.MultiHolder
import app.coupon.CouponsHomepageClickListener
import app.coupon.CouponAdapter
import app.coupon.MyCouponSmallAdapter
import delegate.viewBinding
import app.home.ui.BaseActivityFragment
import app.home.ui.FragmentScrollTimerTask
import app.home.ui.HomepageScrollListener
import app.listeners.BaseActivity
import coupon.CouponListObserver
import gov.alvavo.card.R
import gov.alvavo.card.TaipeiCardApplication
import gov.alvavo.card.activity.coupon.MyCouponWalletActivity
import coupondata.CouponData as Coupon
import gov.alvavo.card.data.CouponType
import io.reactivex.rxjava3.subjects.PublishSubject
import rx.DisposableBag
import java.util.Timer

class CouponsHomepageFragment: BaseActivityFragment() {
    private val viewBinding by viewBinding(FragmentCouponsHomepageBinding::bind)
    /**
     * A single Timer for the fragment's whole life; once cancelled in onDestroy it cannot schedule
     * new tasks.
     */
    @JvmField val refreshTimer = Timer()
    /**
     * Starts true, so the fragment reads as inactive until the first onResume clears it.
     */
    @JvmField var paused = true
    /**
     * Cancelled on pause when set, but the reference is kept rather than reset to null.
     */
    @JvmField var refreshTask: FragmentScrollTimerTask? = null
    internal lateinit var couponViewAdapter: CouponAdapter
    private lateinit var myCouponSmallAdapter: MyCouponSmallAdapter
    lateinit var presenter: CouponListObserver
    @JvmField var visibilitySubject: PublishSubject<Boolean>? = null
    private val disposables = DisposableBag()
    /**
     * An alias for visibilitySubject: reading or writing either name acts on the same field.
     */
    var mapBtnEnablePublish get() = visibilitySubject; set(v) { visibilitySubject = v }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_coupons_homepage, container, false)

    override fun onPause() {
        super.onPause()
        paused = true
        refreshTask?.cancel()
    }

    override fun onDestroyView() {
        // Cleared before super so the click subscription ends while this view still exists.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        refreshTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        paused = false
        // Emits false on every resume, but only if a subject has been assigned; a null subject
        // emits nothing.
        visibilitySubject?.onNext(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val application = requireActivity().application as TaipeiCardApplication
        val language = (requireActivity() as BaseActivity).getLanguageString()

        val appDependencies = application.appDependencies
        // Returning here leaves presenter and both adapters uninitialized, so later calls such as
        // showCoupons would throw on the lateinit fields.
        if (appDependencies == null) {
            // No app dependencies available; let the hosting activity handle it
            (activity as BaseActivity?)?.handleMissingComponent()
            return
        }
        val dependencies = appDependencies.delegate

        val presenter_ = MultiHolder(dependencies.api.get())
        // The presenter is seeded with whatever coupon value the notification cache holds at this
        // moment.
        presenter = CouponListObserver(this, presenter_, dependencies.notificationCache.get().couponLiveData.value)

        with (viewBinding) {
            couponViewAdapter = CouponAdapter(this@CouponsHomepageFragment, presenter, CouponType.GET, language, true)

            textNotLoggedIn.setOnClickListener {
                getBaseActivity().navigateToLogin()
            }

            // These listeners share one class and tell their actions apart only by the index
            // passed in.
            clMyCouponsTitle.setOnClickListener(CouponsHomepageClickListener(this@CouponsHomepageFragment, 0))
            searchCardView.setOnClickListener(app.util.DispatchingLambda(6, this@CouponsHomepageFragment))

            llLoading.visibility = View.VISIBLE

            lMyCoupons.adapter = couponViewAdapter

            scrollView.setOnScrollChangeListener(HomepageScrollListener(this@CouponsHomepageFragment, 1))

            clMyWallet.setOnClickListener(CouponsHomepageClickListener(this@CouponsHomepageFragment, 1))

            btnBack.setOnClickListener(CouponsHomepageClickListener(this@CouponsHomepageFragment, 2))

            btnScanCode.setOnClickListener(CouponsHomepageClickListener(this@CouponsHomepageFragment, 3))

            visibilitySubject?.onNext(false)

            myCouponSmallAdapter = MyCouponSmallAdapter(language)
            rvMyCouponSmall.adapter = myCouponSmallAdapter
            // The subscription is held by this fragment and disposed when this view is destroyed.
            disposables.add(myCouponSmallAdapter.clickSubject.hide().subscribe{
                // Each item emitted by the adapter's clickSubject reaches the presenter. hide()
                // gives the subscriber an Observable that cannot be cast back to the subject.
                presenter.onClick(it)
            })

            // Links the custom scroll bar to the small coupon list so that it follows that list's
            // scrolling.
            customScrollBar.recyclerView = rvMyCouponSmall
        }

        // Registered last so that lifecycle events delivered on registration reach a presenter
        // whose adapters are already attached. It follows this view, so it ends with the view.
        viewLifecycleOwner.lifecycle.addObserver(presenter)
    }

    fun showCoupons(coupons: ArrayList<Coupon>) {
        with(viewBinding) {
            // An empty list only hides the block, leaving the old count text and adapter contents
            // in place.
            if (coupons.isEmpty()) {
                clMyCouponSmall.visibility = View.GONE
            } else {
                // For example, one coupon hides the scroll bar and sets the count to "1", while
                // three coupons show the bar and set the count to "3".
                customScrollBar.visibility = if(coupons.size == 1) View.GONE else View.VISIBLE
                clMyCouponSmall.visibility = View.VISIBLE
                tvCouponCount.text = coupons.size.toString()
                myCouponSmallAdapter.submitList(coupons)
            }
        }

    }

    fun openWallet() {
        // Opens the wallet with the extra "tab" set to "coupon".
        startActivity(Intent(activity, MyCouponWalletActivity::class.java).apply { this.putExtra("tab", "coupon") })
        requireActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.no_move)
    }

    companion object
    /**
     * Copies the list into an ArrayList because showCoupons accepts only that type.
     */
    fun setData(coupons: List<Coupon>) = showCoupons(ArrayList(coupons))
    /**
     * Exposes the delegated view binding to code outside this class.
     */
    val binding get() = viewBinding
    fun handleClick() {
        startActivity(Intent(activity, gov.alvavo.card.activity.coupon.ScanCouponQRCodeActivity::class.java))
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
}
