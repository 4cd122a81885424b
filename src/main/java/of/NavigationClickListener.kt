package of

import android.app.Activity
import android.view.View

/** The close control of a screen reached from elsewhere: goes back. */
class NavigationClickListener(val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
