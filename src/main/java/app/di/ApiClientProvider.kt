/*
 * Supplies the repository that ApiServiceFactory builds. get pulls the account manager, HTTP
 * client builder and context from their providers, reads the shared AppConfig, and builds a
 * User-Agent string from the WebView default agent plus the app's version name. Each call makes a
 * new factory and runs it, so no repository is kept between calls.
 */
package app.di

import android.accounts.AccountManager
import android.content.Context
import android.webkit.WebSettings
import app.galnovik.view.DispatchCallback
import app.maps.MapsLoader
import app.repository.CachedCardRepository
import app.sip.LayoutInflaterUtils
import config.AppConfig
import inject.ServiceProvider
import okhttp3.OkHttpClient

class ApiClientProvider(
    val accountHolder: AccountHolder,
    val accountManagerProvider: javax.inject.Provider<*>,
    val platformModule: Any?,
    val clientBuilderProvider: javax.inject.Provider<*>,
    val contextProvider: javax.inject.Provider<*>
) : ServiceProvider {

    override fun get(): Any {
        val accountManager = accountManagerProvider.get() as AccountManager
        val platform = AppConfig.instance
        val platformChecked = MapsLoader.checkProvidesReturnNotNull(platform)
        val clientBuilder = clientBuilderProvider.get() as OkHttpClient.Builder
        val context = contextProvider.get() as Context
        val account = accountHolder

        // Drops any interceptors the builder already holds before it is handed to the factory.
        clientBuilder.interceptors().clear()
        val pm = context.packageManager
        val packageInfo = pm.getPackageInfo(context.packageName, 0)
        val versionName = packageInfo.versionName
        val defaultUA = WebSettings.getDefaultUserAgent(context)
        // The StringBuilder already holds the default agent and " TaipeiPassAPP/". The version
        // name and " (Android)" are passed in to finish the string.
        val userAgent = LayoutInflaterUtils.buildUserAgent(
            StringBuilder().append(defaultUA).append(" TaipeiPassAPP/"),
            versionName,
            " (Android)"
        )

        val factory = ApiServiceFactory(
            clientBuilder,
            platform,
            accountManager,
            account,
            userAgent
        )

        // The lazy is local and read at once, so the factory runs during this get call.
        val lazy = lazy(factory)
        return lazy.value.also { MapsLoader.checkProvidesReturnNotNull(it) }
    }
}
