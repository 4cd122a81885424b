package listeners

import android.view.View
import android.widget.RatingBar
import app.binding.SatisfactionSurveyBinding
import gov.alvavo.card.activity.service.ht.SatisfactionSurveyActivity

/** A rating under 3 asks for a reason and a comment (see ClickHandler kind 13); 3 or more hides them. */
class SatisfactionRatingListener(val binding: SatisfactionSurveyBinding, val activity: SatisfactionSurveyActivity) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        val low = if (rating.toInt() < 3) View.VISIBLE else View.GONE
        binding.optionsView.visibility = low
        binding.commentInput.visibility = low
    }
}
