package contract

import app.listeners.HostView
import gov.alvavo.card.api.entity.news.NewsDataItem
import ui.BaseView

/** Screen side of a news item, as NewsDetailPresenter drives it. */
interface NewsDetailView : BaseView, HostView {
    fun showNews(news: NewsDataItem)
}
