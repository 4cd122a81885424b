/*
 * Carries out one account action, chosen by actionType, through whichever callback interface calls
 * it. As a single source, type 1 emits the session token, or an empty string when there is none.
 * Other types emit whether exactly one account of the presenter's account type exists for this
 * package. As a completable, type 0 waits on the presenter's latch, and other types sign out by
 * wiping accounts, database rows, preferences and the logout handler. As an Action, it finishes
 * the presenter's activity.
 */
package gov.alvavo.card.mvp.presenter

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.core.SingleEmitter
import reactive.CardSubscriber
import io.reactivex.rxjava3.core.CompletableEmitter
import reactive.CompletionHandler

class AccountActionTask(val accountContext: PayPresenter, val actionType: Int) : CardSubscriber, CompletionHandler, Action {
    // Type 1 emits the login token; every other type checks the stored accounts
    override fun subscribe(emitter: SingleEmitter<Any>) {
        when(actionType) {

            1 -> {

                val loginToken = accountContext.apiService!!.session().token()

                if (loginToken == null) {
                    emitter.onSuccess("")
                } else {
                    emitter.onSuccess(loginToken)
                }
            }
            else -> {
                val account = accountContext.accountManager
                        .getAccountsByTypeForPackage(accountContext.accountType, accountContext.context.packageName)

                // One account yields true. No accounts or several yield false, and several are
                // first reset through resetAccounts.
                if (account.size == 1) {
                    emitter.onSuccess(true)
                } else if (account.size == 0) {
                    emitter.onSuccess(false)
                } else if (account.size >= 2) {
                    accountContext.resetAccounts()
                    emitter.onSuccess(false)
                }
            }
        }
    }

    override fun run() {
        accountContext.activity.finish()
    }

    // Type 0 waits for the latch; every other type clears accounts and stored data
    override fun handle(emitter: CompletableEmitter) {
        when(actionType){
            0 -> {
                try {
                    // Blocks the calling thread until the latch count reaches zero.
                    accountContext.latch.await()
                    emitter.onComplete()
                } catch (e: Exception) {

                }
            }

            else -> {

                val accounts = accountContext.accountManager
                        .getAccountsByTypeForPackage(accountContext.accountType, accountContext.context.packageName)

                if(accounts.isNotEmpty()) {
                    for(account in accounts) {
                        accountContext.accountManager.removeAccountExplicitly(account)
                    }
                }

                //清空所有資料
                val daoSession = accountContext.daoSession
                for(dao in daoSession.allDaos) {
                    dao.deleteAll()
                }

                val preferences = accountContext.preferences
                // 未登入用戶管理
                val firstUserSet: Set<String>? = preferences.getStringSet("firstLogin", null)

                // The firstLogin set was read above because this clear removes every key,
                // including that one.
                preferences.edit().clear().apply()

                // Only the firstLogin set and a false fistUseApp flag survive the wipe, and only
                // when that set existed before it.
                if(firstUserSet != null) {
                    preferences.edit().putStringSet("firstLogin", firstUserSet).apply()
                    preferences.edit().putBoolean("fistUseApp", false).apply()
                }

                val logoutHandler = accountContext.logoutHandler
                logoutHandler.clear()

                emitter.onComplete()

            }
        }
    }
}
