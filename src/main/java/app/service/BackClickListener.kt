package app.service

import android.view.View
import gov.alvavo.card.activity.service.VoipActivity

/** The call screen's exits: 0 leaves the screen with the call going on, 1 hangs up and stops the call services. */
class BackClickListener(val activity: VoipActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (mode == 0) activity.finish() else activity.stopVoipServices()
    }
}
