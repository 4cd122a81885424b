/*
 * Dispatches callbacks for the promotion details screen by actionType. Type 0 handles an activity
 * result, type 1 handles the camera-permission result, and any other value handles a map of
 * location-permission results. onComplete receives a location task's outcome. The location paths
 * shown here end with presenter.updateLocation, using 0.0, 0.0 when no location is available.
 */
package app.click

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import androidx.activity.result.ActivityResult
import app.common.callback.ResultCallback
import app.dialog.handlers.DismissListener
import app.event.ChangePromoTabEvent
import gov.alvavo.card.R
import gov.alvavo.card.activity.coupon.PromotionDetailsActivity
import gov.alvavo.card.activity.coupon.ScanPromoCodeActivity
import bus.EventBus2
import com.google.android.gms.tasks.Task
import tasks.TaskCompleteListener

class PromotionDetailsCallback(
    val activity: PromotionDetailsActivity,
    val actionType: Int,
) : ResultCallback,
    TaskCompleteListener {
    override fun onResult(result: Any?) {
        when (actionType) {
            0 -> with(activity) {
                val activityResult = result as ActivityResult
                // Both RESULT_OK and result code 9999 close the screen. Only 9999 also posts
                // ChangePromoTabEvent on EventBus2, after finish has been requested.
                if (activityResult.resultCode == Activity.RESULT_OK ||
                    activityResult.resultCode == 9999
                ) {
                    finish()
                    if (activityResult.resultCode == 9999) {
                        EventBus2.instance.post(ChangePromoTabEvent())
                    }
                }
            }
            1 -> with(activity) {
                if (result as Boolean) {
                    // The saved bundle is forwarded to ScanPromoCodeActivity through
                    // cropImageLauncher and then cleared, so each saved request launches the
                    // scanner once. Without a bundle, a grant does nothing.
                    if (savedBundle != null) {
                        Intent(
                            this,
                            ScanPromoCodeActivity::class.java,
                        ).also { intent ->
                            intent.putExtras(savedBundle!!)
                        }.also(cropImageLauncher::launch)
                        savedBundle = null
                    }
                } else {
                    // The rationale case shows a single-button settings prompt. Otherwise a
                    // two-button dialog passes the positive choice to
                    // PromotionDetailsDialogListener with type 2. Both dialogs are dismissed
                    // through DismissListener with 21.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        showEnterTextDialog(
                            "",
                            activity.getString(R.string.info_permission_required),
                            R.drawable.ic_help,
                            DismissListener(21),
                            activity.getString(R.string.go_to_setting),
                        )
                    } else {
                        showInputDialog(
                            "",
                            activity.getString(R.string.ensure_permission_request_camera),
                            R.drawable.ic_help,
                            PromotionDetailsDialogListener(activity, 2),
                            DismissListener(21),
                            activity.getString(R.string.ensure_permission_positive_button),
                            activity.getString(R.string.ensure_permission_negative_button),
                        )
                    }
                }
            }
            else -> with(activity) {
                with(result as Map<String?, Boolean?>) {
                    val fineLocation = Manifest.permission.ACCESS_FINE_LOCATION
                    // Fine or coarse location is enough. A missing key reads as null, is not TRUE,
                    // and with neither granted falls back to 0.0, 0.0.
                    if (get(fineLocation) == java.lang.Boolean.TRUE ||
                        get(Manifest.permission.ACCESS_COARSE_LOCATION) == java.lang.Boolean.TRUE
                    ) {
                        requestCurrentLocation()
                    } else {
                        presenter.updateLocation(0.0, 0.0)
                    }
                }
            }
        }
    }

    override fun onComplete(task: Task<*>) {
        with(activity) {
            // A failed task is treated like a null location, so both fall back to 0.0, 0.0.
            with((if (task.isSuccessful) task.result else null) as Location?) {
                if (this == null) {
                    presenter.updateLocation(0.0, 0.0)
                } else {
                    // Longitude is passed first and latitude second, the same argument order as
                    // the 0.0 fallbacks.
                    presenter.updateLocation(longitude, latitude)
                }
            }
        }
    }
}
