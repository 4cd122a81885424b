/*
 * Builds a tabbed card screen whose pages are chosen from the launching intent's extras. onCreate
 * reads the action type, card name, barcode data and requested tab, then checks the action-type
 * flags and whether the device has NFC to decide which fragments to create. Each created fragment
 * gets the next free tab button and is added to the pager adapter in the same order: present-code
 * page, swipe page, scan page. That shared order is how the tabs list, the buttons and the pager
 * pages stay aligned. Bus subscriptions are added to activityDisposables, and onNewIntent only
 * reacts to a "swipe" tab request.
 */
package gov.alvavo.card.activity.card

import app.allatia.ClickActionListener
import app.binding.MultiViewBinding
import app.binding.TypeTabBinding
import app.log.Logger2
import app.coupon.CouponPageChangeListener
import android.annotation.SuppressLint
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.rx.ResultDispatcher
import app.listeners.BaseActivity
import app.signup.ActionCallback
import gov.alvavo.card.R
import gov.alvavo.card.fragment.card.PresentCardQrCodeFragment
import gov.alvavo.card.fragment.card.ScanCardQRCodeFragment
import gov.alvavo.card.fragment.card.SwipeCardFragment
import gov.alvavo.card.view.tab.TypeTabTextBtn
import app.ui.listener.ActivityClickListener
import app.dispatch7.TaipeiPassTabListener
import app.formdata.ActionBtnControl
import app.formdata.BarcodeData
import app.event.AllaTiaViewHolder
import app.event.GalnoVikTypePresenter
import app.event.TaipeiPassEvent
import bus.RxBus as EventBusProvider
import app.widget.CardPagerAdapter

class TaipeiPassActivity : BaseActivity() {
    /**
     * Set only when the action type allows swiping and the device reports an NFC adapter;
     * onNewIntent checks it before posting its event.
     */
    var swipeCardFragment: SwipeCardFragment? = null

    /**
     * Inflated on first access, which happens at setContentView in onCreate; every later access
     * returns the same binding.
     */
    private val bindingLazy by lazy { TypeTabBinding.inflate(layoutInflater) }
    val binding: TypeTabBinding
        get() = bindingLazy

    /**
     * Callers pass tabs.size, so the first tab added takes firstTab. Any other index, including
     * negatives or values above 2, falls through to thirdTab.
     */
    fun tabButtonAt(number: Int): TypeTabTextBtn =
        with(binding) {
            when (number) {
                0 -> firstTab
                1 -> secondTab
                else -> thirdTab
            }
        }

    /**
     * Pairs each page key ("barcode", "qrcode", "swipe" or "scan") with its button, in the same
     * order as the adapter's pages; the "tab" extra is matched against these keys.
     */
    val tabs = ArrayList<Pair<String, TypeTabTextBtn>>()

    companion object {
        const val initialTabIndex = 0
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned early in onCreate, before any code reads it.
     */
    lateinit var actionType: ActionBtnControl

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.apply {
            // FLAG_SECURE keeps the card content out of screenshots and non-secure displays, and
            // FLAG_KEEP_SCREEN_ON stops the screen sleeping while a code is shown.
            addFlags(
                WindowManager.LayoutParams.FLAG_SECURE or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
            // requestFeature must run before setContentView, otherwise Android throws an
            // AndroidRuntimeException.
            requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        }

        setContentView(binding.root)
        setSupportActionBar(binding.appBar.toolbar as Toolbar)

        val bundle = intent?.takeIf { null != it.extras }?.extras
        val actionTypeInt = bundle?.getInt("actionType", 0)
        // No extras, a missing key and an explicit 0 all give actionTypeInt null or 0, and each of
        // them falls back to ActionBtnControl(13).
        actionType =
            if (null == actionTypeInt || actionTypeInt == 0)
                ActionBtnControl(13)
            else ActionBtnControl(actionTypeInt)
        Logger2.i("$actionType")

        val appBarBinding = binding.appBar

        val cardName = intent.takeIf { null != it && null != it.extras }
            ?.extras?.getString("cardName", null)

        with(appBarBinding) {
            val toolbarTitle = titleText as TextView
            // Without a "cardName" extra, both the activity title and the toolbar text use the
            // default title string.
            if (null != cardName) {
                this@TaipeiPassActivity.title = cardName
                toolbarTitle.text = cardName
            } else {
                this@TaipeiPassActivity.title = getString(R.string.ly_title_taipei_card)
                toolbarTitle.text = getString(R.string.ly_title_taipei_card)
            }

            (secondRightBtn as ImageView).apply {
                val wrappedDrawable =
                    resources.getDrawable(R.drawable.ic_card_logo_white_32dp, null)
                setImageDrawable(wrappedDrawable)
                contentDescription = getString(R.string.action_hint_home)
                visibility = View.VISIBLE
                setOnClickListener(ActivityClickListener(8, this@TaipeiPassActivity))
            }

            with(multiViewBinding as MultiViewBinding) {
                val settingImage = settingImageBtn as ImageView
                settingImage.contentDescription = getString(R.string.ly_connect)
                settingImage.setImageDrawable(resources.getDrawable(R.drawable.ic_outline_logout_24dp, null))
                (settingImageContainer as FrameLayout).setOnClickListener(
                    ClickActionListener(this@TaipeiPassActivity, 28, appBarBinding)
                )
            }
        }

        // Can be null even when the action type has a barcode; in that case the barcode branch
        // below is skipped and the QR check runs instead.
        val barcodeData = intent?.takeIf { null != it.extras }
            ?.run {
                val bundle = extras
                val barcodeData =
                    bundle?.getParcelable<BarcodeData>("barcodeData")
                barcodeData
            }

        val presentCardQrCodeFragment: PresentCardQrCodeFragment?
        val qrCodeFragment: ScanCardQRCodeFragment?
        val supportFragmentManager = this.supportFragmentManager
        val adapter = CardPagerAdapter(supportFragmentManager)
        ((binding.appBar.multiViewBinding as MultiViewBinding).settingImageContainer as FrameLayout)
            .visibility = View.VISIBLE
        // The order of the checks fixes the page order, and at most one present-code page is made.
        // Example: hasBarcode with data, hasSwipe with NFC and hasScan give barcode at 0, swipe at
        // 1 and scan at 2.
        actionType.run {
            if (hasBarcode && null != barcodeData) {
                presentCardQrCodeFragment = PresentCardQrCodeFragment()
                val tab = tabButtonAt(tabs.size)

                // One fixed label is replaced by a localized resource string; any other title is
                // shown as given.
                val title = if (barcodeData.title == "借閱證號") getString(R.string.voucher_borrow_tab_title) else barcodeData.title
                tab.setTitle(title)
                tabs.add("barcode" to tab)
            } else if (hasQrCode) {
                presentCardQrCodeFragment = PresentCardQrCodeFragment()
                val tab = tabButtonAt(tabs.size)
                tab.setTitle(getString(R.string.menu_card_qrcode_title))
                tabs.add("qrcode" to tab)
            } else presentCardQrCodeFragment = null

            val nfcAdapter = NfcAdapter.getDefaultAdapter(this@TaipeiPassActivity)
            // Devices without an NFC adapter get no swipe tab even when hasSwipe is true.
            if (hasSwipe && null != nfcAdapter) {
                swipeCardFragment = SwipeCardFragment()
                val tab = tabButtonAt(tabs.size)
                tab.setTitle(getString(R.string.swipe_tab_title))
                tabs.add("swipe" to tab)
            }

            if (hasScan) {
                qrCodeFragment = ScanCardQRCodeFragment()
                val tab = tabButtonAt(tabs.size)
                tab.setTitle(getString(R.string.scan_qr_code_fragment_title))
                tabs.add("scan" to tab)
            } else qrCodeFragment = null
        }

        // Counted only after every tab is decided, so the hasNext flags below can use the full
        // total.
        val tabSize = tabs.size

        // The present-code page is always first when it exists, so it gets no hasPre. hasNext is
        // true only when at least one more tab follows.
        presentCardQrCodeFragment?.apply {
            val bundle = Bundle().apply {
                putBoolean("hasNext", tabSize > 1)
                putParcelable("barcodeData", barcodeData)
            }
            arguments = bundle
            adapter.addFragment(this)
        }

        swipeCardFragment?.let {
            // The swipe tab receives the launching intent's extras when there are any
            val arguments: Bundle = if (null != intent && null != intent.extras) {
                intent.extras!!
            } else Bundle()
            val fragmentsRef = adapter.fragments
            // An empty adapter means swipe is page 0, so hasNext needs more than one tab.
            // Otherwise swipe is page 1 and needs a third tab: with barcode, swipe and scan,
            // tabSize 3 gives hasNext true and hasPre true.
            if (fragmentsRef.size == 0) {
                arguments.run {
                    putBoolean("hasNext", tabSize > 1)
                    putBoolean("hasPre", false)
                }
            } else {
                arguments.run {
                    putBoolean("hasNext", tabSize > 2)
                    putBoolean("hasPre", true)
                }
            }

            this@TaipeiPassActivity.swipeCardFragment!!.arguments = arguments
            val swipeCardFragment = this@TaipeiPassActivity.swipeCardFragment!!
            adapter.addFragment(swipeCardFragment)
        }

        // Scan is always the last page, so only hasPre is set, and it is true whenever an earlier
        // page exists.
        qrCodeFragment?.apply {
            val bundle = Bundle()
            val sReferences = adapter.fragments
            if (sReferences.size == 0)
                bundle.putBoolean("hasPre", false)
            else
                bundle.putBoolean("hasPre", true)
            arguments = bundle
            adapter.addFragment(this)
        }

        Logger2.i("$actionType")
        Logger2.i("$tabs")
        with(binding) {
            // One tab hides the whole bar and two tabs hide only the third button; with three
            // tabs, or none, nothing is hidden here.
            when (tabs.size) {
                1 -> tabBar.visibility = View.GONE
                2 -> thirdTab.visibility = View.GONE
            }
            firstTab.setOnClickListener(TaipeiPassTabListener(this, 0))
            secondTab.setOnClickListener(TaipeiPassTabListener(this, 1))
            thirdTab.setOnClickListener(TaipeiPassTabListener(this, 2))

            with(viewPager) {
                // A limit of 3 covers every possible page (at most three), so the pager keeps all
                // page views alive while the user switches tabs.
                offscreenPageLimit = 3

                addOnPageChangeListener(CouponPageChangeListener(1, binding))

                this.adapter = adapter
            }
        }

        val tabBundle = intent.takeIf { null != it && null != it.extras }
            ?.extras
        val selectedTab = tabBundle?.getString("tab")
        // Checks the button whose key equals the "tab" extra; an unknown key or a missing extra
        // leaves every button untouched.
        selectedTab?.let { tabIndex ->
            tabs.find { it.first == tabIndex }?.second?.run { isChecked = true }
        }

        val eventBus = EventBusProvider.bus
        activityDisposables.add(
            eventBus.subject.ofType(TaipeiPassEvent::class.java)
                .subscribe(ActionCallback(24, this))
        )
        activityDisposables.add(eventBus.subject.ofType(AllaTiaViewHolder::class.java)
            .subscribe(ResultDispatcher(29, this))
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val bundle = with(binding) {
            intent.extras
        }
        val tabParam = bundle?.getString("tab")

        // Only the "swipe" value does anything. The event is posted only if a swipe page was
        // created, and any other value falls through without action.
        if (null != tabParam && tabParam == "swipe") {
            if (null != swipeCardFragment) {
                EventBusProvider.bus.post(GalnoVikTypePresenter())
            }
            return
        }
    }
}
