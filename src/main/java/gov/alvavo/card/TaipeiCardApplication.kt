/*
 * This Application installs legacy multidex support before anything else runs. In onCreate it sets
 * up analytics, the global context holder, the RxJava error handler, the app dependency graph,
 * push messaging and a push-message subscription. It holds two objects: accountServiceComponent,
 * built once in onCreate, and the nullable session component. Every accessor is an alias. The
 * AppComponent functions return accountServiceComponent and throw if called before onCreate, while
 * the MapLifecycleDelegate properties read, and in three cases write, the single component field.
 */
package gov.alvavo.card

import appcontext.AppContextHolder
import bus.EventBus2
import callbacks.ResultHandler
import app.config.CodeWriter
import config.ConfigProvider
import app.config.StatusBarStyler
import di.AccountServiceModule
import di.ComponentHolder
import app.di.AppComponent
import app.di.MapLifecycleDelegate
import events.PushMessage
import app.di.AppBootstrap
import module.AppModule
import multidex.MultiDexInstaller
import app.agreement.ErrorConsumer
import app.strings.ConfigStrings
import android.accounts.AccountManager
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.File

class TaipeiCardApplication : Application() {

    companion object {
        const val initialFlag = 0
    }

    /**
     * Assigned only in onCreate. Every function alias reads it, so a call made before onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var accountServiceComponent: AppComponent

    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Without this JvmName, the getter would compile to getAppComponent() and clash on the JVM
     * with the getAppComponent() function declared below.
     */
    @get:JvmName("sessionComponent")
    val appComponent: MapLifecycleDelegate? get() = component

    /** The app graph, under the names its callers use. */
    fun activityComponent(): AppComponent = accountServiceComponent

    fun appComponent(): AppComponent = accountServiceComponent

    fun getAppComponent(): AppComponent = accountServiceComponent

    fun getComponent(): AppComponent = accountServiceComponent

    fun requireComponent(): AppComponent = accountServiceComponent

    fun mainComponent(): AppComponent = accountServiceComponent

    /**
     * Each call creates a new holder wrapping the same component.
     */
    fun getComponentHolder(): ComponentHolder = ComponentHolder(accountServiceComponent)

    /** The signed-in session's component, set once the account is known; null before that. */
    @get:JvmName("sessionComponentValue")
    var component: MapLifecycleDelegate? = null

    val userComponent: MapLifecycleDelegate? get() = component

    val cityComponent: MapLifecycleDelegate? get() = component
    /**
     * These three setters write the shared field, so setting any one of them replaces the session
     * component that every getter alias returns.
     */
    var mapDelegate: MapLifecycleDelegate? get() = component; set(value) { component = value }
    var mapLifecycleDelegate: MapLifecycleDelegate? get() = component; set(value) { component = value }
    var mapLifecycle: MapLifecycleDelegate? get() = component; set(value) { component = value }
    val session: MapLifecycleDelegate? get() = component
    val myComponent: MapLifecycleDelegate? get() = component
    val appDependencies: MapLifecycleDelegate? get() = component
    val dependencies: MapLifecycleDelegate? get() = component
    val analytics: FirebaseAnalytics get() = firebaseAnalytics
    val apiClient: MapLifecycleDelegate? get() = component
    fun dependencies(): AppComponent = accountServiceComponent

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        Log.i("MultiDex", "Installing application")
        // On a VM with native multidex support nothing is installed. Otherwise the secondary dex
        // files are installed from the APK source dir, using the data dir.
        if (MultiDexInstaller.isVmMultidexCapable) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.")
        } else {
            try {
                // getApplicationInfo can throw on a test Context. That exception is caught and
                // treated as null, so startup continues without patching.
                val applicationInfo: ApplicationInfo? = try {
                    getApplicationInfo()
                } catch (e: RuntimeException) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e)
                    null
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.")
                    // Returning here skips the "install done" log.
                    return
                }
                MultiDexInstaller.install(this, File(applicationInfo.sourceDir), File(applicationInfo.dataDir))
            } catch (e: Exception) {
                Log.e("MultiDex", "MultiDex installation failure", e)
                // Any other failure is rethrown as a RuntimeException carrying only the cause's
                // message, which stops application start.
                throw RuntimeException("MultiDex installation failed (" + e.message + ").")
            }
            Log.i("MultiDex", "install done")
        }
    }

    override fun onCreate() {
        super.onCreate()

        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        AppContextHolder.context = applicationContext
        // Installed before any stream in onCreate starts, so errors RxJava cannot deliver
        // elsewhere go to ErrorConsumer.INSTANCE instead of the library's default handling.
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(ErrorConsumer.INSTANCE)
        val manager = AccountManager.get(this)

        val accountModule = AccountServiceModule(AppBootstrap(this, manager), StatusBarStyler(5))
        val codeWriter = CodeWriter(10)
        this.accountServiceComponent = AppComponent(
                AppModule(),
                ConfigProvider(5),
                codeWriter,
                accountModule
        )

        // The push SDK is initialised with the id returned by ConfigStrings.decode.
        val appId = ConfigStrings.decode(1283491470637089069L)
        com.onesignal.OneSignal.initWithContext(this, appId)

        // distinctUntilChanged drops a push message equal to the one just before it, so
        // consecutive repeats reach ResultHandler once. The subscription is never disposed here.
        EventBus2.instance.subject
                .ofType(PushMessage::class.java)
                .distinctUntilChanged()
                .subscribe(ResultHandler(7, this))
    }

    /**
     * This is another alias for the same app graph.
     */
    fun component(): AppComponent = accountServiceComponent
    val activityComponent: MapLifecycleDelegate? get() = component
}
