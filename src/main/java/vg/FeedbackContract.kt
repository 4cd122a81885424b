package vg

import androidx.lifecycle.DefaultLifecycleObserver
import gov.alvavo.card.api.entity.feedback.FeedbackCategory

/** The feedback form's presenter: loads the categories and sends a message. */
interface FeedbackContract : DefaultLifecycleObserver {
    fun onSendBtnClick(content: String, category: FeedbackCategory)
}
