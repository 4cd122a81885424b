/*
 * Builds the navigation action from the disaster report list to case creation, carrying the image
 * URI as a string under the imageUri argument key.
 */
package gov.alvavo.card.fragment.service.ht

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import gov.alvavo.card.R

/** The actions of DisasterReportListFragment in res/navigation/nav_galnovik.xml (what Safe Args generates). */
class DisasterReportListFragmentDirections private constructor() {
    companion object {
        /**
         * Each call makes a new NavDirections; the key must match the argument name the
         * destination reads.
         */
        fun actionFragmentHtDisasterReportToCreateCase(imageUri: String): NavDirections = object : NavDirections {
            override val actionId = R.id.action_fragmentHtDisasterReport_to_createCase
            override val arguments = bundleOf("imageUri" to imageUri)
        }
    }
}
