/*
 * Dismisses the dialog if one is given, then finishes the presenter's activity, whichever button
 * was pressed.
 */
package app.dispatch6

import android.content.DialogInterface

class ListViewModel(@JvmField val presenter: GalnoVikHomePresenter, @JvmField val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        presenter.activity.finish()
    }
}
