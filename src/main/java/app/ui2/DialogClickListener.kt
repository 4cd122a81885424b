package app.ui2

import android.app.Activity
import android.content.DialogInterface

class DialogClickListener(val activity: Activity, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        if (kind == 1) activity.finish()
    }
}
