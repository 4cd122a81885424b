package service

import android.content.DialogInterface
import androidx.core.app.ActivityCompat
import gov.alvavo.card.activity.service.MyServiceSettingActivity

/** Permission prompts of the service settings: 4 asks for the microphone again, 6 asks for location, 5 declines. */
class DialogClickListener(val activity: MyServiceSettingActivity, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        when (kind) {
            4 -> ActivityCompat.requestPermissions(activity, arrayOf("android.permission.RECORD_AUDIO"), kind)
            6 -> activity.requestLocationPermissions()
        }
    }
}
