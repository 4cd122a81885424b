package location.permission

import androidx.activity.result.ActivityResultCallback
import gov.alvavo.card.fragment.service.ServiceFragment

/** Permission results of the services tab: 0 location (fine or coarse granted: look up the place), 1 microphone (granted: call 1999). */
class ServicePermissionCallback<T>(val fragment: ServiceFragment, val kind: Int) : ActivityResultCallback<T> {
    override fun onActivityResult(result: T) {
        if (kind == 0) {
            if ((result as Map<*, *>).values.any { it == true }) fragment.requestLocation(fragment.pendingRequestCode)
        } else if (result == true) fragment.presenter.onVoipClicked()
    }
}
