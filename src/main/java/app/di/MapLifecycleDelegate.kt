/*
 * One class with four constructors that fill the same untyped fields for different jobs. It can
 * host a Google map fragment, hold MaterialCalendar item styles and a Paint, hold WorkManager work
 * parameters, or act as the signed-in session graph built from AppComponent and AccountHolder. The
 * typed getters fit only the session form. There, callbacks holds the card-service provider,
 * lifecycleListener the live-data manager provider, mapInstance the app component and savedBundle
 * this object. On the map form, startOperation runs a DeferredOperation at once when mapInstance
 * is set. Otherwise it queues the operation, merges the saved Bundle and calls
 * createDelegateIfNeeded, which, given an activity, builds a map fragment delegate and passes
 * pending OnMapReadyCallbacks to getMapAsync. Reading a typed getter on another form fails with a
 * cast exception.
 */
package app.di

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import android.os.Bundle
import android.os.RemoteException
import androidx.work.Configuration
import androidx.work.impl.WorkDatabase
import androidx.work.impl.foreground.ForegroundProcessor
import attrs.AttrResolver
import binding.TaggedBinding
import ui.theme.ResourceUtils
import app.callback.CacheWriter
import callback.DelegateListener
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.datepicker.CalendarItemStyles
import com.google.android.material.datepicker.MaterialCalendar
import app.dispatch3.DependencyContainer
import app.biometric.ApiService
import app.cachekey.TaipeiCardServiceApi
import ng.MainComponent
import gov.alvavo.card.service.livedata.LiveDataManager
import gov.alvavo.card.service.livedata.UserDataLiveData
import app.biometric.ImageCache
import dynamic.DeferredOperation
import dynamic.Wrapper
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import gov.alvavo.card.database.dao.TaipeiCardImageInfoDao
import gov.alvavo.card.database.dao.TaipeiCardInfoDao
import inject.InstanceProvider
import inject.Memoizer
import java.util.LinkedList
import com.google.android.gms.maps.OnMapReadyCallback
import mapsupport.MapLifecycleHelper
import app.ui.router.ActionRouter
import styles.Styleables
import supply.ObjectSupplier
import app.core.OnCaseStatusConsumer
import app.core.TaggedHandler2
import androidx.work.impl.model.WorkSpec
import maps.MapsCreator

// The fields serve different roles depending on which constructor built the instance.
class MapLifecycleDelegate : MainComponent.ActivityComponent, providers.CouponPresenterProviders {

  /**
   * Session form: this object itself; map form: the Bundle merged by startOperation; the calendar
   * and WorkManager forms also fill it.
   */
  @JvmField var savedBundle: Any? = null

  /**
   * Session form: the AppComponent; WorkManager form: the Configuration; map form: read as
   * ActionRouter for getMapAsync, and a non-null value makes startOperation run operations at
   * once.
   */
  @JvmField var mapInstance: Any? = null

  /**
   * Session form: memoized provider of the card service API; map form: LinkedList of queued
   * DeferredOperations, created on first queueing.
   */
  @JvmField var callbacks: Any? = null

  /**
   * Session form: DependencyContainer provider, read as the LiveDataManager provider; map form:
   * the DelegateListener that startOperation copies into mapReadyListener.
   */
  @JvmField val lifecycleListener: Any?

  @JvmField val fragment: Any?

  @JvmField var mapReadyListener: Any? = null

  /**
   * Map form: the Activity that createDelegateIfNeeded needs; WorkManager form: the application
   * context; session form: the OnCaseStatusConsumer provider.
   */
  @JvmField var activity: Any? = null

  /**
   * Map form: OnMapReadyCallbacks waiting for a delegate; session form: the navigator provider;
   * calendar form: a Paint; WorkManager form: a CacheWriter.
   */
  @JvmField var pendingItems: Any? = null

  /** The session form (built from the app graph and the account), under the names its callers use. */
  val self: MapLifecycleDelegate get() = savedBundle as MapLifecycleDelegate
  /**
   * These getters all cast savedBundle, which only the session constructor sets to this; on the
   * other forms they throw.
   */
  val parent: MapLifecycleDelegate get() = savedBundle as MapLifecycleDelegate
  val serviceComponent: MapLifecycleDelegate get() = savedBundle as MapLifecycleDelegate
  /**
   * Casts mapInstance; valid only on the session form, where it holds the AppComponent.
   */
  val appComponent: AppComponent get() = mapInstance as AppComponent
  val singletonComponent: AppComponent get() = mapInstance as AppComponent
  val serviceApiProvider: InstanceProvider<TaipeiCardServiceApi> get() = taipeiCardServiceApi
  val taipeiCardServiceApiProvider: InstanceProvider<TaipeiCardServiceApi> get() = taipeiCardServiceApi
  /**
   * cardRepositoryProvider and taipeiCardServiceApi read the same callbacks provider under two
   * names.
   */
  @Suppress("UNCHECKED_CAST")
  val cardRepositoryProvider: InstanceProvider<TaipeiCardServiceApi> get() = callbacks as InstanceProvider<TaipeiCardServiceApi>
  override val liveDataManagerProvider: InstanceProvider<LiveDataManager> get() = liveDataManager
  /**
   * Asks the live-data manager for its card-status LiveData each time the provider is read.
   */
  @Suppress("UNCHECKED_CAST")
  val statusLiveDataProvider: InstanceProvider<androidx.lifecycle.LiveData<Any?>> get() = InstanceProvider { liveDataManager.get().getCardStatusLiveData() as androidx.lifecycle.LiveData<Any?> }
  val navigatorProvider: InstanceProvider<*> get() = pendingItems as InstanceProvider<*>
  @Suppress("UNCHECKED_CAST")
  val taipeiCardLiveDataProvider: InstanceProvider<livedata.TaipeiCardLiveData> get() = InstanceProvider { sessionUser }
  /**
   * Created once, on first use, from the service API, with its userData set to the manager's user
   * data; Kotlin lazy synchronizes this by default, so every taipeiCardLiveDataProvider get
   * returns this one instance.
   */
  private val sessionUser by lazy { livedata.TaipeiCardLiveData(taipeiCardServiceApi.get()).also { it.userData = liveDataManager.get().userDataLiveData } }
  @Suppress("UNCHECKED_CAST")
  val accountLiveDataProvider: InstanceProvider<androidx.lifecycle.LiveData<Any?>> get() = mapReadyListener as InstanceProvider<androidx.lifecycle.LiveData<Any?>>
  override val activityComponent: MapLifecycleDelegate get() = this
  override val mainComponent: AppComponent get() = singletonComponent
  @Suppress("UNCHECKED_CAST")
  val taipeiCardServiceApi: InstanceProvider<TaipeiCardServiceApi> get() = callbacks as InstanceProvider<TaipeiCardServiceApi>
  /**
   * Resolves the service through the callbacks provider on each call.
   */
  fun taipeiCardServiceApi(): TaipeiCardServiceApi = taipeiCardServiceApi.get()
  /**
   * Every live-data lookup in this class goes through this cast of lifecycleListener, which the
   * session constructor fills with the DependencyContainer provider.
   */
  @Suppress("UNCHECKED_CAST")
  internal val liveDataManager: InstanceProvider<LiveDataManager> get() = lifecycleListener as InstanceProvider<LiveDataManager>
  val apiProvider: InstanceProvider<TaipeiCardServiceApi> get() = taipeiCardServiceApi
  /**
   * Each read of userDataLiveDataProvider wraps a new lambda with Memoizer.wrap, so two reads give
   * two separate wrappers.
   */
  @Suppress("UNCHECKED_CAST")
  val userDataLiveDataProvider: InstanceProvider<UserDataLiveData> get() = inject.Memoizer.wrap { liveDataManager.get().userDataLiveData } as InstanceProvider<UserDataLiveData>
  /**
   * These aliases all return this object, so callers that ask for any of these component names
   * share one session graph.
   */
  val parentComponent: MapLifecycleDelegate get() = this
  val retainedComponent: MapLifecycleDelegate get() = this
  val componentImpl: MapLifecycleDelegate get() = this
  val presenterComponent: MapLifecycleDelegate get() = this
  val sessionComponent: MapLifecycleDelegate get() = this
  val userComponentImpl: MapLifecycleDelegate get() = this
  val networkComponent: MapLifecycleDelegate get() = this
  val component: MapLifecycleDelegate get() = this
  /**
   * App-level aliases, all resolving to mapInstance through singletonComponent.
   */
  val appGraph: AppComponent get() = singletonComponent
  val singletonImpl: AppComponent get() = singletonComponent
  val appModule: AppComponent get() = singletonComponent
  val module: AppComponent get() = singletonComponent
  /**
   * Reads the DAO through the app graph's DaoSession on each call.
   */
  fun myCodeDataInfoDao(): gov.alvavo.card.database.dao.MyCodeDataInfoDao = singletonComponent.myCodeDataInfoDao.get()
  val userDataProvider: InstanceProvider<UserDataLiveData> get() = userDataLiveDataProvider
  /**
   * Typed as CardStatusLiveData but returns the manager's unread-message live data.
   */
  val msgUnreadDataLiveDataProvider: InstanceProvider<livedata.CardStatusLiveData> get() = InstanceProvider { liveDataManager.get().msgUnreadDataLiveData }
  /**
   * Casts the app graph's cardManager result on each call.
   */
  fun taipeiCardManager(): app.biometric.TaipeiCardManager = singletonComponent.cardManager.get() as app.biometric.TaipeiCardManager

  /**
   * Map form: only lifecycleListener, pendingItems and fragment are set here; activity must be
   * assigned before createDelegateIfNeeded can do anything.
   */
  constructor(fragment: SupportMapFragment) {
    this.lifecycleListener = DelegateListener(21, this)
    this.pendingItems = ArrayList<Any>()
    this.fragment = fragment
  }

  /**
   * Calendar form: reads MaterialCalendar styleable values from the theme attribute that
   * AttrResolver resolves, creating one CalendarItemStyles per resource index.
   */
  constructor(context: Context) {
    val array: TypedArray = context.obtainStyledAttributes(AttrResolver.resolveTypedValue(2130969751, context,
      MaterialCalendar::class.java.canonicalName).data, Styleables.MaterialCalendar)
    this.mapInstance = CalendarItemStyles.create(context, array.getResourceId(4, 0))
    this.activity = CalendarItemStyles.create(context, array.getResourceId(2, 0))
    this.savedBundle = CalendarItemStyles.create(context, array.getResourceId(3, 0))
    this.callbacks = CalendarItemStyles.create(context, array.getResourceId(5, 0))
    // The ColorStateList at index 7 supplies its default color to the Paint kept in pendingItems.
    val list = ResourceUtils.getColorStateList(context, array, 7)
    this.lifecycleListener = CalendarItemStyles.create(context, array.getResourceId(9, 0))
    this.fragment = CalendarItemStyles.create(context, array.getResourceId(8, 0))
    this.mapReadyListener = CalendarItemStyles.create(context, array.getResourceId(10, 0))
    val paint = Paint()
    this.pendingItems = paint
    paint.color = list.defaultColor
    // The TypedArray must be recycled once all indices are read; nothing uses it afterwards.
    array.recycle()
  }

  /**
   * WorkManager form: stores the work parameters, untyped, in the shared fields.
   */
  constructor(
    context: Context,
    configuration: Configuration?,
    workTaskExecutor: TaskExecutor,
    foregroundProcessor: ForegroundProcessor?,
    workDatabase: WorkDatabase,
    workSpec: WorkSpec?,
    tags: ArrayList<*>?
  ) {
    this.mapInstance = configuration
    this.savedBundle = workTaskExecutor
    this.callbacks = foregroundProcessor
    this.lifecycleListener = workDatabase
    this.fragment = workSpec
    this.mapReadyListener = tags
    // Keeps the application context rather than the one passed in, which may be shorter-lived.
    val applicationContext: Context = context.applicationContext
    this.activity = applicationContext
    this.pendingItems = CacheWriter(23)
  }

  /**
   * Session form, where assignment order matters: callbacks must exist before DependencyContainer
   * receives it, and lifecycleListener must exist before the router, binding and consumer that
   * take it.
   */
  constructor(appComponent: AppComponent, featureModule: AccountHolder) {
    // Makes self, parent and serviceComponent resolve to this instance.
    this.savedBundle = this
    this.mapInstance = appComponent
    val connectionPool = appComponent.connectionPool
    val referralManager = appComponent.referralManager
    val taskExecutor = appComponent.taskExecutor
    val context = appComponent.context
    // This provider becomes taipeiCardServiceApi; it draws on the app graph's connectionPool,
    // referralManager, taskExecutor and context.
    this.callbacks = Memoizer.wrap(ApiClientProvider(featureModule, connectionPool, referralManager, taskExecutor, context))
    val supplier = Memoizer.wrap(ObjectSupplier(14, featureModule))
    val containerContext = appComponent.context
    val apiService = this.callbacks as InstanceProvider<*>
    val serviceFactory = appComponent.serviceFactory
    val preferences = appComponent.preferences
    // The container, later read as the LiveDataManager provider, receives the service provider,
    // serviceFactory, preferences and the ObjectSupplier provider.
    this.lifecycleListener = Memoizer.wrap(DependencyContainer(featureModule, containerContext, apiService, serviceFactory, preferences, supplier))
    this.fragment = Memoizer.wrap(ActionRouter(featureModule, this.lifecycleListener, 7, false))
    val container = this.lifecycleListener as InstanceProvider<*>
    this.mapReadyListener = Memoizer.wrap(TaggedBinding(featureModule, 8, container))
    val statusContainer = this.lifecycleListener as InstanceProvider<*>
    this.activity = Memoizer.wrap(OnCaseStatusConsumer(featureModule, 8, statusContainer))
    val handlerContext = appComponent.context
    this.pendingItems = Memoizer.wrap(TaggedHandler2(featureModule, 8, handlerContext))
  }

  /**
   * Builds a new ImageCache from the app context and the service read from callbacks as an
   * ApiService; valid only on the session form.
   */
  fun imageCache(): ImageCache {
    val service = (callbacks as InstanceProvider<*>).get() as ApiService
    val component = mapInstance as AppComponent
    val imageInfoDao = component.imageInfoDao.get() as TaipeiCardImageInfoDao
    val cardInfoDao = component.cardInfoDao.get() as TaipeiCardInfoDao
    val context = component.context.get() as Context
    return ImageCache(context, service)
  }

  // Drops queued operations whose state is at or above the given one.
  fun removeOperationsFrom(state: Int) {
    // Pops from the tail while the last operation's state is at least the given state. For
    // example, states 1, 3, 5 with state 3 leave only 1, while 1, 5, 3 with state 4 remove
    // nothing, because the tail value 3 stops the loop.
    while (!(callbacks as LinkedList<*>).isEmpty() && ((callbacks as LinkedList<*>).last as DeferredOperation).currentState() >= state) {
      (callbacks as LinkedList<*>).removeLast()
    }
  }

  /**
   * Runs the operation at once when mapInstance is set; otherwise it queues the operation and
   * tries to create the delegate.
   */
  fun startOperation(bundle: Bundle?, operation: DeferredOperation) {
    if (this.mapInstance != null) {
      operation.run()
      return
    }
    // The queue is created on first use.
    if (this.callbacks == null) {
      this.callbacks = LinkedList<Any>()
    }
    (this.callbacks as LinkedList<Any>).add(operation)
    // The first Bundle is cloned so that later putAll calls leave the caller's Bundle unchanged;
    // later Bundles overwrite keys that are already present.
    if (bundle != null) {
      val saved = savedBundle as Bundle?
      if (saved == null) {
        this.savedBundle = (bundle.clone() as Bundle)
      } else {
        saved.putAll(bundle)
      }
    }
    // Copying the listener in arms createDelegateIfNeeded, which does nothing while
    // mapReadyListener is null.
    this.mapReadyListener = this.lifecycleListener
    createDelegateIfNeeded()
  }

  /**
   * Does nothing unless activity is set, mapReadyListener is non-null and mapInstance is still
   * null.
   */
  fun createDelegateIfNeeded() {
    val host = this.activity as Activity?
    if (host != null && this.mapReadyListener != null && this.mapInstance == null) {
      try {
        // Initialization is serialized on the MapLifecycleHelper class lock.
        synchronized(MapLifecycleHelper::class.java) {
          MapLifecycleHelper.initialize(host)
        }
        val creator = MapsCreator.getCreator(this.activity as Activity)
        val currentActivity = this.activity as Activity
        val delegate = creator.newMapFragmentDelegate(Wrapper(currentActivity))
        // A null delegate leaves the queued operations and pending callbacks in place for a later
        // call.
        if (delegate == null) {
          return
        }
        (this.mapReadyListener as DelegateListener).onDelegateCreated(ActionRouter(this.fragment as SupportMapFragment, delegate))
        // Once the listener has the delegate, each pending OnMapReadyCallback goes to getMapAsync
        // on mapInstance, and the list is then emptied so that none is delivered twice.
        val pending = this.pendingItems as ArrayList<OnMapReadyCallback>
        for (item in pending) {
          (this.mapInstance as ActionRouter).getMapAsync(item)
        }
        pending.clear()
        return
      } catch (e: RemoteException) {
        // Remote failures are rethrown unchecked as RuntimeRemoteException.
        throw RuntimeRemoteException(e)
      } catch (e: GooglePlayServicesNotAvailableException) {
        // Without Google Play services, the method returns quietly and the queue stays intact.
        return
      }
    }
  }
  val singleton: AppComponent get() = singletonComponent
  val appComponentImpl: AppComponent get() = singletonComponent

  /**
   * Builds a new presenter on each call, including a new serviceApiClient from the app graph.
   */
  fun createGalnoVikCasePresenter(activity: gov.alvavo.card.activity.service.ht.CreateGalnoVikCaseActivity, language: String): app.dispatch6.CreateCasePresenter =
    app.dispatch6.CreateCasePresenter(activity, singletonComponent.context.get() as android.content.Context, taipeiCardServiceApi(),
      singletonComponent.serviceApiClient(), liveDataManager.get(), language)
  val lifeDataManagerProvider: InstanceProvider<LiveDataManager> get() = liveDataManager
  val appDependenciesProvider: InstanceProvider<LiveDataManager> get() = liveDataManager
  val coreComponent: AppComponent get() = singletonComponent
  val dataComponent: MapLifecycleDelegate get() = this
  internal fun liveDataManager(): LiveDataManager = liveDataManager.get()
  /**
   * Sets a new presenter on the activity, built from the session's service API, the live-data
   * manager and the app preferences.
   */
  fun inject(activity: gov.alvavo.card.activity.service.MyServiceSettingActivity) {
    activity.presenter = app.myservice.MyServicePresenter(activity, activity, taipeiCardServiceApi(), liveDataManager(),
      singletonComponent.preferences.get() as android.content.SharedPreferences)
  }
  fun inject(activity: gov.alvavo.card.activity.service.ServiceTabActivity) {
    activity.presenter = coupon.ObserverPresenter(activity, liveDataManager())
  }
  /**
   * Each get creates a new StoreRepository over the current service API.
   */
  val mapRepositoryProvider: InstanceProvider<data.StoreRepository> get() = InstanceProvider { data.StoreRepository(taipeiCardServiceApi.get()) }
  /**
   * Exposes the LiveDataManager itself as AppDependencies.
   */
  val subcomponent: app.core.AppDependencies get() = liveDataManager.get()
  val delegate: MapLifecycleDelegate get() = this
  val api: InstanceProvider<TaipeiCardServiceApi> get() = taipeiCardServiceApi
  val notificationCache: InstanceProvider<LiveDataManager> get() = liveDataManager
  val activityComponentImpl: MapLifecycleDelegate get() = this
  val singletonClient: MapLifecycleDelegate get() = this
  override val repositoryProvider: InstanceProvider<TaipeiCardServiceApi> get() = taipeiCardServiceApi
  /**
   * Builds a new QR-code component over this session graph and the given module.
   */
  fun plus(module: di.PresentCardQrCodeModule): di.PresentCardQrCodeModule.Component = di.PresentCardQrCodeModule.Component(this, module)
  /**
   * Delegates to the app graph's typed context provider.
   */
  val context: InstanceProvider<Context> get() = singletonComponent.contextProvider
  fun createTaipeiService(): app.api.TokenServiceClient = singletonComponent.platformApiClient()
  /**
   * Built once, on first access, from the app context; caseSearchViewModelProvider returns this
   * same instance on every get.
   */
  private val caseSearchViewModel by lazy { app.galnovik.model.CaseSearchViewModel(context.get()) }
  val caseSearchViewModelProvider: InstanceProvider<app.galnovik.model.CaseSearchViewModel> get() = InstanceProvider { caseSearchViewModel }
}
