package app.coupon

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import gov.alvavo.card.fragment.coupon.ActivityPassFragment

/** Location dialog of the activity pass page: 1 opens the app's settings, 3 tries the location again, others close. */
class DialogClickListener(val fragment: ActivityPassFragment, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        when (kind) {
            1 -> fragment.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", fragment.requireContext().packageName, null))
            )
            3 -> fragment.requestLocation()
        }
    }
}
