package listener

import android.content.DialogInterface
import gov.alvavo.card.activity.service.ht.GalnoVikMapActivity

/** Agreeing in the location dialog asks the system for the location permissions. */
class PermissionDialogCallback(val activity: GalnoVikMapActivity, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        activity.permissionLauncher.launch(LocationPermissions.PERMISSIONS)
    }
}
