/*
 * Reports a login's outcome: a failure code and message, or the credentials.
 */
package account

interface LoginCallback {
    fun onLoginFailed(code: Int, message: String)
    fun onLoginSucceeded(userName: String, password: String)
}
