package location.permission

import androidx.activity.result.ActivityResultCallback
import gov.alvavo.card.fragment.service.TabUITemplateFragment

/** Permission results of a service tab page: 0 location (fine or coarse granted: look up the place), 1 microphone (granted: call 1999). */
class TabPermissionCallback<T>(val fragment: TabUITemplateFragment, val kind: Int) : ActivityResultCallback<T> {
    override fun onActivityResult(result: T) {
        if (kind == 0) {
            if ((result as Map<*, *>).values.any { it == true }) fragment.requestLocation(fragment.pendingRequestCode)
        } else if (result == true) fragment.presenter.onVoipClicked()
    }
}
