/*
 * Dialog button that closes the dialog and lets the scanner resume reading codes.
 */
package agreement

import android.content.DialogInterface

class ScanCardPresenterDialog(val presenter: ScanCardPresenter, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        presenter.fragment.resumeScanning()
    }
}
