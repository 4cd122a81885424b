package handlers

import android.Manifest
import android.content.DialogInterface
import androidx.core.app.ActivityCompat
import gov.alvavo.card.activity.user.EditUserInfoActivity

/** "Allow" on the camera dialog of the profile screen: asks for the camera permission under request code kind. */
class CameraDialogListener(val activity: EditUserInfoActivity, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), kind)
    }
}
