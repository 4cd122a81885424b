/*
 * Shows a single subscription message. onCreate sets the lazily built layout and the toolbar
 * title, and it registers an ActionHandler built from the service API, or restarts the app when no
 * component exists. showSubscriptionMsg is called with a SubscriptionMsg and fills the title, the
 * joined text parts, an optional image card and the formatted creation time.
 */
package gov.alvavo.card.activity

import app.webview.ActionHandler
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.listeners.BaseAppBarActivity
import app.webview.ActivityBindingFactory
import app.biometric.DateUtils
import app.cachekey.TaipeiCardServiceApi
import app.binding.CardTextBinding
import app.di.AppComponent
import rx.DisposableBag
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.SubscriptionMsg
import app.widget.HtmlImageGetter
import inject.ServiceProvider
import logging.LoggerHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SubscribeMsgDetailsActivity : BaseAppBarActivity() {

    private val disposables = DisposableBag()
    /**
     * LazyThreadSafetyMode.NONE does no locking, so the binding must first be read on one thread;
     * here that first read happens at setContentView.
     */
    private val bindingHolder = lazy(LazyThreadSafetyMode.NONE, ActivityBindingFactory(this, 5))
    private val binding: CardTextBinding
        get() = bindingHolder.value as CardTextBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.toolbar as Toolbar)
        title = getString(R.string.subscribe_list_title)
        setupAppBar(binding.toolbar)
        (binding.toolbar.toolbarTitle as TextView).text = getString(R.string.subscribe_list_title)

        if (applicationInstance.component == null) {
            restartApp()
        } else {
            val component = applicationInstance.component!!
            val serviceApi =
                (component.parent.serviceApiProvider as ServiceProvider)
                    .get() as TaipeiCardServiceApi
            val handler = ActionHandler(this, serviceApi, 7)
            presenterRegistry.register(handler)
        }
    }

    /* 顯示訊息 */
    fun showSubscriptionMsg(subscriptionMsg: SubscriptionMsg) = with(binding) {
        titleView.text = subscriptionMsg.title

        // 文字訊息
        val content = subscriptionMsg.content
        val sb = StringBuilder()
        // Text parts are joined in list order, each followed by a newline, so "A" and "B" give
        // "A\nB\n" and no text parts give an empty string.
        content.filter { it.type == "text" }.forEach {
            sb.append("${it.content}\n")
        }
        detailView.text = sb.toString()

        // 圖片
        val originalUrlItem = content.firstOrNull {
            it.type == "image"
                    && it.name == "originalUrl"
        }

        cardView.run {
            if (originalUrlItem != null) {
                originalUrlItem.toString()
                LoggerHolder.logger.i()
                visibility = View.VISIBLE
                // Wrapping the URL in an img tag makes Html.fromHtml ask HtmlImageGetter for the
                // image that goes into the TextView.
                val source = "<img src=\"${originalUrlItem.content}\">"
                imageTextView.text = Html.fromHtml(
                    source,
                    Html.FROM_HTML_MODE_COMPACT,
                    HtmlImageGetter(imageTextView), null
                )
            } else {
                // GONE hides the card and also frees the space it took in the layout.
                visibility = View.GONE
            }
        }

        // 建立時間
        val createDate = Date(subscriptionMsg.createTime)
        // The zone is set explicitly, so the printed time is the same whatever the device's own
        // zone is.
        val format =
            SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN).apply {
                timeZone = DateUtils.taipeiZone
            }
        subtitleView.text = format.format(createDate)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
}
