/*
 * Whatever the button or kind, a click opens the system app-details settings page, addressed by a
 * package: URI built from the context's own package name.
 */
package app.galnovik.view

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import gov.alvavo.card.fragment.service.ht.GalnoVikCaseReportFragment

class ReportDialogListener(private val fragment: GalnoVikCaseReportFragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val context = fragment.requireContext()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        fragment.startActivity(intent)
    }
}
