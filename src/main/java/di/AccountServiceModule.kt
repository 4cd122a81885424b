package di

import android.accounts.AccountManager
import android.content.Context
import android.content.SharedPreferences
import app.biometric.TaipeiCardManager
import app.config.StatusBarStyler
import app.di.AppBootstrap
import app.di.DaoProvider
import gov.alvavo.card.database.dao.DaoSession
import inject.ServiceProvider

/**
 * The application module: what the app graph takes from the application and its start-up setup
 * (the context, the account manager, the app's preferences, its database and the card manager).
 */
class AccountServiceModule(val bootstrap: AppBootstrap, val styler: StatusBarStyler) {

    fun context(): Context = bootstrap.application

    fun accountManager(): AccountManager = bootstrap.accountManager

    fun preferences(): SharedPreferences = bootstrap.encryptedPrefs.prefs!!

    /** One session over the app's database, opened on first use. */
    val daoSession: DaoSession by lazy { DaoProvider(styler, ServiceProvider { context() }, 0).get() as DaoSession }

    val cardManager: TaipeiCardManager by lazy { TaipeiCardManager(daoSession.taipeiCardInfoDao, context()) }
}
