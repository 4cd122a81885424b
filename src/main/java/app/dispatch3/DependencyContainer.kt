/*
 * Provides the session's live data and also acts as a small registry looked up by type. Each get()
 * call builds a new LiveDataManager. Lookups by class and executor keys share one map, so each
 * class or key resolves once and is then reused.
 */
package app.dispatch3

import android.content.Context
import android.content.SharedPreferences
import app.cachekey.TaipeiCardServiceApi
import gov.alvavo.card.TaipeiCardApplication
import gov.alvavo.card.database.dao.DaoSession
import gov.alvavo.card.service.livedata.LiveDataManager
import inject.InstanceProvider
import app.components.ExecutorKey
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/** Builds the signed-in session's live data (LiveDataManager) from the app graph's context, API and preferences. */
class DependencyContainer(
    val featureModule: Any?,
    val context: InstanceProvider<*>,
    val apiService: InstanceProvider<*>,
    val serviceFactory: Any?,
    val preferences: InstanceProvider<*>,
    val supplier: InstanceProvider<*>
) : InstanceProvider<LiveDataManager> {
    override fun get(): LiveDataManager {
        val appContext = context.get() as Context
        // The DAOs come from the application's account component rather than from these providers,
        // so the application context must be the TaipeiCardApplication or the cast throws.
        val daoSession = (appContext.applicationContext as TaipeiCardApplication).accountServiceComponent.daoSession.get() as DaoSession
        return LiveDataManager(
            appContext,
            apiService.get() as TaipeiCardServiceApi,
            preferences.get() as SharedPreferences,
            daoSession.vaccineRecordDao,
            daoSession.testRecordDao,
            daoSession.gpsCompareRecordDao
        )
    }
    private val registered = HashMap<Any, Any?>()
    @Suppress("UNCHECKED_CAST")
    fun <T> get(type: Class<T>): T = registered.getOrPut(type) {
        listOf(featureModule, serviceFactory, context.get(), apiService.get(), preferences.get(), supplier.get()).firstOrNull { type.isInstance(it) }
    } as T
    fun <T> getProvider(type: Class<T>): InstanceProvider<T> = InstanceProvider { get(type) }
    /**
     * Gives one executor per key, reused on later calls: a key whose type is a
     * ScheduledExecutorService gets a single-thread scheduler, and any other key gets a cached
     * pool.
     */
    fun getQualified(key: ExecutorKey): Any = registered.getOrPut(key) {
        if (ScheduledExecutorService::class.java.isAssignableFrom(key.type)) Executors.newSingleThreadScheduledExecutor() else Executors.newCachedThreadPool()
    }!!
}
