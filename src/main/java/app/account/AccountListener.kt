/*
 * Callback for when an account is picked by name.
 */
package app.account

interface AccountListener {
    fun onAccountSelected(accountName: String)
}
