package agreement

import com.google.gson.Gson
import com.google.gson.JsonElement
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.service.data.QrcodeResult
import io.reactivex.rxjava3.functions.Consumer

/** Kind 0 closes the scanner; any other kind takes the server's reply to a city code and hands its content on as a QrcodeResult. */
class ScanCardPresenterConsumer(val presenter: ScanCardPresenter, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> presenter.fragment.finish()
            else -> ScanResultConsumer(presenter, 1).accept(Gson().fromJson((value as BasicResponse<*>).data as JsonElement, QrcodeResult::class.java))
        }
    }
}
