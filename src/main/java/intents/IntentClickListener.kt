package intents

import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.Fragment

class IntentClickListener(val intent: Intent, val kind: Int, val fragment: Fragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.startActivity(intent)
    }
}
