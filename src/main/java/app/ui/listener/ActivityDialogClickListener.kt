/*
 * Dialog button listener that asks for the camera permission through the activity's launcher,
 * whichever button was pressed.
 */
package app.ui.listener

import android.Manifest
import android.content.DialogInterface

class ActivityDialogClickListener(@JvmField val activity: BillScanBaseActivity, @JvmField val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.launcher.launch(Manifest.permission.CAMERA)
    }
}
