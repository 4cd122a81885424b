/*
 * Request error consumer that first hides loading on the target. It then passes the error to
 * whichever handler ErrorHandlers picks for the target's host.
 */
package failure

import app.action.Hosts
import errors.ErrorHandlers
import io.reactivex.rxjava3.functions.Consumer

class FailureConsumer(@JvmField val kind: Int, @JvmField val target: Any?) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Hosts.hideLoading(target)
        ErrorHandlers.forView(Hosts.of(target))(error)
    }
}
