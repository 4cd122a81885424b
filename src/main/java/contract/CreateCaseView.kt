/*
 * Declares what the case-creation presenter needs from its screen. This covers showing the chosen
 * category and form type, opening and showing the three selections, adding attachments and showing
 * dialogs. startPickerActivity and addAttachment are the two halves of the attachment flow.
 */
package contract

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import attachments.Attachment
import gov.alvavo.card.api.entity.galnovik.GalnoVikType
import ui.BaseView

/** Screen side of a new 1999 case, as CreateGalnoVikCasePresenter drives it. */
interface CreateCaseView : BaseView {
    /**
     * This is nullable, so the presenter must allow for a screen that has no launching Intent.
     */
    val intent: Intent?
    fun getLifecycleOwner(): LifecycleOwner
    fun setCategoryName(categoryName: String)
    fun setFormType(formType: String?)
    fun showGalnoVikType(type: GalnoVikType)
    fun showIconDialog(title: String, message: String, iconResId: Int)
    fun showWarningDialog(title: String, message: String)
    /**
     * The same requestCode is what CreateCaseContract.onAttachmentResult receives. The presenter
     * uses it to tell which picker answered.
     */
    fun startPickerActivity(intent: Intent, requestCode: Int)
    fun addAttachment(attachment: Attachment)
    fun openAnimalsSelection(bundle: Bundle)
    fun openOccurTimeSelection(bundle: Bundle)
    fun openPollutionSelection(bundle: Bundle)
    fun showAnimalsSelection(text: String)
    fun showOccurTimeSelection(text: String)
    fun showPollutionSelection(text: String)
    fun showOccurDateRange(text: String)
    /**
     * The FirebaseAnalytics instance is supplied by the screen, so the presenter logs events
     * without holding its own instance.
     */
    fun getAnalytics(): com.google.firebase.analytics.FirebaseAnalytics
    /**
     * Either listener may be null, in which case that button has no presenter callback. The button
     * labels are passed separately from the dialog text.
     */
    fun showTwoButtonDialog(title: String, message: String, iconId: Int, leftListener: android.content.DialogInterface.OnClickListener?,
                            rightListener: android.content.DialogInterface.OnClickListener?, leftText: String, rightText: String)
}
