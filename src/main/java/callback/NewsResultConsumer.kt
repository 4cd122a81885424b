package callback

import gov.alvavo.card.api.entity.Response
import gov.alvavo.card.api.entity.news.NewsDataItem
import gov.alvavo.card.mvp.presenter.MyMessagePresenter
import gov.alvavo.card.mvp.presenter.NewsDetailPresenter
import io.reactivex.rxjava3.functions.Consumer

/** A news item arrived (shown on its screen), or messages were read (the message list reloads). */
class NewsResultConsumer(val presenter: Any, val extra: Any?) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (val p = presenter) {
            is NewsDetailPresenter -> (value as Response<*, *>).defaultResponseHandler(p.view) { data: Any? ->
                p.view.hideLoading()
                p.view.showNews(data as NewsDataItem)
            }
            is MyMessagePresenter -> p.loadMessages()
        }
    }
}
