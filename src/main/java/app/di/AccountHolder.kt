/*
 * Pairs an Android account with an optional name, which the one-argument constructor leaves null.
 */
package app.di

import android.accounts.Account

class AccountHolder(
    val account: Account,
    val name: String?
) {
    constructor(account: Account) : this(account, null)
}
