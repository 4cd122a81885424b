/*
 * Declares the check-in result screen as seen by its presenter. Because it extends LifecycleOwner,
 * the view is the owner its presenter observes with. Its default methods derive the owner and the
 * device id from context(), and the two-argument dialog uses an error icon. showResult displays
 * the MyCodeResponseData.
 */
package contracts

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.LifecycleOwner
import gov.alvavo.card.api.entity.mycode.MyCodeResponseData
import gov.alvavo.pass.R

/** Screen side of a check-in result, as EpidemicPreventionCheckInResultPresenter drives it. */
interface CheckInResultView : LifecycleOwner {
    fun context(): Context
    fun lifecycleOwner(): LifecycleOwner = this
    /**
     * The id comes from Settings.Secure.ANDROID_ID through context()'s content resolver. A null
     * result becomes an empty string.
     */
    fun deviceId(): String = Settings.Secure.getString(context().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    fun getIntent(): Intent?
    fun getString(resId: Int): String
    fun showLoading()
    fun hideLoading()
    fun showDialog(title: String, message: String, resId: Int, listener: DialogInterface.OnClickListener?)
    /**
     * This overload passes R.drawable.ic_error and a null listener to the four-argument
     * showDialog.
     */
    fun showDialog(title: String, message: String) = showDialog(title, message, R.drawable.ic_error, null)
    fun showResult(data: MyCodeResponseData)
}
