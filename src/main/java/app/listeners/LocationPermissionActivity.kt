/*
 * Runs the permission and location steps that service screens share. showMessage records the
 * request type, then either fetches the last known location or shows a dialog offering the
 * settings route. The location launcher's callback re-enters the same fetch. When no location
 * request can be made, basePresenter.isInRange gets zero coordinates; once microphone access is
 * held, basePresenter.openVoip runs. Permission callbacks are PermissionResultHandler objects
 * keyed by a kind number that decides how each result is cast, so the numbers given here must
 * match each launcher's contract.
 */
package app.listeners

import androidx.activity.result.contract.ActivityResultContracts
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import app.agreement.BaseServiceView
import app.agreement.ServicePresenter
import app.dialog.handlers.DismissListener
import app.home.ui.LocationResultListener
import app.home.ui.NoOpFeatureCallback
import app.ui.MultiRoleHolder
import com.google.android.gms.location.FusedLocationProviderClient
import gov.alvavo.card.R
import gov.alvavo.card.activity.TPSWebViewActivity

/**
 * Holds the permission launchers and the location flow shared by service screens. basePresenter must
 * be assigned before any path that calls it.
 */
abstract class LocationPermissionActivity : BaseActivity(), BaseServiceView {
    var dialog: Dialog? = null
    lateinit var basePresenter: ServicePresenter
    /**
     * Set by showMessage and read by the location permission callback. Until then it is -1, which,
     * being non-zero, selects the school-lunch wording.
     */
    var locationChoice: Int = -1

    /**
     * Kotlin's lazy runs the initializer once, on the first read of value in fetchLocation. That
     * read sits inside the try, so a failure there takes the zero-coordinate fallback.
     */
    val locationClient = lazy(InvokeAction(this, 1))

    init {
        // Camera permission; the launcher itself is not kept
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultHandler(this, 0))
    }

    /**
     * Property initializers and the init block run in text order during construction, before the
     * activity starts, which registerForActivityResult requires. Registration therefore goes
     * camera, then audio, then location.
     */
    val audioPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultHandler(this, 1))

    val locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultHandler(this, 2))

    final override fun showMessage(type: Int) {
        locationChoice = type
        val fineGranted = androidx.core.content.PermissionCheck.a(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val coarseGranted = androidx.core.content.PermissionCheck.a(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        // Either permission skips the dialog. With neither granted, the dialog shows.
        if (fineGranted || coarseGranted) {
            fetchLocation(type)
            return
        }
        val content = if (locationChoice == 0) {
            getString(R.string.permission_inrange_location_ask_tip)
        } else {
            getString(R.string.permission_schoollunch_location_ask_tip)
        }
        showInputDialog(
            "",
            content,
            R.drawable.img_popup_permission,
            ClickHandler(this, 1),
            ClickHandler(this, 2),
            getString(R.string.permission_go_to_setting),
            getString(R.string.cancel)
        )
    }

    fun fetchLocation(type: Int) {
        hideLoading()
        isLocationEnabled()
        app.log.Logger2.i()
        // With neither the GPS nor the network provider on, no request is made and the presenter
        // gets 0.0, 0.0 at once, behind the loading indicator.
        if (isLocationEnabled()) {
            try {
                val client = locationClient.value as FusedLocationProviderClient
                client
                    .lastLocation
                    .addOnCompleteListener(LocationResultListener(type, 6, this))
            } catch (e: Exception) {
                showLoading()
                basePresenter.isInRange(type, 0.0, 0.0)
            }
        } else {
            showLoading()
            basePresenter.isInRange(type, 0.0, 0.0)
        }
    }

    fun isLocationEnabled(): Boolean {
        val lm = getSystemService(LOCATION_SERVICE) as LocationManager
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
               lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    final override fun navigateTo(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left)
    }

    final override fun restoreState(bundle: Bundle) {
        // The whole bundle becomes the extras of the intent for TPSWebViewActivity.
        val intent = Intent(this, TPSWebViewActivity::class.java).apply { putExtras(bundle) }
        startActivity(intent)
        overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left)
    }

    final override fun finishActivity() {
        // Granted audio goes straight to openVoip. Otherwise a dialog explains the need, with its
        // positive button on ClickHandler(this, 3).
        val hasAudioPerm = androidx.core.content.PermissionCheck.a(this, android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        if (hasAudioPerm) {
            basePresenter.openVoip()
        } else {
            val msg = getString(R.string.permission_voice_enable_tip)
            showInputDialog(
                "",
                msg,
                R.drawable.img_popup_permission,
                ClickHandler(this, 3),
                DismissListener(14),
                getString(R.string.permission_agree),
                getString(R.string.permission_not_agree)
            )
        }
    }

    override fun showError(errorMessage: String) {
        // The message is used as a URI for ACTION_VIEW. If no activity can start it, the throwable
        // is swallowed and nothing is shown.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(errorMessage))
        try {
            startActivity(intent)
        } catch (t: Throwable) {
        }
    }

    final override fun showProgressBar() {
        // Any dialog still showing is dismissed before the field is replaced, so only one progress
        // dialog stays open and tracked.
        dialog?.let { if (it.isShowing) it.dismiss() }
        val builder = MultiRoleHolder(this)
        builder.cancelListener = InvokeAction(this, 0)
        dialog = builder.createDialog().also { it.show() }
    }

    open fun onCameraPermissionGranted() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A registered launcher's result (the profile's photo picker) goes to its own callback only.
        if (activityResultRegistry.dispatchResult(requestCode, resultCode, data)) return
        super.onActivityResult(requestCode, resultCode, data)
        // Any other RESULT_OK (the service agreement's) opens the progress dialog.
        if (resultCode == Activity.RESULT_OK) showProgressBar()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a showing dialog from outliving the destroyed activity's window.
        dialog?.let { if (it.isShowing) it.dismiss() }
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}
