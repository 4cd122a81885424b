/*
 * A screen with a progress dialog that receives LoginInfo when signed in.
 */
package loginui

import account.LoginInfo
import android.app.Dialog

interface LoginScreen {
    val progress: Dialog
    fun onLoggedIn(info: LoginInfo)
}
