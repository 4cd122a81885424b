/*
 * Declares the main screen's presenter. Its lifecycle callbacks are routed to named methods:
 * onStart calls p and onResume calls n. Other members cover intents, login and token login,
 * logout, device checks, scanned QR codes, state saving and background sync.
 */
package contract

import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import gov.alvavo.card.api.entity.DeviceInfo as DeviceCheckData
import di.AccountComponent
import gov.alvavo.card.api.entity.news.NewsDataItem

/** The main tabs' presenter: the session's start, checks and end. */
interface MainPresenterContract : DefaultLifecycleObserver {
    fun p(owner: LifecycleOwner)
    fun n(owner: LifecycleOwner)
    /**
     * Because these defaults delegate, an implementation that overrides onStart or onResume
     * without calling p or n skips that work.
     */
    override fun onStart(owner: LifecycleOwner) = p(owner)
    override fun onResume(owner: LifecycleOwner) = n(owner)
    fun onNewIntent(intent: Intent)
    fun logout()
    fun addNeverShowNews(newsDataItem: NewsDataItem)
    fun onSaveState()
    /**
     * The login result arrives as an AccountComponent.Builder rather than a built component.
     */
    fun requestLogin(loginResult: AccountComponent.Builder)
    fun checkDevice(userData: DeviceCheckData)
    fun onQrCodeScanned(content: String)
    fun syncInBackground()
    fun loginWithToken(session: String, loginResult: AccountComponent.Builder)
}
