package listeners

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import gov.alvavo.card.api.entity.ticket.VenueResponse

class ViewClickListener(val activity: Activity, val kind: Int, val data: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            4 -> {
                val address = (data as VenueResponse).venueAddr
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))))
            }
        }
    }
}
