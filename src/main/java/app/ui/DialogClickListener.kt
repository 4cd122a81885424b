/*
 * Listener for both dialog buttons and plain views. With kind 1 it finishes the held activity;
 * other kinds only dismiss the dialog, or do nothing on a view click.
 */
package app.ui

import android.app.Activity
import android.content.DialogInterface

class DialogClickListener(val activity: Activity, val kind: Int) : DialogInterface.OnClickListener, android.view.View.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // A null dialog is skipped, and kind 1 still finishes the activity.
        dialog?.dismiss()
        if (kind == 1) activity.finish()
    }
    override fun onClick(v: android.view.View?) {
        if (kind == 1) activity.finish()
    }
}
