/*
 * Handles a reply by hiding the host activity's loading view, then passing the reply to its
 * default handler. The success block sets RESULT_OK and finishes the activity.
 */
package basepresenters

import android.app.Activity
import app.bill.ActivityStateObserver
import app.listeners.BaseActivity
import gov.alvavo.card.api.entity.Response
import io.reactivex.rxjava3.functions.Consumer

class ResponseConsumer(val kind: Int, val presenter: ActivityStateObserver?) : Consumer<Any?> {
    override fun accept(value: Any?) {
        // The presenter must be non-null, its host a BaseActivity and the value a Response;
        // otherwise !! or a cast throws.
        val host = presenter!!.host as BaseActivity
        host.hideLoading()
        (value as Response<*, *>).defaultResponseHandler(host) {
            host.setResult(Activity.RESULT_OK)
            host.finish()
        }
    }
}
