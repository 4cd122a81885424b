/*
 * Serves as the callback for several activity-result launchers, and type tells it how to cast the
 * result. Types 0 to 2 expect an ActivityResult and pass its extras to the presenter as animals,
 * time period or pollution items, but only on RESULT_OK with non-null extras. Type 3 expects the
 * Boolean from the camera permission request. Any other type expects a list of picked URIs and
 * adds each one as an attachment. Registering a type with a launcher of a different result kind
 * makes the cast throw ClassCastException.
 */
package app.galnoVik

import android.Manifest
import android.app.Activity
import android.net.Uri
import app.common.ui.RegisterActivityDialogListener
import app.dispatch6.CreateCasePresenter
import attachments.Attachment as AttachmentItem
import applog.AppLogger
import gov.alvavo.card.R
import gov.alvavo.card.activity.service.ht.CreateGalnoVikCaseActivity
import java.util.Date

class CreateCaseResultHandler : androidx.activity.result.ResultCallbackAccess<Any?> {

    private val activity: CreateGalnoVikCaseActivity
    private val type: Int

    constructor(activity: CreateGalnoVikCaseActivity, type: Int) {
        this.activity = activity
        this.type = type
    }

    override fun c(result: Any?) {
        val type = type
        val activity = activity
        when (type) {
            0 -> {
                result as androidx.activity.result.ActivityResult
                // A cancelled result, or one with no extras, is ignored, and the presenter keeps
                // its earlier selection.
                if (result.resultCode == Activity.RESULT_OK) {
                    val bundle = result.data?.extras
                    if (bundle != null) {
                        activity.presenter.onAnimalsSelected(bundle)
                    }
                }
            }
            1 -> {
                result as androidx.activity.result.ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val bundle = result.data?.extras
                    if (bundle != null) {
                        activity.presenter.onTimePeriodSelected(bundle)
                    }
                }
            }
            2 -> {
                result as androidx.activity.result.ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val bundle = result.data?.extras
                    if (bundle != null) {
                        activity.presenter.onPollutionItemsSelected(bundle)
                    }
                }
            }
            3 -> {
                result as Boolean
                // A granted permission needs no handling here; only a denial shows a dialog.
                if (!result) {
                    // After a denial, a false rationale flag means the system will not ask again.
                    // So the dialog offers the settings page through CreateCaseDialogClickListener
                    // type 0; otherwise the rationale is shown with a retry button.
                    if (!activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
                        activity.showInputDialog(
                            "", activity.getString(R.string.msg_camera_permission_not_granted),
                            R.drawable.ic_photo,
                            CreateCaseDialogClickListener(activity, 0),
                            RegisterActivityDialogListener(14),
                            activity.getString(R.string.msg_bind_go_setting),
                            activity.getString(R.string.dialog_cancel)
                        )
                    else
                        activity.showEnterTextDialog(
                            "", activity.getString(R.string.msg_camera_permission_rationale),
                            R.drawable.ic_photo,
                            RegisterActivityDialogListener(14),
                            activity.getString(R.string.dialog_retry)
                        )
                }
            }
            else -> {
                result as List<Uri>
                val p = activity.presenter
                val size = result.size
                var index = 0
                // The index is incremented before it is used, so name suffixes are 1-based. For
                // example, two images picked when the format gives "X" become X_1.jpg and X_2.png,
                // with the extension coming from getFileExtension.
                while (index < size) {
                    val uri = result[index]
                    uri.toString()
                    AppLogger.i()
                    // The timestamp is formatted again for each file, and the index keeps names in
                    // one batch apart even when the timestamps are equal.
                    var fileName = p.fileNameFormat.format(Date())
                    index++
                    fileName += "_" + index + "." + CreateCasePresenter.Companion.getFileExtension(p.context, uri)
                    // Each picked URI is recorded with the source label "album".
                    p.addAttachment(AttachmentItem(fileName, "album", uri))
                }
            }
        }
    }
}
