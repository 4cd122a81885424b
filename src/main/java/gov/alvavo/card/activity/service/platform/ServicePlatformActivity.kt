/*
 * Hosts a two-page case list. onCreate inflates the layout, sets the title and shows the back
 * button. When the application's API client exists, it builds an ActivityTask from the service API
 * and user data, fills a pager with a processing and a completed fragment that two tabs switch
 * between, and registers the task as a lifecycle observer. Without the client it calls restartApp
 * and skips that wiring. In both cases it subscribes to PlainMarker events from EventBus2 and
 * keeps that subscription in a DisposableBag, which onDestroy clears.
 */
package gov.alvavo.card.activity.service.platform

import android.os.Bundle
import android.view.View
import app.event.PlainMarker
import gov.alvavo.card.fragment.platform.PlatformCaseCompletedFragment
import gov.alvavo.card.fragment.platform.PlatformCaseProcessingFragment
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.listeners.BaseAppBarActivity
import app.galnoVik.ActionClickListener
import app.binding.MultiViewBinding
import app.binding.layoutAppBar
import app.di.MapLifecycleDelegate
import bus.EventBus2
import app.dispatch9.EventDispatcher
import app.widget.CardPagerAdapter
import app.bill.ActivityTask
import rx.DisposableBag
import tab.CaseTabClickListener

class ServicePlatformActivity : BaseAppBarActivity() {

    private lateinit var viewBinding: MultiViewBinding

    /**
     * Assigned only when the API client exists, so reading it after restartApp was taken throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ActivityTask

    private val eventDisposables = DisposableBag()

    /**
     * One instance of each fragment is created with the activity and handed to the pager adapter
     * in onCreate.
     */
    private val processingFragment: PlatformCaseProcessingFragment = PlatformCaseProcessingFragment()

    private val completedFragment: PlatformCaseCompletedFragment = PlatformCaseCompletedFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = MultiViewBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setSupportActionBar(viewBinding.layoutAppBar.toolbar)
        // The same string resource goes to both the activity title and the toolbar's own title
        // view.
        setTitle(getString(2131951729))
        viewBinding.layoutAppBar.titleText.text = getString(2131951729)
        // 顯示返回鍵
        val backButton: View = viewBinding.layoutAppBar.backButton.frameLayout
        backButton.visibility = View.VISIBLE
        backButton.setOnClickListener(ActionClickListener(8, this))
        val apiClient: MapLifecycleDelegate? = getApplicationInstance().apiClient
        if (apiClient == null) {
            restartApp()
        } else {
            val singletonClient = apiClient.singletonClient
            val serviceApi = singletonClient.taipeiCardServiceApiProvider.get()
            val userData = singletonClient.userDataLiveDataProvider.get()
            presenter = ActivityTask(this, serviceApi, userData, 16)
            // bind case list view
            val pagerAdapter = CardPagerAdapter(supportFragmentManager)
            // The order of addFragment fixes the page positions: processing is 0 and completed is
            // 1, matching the indices given to the two CaseTabClickListener instances below.
            pagerAdapter.addFragment(processingFragment)
            pagerAdapter.addFragment(completedFragment)
            viewBinding.pager.adapter = pagerAdapter

            // bind tab
            viewBinding.tabProcessing.setOnClickListener(CaseTabClickListener(viewBinding, 0))
            viewBinding.tabCompleted.setOnClickListener(CaseTabClickListener(viewBinding, 1))
            // Only this branch ties the presenter to the lifecycle, after the pager and tabs are
            // bound.
            lifecycle.addObserver(presenter)
        }

        // Subscribed even when the API client is missing. throttleFirst passes the first PlainMarker
        // event, then drops any more within the next second.
        val deviceInfoSub: Disposable = EventBus2.subject.ofType(PlainMarker::class.java)
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(EventDispatcher(18, this))

        // The bus subscription is held in the bag so onDestroy can release it.
        eventDisposables.add(deviceInfoSub)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the bag releases the PlainMarker subscription made in onCreate.
        eventDisposables.clear()
    }
}
