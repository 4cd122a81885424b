package app.webview

import android.app.Activity
import android.content.Intent
import android.view.View
import gov.alvavo.card.activity.NewsDetailActivity
import gov.alvavo.card.api.entity.news.NewsDataItem

/** The urgent notice's learn-more button: opens the notice's page (its news article, by id); the dialog's button listener closes the dialog after it. */
class WebViewDialogListener(val activity: Any, val kind: Int, val notice: NewsDataItem? = null) : View.OnClickListener {
    override fun onClick(v: View?) {
        val host = activity as Activity
        host.startActivity(Intent(host, NewsDetailActivity::class.java).putExtra("newsId", notice?.id))
    }
}
