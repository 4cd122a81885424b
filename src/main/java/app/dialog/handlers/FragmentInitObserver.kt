/*
 * Runs a one-time setup for one of fifteen fragment types when the observed lifecycle reaches
 * ON_CREATE. The integer kind picks a branch, and that branch casts target to its fragment type
 * and wires presenters, adapters, pickers, click listeners and Rx subscriptions onto it. Nine
 * branches first read the application's dependency component; when it is null, they restart the
 * app through the activity (branch 3 calls finish instead) and skip the presenter setup.
 * Subscriptions go into disposable containers owned by the fragment, the base activity or a
 * presenter, so they last as long as those owners and not as long as this observer.
 */
package app.dialog.handlers

import app.util.callback.ActionLambda
import com.jakewharton.rxbinding4.view.clicks
import action.CouponsClickListener
import android.nfc.NfcAdapter
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.bill.list.BillListAdapter as BillItemAdapter
import bus.RxBus
import click.ServiceButtonListener
import com.google.android.gms.maps.SupportMapFragment
import app.callbacks.MultiTaskHandler
import app.callbacks.MultiTypeHandler
import app.dispatch12.TaggedDispatcher
import consumer.FragmentCallback
import gov.alvavo.card.mvp.presenter.coupon.CouponMapPresenter as CouponsMapPresenter
import gov.alvavo.card.mvp.presenter.coupon.CouponsPresenter
import coupon.TicketPassPresenter
import dh.CaseDetailsConsumer
import data.StoreRepository
import decoration.ItemDecorator
import errors.ErrorHandlers
import gov.alvavo.card.R
import gov.alvavo.card.TaipeiCardApplication
import gov.alvavo.card.activity.MainActivity
import app.listeners.BaseActivity
import gov.alvavo.card.activity.coupon.CouponInfoActivity
import gov.alvavo.card.activity.service.ht.GalnoVikCaseDetailsActivity
import gov.alvavo.card.activity.service.ht.GalnoVikHomepageActivity
import gov.alvavo.card.adapter.service.ServiceUIModule
import gov.alvavo.card.fragment.bill.LedgerTotalFragment
import gov.alvavo.card.fragment.card.CardInfoFragment
import gov.alvavo.card.fragment.coupon.ActivityPassFragment
import gov.alvavo.card.fragment.coupon.CouponStoreDetailsFragment
import gov.alvavo.card.fragment.coupon.CouponsFragment
import gov.alvavo.card.fragment.coupon.CouponsHomepageFragment
import gov.alvavo.card.fragment.coupon.CouponsMapFragment
import gov.alvavo.card.fragment.coupon.PassFragment
import gov.alvavo.card.fragment.logs.AuthLogsFragment
import gov.alvavo.card.fragment.logs.ThAuthFragment
import gov.alvavo.card.fragment.logs.UserLogFragment
import gov.alvavo.card.fragment.service.ServiceFragment
import gov.alvavo.card.fragment.service.TabUITemplateFragment
import gov.alvavo.card.fragment.service.ht.CaseDetailsFragment
import gov.alvavo.card.fragment.service.ht.AllaTiaFragment
import gov.alvavo.card.fragment.service.ht.GalnoVikCaseInquireFragment
import gov.alvavo.card.fragment.service.ht.GalnoVikCaseReportFragment
import gov.alvavo.card.mvp.presenter.TabUITemplatePresenter
import gov.alvavo.card.service.data.ServiceArea
import gov.alvavo.card.view.ScrollLinearLayoutManager
import handler.MapClickListener
import inquire.InquireTabListener
import app.galnovik.view.ReportClickListener
import androidx.fragment.app.Fragment
import gov.alvavo.card.adapter.StoresListAdapter
import app.adapter.UserLogAdapter as UserLogsAdapter
import observers.BusEventConsumer
import app.dialog.handlers.CouponsTabClickListener
import app.coupon.PassClickListener
import app.coupon.PassViewStateListener as PassSelectListener
import rxview.ViewClicks
import app.rx.UserLogPresenter
import app.formdata.AnnounceItem
import app.coupon.CpItemAdapter as HotDstItemAdapter
import app.coupon.OrdersAdapter as MyPassSmallAdapter
import app.coupon.CpItemAdapter as PassItemAdapter
import app.bill.ServiceAgreementBinder as AuthLogsPresenter
import gov.alvavo.card.mvp.presenter.ErrorCallback
import app.bill.PaymentRecordPresenter as LedgerTotalPresenter
import gov.alvavo.card.mvp.presenter.PresenterCallback
import app.dispatch3.CallbackDispatcher as UserLogRefreshListener
import reply.ReplyClickCallback
import selection.CategorySelectConsumer
import app.myservice.ServicePresenter
import app.service.adapters.ServiceListAdapter as ServiceItemAdapter
import support.FragmentCallbacks
import app.allatia.MixedListAdapter as AnnounceItemAdapter
import app.allatia.PayTaipeiItemAdapter as CardServicesAdapter
import app.allatia.AllaTiaAdapter
import app.events.BusEvent
import widget.util.ViewUtils
import gov.alvavo.card.view.DataPicker
import widget.TabPagerAdapter

/**
 * One-shot lifecycle observer that runs the initial setup of a fragment; [kind] selects which fragment
 * [target] is. Each branch removes the observer first so the setup runs only once.
 */
class FragmentInitObserver(
    @JvmField val kind: Int,
    @JvmField val target: Fragment,
) : DefaultLifecycleObserver {
    /**
     * Each branch casts target to the fragment type for its kind, so a kind that does not match
     * the target throws ClassCastException. Any kind outside 0 to 13 takes the else branch and
     * must come with a GalnoVikCaseReportFragment.
     */
    override fun onCreate(owner: LifecycleOwner) {
        when (kind) {
            0 -> {
                // Removal comes before the cast, so the observer is already detached if the cast
                // on the next line throws.
                owner.lifecycle.removeObserver(this)
                val fragment = target as LedgerTotalFragment
                // If the component is null, the branch restarts the app and skips the presenter,
                // adapter and month picker. The status picker after the if/else is still built in
                // both cases.
                val application = fragment.c1().application as TaipeiCardApplication
                val activity = fragment.w0() as BaseActivity
                val appComponent = application.appComponent
                if (appComponent == null) {
                    activity.restartApp()
                } else {
                    val language = activity.getLanguageString()
                    val serviceComponent = appComponent.serviceComponent
                    val serviceApi = serviceComponent.serviceApiProvider.get()
                    val liveDataManager = serviceComponent.liveDataManagerProvider.get()
                    // The presenter has to be assigned before the bill adapter and the m2 call
                    // further down, because both are given fragment.presenter.
                    fragment.presenter = LedgerTotalPresenter(fragment, language, serviceApi, liveDataManager)
                    fragment.logEvent("payment_billrecord_view", null)
                    // Both picker labels fill the same pattern, with 3 and with 6. The list holds
                    // the 3 entry first and the 6 entry second, and the 6 entry is passed to
                    // setItems as the initial choice. For a pattern with one %d, the labels are
                    // that pattern filled with 3 and with 6.
                    val labelPattern = fragment.getString(2131952798)
                    val current = model.PickerChoice(6, String.format(labelPattern, 6))
                    val last3MonthLabelPattern = fragment.getString(2131952798)
                    val last3Month = model.PickerChoice(3, String.format(last3MonthLabelPattern, 3))
                    val monthPickDataList = arrayListOf(last3Month, current)
                    val pickerActivity = fragment.c1() as com.akexorcist.localizationactivity.ui.LocalizationActivity
                    val monthTitle = fragment.getString(2131952928)
                    val monthPicker = DataPicker<Int>(pickerActivity, monthTitle, false)
                    monthPicker.onItemSelected = ActionLambda(fragment, 0)
                    monthPicker.attach(fragment.binding.monthFilter, ServiceClickListener(fragment, 0))
                    fragment.monthDataPicker = monthPicker
                    // The adapter is built from the presenter assigned above, and it is attached
                    // to billList only after its click stream has been subscribed.
                    fragment.billItemAdapter = BillItemAdapter(fragment.presenter)
                    fragment.monthDataPicker.setItems(monthPickDataList, current)
                    val binding = fragment.binding
                    // hide() exposes the click subject only as an Observable, so the subscriber
                    // cannot push items into it. The disposable goes into the base activity's
                    // composite, so it lasts until that composite is cleared, not until this
                    // fragment's view goes.
                    val billClicks = fragment.billItemAdapter.clickSubject.hide()
                    val billClickDisposable = billClicks.subscribe(FragmentCallbacks(16, fragment))
                    fragment.requireBaseActivity().activityDisposables.add(billClickDisposable)
                    binding.billList.adapter = fragment.billItemAdapter
                    ItemDecorator(fragment.billItemAdapter).attachTo(binding.billList)
                    fragment.m2.a(fragment.presenter)
                }
                // The ids are ID_ALL (-1) for all statuses, 2 for pending, 1 for paid and -3 for
                // cancelled. The picker receives them in that order.
                fragment.statusList = listOf(
                    model.PickerChoice(ID_ALL, fragment.getString(R.string.bill_record_status_all)),
                    model.PickerChoice(2, fragment.getString(R.string.bill_record_status_pending)),
                    model.PickerChoice(1, fragment.getString(R.string.bill_record_status_paid)),
                    model.PickerChoice(-3, fragment.getString(R.string.bill_record_status_cancel))
                )
                val statusActivity = fragment.c1() as com.akexorcist.localizationactivity.ui.LocalizationActivity
                val statusTitle = fragment.getString(2131952925)
                val statusPicker = DataPicker<Int>(statusActivity, statusTitle, false)
                statusPicker.onItemSelected = ActionLambda(fragment, 2)
                statusPicker.attach(fragment.binding.statusFilter, ServiceClickListener(fragment, 2))
                // Unlike the month picker, this one gets null in place of an initial choice.
                statusPicker.setItems(fragment.statusList, null)
            }
            1 -> {
                owner.lifecycle.removeObserver(this)
                val fragment = target as CardInfoFragment
                // The host must be a MainActivity: any other host type throws ClassCastException,
                // even though only the BaseActivity members are used.
                val activity: BaseActivity = fragment.w0() as MainActivity
                // NfcAdapter.getDefaultAdapter returns null on a device without NFC. The flag is
                // cleared in that case and is read a few lines down to hide the NFC action layout.
                // This branch only ever clears the flag.
                if (NfcAdapter.getDefaultAdapter(fragment.context) == null) {
                    fragment.isActionButtonEnabled = false
                }
                // Without a parent presenter the app restarts, and no adapter or click
                // subscription is set up.
                if (!fragment.hasParentPresenter) {
                    activity.restartApp()
                } else {
                    fragment.language = activity.getLanguageString()
                    if (!fragment.isActionButtonEnabled) {
                        (fragment.binding.cardActions.nfcActionLayout as ConstraintLayout).visibility = View.GONE
                    }
                    val language = activity.getLanguageString()
                    fragment.cardServicesAdapter = CardServicesAdapter(language, fragment.parentPresenter)
                    val serviceList = fragment.binding.serviceList
                    // The service list gets a manager with scrollable turned off.
                    val manager = ScrollLinearLayoutManager(fragment.e1())
                    manager.scrollable = false
                    serviceList.layoutManager = manager
                    // Each of the three action layouts feeds its click stream into
                    // fragment.disposables. The first two use different handler classes built with
                    // the same tag 20, and the NFC layout uses tag 24. The NFC subscription is
                    // created even when that layout was hidden above.
                    val firstActionClicks = (fragment.binding.cardActions.firstActionLayout as ConstraintLayout).clicks()
                        .subscribe(MultiTaskHandler(20, fragment))
                    val disposables = fragment.disposables
                    disposables.add(firstActionClicks)
                    disposables.add(
                        (fragment.binding.cardActions.secondActionLayout as ConstraintLayout).clicks()
                            .subscribe(MultiTypeHandler(20, fragment))
                    )
                    disposables.add(
                        (fragment.binding.cardActions.nfcActionLayout as ConstraintLayout).clicks()
                            .subscribe(TaggedDispatcher(24, fragment))
                    )
                }
            }
            2 -> {
                owner.lifecycle.removeObserver(this)
                val fragment = target as CouponStoreDetailsFragment
                // The flag is set before the setup inside the try, so it stays true even if that
                // setup fails.
                fragment.viewCreated = true
                val couponInfoActivity = fragment.w0() as CouponInfoActivity
                // Any Throwable from the adapter setup inside the try leads to onLoadFailed.
                // Execution then continues, so store data that arrived earlier is still shown
                // after a failed setup.
                try {
                    val storePresenter = couponInfoActivity.storePresenter
                    fragment.storesListAdapter = StoresListAdapter(storePresenter)
                    fragment.binding.storeList.adapter = fragment.storesListAdapter
                    fragment.m2.a(fragment.storesListAdapter)
                    fragment.c1().windowManager
                    fragment.getString(R.string.display_id)
                    if ((0x18 and 4) != 0) {
                        Math.abs(43313133)
                    }
                } catch (e: Throwable) {
                    fragment.onLoadFailed()
                }
                // Store data may already be on the fragment before this runs. When it is, it is
                // shown straight away. When it is null, nothing is shown here.
                val storeData = fragment.storeData
                if (storeData != null) {
                    fragment.showStoreData(storeData)
                }
            }
            3 -> {
                owner.lifecycle.removeObserver(this)
                val fragment = target as CouponsFragment
                // The cast is nullable, so a missing host goes to the finish() call below instead
                // of throwing.
                val mainActivity = fragment.w0() as MainActivity?
                if (mainActivity == null || fragment.application.appComponent == null) {
                    fragment.c1().finish()
                } else {
                    fragment.locationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(fragment.c1())
                    // The non-null assertion holds because the else branch is reached only after
                    // appComponent was found non-null above.
                    val appComponent = fragment.application.appComponent!!
                    val singletonComponent = appComponent.singletonComponent
                    val context = singletonComponent.contextProvider.get() as android.content.Context
                    val serviceComponent = appComponent.serviceComponent
                    val serviceApi = serviceComponent.serviceApiProvider.get()
                    val liveDataManager = serviceComponent.liveDataManagerProvider.get()
                    val sharedPreferences = singletonComponent.sharedPreferencesProvider.get() as android.content.SharedPreferences
                    fragment.presenter = CouponsPresenter(context, fragment, serviceApi, liveDataManager, sharedPreferences)
                    fragment.mainActivity = mainActivity
                    fragment.basePresenter = fragment.presenter
                    // The pages are added in order: pass at index 0, homepage at 1, activity pass
                    // at 2. The tab listeners below use the same indices, and the pager opens on
                    // index 1 with no animation.
                    val adapter = TabPagerAdapter(fragment.x0())
                    val passFragment = PassFragment()
                    val homepageFragment = CouponsHomepageFragment()
                    val activityPassFragment = ActivityPassFragment()
                    // The same publisher is given to all three child pages, so any of them can
                    // push a map-button state. This fragment subscribes to it further down.
                    val mapBtnEnablePublish = fragment.mapBtnEnablePublish
                    homepageFragment.mapBtnEnablePublish = mapBtnEnablePublish
                    passFragment.mapBtnEnablePublish = mapBtnEnablePublish
                    activityPassFragment.mapBtnEnablePublish = mapBtnEnablePublish
                    adapter.addFragment(passFragment)
                    adapter.addFragment(homepageFragment)
                    adapter.addFragment(activityPassFragment)
                    val binding = fragment.binding
                    binding.viewPager.setAdapter(adapter)
                    binding.viewPager.setCurrentItem(1, false)
                    binding.passTab.setOnClickListener(CouponsTabClickListener(fragment, binding, 0))
                    val couponTab = binding.couponTab
                    couponTab.setOnClickListener(CouponsTabClickListener(fragment, binding, 1))
                    binding.activityTab.setOnClickListener(CouponsTabClickListener(fragment, binding, 2))
                    // The coupon tab is checked only when arguments exist and their "type" string
                    // equals "couponList". A missing or empty value leaves the tab as it is.
                    if (fragment.arguments != null && !TextUtils.isEmpty(fragment.d1().getString("type"))
                        && fragment.d1().getString("type") == "couponList"
                    ) {
                        couponTab.setChecked(true)
                    }
                    fragment.binding.mapButton.setOnClickListener(CouponsClickListener(9, fragment))
                    // The toolbar's action icon: on this tab "My coupons", opening the wallet's coupons; elsewhere it shows "Add a card service" (the card list's cards), opening that screen.
                    fragment.requireBaseActivity().activityDisposables.add(mainActivity.toolbarBinding.actionIcon.clicks().subscribe {
                        // currentTabId is read at each click, not at setup. The one subscription
                        // therefore sends the click to this fragment's handler or to
                        // mainActivity.cardFragment's handler, depending on the tab shown at that
                        // moment.
                        if (mainActivity.currentTabId == 2131363396) app.dispatch4.TaggedHandler(26, fragment).accept(it) else MultiTypeHandler(19, mainActivity.cardFragment).accept(it)
                    })
                    // distinctUntilChanged drops repeated values, so pushes of true, true, false
                    // reach the handler as true, false. observeOn makes the handler run on the
                    // main thread, and subscribeOn moves the subscription itself onto the io
                    // scheduler.
                    val mapButtonStates = mapBtnEnablePublish.distinctUntilChanged()
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .subscribe(TaggedDispatcher(25, fragment))
                    fragment.requireBaseActivity().activityDisposables.add(mapButtonStates)
                    // Every BusEvent on the shared bus is consumed until this fragment's view is
                    // destroyed or the activity composite is disposed.
                    val busEvents = RxBus.instance.bus
                        .ofType(BusEvent::class.java)
                        .subscribe(BusEventConsumer())
                    // The composite is captured in a local so that the destroy callback below
                    // removes from that same container.
                    val busDisposables = fragment.requireBaseActivity().activityDisposables
                    busDisposables.add(busEvents)
                    // getViewLifecycleOwner throws when the fragment has no view. This branch
                    // therefore needs onCreate to arrive while the fragment's view exists.
                    fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(destroyedOwner: LifecycleOwner) {
                            destroyedOwner.lifecycle.removeObserver(this)
                            // CompositeDisposable.remove also disposes what it removes, so the bus
                            // subscription ends with the view while the activity's composite stays
                            // in use. The inner observer detaches itself first, so it runs only
                            // once.
                            busDisposables.remove(busEvents)
                        }
                    })
                    fragment.m2.a(fragment.presenter)
                }
            }
            4 -> {
                owner.lifecycle.removeObserver(this)
                val fragment = target as CouponsMapFragment
                val application = fragment.c1().application as TaipeiCardApplication
                val appComponent = application.appComponent
                if (appComponent == null) {
                    (fragment.w0() as BaseActivity?)?.restartApp()
                } else {
                    val serviceComponent = appComponent.serviceComponent
                    val serviceApi = serviceComponent.serviceApiProvider.get()
                    // The provider is asked twice, once for the presenter and once for the store
                    // repository. Whether both calls return the same instance depends on how the
                    // provider is scoped.
                    val repositoryApi = serviceComponent.serviceApiProvider.get()
                    val storeRepository = StoreRepository(repositoryApi)
                    fragment.presenter = CouponsMapPresenter(fragment, fragment, serviceApi, storeRepository)
                    serviceComponent.mapRepositoryProvider.get()
                    fragment.m2.a(fragment.presenter)
                    // The cast is non-null, so this fails if no child fragment with the
                    // coupons_map id exists when the branch runs.
                    fragment.mapFragment = fragment.x0().findFragmentById(R.id.coupons_map) as SupportMapFragment
                    fragment.storeInfoView = fragment.binding.storeInfoView
                    val binding = fragment.binding
                    binding.locateButton.setOnClickListener(MapClickListener(8, fragment))
                    binding.searchButton.setOnClickListener(app.util.DispatchingLambda(8, fragment))
                    // The list and filter buttons share one listener class and differ only in the
                    // integer argument, 1 for list and 0 for filter.
                    binding.listButton.setOnClickListener(app.coupon.CouponsMapSearchListener(fragment, 1))
                    binding.filterButton.setOnClickListener(app.coupon.CouponsMapSearchListener(fragment, 0))
                }
            }
            5 -> {
                owner.lifecycle.removeObserver(this)
                val fragment = target as PassFragment
                val application = fragment.c1().application as TaipeiCardApplication
                val appComponent = application.appComponent
                if (appComponent == null) {
                    (fragment.w0() as BaseActivity?)?.restartApp()
                } else {
                    val context = fragment.e1()
                    val serviceComponent = appComponent.serviceComponent
                    val serviceApi = serviceComponent.serviceApiProvider.get()
                    val liveDataManager = serviceComponent.liveDataManagerProvider.get()
                    // Both adapters below are built from this presenter, so it has to be assigned
                    // first.
                    fragment.presenter = TicketPassPresenter(fragment, context, serviceApi, liveDataManager)
                    fragment.m2.a(fragment.presenter)
                    fragment.hotDSTItemAdapter = HotDstItemAdapter(fragment.presenter)
                    PassItemAdapter(fragment.presenter)
                    fragment.myPassSmallAdapter = MyPassSmallAdapter()
                    val binding = fragment.binding
                    binding.hotDstList.adapter = fragment.hotDSTItemAdapter
                    val myPassList = binding.myPassList
                    myPassList.adapter = fragment.myPassSmallAdapter
                    // The page indicator is bound to the same RecyclerView that holds the small
                    // pass adapter.
                    binding.pageIndicator.setRecyclerView(myPassList)
                    binding.headerButton.setOnClickListener(PassClickListener(fragment, 0))
                    binding.moreHotDstButton.setOnClickListener(PassClickListener(fragment, 1))
                    binding.moreMyPassButton.setOnClickListener(PassClickListener(fragment, 2))
                    binding.passHistoryButton.setOnClickListener(PassClickListener(fragment, 3))
                    binding.purchaseButton.setOnClickListener(PassClickListener(fragment, 4))
                    binding.couponButton.setOnClickListener(PassClickListener(fragment, 5))
                    // The four filters share one listener class: destination, area and type use 1,
                    // 2 and 3, and sort uses 0.
                    binding.dstFilter.setListener(PassSelectListener(fragment, 1))
                    binding.areaFilter.setListener(PassSelectListener(fragment, 2))
                    binding.typeFilter.setListener(PassSelectListener(fragment, 3))
                    binding.sortFilter.setListener(PassSelectListener(fragment, 0))
                    binding.loginButton.setOnClickListener(PassClickListener(fragment, 6))
                    // Clicks on the small pass list are subscribed through hide() and kept in the
                    // base activity's composite, the same way as the bill list in branch 0.
                    val passClicks = fragment.myPassSmallAdapter.clickSubject.hide()
                        .subscribe(TaggedDispatcher(28, fragment))
                    fragment.requireBaseActivity().activityDisposables.add(passClicks)
                    // This hides the coupons tab's floating map button once the pass page is ready.
                    // It does nothing when no publisher was assigned.
                    fragment.mapBtnEnablePublish?.onNext(true)
                }
            }
            6 -> {
                owner.lifecycle.removeObserver(this)
                val fragment = target as AuthLogsFragment
                val application = fragment.c1().application as TaipeiCardApplication
                val appComponent = application.appComponent
                if (appComponent == null) {
                    (fragment.c1() as BaseActivity).restartApp()
                } else {
                    val liveDataManager = appComponent.serviceComponent.liveDataManagerProvider.get()
                    val presenter = AuthLogsPresenter(fragment, liveDataManager)
                    fragment.presenter = presenter
                    fragment.m2.a(presenter)
                }
            }
            7 -> {
                owner.lifecycle.removeObserver(this)
                val fragment = target as ThAuthFragment
                val application = fragment.c1().application as TaipeiCardApplication
                val appComponent = application.appComponent
                if (appComponent == null) {
                    (fragment.c1() as BaseActivity).restartApp()
                } else {
                    val serviceApi = appComponent.serviceComponent.serviceApiProvider.get()
                    val presenter = ThAuthPresenter(fragment, serviceApi)
                    fragment.presenter = presenter
                    fragment.m2.a(presenter)
                }
            }
            8 -> {
                owner.lifecycle.removeObserver(this)
                val fragment = target as UserLogFragment
                val application = fragment.c1().application as TaipeiCardApplication
                val appComponent = application.appComponent
                if (appComponent == null) {
                    (fragment.w0() as BaseActivity?)?.restartApp()
                } else {
                    val serviceApi = appComponent.serviceComponent.serviceApiProvider.get()
                    val presenter = UserLogPresenter(fragment, serviceApi)
                    fragment.presenter = presenter
                    fragment.m2.a(presenter)
                    val context = fragment.e1()
                    fragment.userLogsAdapter = UserLogsAdapter(context)
                    val binding = fragment.binding
                    // The layout manager is set before the adapter and the item decorator are
                    // attached to the same list.
                    binding.logList.layoutManager = LinearLayoutManager(fragment.c1())
                    val logList = binding.logList
                    logList.adapter = fragment.userLogsAdapter
                    ItemDecorator(fragment.userLogsAdapter).attachTo(logList)
                    val swipeRefresh = binding.swipeRefresh
                    // Load-more and pull-to-refresh use separate callbacks. The refresh callback
                    // also receives the binding.
                    swipeRefresh.setOnLoadMoreListener(FragmentCallback(26, fragment))
                    swipeRefresh.setOnRefreshListener(UserLogRefreshListener(binding, 3, fragment))
                }
            }
            9 -> {
                owner.lifecycle.removeObserver(this)
                val fragment = target as ServiceFragment
                // The result of this cast is discarded. It only checks the host type, and a host
                // of any other type throws ClassCastException.
                fragment.w0() as MainActivity
                val application = fragment.c1().application as TaipeiCardApplication
                val activity = fragment.w0() as BaseActivity?
                val appComponent = application.appComponent
                if (appComponent == null) {
                    // When the activity is null as well, the branch does nothing and the fragment
                    // is left without a presenter.
                    activity?.restartApp()
                } else {
                    val serviceComponent = appComponent.serviceComponent
                    val serviceApi = serviceComponent.serviceApiProvider.get()
                    val singletonComponent = appComponent.singletonComponent
                    val context = singletonComponent.contextProvider.get() as android.content.Context
                    val taipeiCardManager = singletonComponent.taipeiCardManagerProvider.get() as app.biometric.TaipeiCardManager
                    val liveDataManager = serviceComponent.liveDataManagerProvider.get()
                    val sharedPreferences = singletonComponent.sharedPreferencesProvider.get() as android.content.SharedPreferences
                    // The service config is built from the application module, and only its
                    // settings go to the presenter.
                    val serviceConfig = FragmentCallbacks.createServiceConfig(singletonComponent.applicationModule)
                    fragment.presenter = ServicePresenter(
                        fragment, context, serviceApi, taipeiCardManager, liveDataManager,
                        sharedPreferences, serviceConfig.settings
                    )
                    fragment.basePresenter = fragment.presenter
                    val serviceBinding = fragment.binding
                    // The non-null assertion throws if the component exists but there is no host
                    // activity.
                    val myServiceLanguage = activity!!.getLanguageString()
                    // Both service adapters share the presenter. They differ only in UI type and
                    // area: the my-service list uses TYPE_MY_SERVICE with MY_SERVICE, and the
                    // top-service list uses TYPE_1 with TOP_SERVICE.
                    val serviceAdapter = ServiceItemAdapter(
                        myServiceLanguage, fragment.presenter, ServiceUIModule.TYPE_MY_SERVICE,
                        ServiceArea.MY_SERVICE, null
                    )
                    fragment.serviceAdapter = serviceAdapter
                    serviceBinding.myServiceList.adapter = serviceAdapter
                    val topServiceLanguage = activity.getLanguageString()
                    val topServiceAdapter = ServiceItemAdapter(
                        topServiceLanguage, fragment.presenter, ServiceUIModule.TYPE_1,
                        ServiceArea.TOP_SERVICE, null
                    )
                    fragment.topServiceAdapter = topServiceAdapter
                    serviceBinding.topServiceList.adapter = topServiceAdapter
                    // Seven buttons share one listener class, and each gets its own integer from 0
                    // to 6.
                    serviceBinding.searchButton.setOnClickListener(ServiceButtonListener(fragment, 2))
                    serviceBinding.editServiceButton.setOnClickListener(ServiceButtonListener(fragment, 3))
                    serviceBinding.moreTopServiceButton.setOnClickListener(ServiceButtonListener(fragment, 4))
                    serviceBinding.allServiceButton.setOnClickListener(ServiceButtonListener(fragment, 5))
                    serviceBinding.notificationButton.setOnClickListener(ServiceButtonListener(fragment, 6))
                    serviceBinding.myServiceTitle.setOnClickListener(ServiceButtonListener(fragment, 0))
                    serviceBinding.myServiceMoreButton.setOnClickListener(ServiceButtonListener(fragment, 1))
                    fragment.binding
                    fragment.m2.a(fragment.presenter)
                    fragment.locationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(fragment.e1())
                }
            }
            10 -> {
                owner.lifecycle.removeObserver(this)
                val fragment = target as TabUITemplateFragment
                val application = fragment.c1().application as TaipeiCardApplication
                val activity = fragment.w0() as BaseActivity?
                val appComponent = application.appComponent
                if (appComponent == null) {
                    activity?.restartApp()
                } else {
                    // The same dependencies as branch 9 are gathered here, and the fragment's
                    // arguments are added as the presenter's last parameter.
                    val arguments = fragment.d1()
                    val serviceComponent = appComponent.serviceComponent
                    val serviceApi = serviceComponent.serviceApiProvider.get()
                    val singletonComponent = appComponent.singletonComponent
                    val context = singletonComponent.contextProvider.get() as android.content.Context
                    val taipeiCardManager = singletonComponent.taipeiCardManagerProvider.get() as app.biometric.TaipeiCardManager
                    val liveDataManager = serviceComponent.liveDataManagerProvider.get()
                    val sharedPreferences = singletonComponent.sharedPreferencesProvider.get() as android.content.SharedPreferences
                    val serviceConfig = FragmentCallbacks.createServiceConfig(singletonComponent.applicationModule)
                    fragment.presenter = TabUITemplatePresenter(
                        fragment, context, serviceApi, taipeiCardManager, liveDataManager,
                        sharedPreferences, serviceConfig.settings, arguments
                    )
                    fragment.m2.a(fragment.presenter)
                    fragment.locationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(fragment.e1())
                }
            }
            11 -> {
                owner.lifecycle.removeObserver(this)
                val fragment = target as CaseDetailsFragment
                // Branches 11 and 12 need a GalnoVikCaseDetailsActivity host. This branch also
                // requires the presenter's view to be that activity.
                val caseDetailsPresenter = (fragment.c1() as GalnoVikCaseDetailsActivity).presenter
                val caseDetails = caseDetailsPresenter.caseDetails
                val view = caseDetailsPresenter.view as GalnoVikCaseDetailsActivity
                // Details already cached on the presenter are shown at once, together with its
                // files and replies. No request is made in that case.
                if (caseDetails != null) {
                    view.showCaseDetails(caseDetails, caseDetailsPresenter.caseFiles, caseDetailsPresenter.caseReplies)
                } else {
                    // Details not loaded yet: request them and deliver the result on the main thread
                    view.showLoading()
                    // The non-null assertion requires the presenter's caseId to be set whenever
                    // the details are not cached.
                    val caseId = caseDetailsPresenter.caseId!!
                    val request = caseDetailsPresenter.api.getCaseDetails(caseId)
                    val observedRequest =
                        rxstub.SingleOp(request, 0, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    val observer = observedRequest.subscribe(
                        dh.CaseDetailsConsumer(caseDetailsPresenter, 0),
                        ErrorCallback(ErrorHandlers.handlerFor(view), 8)
                    )
                    // The request's disposable belongs to the presenter's composite, so it
                    // outlives this fragment's view if the presenter does.
                    caseDetailsPresenter.disposables.add(observer)
                }
                val binding = fragment.binding
                // The content layout is made visible in both cases, including while the details
                // are still loading.
                binding.contentLayout.visibility = View.VISIBLE
                // The language is taken from the first app locale and falls back to "zh_TW" when
                // that entry is null.
                val lang = localeutil.AppLocales.current().get(0)?.language ?: "zh_TW"
                fragment.language = lang
                // Reply clicks are kept in fragment.disposables. The close button instead gets a
                // plain listener built with tag 17 and the binding.
                val replyClicks = ViewClicks.clicks(binding.replyButton)
                    .subscribe(CaseDetailsConsumer(fragment, 10, binding))
                fragment.disposables.add(replyClicks)
                binding.closeButton.setOnClickListener(app.allatia.ClickActionListener(fragment, 17, binding))
            }
            12 -> {
                owner.lifecycle.removeObserver(this)
                val fragment = target as AllaTiaFragment
                // Reading the presenter fails early when the activity has not set it up
                (fragment.c1() as GalnoVikCaseDetailsActivity).presenter
                val lang = localeutil.AppLocales.current().get(0)?.language ?: "zh_TW"
                fragment.language = lang
                // The adapter is built with the language set just above, so the language has to be
                // resolved first.
                val replyAdapter = AllaTiaAdapter(lang)
                fragment.galnoVikAllaTiaAdapter = replyAdapter
                fragment.m2.a(replyAdapter)
                // The item-click callback is assigned after the m2 call, so it is set on the
                // adapter instance already stored on the fragment.
                fragment.galnoVikAllaTiaAdapter.onItemClick = ReplyClickCallback(1, fragment)
            }
            13 -> {
                owner.lifecycle.removeObserver(this)
                val fragment = target as GalnoVikCaseInquireFragment
                (fragment.c1() as GalnoVikHomepageActivity).initToolbar()
                // The disaster report list is added at index 0 and the case list at index 1. The
                // tab group's listener receives the binding.
                val adapter = TabPagerAdapter(fragment.x0())
                adapter.addFragment(fragment.disasterReportListFragment)
                adapter.addFragment(fragment.galnoVikCaseListFragment)
                val binding = fragment.binding
                binding.viewPager.setAdapter(adapter)
                binding.tabGroup.setOnCheckedChangeListener(InquireTabListener(0, binding))
            }
            else -> {
                owner.lifecycle.removeObserver(this)
                val fragment = target as GalnoVikCaseReportFragment
                val activity = fragment.c1() as GalnoVikHomepageActivity
                // The homepage activity is stored on the fragment. A host of any other type throws
                // ClassCastException on the line above.
                fragment.homepageActivity = activity
                fragment.language = localeutil.AppLocales.current().get(0)?.language ?: "zh_TW"
                fragment.e1()
                // Debug log of the selected language
                app.log.Logger2.i()
                fragment.htAnnounceItemAdapter = AnnounceItemAdapter(fragment.language, 0)
                val binding = fragment.binding
                binding.categoryList.adapter = fragment.htAnnounceItemAdapter
                // The grid has two spans and never scrolls vertically, so the twelve categories
                // below form six rows inside whatever scrolls around them.
                binding.categoryList.layoutManager = object : GridLayoutManager(fragment.e1(), 2) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                // Each click creates a new DeferredAction and invokes it at once.
                binding.reportButton.setOnClickListener { app.allatia.DeferredAction(fragment, 4, activity)() }
                ViewUtils.styleText(
                    binding.noticeText,
                    ViewUtils.getColor(fragment.e1(), R.color.colorDebugDark),
                    false,
                    16
                )
                binding.inquireButton.setOnClickListener(app.allatia.ClickActionListener(fragment, 20, activity))
                // Each category pairs an icon with four strings: a TYPEA-AC code, a Traditional
                // Chinese label, an English label and one further identifier. There are twelve
                // entries.
                val categories = arrayListOf(
                    AnnounceItem(
                        R.drawable.ic_case_inquire_education,
                        "TYPEA-AC0903",
                        "教育事務",
                        "Education",
                        "Education"
                    ),
                    AnnounceItem(
                        R.drawable.ic_case_inquire_bus,
                        "TYPEA-AC0534",
                        "公車問題",
                        "Issues with bus",
                        "TR_bus_taxt"
                    ),
                    AnnounceItem(
                        R.drawable.ic_case_inquire_parking,
                        "TYPEA-AC0505",
                        "停車管理及收費問題",
                        "Parking fees or management",
                        "TR_parking"
                    ),
                    AnnounceItem(
                        R.drawable.ic_case_inquire_build,
                        "TYPEA-AC0601",
                        "建築物使用管理、違建查報及拆除",
                        "Building Code Violation",
                        "BUL_BuildingManagement"
                    ),
                    AnnounceItem(
                        R.drawable.ic_case_inquire_safe,
                        "TYPEA-AC0702",
                        "食品衛生安全及藥品安全",
                        "Food and drug safety",
                        "HL_food_drug_safety"
                    ),
                    AnnounceItem(
                        R.drawable.ic_case_inquire_violation,
                        "TYPEA-AC0512",
                        "違規停車",
                        "Illegal parking",
                        "law_NoParking"
                    ),
                    AnnounceItem(
                        R.drawable.ic_case_inquire_protect,
                        "TYPEA-AC0810",
                        "治安維護",
                        "Social security protection",
                        "law_PublicSecurity"
                    ),
                    AnnounceItem(
                        R.drawable.ic_case_inquire_environment,
                        "TYPEA-AC0112",
                        "環保稽查",
                        "Environmental inspection",
                        "EP_EPaudit"
                    ),
                    AnnounceItem(
                        R.drawable.ic_case_inquire_secret,
                        "TYPEA-AC0816",
                        "機密案件\n個資洩漏舉報",
                        "Report Personal Information Leakage in Confidential Cases",
                        "Report_Leakage"
                    ),
                    AnnounceItem(
                        R.drawable.ic_case_inquire_school,
                        "TYPEA-AC0430",
                        "校園性別事件",
                        "Gender-related Incident on Campus",
                        "Gender_related"
                    ),
                    AnnounceItem(
                        R.drawable.ic_case_inquire_sexual,
                        "TYPEA-AC0747",
                        "職場性騷擾及性平工作問題",
                        "Sexual Harassment at Workplace and Gender Equality in Employment",
                        "Sexual_Harassment"
                    ),
                    AnnounceItem(
                        R.drawable.ic_case_inquire_other_sexual,
                        "TYPEA-AC0748",
                        "不包含校園及職場之性騷擾案件",
                        "Sexual Harassment Outside of Campus and the Workplace",
                        "Sexual_Harassment_Other"
                    )
                )
                val announceAdapter = fragment.htAnnounceItemAdapter
                // Clearing before addAll means repeated runs replace the list instead of adding to
                // it. The notify call after it is needed for the list to show the new items.
                announceAdapter.items.apply {
                    clear()
                    addAll(categories)
                }
                announceAdapter.notifyDataSetChanged()

                // Category clicks are kept in fragment.disposables, and the handler receives both
                // the fragment and the homepage activity.
                val categoryClicks = fragment.htAnnounceItemAdapter.clickSubject.hide()
                    .subscribe(CategorySelectConsumer(fragment, 12, activity))
                fragment.disposables.add(categoryClicks)

                fragment.binding.announceButton.setOnClickListener(ReportClickListener(fragment, 0))
            }
        }
    }

    companion object {
        /**
         * -1 is the id of the "all" status choice, kept apart from the 2, 1 and -3 ids of the
         * other statuses.
         */
        private const val ID_ALL = -1
    }
}
