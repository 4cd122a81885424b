/*
 * Answers the coupons screen's fine-location permission request: granted fetches the location,
 * denied reports zero coordinates instead.
 */
package callbacks

import android.Manifest
import androidx.activity.result.ActivityResultCallback
import gov.alvavo.card.fragment.coupon.CouponsFragment

class PermissionResultCallback(@JvmField val kind: Int, @JvmField val fragment: CouponsFragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        if (granted) {
            fragment.fetchLocation(999)
        } else {
            // Stored as 1 when a rationale should be shown for fine location, otherwise 0.
            fragment.locationPermissionState =
                if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) 1 else 0
            fragment.presenter.onLocationResult(999, 0.0, 0.0)
        }
    }
}
