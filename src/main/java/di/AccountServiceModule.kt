package di

import android.accounts.AccountManager
import android.content.Context
import android.content.SharedPreferences
import app.config2.StatusBarStyler
import app.di2.AppBootstrap

/**
 * The application module: what the app graph takes from the application and its start-up setup
 * (the context, the account manager and the app's preferences).
 */
class AccountServiceModule(val bootstrap: AppBootstrap, val styler: StatusBarStyler) {

    fun context(): Context = bootstrap.application

    fun accountManager(): AccountManager = bootstrap.accountManager

    fun preferences(): SharedPreferences = bootstrap.encryptedPrefs.prefs!!
}
