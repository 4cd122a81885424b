package vg

import android.content.DialogInterface
import gov.alvavo.card.api.entity.feedback.FeedbackCategory
import ui.BaseView

/** Screen side of the feedback form, as FeedbackPresenter drives it. */
interface FeedbackView : BaseView {
    fun showCategories(categories: List<FeedbackCategory>)
    fun showMessageDialog(title: String, message: String, iconResId: Int, listener: DialogInterface.OnClickListener?)
}
