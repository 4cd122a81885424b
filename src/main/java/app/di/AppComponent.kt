/*
 * Builds and holds the application-level object graph: base providers for preferences, DAOs, the
 * context and the card manager, plus factory methods that assemble HTTP clients, push-message
 * handlers and repositories on demand. The base providers are Memoizer-wrapped factories fed by
 * the AccountServiceModule, and the typed providers below cast what they return. The client
 * factories share one OkHttp setup: retry on connection failure, a RequestInterceptor, and
 * 120-second connect and read timeouts. Each call returns a new client. Session-scoped values such
 * as the card service API are not held here; they are looked up through
 * TaipeiCardApplication.component at each get, so that component must be set first.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.webkit.WebSettings
import app.cachekey.TaipeiCardServiceApi
import gov.alvavo.card.TaipeiCardApplication
import gov.alvavo.card.service.livedata.LiveDataManager
import app.api.ApiClients
import app.api.AuxApiClient
import app.api.TokenServiceClient as PlatformApiClient
import app.api.PlatformServiceClient as ServiceApiClient
import config.ConfigProvider
import app.config.CodeWriter
import app.biometric.TimeoutInterceptor as RequestInterceptor
import di.AccountServiceModule
import app.biometric.TaipeiCardManager
import core.Z85
import encoding.TextCharsets
import app.dispatch.TaggedDelegate
import gov.alvavo.card.database.dao.DaoSession
import gov.alvavo.card.database.dao.MyCodeDataInfoDao
import gov.alvavo.card.database.dao.NotificationInfoDao
import push.handlers.InAppMessageHandler as DefaultHandler
import push.handlers.LogoutHandler as SessionHandler
import push.handlers.CardDeleteHandler as SessionSyncHandler
import inject.InstanceProvider
import inject.Memoizer
import java.util.concurrent.TimeUnit
import lookup.IndexedFactory
import module.AppModule
import notification.NotificationProcessor
import okhttp3.OkHttpClient
import config.AppConfig
import app.strings.EncodedStrings
import text.TextUtil
import app.maps.MapsLoader
import wiring.SwitchProvider

// Holds the app-wide providers and builds the API clients.
class AppComponent(
  module: AppModule,
  configModule: ConfigProvider,
  referralModule: CodeWriter,
  contextModule: AccountServiceModule
) {
  /**
   * Points back at this same instance, so callers that ask for the graph under this name get the
   * object they already hold; singletonComponent, appComponentImpl and serviceComponent below do
   * the same.
   */
  @JvmField val appComponent: AppComponent = this
  @JvmField val module: AppModule = module
  /**
   * PreferenceFactory backs both this provider (argument 1) and connectionPool (argument 0); the
   * typed preferences providers and notificationProcessor cast what it returns to
   * SharedPreferences, so a mismatch shows only at get time as a ClassCastException.
   */
  @JvmField val preferences: InstanceProvider<*> = Memoizer.wrap(PreferenceFactory(contextModule, 1))
  /**
   * IndexedFactory with index 16 over the account service module; notificationProcessor casts its
   * result to NotificationInfoDao.
   */
  @JvmField val notificationInfoDao: InstanceProvider<*> = Memoizer.wrap(IndexedFactory(16, contextModule))
  /**
   * Feeds the client factories, the push handlers and every application lookup below, all of which
   * cast its result to Context; ContextFactory with argument 1 backs imageInfoDao instead.
   */
  @JvmField val context: InstanceProvider<*> = Memoizer.wrap(ContextFactory(contextModule, 0))
  /**
   * DaoFactory with argument 0 gives the DaoSession from which myCodeDataInfoDao is read; argument
   * 1 backs cardInfoDao.
   */
  @JvmField val daoSession: InstanceProvider<*> = Memoizer.wrap(DaoFactory(contextModule, 0))
  /**
   * Read as a TaipeiCardManager by taipeiCardManagerProvider, messageHandlers and the session's
   * taipeiCardManager(); ManagerFactory with argument 0 backs databaseHolder.
   */
  @JvmField val cardManager: InstanceProvider<*> = Memoizer.wrap(ManagerFactory(contextModule, 1))
  /**
   * accountManagerProvider casts this provider's result to android.accounts.AccountManager,
   * httpClientConfig is this same provider, and the session constructor hands it to
   * ApiClientProvider.
   */
  @JvmField val connectionPool: InstanceProvider<*> = Memoizer.wrap(PreferenceFactory(contextModule, 0))
  /**
   * Passed along with taskExecutor, connectionPool and context into the session graph's
   * ApiClientProvider.
   */
  @JvmField val referralManager: SwitchProvider = SwitchProvider(27, referralModule)
  /**
   * okClientProvider casts this provider's result to OkHttpClient.Builder.
   */
  @JvmField val taskExecutor: InstanceProvider<*> = Memoizer.wrap(ExecutorFactory())
  /**
   * Handed to the session graph's DependencyContainer.
   */
  @JvmField val serviceFactory: TaggedDelegate = TaggedDelegate(14, module)
  @JvmField val imageInfoDao: InstanceProvider<*> = Memoizer.wrap(ContextFactory(contextModule, 1))
  @JvmField val cardInfoDao: InstanceProvider<*> = Memoizer.wrap(DaoFactory(contextModule, 1))
  @JvmField val databaseHolder: InstanceProvider<*> = Memoizer.wrap(ManagerFactory(contextModule, 0))
  @JvmField val singletonComponent: AppComponent = this
  @JvmField val appComponentImpl: AppComponent = this
  @JvmField val serviceComponent: AppComponent = this
  /**
   * The typed providers resolve the untyped one on every get and cast the result; they hold no
   * value themselves.
   */
  @JvmField val contextProvider: InstanceProvider<Context> = InstanceProvider { context.get() as Context }
  @JvmField val preferencesProvider: InstanceProvider<SharedPreferences> = InstanceProvider { preferences.get() as SharedPreferences }
  /**
   * Alias of preferencesProvider, not a second SharedPreferences source.
   */
  @JvmField val sharedPreferencesProvider: InstanceProvider<SharedPreferences> = preferencesProvider
  @JvmField val taipeiCardManagerProvider: InstanceProvider<app.biometric.TaipeiCardManager> = InstanceProvider { cardManager.get() as app.biometric.TaipeiCardManager }
  @JvmField val daoSessionProvider: InstanceProvider<*> = daoSession
  @JvmField val accountManagerProvider: InstanceProvider<android.accounts.AccountManager> = InstanceProvider { connectionPool.get() as android.accounts.AccountManager }
  @JvmField val httpClientConfig: InstanceProvider<*> = connectionPool
  /** The signed-in session's API service, as the application holds the session graph. */
  @Suppress("UNCHECKED_CAST")
  @JvmField val serviceApiProvider: InstanceProvider<TaipeiCardServiceApi> = object : InstanceProvider<Any>, inject.ServiceProvider {
    // Resolved at each get rather than captured, so it follows whichever session component the
    // application holds at that moment; the !! throws NullPointerException when none is set yet.
    override fun get(): Any = ((context.get() as Context).applicationContext as TaipeiCardApplication).component!!.taipeiCardServiceApi()
  } as InstanceProvider<TaipeiCardServiceApi>
  @JvmField val taipeiCardServiceApiProvider: InstanceProvider<TaipeiCardServiceApi> = serviceApiProvider
  /**
   * Same lookup path as serviceApiProvider, repeated on every read of this property.
   */
  internal val liveDataManagerProvider: InstanceProvider<LiveDataManager> get() =
    ((context.get() as Context).applicationContext as TaipeiCardApplication).component!!.liveDataManager
  val networkModule: AppComponent get() = this
  val apiModule: AppComponent get() = this
  /**
   * tokenServiceClient, createApiClient, getTokenRestApi, accountService and repository each build
   * a new PlatformApiClient per call, each with its own OkHttp builder.
   */
  fun tokenServiceClient(): PlatformApiClient = platformApiClient()
  fun getApiService(): TaipeiCardServiceApi = serviceApiProvider.get()
  fun createTaipeiService(): ig.ApiRepository = accountRepository()
  fun createApiClient(): PlatformApiClient = platformApiClient()
  val applicationModule: AppModule get() = module
  /**
   * Reads the DAO from the DaoSession on each get.
   */
  @JvmField val myCodeDataInfoDao: InstanceProvider<MyCodeDataInfoDao> = InstanceProvider { (daoSession.get() as DaoSession).myCodeDataInfoDao }
  @JvmField val myCodeDataInfoDaoProvider: InstanceProvider<MyCodeDataInfoDao> = myCodeDataInfoDao

  /**
   * Alias of notificationProcessor: every call builds a new processor and a new handler set.
   */
  fun pushMessageManager(): NotificationProcessor = notificationProcessor()

  fun notificationProcessor(): NotificationProcessor {
    return NotificationProcessor(
      preferences.get() as SharedPreferences,
      notificationInfoDao.get() as NotificationInfoDao,
      context.get() as Context,
      messageHandlers()
    )
  }

  /**
   * Builds the primary client set from an OkHttp builder (not a built client), the platform name
   * of AppConfig.current and a user agent.
   */
  fun apiClients(): ApiClients {
    val context = this.context.get() as Context
    val platformInfo = AppConfig.current
    MapsLoader.checkProvidesReturnNotNull(platformInfo)
    // Looks up the app's own package with flags 0 only to read versionName for the user agent.
    val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
    // The user agent starts with the WebView default agent and ' TaipeiPassAPP/'; TextUtil.build
    // is given that builder, versionName and ' (Android)' to finish it.
    val userAgent = TextUtil.build(StringBuilder().append(WebSettings.getDefaultUserAgent(context))
      .append(" TaipeiPassAPP/"), packageInfo.versionName, " (Android)")
    val unit = TimeUnit.SECONDS
    // Both timeouts are 120 seconds; retryOnConnectionFailure lets OkHttp retry after a
    // connection-level failure, and each builder gets its own new RequestInterceptor.
    return ApiClients(OkHttpClient.Builder().retryOnConnectionFailure(true).addInterceptor(RequestInterceptor())
      .connectTimeout(120L, unit).readTimeout(120L, unit), platformInfo.platform, userAgent)
  }

  /**
   * Same OkHttp setup as apiClients but with no user agent or platform; its second argument comes
   * from EncodedStrings by key.
   */
  fun serviceApiClient(): ServiceApiClient {
    MapsLoader.checkProvidesReturnNotNull(AppConfig.current)
    val unit = TimeUnit.SECONDS
    return ServiceApiClient(OkHttpClient.Builder().retryOnConnectionFailure(true).addInterceptor(RequestInterceptor())
      .connectTimeout(120L, unit).readTimeout(120L, unit), EncodedStrings.get(1283491728335126829L))
  }

  /**
   * Same settings and user agent as apiClients; the third constructor argument is decoded anew on
   * each call.
   */
  fun platformApiClient(): PlatformApiClient {
    val context = this.context.get() as Context
    val platformInfo = AppConfig.current
    MapsLoader.checkProvidesReturnNotNull(platformInfo)
    val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
    val userAgent = TextUtil.build(StringBuilder().append(WebSettings.getDefaultUserAgent(context))
      .append(" TaipeiPassAPP/"), packageInfo.versionName, " (Android)")
    val builder = OkHttpClient.Builder().retryOnConnectionFailure(true)
      .addInterceptor(RequestInterceptor())
    val unit = TimeUnit.SECONDS
    val timedBuilder = builder.connectTimeout(120L, unit).readTimeout(120L, unit)
    val platform: String = platformInfo.platform
    // The EncodedStrings value goes through the Z85 decoder, and the resulting bytes become a
    // String in TextCharsets.DEFAULT before being passed to the client.
    val bytes: ByteArray = Z85.Z85Decoder(EncodedStrings.get(1283490813507092781L))
    val charset = TextCharsets.DEFAULT
    val decoded = String(bytes, charset)
    return PlatformApiClient(timedBuilder, platform, decoded, userAgent)
  }

  /**
   * Returns three push-message handlers in a set; Kotlin's setOf keeps insertion order, so
   * iteration sees SessionHandler, then SessionSyncHandler, then DefaultHandler.
   */
  fun messageHandlers(): Set<Any?> {
    val elements = arrayOfNulls<Any>(3)
    val session = daoSession.get() as DaoSession
    val manager = cardManager.get() as TaipeiCardManager
    val prefs = preferences.get() as SharedPreferences
    val appContext = this.context.get() as Context
    elements[0] = SessionHandler(session, manager, prefs, appContext)
    // SessionSyncHandler takes the same four kinds of dependency, read from the providers a second
    // time.
    val syncSession = daoSession.get() as DaoSession
    val syncManager = cardManager.get() as TaipeiCardManager
    val syncPrefs = preferences.get() as SharedPreferences
    val syncContext = this.context.get() as Context
    elements[1] = SessionSyncHandler(syncSession, syncManager, syncPrefs, syncContext)
    elements[2] = DefaultHandler()
    // The spread copies the array into the set; the three new handler objects give three entries
    // unless a handler type overrides equals.
    return setOf(*elements)
  }

  /**
   * Same OkHttp setup as serviceApiClient, with a different EncodedStrings key for its second
   * argument.
   */
  fun auxApiClient(): AuxApiClient {
    MapsLoader.checkProvidesReturnNotNull(AppConfig.current)
    val unit = TimeUnit.SECONDS
    return AuxApiClient(OkHttpClient.Builder().retryOnConnectionFailure(true).addInterceptor(RequestInterceptor())
      .connectTimeout(120L, unit).readTimeout(120L, unit), EncodedStrings.get(1283495061229748525L))
  }
  /**
   * The inner lambda creates a new JoinedPrefsState whenever it runs; how often it runs is left to
   * Memoizer.wrap.
   */
  @JvmField val joinedPrefsStateProvider: InstanceProvider<*> = Memoizer.wrap(InstanceProvider { app.parcel.JoinedPrefsState() })
  val serviceProvider: AppComponent get() = this
  fun getTokenRestApi(): PlatformApiClient = platformApiClient()
  /**
   * Builds a whole ApiClients set, including the package lookup and user agent, and keeps only its
   * primaryApi.
   */
  fun tpcdPublicServiceManager(): service.TpcdPublicServiceManager = service.TpcdPublicServiceManager(apiClients().primaryApi)
  /**
   * Unlike serviceApiProvider, this returns null rather than throwing when the application has no
   * session component yet.
   */
  val dataComponent: MapLifecycleDelegate? get() = ((context.get() as Context).applicationContext as TaipeiCardApplication).component
  val userModule: AppComponent get() = this
  fun accountService(): PlatformApiClient = platformApiClient()
  fun serviceComponent(): AppComponent = this
  /**
   * Each property read creates a new ClientProvider, and each of its calls builds a new
   * PlatformApiClient.
   */
  val clientProvider: ClientProvider get() = ClientProvider { platformApiClient() }
  /**
   * Looks up the live-data manager at each call, so it reflects the current session component.
   */
  val userDataProvider: inject.ServiceProvider get() = inject.ServiceProvider { liveDataManagerProvider.get().userDataLiveData }
  fun userDataRepository(): ServiceApiClient = serviceApiClient()
  fun repository(): app.api.TokenServiceClient = platformApiClient()
  val appModule: AppModule get() = module
  typealias ActivityComponentImpl = MapLifecycleDelegate
  fun dataComponent(): AppComponent = this
  val repositories: AppComponent get() = this
  /**
   * Combines a fresh PlatformApiClient's service with serviceApiProvider, which is looked up again
   * at each get.
   */
  fun accountRepository(): ig.ApiRepository = ig.ApiRepository(platformApiClient().service, serviceApiProvider)
  val singletons: AppComponent get() = this
  val cardManagerProvider: InstanceProvider<TaipeiCardManager> get() = taipeiCardManagerProvider
  @Suppress("UNCHECKED_CAST")
  val okClientProvider: InstanceProvider<OkHttpClient.Builder> get() = InstanceProvider { taskExecutor.get() as OkHttpClient.Builder }
  /**
   * Carries the app graph; accountModule stays null until the caller sets it.
   */
  class AccountComponentBuilder(@JvmField val appComponent: AppComponent) : di.AccountComponent.Builder {
    @JvmField var accountModule: app.di.AccountHolder? = null
  }
  /**
   * Builds the session graph from the app component and the account module; every provider below
   * delegates to that session.
   */
  class AccountComponentImpl(appComponent: AppComponent, accountModule: app.di.AccountHolder, parent: Any?) {
    @JvmField val session = MapLifecycleDelegate(appComponent, accountModule)
    val cardServiceProvider: InstanceProvider<TaipeiCardServiceApi> get() = session.taipeiCardServiceApi
    val userDataProvider: InstanceProvider<gov.alvavo.card.service.livedata.UserDataLiveData> get() = session.userDataProvider
    /**
     * Reads grantTokenLiveData from the session's live-data manager on every get.
     */
    val scopeLauncherProvider: InstanceProvider<livedata.ScopeLauncher> get() = InstanceProvider { session.liveDataManagerProvider.get().grantTokenLiveData }
    val liveDataManagerProvider: InstanceProvider<LiveDataManager> get() = session.liveDataManagerProvider
    /**
     * Typed as CardStatusLiveData but backed by the session's unread-message live data.
     */
    val cardStatusProvider: InstanceProvider<livedata.CardStatusLiveData> get() = session.msgUnreadDataLiveDataProvider
  }
}
