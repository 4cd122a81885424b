/*
 * Declares the check-in screen as seen by its presenter. Because the interface extends
 * LifecycleOwner, the view itself is the owner the presenter observes with. Default methods derive
 * the context, the owner and the device id from the few members an implementation must supply. It
 * also declares loading, dialog, agreement and user-display calls, plus onCheckInComplete, which
 * hands back the result Bundle.
 */
package contract

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.lifecycle.LifecycleOwner
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.pass.R

/** Screen side of the contact-tracing check-in, as EpidemicPreventionCheckInPresenter drives it. */
interface EpidemicPreventionCheckInView : LifecycleOwner {
    val appContext: Context
    fun context(): Context = appContext
    /**
     * This returns the view itself, which works because every implementation is a LifecycleOwner.
     */
    fun lifecycleOwner(): LifecycleOwner = this
    /**
     * The id is read from Settings.Secure.ANDROID_ID through appContext's content resolver. The
     * Elvis operator turns a null result into an empty string, so callers always get a non-null
     * String.
     */
    fun deviceId(): String = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    fun getIntent(): Intent?
    fun getString(resId: Int): String
    fun showLoading()
    fun hideLoading()
    fun showDialog(title: String, message: String, resId: Int, listener: DialogInterface.OnClickListener?)
    /**
     * This overload uses R.drawable.ic_error as the icon and no click listener.
     */
    fun showDialog(title: String, message: String) = showDialog(title, message, R.drawable.ic_error, null)
    fun showAgreement()
    fun showUser(user: User?)
    fun showUserInfo(arenaName: String?, checkInDate: String?, user: User)
    fun onCheckInComplete(bundle: Bundle?)
}
