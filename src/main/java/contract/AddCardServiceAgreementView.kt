/*
 * Lists what the presenter can ask of the agreement screen: the page title and the two agreement
 * texts, navigation to the library card, bike card and user data screens, and message or confirm
 * dialogs.
 */
package contract

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import ui.BaseView

/** Screen side of a card service's agreement, as AddCardServiceAgreementPresenter drives it. */
interface AddCardServiceAgreementView : BaseView {
    fun getIntent(): Intent?
    fun getLifecycleOwner(): LifecycleOwner
    fun setPageTitle(title: String)
    fun showGovAgreement(agreement: String)
    fun showServiceAgreement(agreement: String)
    fun openLibraryCardApply(bundle: Bundle)
    fun openBikeCardApply(bundle: Bundle)
    fun openUserData()
    /**
     * Icon 0 and a null listener are the defaults, so callers may pass only a title and a message.
     */
    fun showMessageDialog(title: String, message: String, iconResId: Int = 0, listener: DialogInterface.OnClickListener? = null)
    /**
     * All seven arguments are required here, unlike showMessageDialog, including both buttons'
     * texts.
     */
    fun showConfirmDialog(
        title: String,
        message: String,
        iconResId: Int,
        positive: DialogInterface.OnClickListener,
        negative: DialogInterface.OnClickListener,
        positiveText: String,
        negativeText: String
    )
}
