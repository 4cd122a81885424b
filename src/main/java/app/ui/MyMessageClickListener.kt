/*
 * Handles clicks on the message-list screen by mode: mode 0 turns on edit mode, and any other mode
 * acts as a back press.
 */
package app.ui

import android.view.View
import gov.alvavo.card.activity.user.MyMessageActivity

class MyMessageClickListener(@JvmField val activity: MyMessageActivity, @JvmField val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val host = activity
                // Edit mode is reached through the presenter's view cast to MyMessageActivity,
                // which throws ClassCastException if the view is another type.
                val messagePresenter = host.presenter
                (messagePresenter.view as MyMessageActivity).setEditMode(true)
            }
            else -> {
                val host = activity
                host.onBackPressed()
            }
        }
    }
}
