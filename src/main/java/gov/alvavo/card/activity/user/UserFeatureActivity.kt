/*
 * Shows a menu of user feature buttons under a transparent status bar, with a swipe configuration
 * set to position RIGHT. onCreate logs a view event first. Only when the app component exists does
 * it build a CouponFlowHandler presenter from user, unread-message and live-data sources and
 * register it as a lifecycle observer. It then gives each button its own UserFeatureClickListener
 * and shows the app version. finish reports result 300 with an exit animation, finishWithoutResult
 * skips both, and updateFeatures rebuilds the screen.
 */
package gov.alvavo.card.activity.user

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.listeners.BaseActivity
import app.binding.HomeInsetsViews
import app.ui.ActivityBindingFactory
import com.r0adkll.slidr.model.SlidrPosition
import app.dispatch9.EventDispatcher
import coupon.CouponFlowHandler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.r0adkll.slidr.model.SlidrInterface
import gov.alvavo.card.R
import logging.LoggerHolder
import com.jakewharton.rxbinding4.view.clicks
import swipe.SlideOptions as SwipeConfig
import app.event.MiscUtils
import util.ResourceUtils
import app.ui.InsetsPaddingListener
import app.ui.UserFeatureClickListener

class UserFeatureActivity : BaseActivity() {

    val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBindingFactory(this, 14).invoke() as HomeInsetsViews
    }

    lateinit var presenter: CouponFlowHandler

    /**
     * Kept apart from the base class's activityDisposables and disposed in onDestroy; anything
     * added to it after that is disposed at once.
     */
    val disposables = CompositeDisposable()

    /**
     * setResult runs before super.finish so the caller receives result code 300; the exit
     * transition is applied after the finish call.
     */
    override  fun finish() {
        setResult(300)
        super.finish()
        overridePendingTransition(2130772031, 2130772032)
    }

    /**
     * Calls BaseActivity.finish directly, skipping this class's setResult(300) and exit
     * transition.
     */
    fun finishWithoutResult() {
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding.root)

        setTitle(getString(R.string.user_fragment_title))

        val config = SwipeConfig()
        config.edgeSize = 0xFF000000.toInt()
        config.sensitivity = 0.8f
        config.position = SlidrPosition.RIGHT
        config.edgeSize = ResourceUtils.getColorCompat(resources, R.color.default_action_bar_edge)
        config.sensitivity = 0f

        (MiscUtils.attach(this, config) as SlidrInterface).unlock()
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lays content out behind the status bar.
        // DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for statusBarColor to take effect.
        val window: Window = getWindow()
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT

        // Runs before the component check, so the event is logged even when the component is
        // missing.
        logEvent("personal_personal_view", null)

        val component = applicationInstance.component
        if (component == null) {
            onComponentMissing()
        } else {
            val context = component.singletonComponent.contextProvider.get()
            val retainedComponent = component.retainedComponent
            presenter = CouponFlowHandler(
                this,
                retainedComponent.userDataLiveDataProvider.get(),
                retainedComponent.msgUnreadDataLiveDataProvider.get(),
                retainedComponent.liveDataManagerProvider.get(), context
            )

            // contentContainer's window insets go to InsetsPaddingListener, which is given the
            // whole binding.
            viewBinding.contentContainer.setOnApplyWindowInsetsListener(InsetsPaddingListener(viewBinding))

            lifecycle.addObserver(presenter)

            // Each of the nine buttons gets its own listener, and the number from 0 to 8 is the
            // only thing that differs between them.
            viewBinding.memberInfoButton.setOnClickListener(
                UserFeatureClickListener(
                    this,
                    2
                )
            )
            viewBinding.userDataVerificationButton.setOnClickListener(
                UserFeatureClickListener(
                    this,
                    3
                )
            )
            viewBinding.autoBillButton.setOnClickListener(
                UserFeatureClickListener(
                    this,
                    4
                )
            )
            // Made visible only on this path, where the component exists.
            viewBinding.enableAccountButton.visibility = View.VISIBLE
            viewBinding.enableAccountButton.setOnClickListener(
                UserFeatureClickListener(
                    this,
                    5
                )
            )
            viewBinding.disableAccountButton.setOnClickListener(
                UserFeatureClickListener(
                    this,
                    6
                )
            )
            // With the component present, the status bar made transparent above is recolored with
            // default_action_bar_edge.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = getColor(R.color.default_action_bar_edge)

            viewBinding.homepageSettingButton.setOnClickListener(
                UserFeatureClickListener(
                    this,
                    7
                )
            )
            viewBinding.eventRewardButton.setOnClickListener(
                UserFeatureClickListener(
                    this,
                    8
                )
            )
            viewBinding.platformAuthorization.rowButton.setOnClickListener(
                UserFeatureClickListener(
                    this,
                    0
                )
            )
            viewBinding.pushSettingButton.setOnClickListener(
                UserFeatureClickListener(
                    this,
                    1
                )
            )
            // Clicks arrive as an Rx stream; the subscription is held in disposables and ends in
            // onDestroy.
            viewBinding.transactionLogButton.clicks()
                .subscribe(EventDispatcher(25, this))
                .also { disposables.add(it) }

            // If the package lookup fails, the error is logged and versionText keeps whatever the
            // layout gave it.
            try {
                val pInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
                viewBinding.versionText.text = "TPS-V ${pInfo.versionName}"
            } catch (e: PackageManager.NameNotFoundException) {
                LoggerHolder.logger.logError(e)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
    /**
     * recreate destroys and rebuilds the activity, so onCreate runs again and sets up the
     * presenter and every listener anew.
     */
    fun updateFeatures() = recreate()
}
