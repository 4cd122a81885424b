package gov.alvavo.card.activity

import adapter.MainPagerAdapter
import android.accounts.AccountManager
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.binding.ActivityMainBinding
import app.biometric.TaipeiCardManager
import app.listeners.BaseActivity
import app.parcel.JoinedPrefsState
import binding.ToolbarBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import di.ComponentHolder
import gov.alvavo.card.TaipeiCardApplication
import gov.alvavo.card.R
import gov.alvavo.card.database.dao.DaoSession
import gov.alvavo.card.mvp.presenter.PayPresenter
import session.SessionState

/**
 * The main screen: a toolbar, the tab pager that the presenter fills once the user is known, and
 * the bottom navigation that switches its pages.
 */
class MainActivity : BaseActivity() {

    lateinit var mainViewBinding: ActivityMainBinding
    val toolbarBinding: ToolbarBinding get() = mainViewBinding.toolbar

    @get:JvmName("presenterValue")
    @set:JvmName("presenterValue")
    lateinit var presenter: PayPresenter
    var sessionState: SessionState? = SessionState()

    var pagerAdapter: MainPagerAdapter? = null
    var cardFragment: Fragment? = null
    var serviceFragment: Fragment? = null
    var homepageFragment: Fragment? = null
    var couponsFragment: Fragment? = null
    var ledgerFragment: Fragment? = null
    var subscribeFragment: Fragment? = null

    /** Tab ids in page order: the start tab first, then the others. */
    val items = ArrayList<Int>()
    val tabIds: ArrayList<Int> get() = items
    var currentTabId = 0
    var popup: PopupWindow? = null
    var navigator: Any? = null
    private var defaultBackground: Drawable? = null

    val scanLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {}
    val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            currentTabId = items[position]
        }
    }
    val callback = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        selectTab(item.itemId)
        true
    }

    /** The urgent-news dialog on screen, dismissed before another is shown. */
    var dialog: android.app.Dialog? = null

    @get:JvmName("analyticsValue")
    val analytics get() = getAnalytics()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainViewBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(mainViewBinding.root)
        setSupportActionBar(toolbarBinding.toolbar)
        defaultBackground = window.decorView.background
        val component = getApplicationInstance().activityComponent().singletonComponent
        presenter = PayPresenter(
            this,
            this,
            component.preferencesProvider.get() as SharedPreferences,
            component.accountManagerProvider.get() as AccountManager,
            getString(R.string.account_type),
            component.taipeiCardManagerProvider.get() as TaipeiCardManager,
            component.daoSessionProvider.get() as DaoSession,
            component.joinedPrefsStateProvider.get() as JoinedPrefsState,
            component.apiClients(),
            packageName
        )
        // The signed-in account's API client, when an account component stands.
        presenter.apiService = (getApplicationInstance().component?.taipeiCardServiceApiProvider as javax.inject.Provider<*>?)?.get() as app.biometric.ApiService?
        lifecycle.addObserver(presenter)
        presenter.handleIntent(intent)
        // With the device's account the session starts; with none the login screen opens instead.
        PayPresenter.queryAccountSingle(presenter, ComponentHolder(component))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        presenter.handleIntent(intent)
    }

    /** The holder of the session component that the presenter builds once the account is known. */
    fun getActivityInjector(): TaipeiCardApplication = getApplicationInstance()

    /** The name of the account that the session is built for. */
    fun getAccountKey(): String? = presenter.account?.name

    fun getPresenter(): Any = presenter

    fun mainPresenter(): Any = presenter

    fun getViewBinding(): ActivityMainBinding = mainViewBinding

    fun mainBinding(): ActivityMainBinding = mainViewBinding

    fun toolbarBinding(): ToolbarBinding = toolbarBinding

    fun logScreenEvent(event: String, params: Bundle?) = getAnalytics().logEvent(event, params)

    /** Switches the pager to the tab's page, with the tab's title and analytics event. */
    fun selectTab(tabId: Int) {
        if (currentTabId == tabId) return
        val (title, event) = when (tabId) {
            2131363394 -> 2131951844 to "card_cardfrontpage_view"
            2131363400 -> 2131953244 to "newservice_frontpage_view"
            2131363396 -> 2131952677 to "coupon_couponfrongpage_view"
            2131363399 -> 2131952678 to "payment_frontpage_view"
            else -> 2131952335 to "frontpage_frontpage_view"
        }
        resetToolbarStyle()
        popup?.dismiss()
        if (tabId == 2131363399) window.setBackgroundDrawableResource(2131230957)
        setTitle(getString(title))
        toolbarBinding.titleText.text = getString(title)
        // The location button serves the coupons tab's stores (CouponsFragment listens to it).
        toolbarBinding.location.visibility = if (tabId == 2131363396) View.VISIBLE else View.GONE
        // As the tab handler has it: a switch shows the action icon on the coupons tab alone ("My coupons", its tap opens the wallet); the card tab gives it the card's picture and words, shown when its list answers with cards (its tap opens Add a card service).
        toolbarBinding.actionIcon.visibility = if (tabId == 2131363396) View.VISIBLE else View.INVISIBLE
        if (tabId == 2131363394 || tabId == 2131363396) toolbarBinding.actionIcon.run {
            setImageResource(if (tabId == 2131363396) 2131231196 else 2131231055)
            contentDescription = getString(if (tabId == 2131363396) 2131952659 else 2131951668)
        }
        logScreenEvent(event, null)
        mainViewBinding.viewPager.setCurrentItem(items.indexOf(tabId), false)
        currentTabId = tabId
        onTabChanged()
    }

    fun resetToolbarStyle() {
        window.setBackgroundDrawable(defaultBackground)
    }

    fun onTabChanged() = refreshToolbar()

    fun refreshToolbar() = invalidateOptionsMenu()
    fun openWebPage(bundle: Bundle) = openWebView(bundle)

    fun openWebView(bundle: Bundle) {
        startActivity(Intent(this, TPSWebViewActivity::class.java).putExtras(bundle))
    }

    /** Drops the tab pages, as when the session ends; the presenter fills them again after login. */
    fun resetPager() {
        items.clear()
        mainViewBinding.viewPager.adapter = null
        pagerAdapter = null
        currentTabId = 0
        mainViewBinding.viewPager.visibility = View.GONE
        mainViewBinding.bottomNavigation.visibility = View.GONE
        toolbarBinding.loginHint.visibility = View.VISIBLE
        toolbarBinding.location.visibility = View.GONE
    }

    fun showErrorDialog(title: String, message: String, icon: Int, listener: android.content.DialogInterface.OnClickListener?, buttonText: String?) =
        showMessageDialog(title, message, icon, listener, buttonText)

    fun clearUserData() {
        CookieManager.getInstance().removeAllCookies(null)
    }

    fun update() {
        pagerAdapter?.notifyDataSetChanged()
    }

    fun onUpdateCancelled() {
        updateDialog?.dismiss()
    }

    fun onCardApplied() = update()

    fun onQueueNotAvailable() = hideLoading()
}
