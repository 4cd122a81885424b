/*
 * Shows the coupon wallet as three CouponsTypeFragment pages in a pager, opening on the middle
 * page. Three tab buttons are bound through MyCouponWalletTabListener, and the "tab" extra picks
 * which one starts checked. A BehaviorSubject holding the selection state, starting at
 * SelectionState(0), is exposed as eventSubject and, cast to Subject<Any>, as disposables24. Any
 * progress dialog still showing is dismissed in onDestroy.
 */
package gov.alvavo.card.activity.coupon

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.listeners.BaseActivity
import util.DrawableUtils
import common.SelectionState
import gov.alvavo.card.mvp.presenter.coupon.MyCouponWalletPresenter
import app.binding.CardListBinding
import loading.LoadingDialog
import gov.alvavo.card.R
import gov.alvavo.card.fragment.coupon.CouponsTypeFragment
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.click.MyCouponWalletTabListener
import app.click.WalletClickListener
import app.widget.CardPagerAdapter
import app.coupon.CouponPageChangeListener
import gov.alvavo.card.fragment.coupon.newInstance

/**
 * 我的票卡包
 */
class MyCouponWalletActivity : BaseActivity(), vg.MyCouponWalletView {

    companion object

    private lateinit var viewBinding: CardListBinding

    var progressDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null

    private lateinit var presenter: MyCouponWalletPresenter

    /**
     * A BehaviorSubject hands its latest value to each new subscriber, so late subscribers still
     * receive the current selection.
     */
    private val selectionSubject = BehaviorSubject.createDefault(SelectionState(0))

    fun getPresenter(): MyCouponWalletPresenter = presenter

    /**
     * Plays the reverse slide whenever the activity finishes.
     */
    override fun finish() {
        super.finish()

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent and then bound, so the same root view backs both the binding
        // and the content.
        val view = layoutInflater.inflate(R.layout.activity_my_coupon_wallet, null, false)
        viewBinding = CardListBinding.bind(view)
        setContentView(view)

        setSupportActionBar((viewBinding.image as app.binding.AppBarBinding).header as Toolbar)
        title = ""
        // 嘗試取回Application
        val app = getApplicationInstance()
        if (app.appComponent == null) {
            restartApp()
        } else {
            val singletonComponent = app.appComponent!!.singletonComponent
            val providers = singletonComponent.serviceApiProvider
            val liveDataManager = singletonComponent.liveDataManagerProvider

            // 嘗試取回Presenter
            presenter = MyCouponWalletPresenter(this, providers.get(), liveDataManager.get())

            (viewBinding.image as app.binding.AppBarBinding).also {
                (it.iconView as ImageView).setImageDrawable(DrawableUtils.getDrawable(this.resources, R.drawable.ic_icon_publictransit))
                (it.startAction.container as FrameLayout).visibility = View.VISIBLE

                // 設定主標
                title = getString(R.string.wallet_ticket_promo)
                (it.actionView as TextView).text = getString(R.string.wallet_ticket_promo)

                it.startAction.container.setOnClickListener(WalletClickListener(this, 0))
                it.iconView.setOnClickListener(WalletClickListener(this, 1))
            }

            val extras = intent?.extras
            // Null when the intent has no extras or no "tab" key.
            val tab = extras?.getString("tab")

            // 在這邊設定要顯示的fragment
            val adapter = CardPagerAdapter(supportFragmentManager)
            // Pager positions 0, 1 and 2 hold the fragments created with 2, 1 and 0. Only the
            // middle one, at position 1, receives the intent extras.
            val lastPageFragment = CouponsTypeFragment.newInstance(getPresenter(), 0, null)
            val middlePageFragment = CouponsTypeFragment.newInstance(getPresenter(), 1, extras)

            adapter.add(CouponsTypeFragment.newInstance(getPresenter(), 2, null))
            adapter.add(middlePageFragment)
            adapter.add(lastPageFragment)

            viewBinding.contentView.also {
                it.adapter = adapter
                // A limit of 3 keeps all three pages alive while switching between them.
                it.offscreenPageLimit = 3
                it.addOnPageChangeListener(CouponPageChangeListener(2, this))
                // Opens on position 1 without a scroll animation.
                it.setCurrentItem(1, false)
            }


            // 初始化切換頁面事件
            viewBinding.viewType.setOnClickListener(MyCouponWalletTabListener(viewBinding, 0))
            viewBinding.group.setOnClickListener(MyCouponWalletTabListener(viewBinding, 1))
            viewBinding.tagButton.setOnClickListener(MyCouponWalletTabListener(viewBinding, 2))

            // 設定預設頁
            viewBinding.group.isChecked = true
            // A null or unknown tab leaves group checked. For example, "pass" checks tagButton and
            // "promo" checks viewType.
            when (tab) {
                "coupon", "history" -> viewBinding.group.isChecked = true
                "pass" -> viewBinding.tagButton.isChecked = true
                "promo" -> viewBinding.viewType.isChecked = true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The local copy lets the null and isShowing checks use a smart cast on a mutable
        // property.
        val progressDialog = progressDialog
        if (progressDialog != null && progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    /**
     * The same subject instance as eventSubject, cast unchecked to Subject<Any>.
     */
    @Suppress("UNCHECKED_CAST") val disposables24 get() = selectionSubject as io.reactivex.rxjava3.subjects.Subject<Any>
    fun getImageLoader() = imageLoader()

    val eventSubject get() = selectionSubject
}
