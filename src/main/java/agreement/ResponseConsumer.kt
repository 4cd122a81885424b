/*
 * Handles two kinds of result chosen by action. With 0 it ignores its argument and dispatches any
 * P7Data left in pendingP7Data; with other values it treats the argument as a BasicResponse. A
 * status of 0 sends the response data, as a JSONObject, to handleJsonPayload, and any other status
 * shows an error dialog built from the reason phrase, status and host.
 */
package agreement

import dialog.DialogUtils
import functional.ResultConsumer
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.BasicResponse
import app.dialog.handlers.DismissListener
import app.log.Logger2

import java.io.IOException

import org.json.JSONObject

class ResponseConsumer(
    val presenter: ScanCardPresenter,
    val action: Int
) : ResultConsumer {
    override fun accept(any: Any) {
        when (action) {
            0 -> {
                // Nothing happens when no P7Data has been stored.
                presenter.pendingP7Data?.let {
                    presenter.dispatchP7Data(it)
                }
            }
            else -> {
                val response = any as BasicResponse<*>
                if (response.status == 0) {
                    // When status is 0, data must be a non-null Gson JsonObject; it is converted
                    // to an org.json JSONObject by reparsing its text.
                    val jsonObject = response.data!! as com.google.gson.JsonObject
                    jsonObject.toString()
                    Logger2.i()
                    try {
                        presenter.handleJsonPayload(JSONObject(jsonObject.toString()))
                    } catch (e: IOException) {
                        DialogUtils.showMessageDialog(
                            presenter.fragment,
                            presenter.fragment.getString(R.string.title_qrcode),
                            presenter.fragment.getString(R.string.message_qrcode_not_supported),
                            0,
                            DismissListener(17),
                            4
                        )
                    }
                } else {
                    presenter.fragment.showLoading()
                    // A null host adds nothing; for example reason "Not Found", status 404 and no
                    // host give "Not Found（404）" with full-width parentheses.
                    val s = response.host ?: ""
                    DialogUtils.showMessageDialog(
                        presenter.fragment,
                        presenter.fragment.getString(R.string.title_qrcode),
                        "${response.reasonPhrase}（${response.status}$s）",
                        0,
                        DialogButtonClickListener(presenter, 5),
                        4
                    )
                }
            }
        }
    }
}
