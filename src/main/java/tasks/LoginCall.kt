package tasks

import api.AccountApi
import app.register.user.UserData
import java.util.concurrent.Callable

/** The sign-in request run off the main thread: AccountApi.login with the typed account and password. */
class LoginCall(
    private val accountApi: AccountApi,
    private val accountName: String,
    private val password: String,
    private val kind: Int
) : Callable<UserData> {
    override fun call(): UserData = accountApi.login(accountName, password)
}
