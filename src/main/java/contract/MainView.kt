/*
 * Declares what the main presenter drives on its screen. This covers tab selection, the navigation
 * to login, the handling of a received token and a cleared session, view resets, state saving and
 * error dialogs. The view also supplies the SessionState store.
 */
package contract

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import session.SessionState
import ui.BaseView

/** Screen side of the main tabs, as MainPresenter drives it. */
interface MainView : BaseView {
    val intent: Intent?
    fun getLifecycleOwner(): LifecycleOwner
    fun getUserDataStore(): SessionState
    fun selectNavItem(itemId: Int)
    fun navigateToLogin()
    fun onAccessTokenReceived(bundle: Bundle)
    fun onSessionCleared()
    fun resetViews()
    fun saveState(bundle: Bundle)
    /**
     * The component is typed Any, so the implementation has to cast it to the type it expects.
     */
    fun injectAccountComponent(component: Any)
    fun showErrorDialog(title: String, message: String)
}
