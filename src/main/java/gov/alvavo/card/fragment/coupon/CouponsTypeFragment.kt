/*
 * Builds a tabbed screen whose ViewPager pages and tab buttons depend on the integer "type"
 * argument: 1 sets up three coupon list pages, 2 sets up two pass list pages with the expired tab
 * hidden, and 0 sets up three promotion pages. The setup runs on the first onResume. It attaches
 * to each tab button a listener that carries that button's page index, and it subscribes to rxBus
 * count and tab-change events. Every subscription goes into one DisposableBag, which is cleared in
 * onDestroy. The companion functions rewrite the two tab titles as text plus count, and they read
 * title texts that the setup assigns, so they must run only after the setup.
 */
package gov.alvavo.card.fragment.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.home.ui.BaseActivityFragment
import bus.rxBus
import app.callbacks.MultiTaskHandler
import app.callbacks.MultiTypeHandler
import app.coupon.CouponPageChangeListener
import app.coupon.CouponTabClickListener
import app.coupon.CouponsTypeEventConsumer
import app.coupon.CouponsTypeOrderListener
import app.coupon.CouponsTypeTabListener
import app.dispatch.TaggedDelegate
import app.dispatch12.TaggedDispatcher
import app.event.ChangeCouponTabEvent
import app.event.ChangePromoTabEvent
import app.event.MyCouponCountEvent
import app.event.MyPassCountEvent
import app.event.MyPromotionCountEvent
import app.event.UsedCouponCountEvent
import app.event.UsedPassCountEvent
import app.event.UsedPromotionCountEvent
import gov.alvavo.card.R
import gov.alvavo.card.TaipeiCardApplication
import gov.alvavo.card.data.CouponType
import gov.alvavo.card.databinding.FragmentCouponsTypeBinding
import app.log.Logger2
import gov.alvavo.card.mvp.presenter.coupon.MyCouponWalletPresenter
import app.ui.router.ActionRouter
import rx.DisposableBag
import schedulers.SchedulerProvider
import app.listeners.BaseActivity
import delegate.createBinderWrapper
import app.widget.CardPagerAdapter

class CouponsTypeFragment : BaseActivityFragment() {

    /**
     * Nullable and set from outside; parentPresenter force-unwraps it, so it must be assigned
     * before that getter is read.
     */
    var couponsPresenter: MyCouponWalletPresenter? = null
    private val viewBindingDelegate =//通過扔僅對象委托  + View 生成ViewBinding
        createBinderWrapper(FragmentCouponsTypeBinding::bind)


    /**
     * Holds every bus subscription made in onResume; it is cleared only in onDestroy.
     */
    private val disposables = DisposableBag()

    /**
     * Guards the one-time setup in onResume; nothing sets it back to false.
     */
    private var initialized = false

    companion object {

        /**
         * Sets the history tab title to the stored text followed by the count in parentheses; a
         * count of zero or below shows as (0), so count 4 gives "text(4)" and count -2 gives
         * "text(0)". It reads the lateinit couponsHistoryBtnText and the view binding, so the
         * setup in onResume must have run and the view must exist.
         */
        @JvmStatic
        fun updateHistoryTitle(fragment: CouponsTypeFragment, count: Int) {
            Logger2.i()
            if (count > 0) {
                fragment.viewBinding.couponsHistoryBtn.title = "${fragment.couponsHistoryBtnText}($count)" //更新個數
            } else {
                fragment.viewBinding.couponsHistoryBtn.title = "${fragment.couponsHistoryBtnText}(0)"
            }
        }

        /**
         * Same rule as updateHistoryTitle but for the first tab and myCouponsBtnText: count 7
         * gives "text(7)", and count 0 or less gives "text(0)".
         */
        @JvmStatic
        fun updateMyCouponsTitle(fragment: CouponsTypeFragment, count: Int) {
            Logger2.i()
            if (count > 0) {
                fragment.viewBinding.myCouponsBtn.title = "${fragment.myCouponsBtnText}($count)"
            } else {
                fragment.viewBinding.myCouponsBtn.title = "${fragment.myCouponsBtnText}(0)"
            }
        }

        /**
         * selectCouponType only updates the history title, and selectType below only updates the
         * first tab title; neither changes the selected page.
         */
        @JvmStatic
        fun selectCouponType(fragment: CouponsTypeFragment, count: Int) = updateHistoryTitle(fragment, count)

        @JvmStatic
        fun selectType(fragment: CouponsTypeFragment, count: Int) = updateMyCouponsTitle(fragment, count)

        /**
         * Takes the count untyped and casts it to Int, so a null or non-Int value throws instead
         * of updating the title.
         */
        @JvmStatic
        fun onCaseUpdated(fragment: CouponsTypeFragment, count: Any?) = updateMyCouponsTitle(fragment, count as Int)
    }

    /**
     * Both texts are lateinit and are assigned only inside the three type branches of onResume;
     * reading them earlier throws.
     */
    lateinit var couponsHistoryBtnText:String      // “历史记录” 值
    lateinit var myCouponsBtnText:String    //“我的優惠券” 值

    /**
     * Instance shortcut to the companion function, passing this fragment.
     */
    fun updateHistoryTitle(count: Int) = Companion.updateHistoryTitle(this, count)

    /**
     * Only inflates the layout; the view is bound through viewBinding later, and all wiring waits
     * for onResume.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_coupons_type, container,false);
    }

    /**
     * Clearing here disposes every bus subscription added during setup, so bus events stop
     * reaching the handlers built with this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()

        // Without this guard each resume would add another set of click listeners and bus
        // subscriptions, so every event would be handled more than once.
        if (!initialized) {
            val binding = viewBinding     // 通過 binding 將tablayout Btn  對接起 ViewPager..
            // Must be 0, 1 or 2, since only those branches assign the two title texts read after
            // the when.
            val type = requireArguments().getInt("type")
            when (type) {
                1 -> {  // coupon時的 加載內容 , 1 是型號
                    // May be null; it is passed to the first two list pages and checked for a
                    // "tab" entry below.
                    val extra = requireArguments().getBundle("extraBundle")
                    val pagerAdapter = CardPagerAdapter(childFragmentManager)
                    //設定Viewpager的內容
                    val f1 = CouponsListFragment.newInstance(CouponType.USE, bundle = extra)
                    val f2 = CouponsListFragment.newInstance(CouponType.HISTORY, bundle = extra)//不可使用
                    val f3 = CouponsListFragment.newInstance(CouponType.EXPIRED)//不可使用
                    // The adding order fixes page positions 0, 1 and 2, which the tab listener
                    // indices below refer to.
                    pagerAdapter.addFragment(f1)
                    pagerAdapter.addFragment(f2)
                    pagerAdapter.addFragment(f3)
                    // With three pages, a limit of 3 keeps every page alive off screen, so
                    // switching tabs doesn't recreate them.
                    binding.couponsViewPager.offscreenPageLimit = 3
                    binding.couponsViewPager.adapter = pagerAdapter        //ViewPager 標籤內容
                    // Each listener gets its page fragment, the binding and the same position that
                    // page has in the adapter.
                    val tab1Listener: View.OnClickListener = CouponTabClickListener(this, f1, binding, 0)
                    binding.myCouponsBtn.setOnClickListener(tab1Listener)//點擊可使用狀態下獲取數據,coupon
                    val tab2Listener: View.OnClickListener = CouponTabClickListener(this, f2, binding, 1)
                    binding.couponsHistoryBtn.setOnClickListener(tab2Listener)//不可使用
                    // The listener on the expired button targets f3 at position 2.
                    val f1Listener: View.OnClickListener = CouponTabClickListener(this, f3, binding, 2)
                    binding.couponsExpiredBtn.setOnClickListener(f1Listener)//点击不可使用coupon
                    val bus: bus.Bus = rxBus
                    disposables.add(bus.subject.ofType(MyCouponCountEvent::class.java).subscribe(CouponsTypeEventConsumer(this, 0)))//文本
                    disposables.add(bus.subject.ofType(UsedCouponCountEvent::class.java).subscribe(MultiTaskHandler(23, this)))//文本
                    binding.couponsViewPager.addOnPageChangeListener(CouponPageChangeListener(0, this))
                    // Because of the safe call, a null extra bundle or any other tab value leaves
                    // the default tab checked; only exactly "history" checks the history button.
                    if (extra?.getString("tab") == "history") {
                        binding.couponsHistoryBtn.isChecked = true
                    }
                    // Tab change events are moved to the main thread before handling, since the
                    // handler receives the binding.
                    disposables.add(bus.subject.ofType(ChangeCouponTabEvent::class.java)
                            .observeOn(SchedulerProvider.mainThread())
                            .subscribe(ActionRouter(binding, this, 9, false)))
                    // Coupon and promotion modes share the same two title strings; pass mode uses
                    // its own.
                    myCouponsBtnText = getString(R.string.can_use_coupon)
                    couponsHistoryBtnText = getString(R.string.could_not_use_coupon)
                }
                2 -> {   //Pass 時加載
                    val pagerAdapter = CardPagerAdapter(childFragmentManager)
                    // Pass mode has only two pages, so the third tab button is removed from the
                    // layout.
                    binding.couponsExpiredBtn.visibility = View.GONE

                    val pageItem = CouponType.USE//傳入到MyPassListFragment

                    val pageItem1 = MyPassListFragment()
                    val bundle1 = Bundle()
                    // Each page reads its CouponType back from this "type" key in its own
                    // onViewCreated, so the key must match what MyPassListFragment reads.
                    bundle1.putParcelable("type", pageItem)//key  type
                    pageItem1.arguments = bundle1

                    val pageItem2=CouponType.HISTORY
                    val pageItem3 = MyPassListFragment()
                    val bundle3 = Bundle()
                    bundle3.putParcelable("type", pageItem2)
                    pageItem3.arguments = bundle3

                    // pageItem1 (USE) becomes position 0 and pageItem3 (HISTORY) position 1,
                    // matching the indices 0 and 1 given to the order listeners.
                    pagerAdapter.addFragment(pageItem1)
                    pagerAdapter.addFragment(pageItem3)

                    binding.couponsViewPager.apply{
                        // A limit of 2 covers both pages, keeping them alive when switching.
                        offscreenPageLimit = 2//貌似是缓存的意思
                        adapter = pagerAdapter
                    }


                    val tab1Listener = CouponsTypeOrderListener(this, binding, 0)
                    binding.myCouponsBtn.setOnClickListener(tab1Listener)//使用中

                    val tab2Listener = CouponsTypeOrderListener(this, binding, 1)
                    binding.couponsHistoryBtn.setOnClickListener(tab2Listener)//歷史

                    val bus: bus.Bus = rxBus
                    // Pass mode subscribes only to the two count events; unlike the other modes it
                    // has no tab-change subscription.
                    disposables.add(bus.subject.ofType(MyPassCountEvent::class.java).subscribe(MultiTypeHandler(23, this)))///設置標題
                    disposables.add(bus.subject.ofType(UsedPassCountEvent::class.java).subscribe(TaggedDispatcher(27, this)))//文本設置
                    myCouponsBtnText = getString(R.string.can_use_pass)
                    couponsHistoryBtnText = getString(R.string.history)
                }
                0 -> {  //優惠活動查詢
                    val pagerAdapter = CardPagerAdapter(childFragmentManager)
                    // Promotion pages get no extra bundle, unlike the coupon pages.
                    var f1 = PromotionFragment.newInstance(CouponType.USE)//推广可以使用
                    var f2 = PromotionFragment.newInstance(CouponType.HISTORY)//推广不可以使用
                    var f3 = PromotionFragment.newInstance(CouponType.EXPIRED)
                    pagerAdapter.addFragment(f1)
                    pagerAdapter.addFragment(f2)
                    pagerAdapter.addFragment(f3)
                    binding.couponsViewPager.offscreenPageLimit = 3
                    binding.couponsViewPager.adapter = pagerAdapter
                    // These listeners get only the binding and the page index, not the page
                    // fragment.
                    val tab1Listener = CouponsTypeTabListener(binding, 0)
                    binding.myCouponsBtn.setOnClickListener(tab1Listener)//点击可以使用推廣
                    val tab2Listener = CouponsTypeTabListener(binding, 1)
                    binding.couponsHistoryBtn.setOnClickListener(tab2Listener)//不可以使用推廣
                    val f1Listener = CouponsTypeTabListener(binding, 2)
                    binding.couponsExpiredBtn.setOnClickListener(f1Listener)
                    val bus: bus.Bus = rxBus
                    disposables.add(bus.subject.ofType(MyPromotionCountEvent::class.java).subscribe(TaggedDelegate(24, this)))
                    val subscription = bus.subject.ofType(UsedPromotionCountEvent::class.java).subscribe(CouponsTypeEventConsumer(this, 1))
                    disposables.add(subscription)
                    // Promotion tab changes are handled on the main thread, and the handler gets
                    // the binding rather than this fragment.
                    disposables.add(bus.subject.ofType(ChangePromoTabEvent::class.java).observeOn(SchedulerProvider.mainThread()).subscribe(MultiTaskHandler(24, binding)))//文本
                    myCouponsBtnText = getString(R.string.can_use_coupon)
                    couponsHistoryBtnText = getString(R.string.could_not_use_coupon)
                }
            }

            // Every mode starts with both titles at (0), for example "text(0)", until the title
            // functions are called with a count.
            with(binding) {
                couponsHistoryBtn.title = "$couponsHistoryBtnText(0)"//設置文本
                myCouponsBtn.title = "$myCouponsBtnText(0)"
            }
            initialized = true  //保证onResume 只执行一次
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val app= requireActivity().application as TaipeiCardApplication
        (requireActivity() as BaseActivity).getLanguageString()

        // If the application has no appComponent yet, the app is restarted instead of continuing
        // with this screen.
        if(app.appComponent == null){
            (activity as BaseActivity?)?.restartApp()
        }
    }
    /**
     * The binding comes from the delegate built above from FragmentCouponsTypeBinding::bind; it is
     * read in onResume and by the companion title functions.
     */
    private val viewBinding: FragmentCouponsTypeBinding by viewBindingDelegate

    /**
     * Non-null view of couponsPresenter; throws a NullPointerException if read while it is still
     * null.
     */
    val parentPresenter get() = couponsPresenter!!
}
