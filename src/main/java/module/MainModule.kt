package module

import android.accounts.Account

/**
 * The signed-in session's module: the device's account and the token type its tokens are read with.
 */
class MainModule(val account: Account, val accountKey: String)
