package callbacks

import android.view.View
import gov.alvavo.card.activity.NewsDetailActivity
import gov.alvavo.card.api.entity.news.NewsBtnData

/** An article's action button (slot 0 to 3): hands the button's data to the page's presenter. */
class NewsButtonClickListener(val activity: NewsDetailActivity, val data: NewsBtnData, val slot: Int) : View.OnClickListener {
    override fun onClick(v: View?) = activity.detailPresenter.handleNewsButton(data)
}
