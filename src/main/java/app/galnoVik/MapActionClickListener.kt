/*
 * Handles the map screen buttons. Type 0 confirms the spot: it stores the last address and the
 * camera target in Analytics under "mapAddress" and "mapLatLng", sets RESULT_OK and finishes. Any
 * other type asks the activity for the location with true. The companion builds a separate
 * listener that moves a view pager to the page given by type.
 */
package app.galnoVik

import androidx.viewpager.widget.ViewPager
import app.binding.MultiCardBinding
import analytics.Analytics
import android.app.Activity
import android.view.View
import gov.alvavo.card.activity.service.ht.GalnoVikMapActivity

class MapActionClickListener : View.OnClickListener {

    private val activity: GalnoVikMapActivity
    private val type: Int

    constructor(activity: GalnoVikMapActivity, type: Int) {
        this.activity = activity
        this.type = type
    }

    override fun onClick(p0: View?) {
        val b = activity
        when (type) {
            0 -> {
                Analytics.analytics.putEntry(b.lastAddress, "mapAddress")
                // The !! throws when the map or its camera position is null, before any result is
                // set.
                Analytics.analytics.putEntry(b.googleMap?.cameraPosition?.target!!, "mapLatLng")
                // The result carries no intent, so the chosen place travels only through the two
                // Analytics entries above.
                b.setResult(Activity.RESULT_OK)
                b.finish()
            }
            else -> b.requestLocation(true)
        }
    }

    companion object {
        operator fun invoke(binding: MultiCardBinding, type: Int) = View.OnClickListener {
            (binding.viewPager as ViewPager).currentItem = type
        }
    }
}
