/*
 * For kind 1, shows the feedback popup with a check icon and an empty title, and its button closes
 * FeedbackActivity. Every other kind goes to forward.
 */
package gov.alvavo.card.mvp.presenter

import app.bill.ActivityTask
import app.kinds.Kind
import gov.alvavo.card.R
import gov.alvavo.card.activity.user.FeedbackActivity

/** Kind 1: the feedback was sent; the thank-you popup closes the screen. */
class FeedbackResponseAction(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? {
        if (kind != 1) return forward(value)
        // The casts expect target to be an ActivityTask whose host is FeedbackActivity.
        val activity = (target as ActivityTask).host as FeedbackActivity
        return activity.showDialog("", activity.getString(R.string.personal_feedback_popup), R.drawable.ic_check, { _, _ -> activity.finish() })
    }
}
