/*
 * Signs in over the network and keeps the result in AccountManager. login gets the tokens,
 * replaces any other account of the app's type, stores the password and token data, then calls
 * getUser with the new access token. Both methods make blocking HTTP calls, so they must run off
 * the main thread.
 */
package api

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import app.auth.TokenClient
import app.register.user.UserData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import config.AppConfig
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.my.User
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Signs in with account and password: gets the tokens from the token endpoint, keeps the app's one
 * account (password, full_access token, refresh data) in AccountManager, then loads the user (user/my).
 */
class AccountApi(private val context: Context, private val accountManager: AccountManager) {

    /**
     * A null token reply fails with a bare Exception that has no message.
     */
    @Throws(Exception::class)
    fun login(accountName: String, password: String): UserData {
        val token = TokenClient(context).login(accountName, password) ?: throw Exception()
        val account = Account(accountName, context.getString(R.string.account_type))
        // Removes every other account of this type. An account with the same name and type
        // compares equal and is kept.
        for (other in accountManager.getAccountsByType(account.type)) {
            if (other != account) accountManager.removeAccountExplicitly(other)
        }
        // addAccountExplicitly returns false when the account already exists; in that case only
        // its password is updated.
        if (!accountManager.addAccountExplicitly(account, password, null)) {
            accountManager.setPassword(account, password)
        }
        accountManager.setUserData(account, "refresh_token", token.refreshToken)
        accountManager.setUserData(account, "Scope", token.scope)
        // Stores the absolute expiry in milliseconds: expiresIn 3600 at time T gives T + 3600000.
        accountManager.setUserData(account, "Expires_in", (token.expiresIn * 1000 + System.currentTimeMillis()).toString())
        accountManager.setAuthToken(account, "full_access", token.accessToken)
        val user = getUser(token.accessToken)
        return UserData(user, account, token.accessToken, user.phoneNo)
    }

    @Throws(Exception::class)
    fun getUser(accessToken: String): User {
        val request = Request.Builder().url(AppConfig.instance.baseUrl + "api/v1.0.9/user/my")
            .header("Authorization", "bearer $accessToken").build()
        client.newCall(request).execute().use { response ->
            val type = TypeToken.getParameterized(BasicResponse::class.java, User::class.java).type
            // A missing body throws through !!. A null data fails with the reply's reasonPhrase,
            // which is null if the body itself parsed to null.
            val body: BasicResponse<User>? = Gson().fromJson(response.body!!.charStream(), type)
            return body?.data ?: throw Exception(body?.reasonPhrase)
        }
    }

    companion object {
        /**
         * One OkHttpClient is shared by all instances, so connections are pooled across calls.
         */
        private val client = OkHttpClient()
    }
}
