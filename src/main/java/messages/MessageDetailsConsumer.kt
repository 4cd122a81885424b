/*
 * Fills the message details screen from a server reply. A nonzero status goes to the reply's
 * default handler. Otherwise the screen shows the title and the creation time, formatted by the
 * task's date format. The HTML body is loaded into the web view together with the css asset.
 */
package messages

import app.bill.ActivityTask
import gov.alvavo.card.activity.user.MessageDetailsActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.message.MessageDetails
import io.reactivex.rxjava3.functions.Consumer
import java.text.SimpleDateFormat

class MessageDetailsConsumer(val kind: Int, val task: ActivityTask) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val response = value as BasicResponse<*>
        val view = task.host as MessageDetailsActivity
        // A refused answer (a message no longer there) shows the server's reason in the app's dialog.
        if (response.status != 0) return response.defaultResponseHandler(view) {}
        val details = response.data!! as MessageDetails
        val binding = view.detailsBinding
        binding.titleText.text = details.title
        binding.footerText.text = (task.extra as SimpleDateFormat).format(details.createTime)
        // The stylesheet is read from assets on each reply and the reader is closed by use.
        val css = view.assets.open("css.xml").bufferedReader().use { it.readText() }
        // Figure wrapper tags are removed regardless of case, and each '#' becomes the full-width
        // '＃' before loading.
        val body = details.content
            .replace("<figure class=\"image\">", "", true)
            .replace("</figure>", "", true)
            .replace("#", "\uff03", false)
        app.web.WebPages.loadHtml(binding.webView, css, body)
    }
}
