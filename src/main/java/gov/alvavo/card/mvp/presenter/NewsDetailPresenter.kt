/*
 * Opens one news item, either by fetching it by id or from a NewsDataItem passed in the intent,
 * and logs an analytics event before showing it. onCreate chooses the path. On the fetch path,
 * NewsResultConsumer receives the result, and NewsLoadedLambda holds the steps for a loaded item:
 * hide loading, log the click with news and user ids, show it.
 */
package gov.alvavo.card.mvp.presenter

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import callback.NewsResultConsumer
import contract.NewsDetailContract
import contract.NewsDetailView
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.api.entity.news.NewsDataItem
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.card.service.livedata.LiveDataManager
import org.json.JSONObject
import app.cachekey.TaipeiCardServiceApi

class NewsDetailPresenter(
    val view: NewsDetailView,
    val repository: TaipeiCardServiceApi,
    val liveDataManager: LiveDataManager
) : BasePresenter(), NewsDetailContract {

    var currentUser: User? = null

    override fun onCreate(owner: LifecycleOwner) {
        // The intent and its extras are both required, and a missing one throws
        // NullPointerException here.
        val intent = view.intent!!
        val extras = intent.extras!!

        // The user is read once from the LiveData's current value. It is null if user data has not
        // loaded yet, and then the logged user id becomes an empty string.
        val userData = liveDataManager.getUserDataLiveData().value
        currentUser = userData?.user

        val extra = extras.getString("extra", "")
        // A non-empty "extra" is parsed as JSON and its newsId taken: {"newsId":"42"} gives "42".
        // Malformed JSON throws JSONException. A missing key gives an empty string, which falls
        // through to the parcelable path.
        val newsId =
            if (TextUtils.isEmpty(extra)) {
                extras.getString("newsId")
            } else {
                JSONObject(extra).optString("newsId")
            }

        if (newsId.isNullOrBlank().not()) {
            view.showLoading()
            view.getAnalytics().logEvent("frontpage_frontpage_view", null)
            val newsLoaded = repository.getNewsDetail(newsId!!).observeOn(ii.Schedulers.mainThread())
            disposables.add(newsLoaded.subscribe(NewsResultConsumer(this, newsId), defaultErrorHandle(view)))
            // Returning here means a newsData extra is ignored whenever a non-blank id was found.
            return
        }

        val newsData = extras.getParcelable<NewsDataItem>("newsData")
        // If there is neither a usable id nor newsData, nothing is shown and no event is logged.
        newsData?.let {
            val userId = currentUser?.id ?: ""

            val bundle = Bundle().apply {
                putString("newsID", it.id)
                putString("userID", userId)
            }
            view.getAnalytics().logEvent("frontpage_notice_click", bundle)
            view.showNews(it)
        }
    }

    class NewsLoadedLambda(
        val presenter: NewsDetailPresenter,
        val newsId: String
    ) : Function1<Any?, Unit> {
        override fun invoke(p1: Any?) {
            val newsDataItem = p1 as NewsDataItem?
            presenter.view.hideLoading()
            // currentUser is the value captured in onCreate, not a fresh read.
            val userId = presenter.currentUser?.id ?: ""

            val bundle = Bundle().apply {
                putString("newsID", newsId)
                putString("userID", userId)
            }
            presenter.view.getAnalytics().logEvent("frontpage_notice_click", bundle)
            // A null result throws here, after loading has already been hidden and the event
            // logged.
            presenter.view.showNews(newsDataItem!!)
        }
    }
}
