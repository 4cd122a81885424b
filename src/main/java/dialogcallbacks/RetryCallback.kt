/*
 * Dialog button handler that reruns a load chosen by kind: kind 15 reloads tickets on a
 * TicketsListPresenter target, and any other kind does nothing.
 */
package dialogcallbacks

import android.content.DialogInterface
import coupon.TicketsListPresenter

class RetryCallback(val kind: Int, val target: Any?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            15 -> (target as TicketsListPresenter).loadTickets()
        }
    }
}
