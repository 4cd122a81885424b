package location.permission

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.dispatch3.DialogBuilder
import app.home.ui.BaseActivityFragment
import gov.alvavo.card.R
import gov.alvavo.card.activity.TPSWebViewActivity

/** Base of the fragments that ask for the location (the fragment side of LocationPermissionActivity). */
abstract class LocationPermissionFragment : BaseActivityFragment() {

    private var serviceDialog: Dialog? = null

    /** Looks up the current place for the range check that [code] names. */
    open fun requestLocation(code: Int) {}

    /** Tells why the location is asked for. */
    open fun showRationale() {}

    /** Releases what the view holds; runs as the view is destroyed. */
    open fun N0() {}

    /** Starts the 1999 call once the microphone may be used. */
    open fun onVoiceReady() {}

    override fun onDestroyView() {
        super.onDestroyView()
        serviceDialog?.dismiss()
        serviceDialog = null
        N0()
    }

    fun navigateTo(intent: Intent) {
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left)
    }

    /** Opens a web service with the prepared [bundle]. */
    fun restoreState(bundle: Bundle) = navigateTo(Intent(requireContext(), TPSWebViewActivity::class.java).putExtras(bundle))

    /** The 1999 call: with the microphone allowed it starts, otherwise the permission is asked for. */
    @Suppress("DEPRECATION")
    fun finishActivity() {
        if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            onVoiceReady()
        } else {
            requestPermissions(arrayOf(android.Manifest.permission.RECORD_AUDIO), REQUEST_RECORD_AUDIO)
        }
    }

    /** The call service is not ready yet: a notice the user closes. */
    fun showProgressBar() {
        serviceDialog?.let { if (it.isShowing) it.dismiss() }
        serviceDialog = DialogBuilder(requireContext()).apply {
            callback = { serviceDialog?.dismiss() }
        }.build().also { it.show() }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_RECORD_AUDIO && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            onVoiceReady()
        }
    }

    companion object {
        const val REQUEST_RECORD_AUDIO = 3
    }
}
