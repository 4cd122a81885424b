/*
 * Builds a CachedCardRepository on invoke. It wraps the account in a TokenProvider, takes the
 * platform string from AppConfig and the language of the first locale, and passes these with the
 * client builder and User-Agent to a PlatformClient.
 */
package app.di

import android.accounts.AccountManager
import app.api.PlatformClient
import app.repository.CachedCardRepository
import app.repository.TokenProvider
import config.AppConfig
import config.AuthSettingsType
import localization.LocaleHolder
import okhttp3.OkHttpClient

class ApiServiceFactory(
    val clientBuilder: OkHttpClient.Builder,
    val platform: AuthSettingsType,
    val accountManager: AccountManager,
    val accountHolder: AccountHolder,
    val userAgent: String
) : () -> CachedCardRepository {

    override fun invoke(): CachedCardRepository {
        // Throws ClassCastException if platform is any AuthSettingsType other than AppConfig.
        val platformStr = (platform as AppConfig).platform
        val account = accountHolder.account
        val tokenProvider = TokenProvider(accountManager, account)
        val locale = LocaleHolder.getLocales().get(0)
        // Falls back to "zh_TW" when the first locale is null.
        val language = locale?.language ?: "zh_TW"
        val client = PlatformClient(clientBuilder, platformStr, tokenProvider, language, userAgent)
        return CachedCardRepository(client)
    }
}
