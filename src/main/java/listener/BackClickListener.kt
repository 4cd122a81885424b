package listener

import android.app.Activity
import android.view.View

/** A toolbar back button: closes its screen (every kind). */
class BackClickListener @JvmOverloads constructor(val activity: Activity, val kind: Int = 0) : View.OnClickListener {
    constructor(kind: Int, activity: Activity) : this(activity, kind)

    override fun onClick(view: View?) = activity.finish()
}
