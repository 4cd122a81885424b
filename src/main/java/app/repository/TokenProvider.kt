package app.repository

import android.accounts.Account
import android.accounts.AccountManager

/** The signed-in account's access token (type full_access) from the AccountManager, sent with each request. */
class TokenProvider(private val accountManager: AccountManager, private val account: Account?) {
    fun getAccessToken(): String? = accountManager.blockingGetAuthToken(account, "full_access", true)

    fun token(): String? = getAccessToken()
}
