/*
 * A dialog button listener that opens this app's system details settings page from the QR-scan
 * fragment, whichever button was pressed.
 */
package app.click

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import gov.alvavo.card.fragment.card.ScanCardQRCodeFragment

class BaseViewModel(val fragment: ScanCardQRCodeFragment, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", fragment.requireContext().packageName, null)))
    }
}
