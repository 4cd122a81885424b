/*
 * Builds the home screen of the card app from a fragment that wires its views, a presenter and
 * several Rx streams together. onViewCreated pulls dependencies from the application component,
 * creates the presenter with this fragment as its view, and sends throttled view clicks, adapter
 * item streams and typed event-bus messages to handler objects. Those subscriptions go into a
 * disposal bag that N0 clears. The presenter then calls back through the view methods to fill
 * counters, the banner carousel and the subscription list. A location check runs in two steps:
 * showMessage tests the permissions and asks the user if neither is granted, then requestLocation
 * reads the last known position and hands coordinates, or 0.0 and 0.0 when none can be read, to
 * presenter.isInRange.
 */
package gov.alvavo.card.fragment

import com.jakewharton.rxbinding4.view.clicks
import app.adapter.BannerImageAdapter
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.SimpleItemAnimator
import app.listeners.BaseActivity
import bus.EventBus2
import app.callback.MultiCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.main.ActionClickListener
import app.ui.main.MultiTypeAdapter
import app.config.CodeWriter
import app.agreement.ServiceView
import app.agreement.TabsView
import app.biometric.ApiService
import app.biometric.TaipeiCardManager
import app.binding.FragmentHomepageBinding
import app.binding.BannerIndicatorBinding as HomepageBannerBinding
import dialog.showDialog
import app.dispatch12.TaggedDispatcher
import rx.DisposableBag
import app.event.CommonUtils
import event.TriggerEvent as HomepageEvent
import app.event.MiscUtils
import app.event.PlaceholderX
import gov.alvavo.card.R
import gov.alvavo.card.TaipeiCardApplication
import gov.alvavo.card.activity.MainActivity
import gov.alvavo.card.activity.card.TaipeiPassActivity
import gov.alvavo.card.mvp.presenter.HomepagePresenter
import app.callbacks.MultiTypeHandler
import app.home.ui.FragmentScrollTimerTask
import app.home.ui.HomepageClickListener
import app.home.ui.HomepageDialogClickListener
import app.home.ui.HomepageResultConsumer
import app.home.ui.HomepageResultConsumer2
import app.home.ui.HomepageScrollListener
import app.home.ui.HomepageScrollListener2
import app.home.ui.LocationResultListener
import app.home.ui.NoOpFeatureCallback
import app.home.ui.SubscribeMsgConsumer
import inject.ServiceProvider
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import app.core.AppDependencies
import location.permission.LocationPermissionFragment
import app.permission.PermissionHelper
import rx.RxSchedulers
import schedulers.SchedulerProvider
import services.ActivityScope
import app.ui.TextInputFilter
import delegate.createBinderWrapper as viewBinding
import java.util.ArrayList
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlin.reflect.KProperty
import android.content.pm.PackageManager

/**
 * Implements TabsView and ServiceView, and passes itself to HomepagePresenter as the view, so the
 * overridden methods below are the presenter's way back to the screen.
 */
class HomepageFragment : LocationPermissionFragment(), TabsView, ServiceView {
    /**
     * Assigned only in onViewCreated; any view callback that reaches it earlier, or after the
     * early restart return, throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: HomepagePresenter
    val binding by viewBinding(FragmentHomepageBinding::bind)
    lateinit var homeCallback: FragmentScrollTimerTask
    lateinit var fusedLocationProviderClient: com.google.android.gms.location.FusedLocationProviderClient
    lateinit var mainActivity: MainActivity
    /**
     * Calls bind on every read, so each access wraps binding.bannerLayout in a fresh binding
     * object over the same views.
     */
    private val bannerBinding
        get() = HomepageBannerBinding.bind(binding.bannerLayout)
    /**
     * Adapter for binding.banner; its subject is subscribed in onViewCreated and the subscription
     * is kept in the bag.
     */
    private val bannerAdapter = MultiTypeAdapter(4)
    /**
     * Collects every subscription made in onViewCreated except subscriptionDisposable, so one
     * clear() in N0 releases them together.
     */
    private val disposables = DisposableBag()
    /**
     * The only consumer here is a distinctUntilChanged chain, so a value equal to the previous one
     * is ignored, and values emitted before onViewCreated subscribes are lost.
     */
    @JvmField val subscriptionSubject = PublishSubject.create<Any>()
    /**
     * Cancelled in onDestroy; a cancelled Timer cannot schedule tasks again, so the timer lives
     * exactly as long as this fragment.
     */
    @JvmField val timer = Timer()
    private val subscriptionAdapter = MultiTypeAdapter(0)
    /**
     * Kept outside the bag and disposed on its own in N0; the safe call covers the case where
     * onViewCreated returned before assigning it.
     */
    var subscriptionDisposable: Disposable? = null
    /**
     * Stays -1 until showMessage stores the caller's code, which is then reused when location is
     * requested.
     */
    @JvmField var pendingLocationRequestCode: Int = -1

    /**
     * Registered while the fragment is being constructed, because the Activity Result API requires
     * registration before the fragment is created; results go to a MultiCallback holding this
     * fragment.
     */
    @JvmField val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            MultiCallback(
                7,
                this
            )
        )

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val app = requireActivity().application as TaipeiCardApplication
        mainActivity = activity as MainActivity
        // A missing app component means no dependencies can be resolved, so the app is restarted
        // and the rest of the setup, including presenter creation, is skipped.
        val appComponent = app.appComponent
            ?: run {
                mainActivity.restartApp()
                return
            }
        val parent = appComponent.parent
        // Each provider result is cast unchecked to its expected type; a provider returning
        // another type fails here with ClassCastException before any view is wired.
        val p0 = (parent.serviceApiProvider as ServiceProvider).get() as ApiService
        val ctx = appComponent.module
        val p1 = ctx.context.get() as Context
        val p2 = ctx.databaseHolder.get() as TaipeiCardManager
        val p3 = (parent.liveDataManagerProvider as ServiceProvider).get() as AppDependencies
        val p4 = ctx.preferences.get() as SharedPreferences
        presenter =
            HomepagePresenter(
                p1,
                this,
                p0,
                p2,
                p3,
                p4,
            )
        fusedLocationProviderClient = ActivityScope.getFusedLocationClient(requireContext())
        // presenterDelegate builds a new LifecycleAttacher on each read, tied to the view
        // lifecycle that exists at this point.
        presenterDelegate.attach(presenter)
        binding.layoutAction.setElevation(resources.getDimension(R.dimen.elevation_opening))
        val listener = HomepageClickListener(this, 0)
        val mtxtPageGo = binding.inputPageLayout
        mtxtPageGo.setOnClickListener(listener)
        // The initial descriptions join a label with whatever the text view holds at inflation;
        // setCount, setPageIndex and setTabPosition rebuild them later with live numbers.
        val pageDescription = getString(R.string.title_total_number) + " " + binding.totalText.text
        binding.totalLayout.contentDescription = pageDescription
        val goPageDescription = getString(R.string.title_input_page) + " " + binding.inputPageText.text
        mtxtPageGo.contentDescription = goPageDescription
        val goCountDescription = getString(R.string.homepage_jump_to) + " " + binding.jumpToText.text
        val btnPageGo = binding.jumpToLayout
        btnPageGo.contentDescription = goCountDescription
        // throttleFirst passes the first click and drops others for one second; taps at 0 ms, 400
        // ms and 1200 ms deliver only those at 0 ms and 1200 ms.
        val pageObservable =
            btnPageGo.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(
                HomepageResultConsumer2(this, 0),
            )
        disposables.add(pageObservable)
        disposables.add(
            binding.totalLayout.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(
                MultiTypeHandler(12, this),
            ),
        )
        disposables.add(
            binding.shortcutLayout.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(
                TaggedDispatcher(15, this),
            ),
        )
        val bus = EventBus2.bus
        // ofType filters the shared bus by event class, and observeOn moves handling to the main
        // thread so the consumer may touch views; subscribeOn(io) affects only where the
        // subscription is made.
        disposables.add(
            (bus.target as PublishSubject<*>).ofType(PlaceholderX::class.java)
                .observeOn(SchedulerProvider.mainThread()).subscribeOn(
                    RxSchedulers.io,
                )
                .subscribe(SubscribeMsgConsumer(this, 1)),
        )
        val target = bus.target as PublishSubject<*>
        disposables.add(
            target.ofType(CommonUtils::class.java)
                .observeOn(SchedulerProvider.mainThread())
                .subscribeOn(RxSchedulers.io).subscribe(
                    CodeWriter(5),
                ),
        )
        disposables.add(
            target.ofType(HomepageEvent::class.java)
                .observeOn(SchedulerProvider.mainThread())
                .subscribeOn(RxSchedulers.io).subscribe(
                    HomepageResultConsumer(this, 1),
                ),
        )
        // This disposable goes into the fragment's bag, so N0 clears it.
        val bannerDisposable =
            bannerAdapter.subject.hide().subscribeOn(RxSchedulers.io).subscribe(
                HomepageResultConsumer2(this, 1),
            )
        disposables.add(bannerDisposable)
        // Each click listener receives its own index, which is the only thing that tells the
        // handlers apart.
        val scanClick = HomepageClickListener(this, 1)
        binding.scanText.setOnClickListener(scanClick)
        val storeClick = HomepageClickListener(this, 2)
        binding.storeImage.setOnClickListener(storeClick)
        val walletClick = HomepageClickListener(this, 3)
        binding.walletLayout.setOnClickListener(walletClick)
        val apnClick = HomepageClickListener(this, 4)
        binding.apnCard.setOnClickListener(apnClick)
        val eventClick = HomepageClickListener(this, 5)
        binding.eventCard.setOnClickListener(eventClick)
        val bannerList = binding.banner
        bannerList.setAdapter(bannerAdapter)
        // Two listeners are attached, one on the banner list's scrolling and one on the outer
        // scroll view.
        bannerList.addOnScrollListener(HomepageScrollListener2(0, this))
        val scrollListener = HomepageScrollListener(this, 0)
        binding.scrollView.setOnScrollChangeListener(scrollListener)
        val subscriptionList = binding.subscriptionList
        subscriptionList.adapter = subscriptionAdapter
        val subscriptionDisposable2 =
            subscriptionAdapter.subject.hide().throttleFirst(1, TimeUnit.SECONDS).subscribe(
                SubscribeMsgConsumer(this, 0),
            )
        // Also held by the fragment's bag; subscription item clicks are throttled to one per
        // second.
        disposables.add(subscriptionDisposable2)
        (subscriptionList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val subscribeClick = HomepageClickListener(this, 6)
        binding.layoutAction.setOnClickListener(subscribeClick)
        binding.actionLayout.setOnClickListener(ActionClickListener(1))
        binding.actionCard.setOnClickListener(ActionClickListener(2))
        binding.layoutAction.visibility = View.VISIBLE
        // distinctUntilChanged compares each value with the previous one by equals, so emitting A,
        // A, B delivers A then B to the consumer.
        subscriptionDisposable =
            subscriptionSubject.distinctUntilChanged()
                .observeOn(SchedulerProvider.mainThread())
                .subscribeOn(RxSchedulers.io).subscribe(
                    HomepageResultConsumer(this, 0),
                )
    }

    /**
     * Clears the subscriptions held by this fragment and the distinct-value subscription.
     */
    override fun N0() {
        super.N0()
        disposables.clear()
        subscriptionDisposable?.dispose()
    }

    /**
     * The code is stored before the permission check so the dialog path can still reach it through
     * pendingLocationRequestCode after the user answers.
     */
    override fun showMessage(code: Int) {
        pendingLocationRequestCode = code
        val fine =
            PermissionHelper.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED
        val coarse =
            PermissionHelper.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED
        // Fine or coarse (approximate) location must be granted (0 is
        // PackageManager.PERMISSION_GRANTED); otherwise the user is asked first.
        if (fine || coarse) {
            requestLocation(pendingLocationRequestCode)
            return
        }
        // The two listener indices separate the confirm and cancel buttons of the permission
        // prompt.
        showConfirmDialog(
            "",
            getString(R.string.hotels_err_location),
            R.drawable.bg_dialog_icon_notice,
            HomepageDialogClickListener(
                this,
                2,
            ),
            HomepageDialogClickListener(
                this,
                3,
            ),
            getString(R.string.alert_ok),
            getString(R.string.text_cancel),
        )
    }

    /**
     * Opens the string as a URL through an ACTION_VIEW intent; if no installed app handles the
     * URI, startActivity throws ActivityNotFoundException.
     */
    override fun showToast(url: String) {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    /**
     * overridePendingTransition has to follow startActivity immediately to replace the default
     * animation with a fade-in.
     */
    override fun startActivity2(intent: Intent) {
        requireActivity().startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_none)
    }

    /**
     * Text and content description are updated together so screen readers announce the new value;
     * position 3 gives the jump-to label followed by " 3".
     */
    override fun setTabPosition(position: Int) {
        binding.jumpToText.text = position.toString()
        binding.jumpToLayout.contentDescription = "${getString(R.string.homepage_jump_to)} $position"
    }

    override fun setPageIndex(count: Int) {
        binding.inputPageText.text = count.toString()
        binding.inputPageLayout.contentDescription = "${getString(R.string.title_input_page)} $count"
    }

    /**
     * For a count of 12 the total text shows "12" and the description reads the total-number label
     * followed by " 12".
     */
    override fun setCount(count: Int) {
        binding.totalText.text = count.toString()
        binding.totalLayout.contentDescription = "${getString(R.string.title_total_number)} $count"
    }

    /**
     * Only hides the banner container, and showList calls it when the banner list is empty.
     */
    override fun hideKeyboard() {
        binding.bannerLayout.visibility = View.GONE
    }

    /**
     * Reveals the banner container again, and showList calls it before filling a non-empty banner.
     */
    override fun finishView() {
        binding.bannerLayout.visibility = View.VISIBLE
    }

    @SuppressLint("MissingPermission")
    override fun requestLocation(code: Int) {
        // Loading is hidden first and shown again only on the two fallback paths, just before the
        // presenter is called directly.
        hideLoading()
        val locationManager =
            requireActivity()
                .getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Without any enabled provider the presenter is given a zero position
        if (!gpsEnabled && !networkEnabled) {
            showLoading()
            presenter.isInRange(code, 0.0, 0.0)
            return
        }
        // lastLocation returns a Task whose completion is handed to LocationResultListener along
        // with the request code, so the presenter call happens asynchronously on this path.
        try {
            fusedLocationProviderClient
                .lastLocation
                .addOnCompleteListener(LocationResultListener(code, 0, this))
        } catch (e: Exception) {
            // Any exception thrown while starting the request, such as a SecurityException when
            // permission is missing, falls back to the same zero position as the no-provider case.
            showLoading()
            presenter.isInRange(code, 0.0, 0.0)
        }
    }

    /**
     * Shows a close-confirmation dialog; listener indices 0 and 1 are the confirm and cancel
     * actions.
     */
    override fun showRationale() {
        showConfirmDialog(
            getString(R.string.homepage_close),
            getString(R.string.homepage_close_desc),
            R.drawable.bg_dialog_icon_notice,
            HomepageDialogClickListener(this, 0),
            HomepageDialogClickListener(this, 1),
            getString(R.string.alert_ok),
            getString(R.string.text_cancel),
        )
    }

    /**
     * Reads the flag and the fragment from the presenter; when the flag is true it starts
     * TaipeiPassActivity with the presenter's bundle plus "tab" set to "scan", and otherwise it
     * shows the location dialog.
     */
    fun openTaipeiPass() {
        val p0 = presenter.bannerPending
        val p1 = presenter.fragment
        if (p0) {
            val intent =
                Intent(
                    p1.activity,
                    TaipeiPassActivity::class.java,
                )
            val bundle = presenter.bundle
            bundle.putString("tab", "scan")
            intent.putExtras(bundle)
            p1.startActivity(intent)
        } else {
            p1.showDialog(
                p1.getString(R.string.homepage_location_title),
                p1.getString(R.string.homepage_location_desc),
                R.drawable.bg_dialog_icon_location,
            )
        }
    }

    /**
     * The view is inflated without being attached to the container; the binding delegate binds to
     * it later.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_homepage, container, false)
    }

    /**
     * The list is cast unchecked to a BannerData list, so wrong element types only fail once the
     * adapter reads them; the adapter is built even when the list is empty.
     */
    override fun showList(list: ArrayList<*>) {
        val baseActivity = activity as BaseActivity
        val adapter = BannerImageAdapter(list as ArrayList<gov.alvavo.card.api.entity.BannerData>, baseActivity.imageLoader(), presenter, 1)
        val value = bannerBinding
        if (!list.isEmpty()) {
            finishView()
            val banner =
                value.banner.setAdapter(adapter).addBannerLifecycleObserver(this).setLoopTime(4000L)
                    .setIndicator(bannerBinding.indicator, false)
            val banner1 = banner.setIndicatorSelectedColor(CommonUtils.getColor(resources, R.color.call_us_color))
            banner1.setIndicatorNormalColor(CommonUtils.getColor(resources, R.color.banner_indicator_normal))
            // A one-item banner has nothing to page through, so its indicator is hidden; two or
            // more items show it.
            if (list.size == 1) {
                bannerBinding.indicator.visibility = View.GONE
            } else {
                bannerBinding.indicator.visibility = View.VISIBLE
            }
        } else {
            hideKeyboard()
        }
    }

    /**
     * An empty list shows a linkified prompt and hides both the list and its header, while a
     * non-empty list shows the list and passes the items to the adapter.
     */
    fun showSubscriptions(subscriptionMsgList: List<Any>) {
        val binding = binding
        if (subscriptionMsgList.isEmpty()) {
            binding.emptySubscriptionLayout.visibility = View.VISIBLE
            val text = getString(R.string.empty_subscriptions)
            CommonUtils.setLinkifyWithColor(
                binding.emptySubscriptionText,
                text,
                "subscribesetting://",
                R.color.call_us_color,
                TextInputFilter(2),
            )
            binding.subscriptionList.visibility = View.GONE
            binding.subscriptionHeader.visibility = View.GONE
        } else {
            binding.subscriptionHeader.visibility = View.VISIBLE
            binding.emptySubscriptionLayout.visibility = View.GONE
            binding.subscriptionList.visibility = View.VISIBLE
            subscriptionAdapter.setItems(subscriptionMsgList, false, false)
        }
    }

    /**
     * The JVM name binding2 keeps the property getter from clashing with the explicit getBinding2
     * function below, which would otherwise compile to the same signature.
     */
    @get:JvmName("binding2")
    val binding2 get() = binding
    fun getBinding2() = binding
    fun onLoadStart() = hideLoading()
    val newsAdapter get() = bannerAdapter
    val messageAdapter get() = subscriptionAdapter

    companion object {
        /**
         * Holds the KProperty reference for the delegated binding property in a static field.
         */
        @JvmField
        val delegatedProperties = arrayOf<KProperty<*>>(HomepageFragment::binding)
    }

    override fun onDestroy() {
        // Cancelling the timer here stops any scheduled task from running after the fragment is
        // destroyed.
        timer.cancel()
        super.onDestroy()
    }

    override fun onVoiceReady() = presenter.openVoip()
    /**
     * viewLifecycleOwner throws IllegalStateException when there is no view, so this getter is
     * only valid between onCreateView and onDestroyView.
     */
    private val presenterDelegate get() = LifecycleAttacher(viewLifecycleOwner)
}
