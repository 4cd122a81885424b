/*
 * Handles taps on the message screen's action buttons: action 0 gathers the selected messages from
 * the three tab fragments held by the parent activity and sends their ids to be marked read
 * through the presenter, while any other action asks for delete confirmation in a dialog.
 */
package app.home.ui

import android.view.View
import callbacks.ResultHandler
import app.dialog.handlers.DismissListener
import app.toolbar.AbstractToolbarController
import schedulers.SchedulerProvider
import app.ui.dialog.DialogClickDispatcher
import app.agreement.ErrorConsumer
import app.bill.markMessagesRead
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.message.MyMsgData
import gov.alvavo.card.fragment.MessageFragment

class MessageActionListener(val fragment: MessageFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Marking read reads the parent activity's three tab fragments, not only the fragment
            // passed in, so one tap covers selections made in every tab.
            0 -> {
                val activity = fragment.parentView
                // Collect the selected messages from every tab
                val list = ArrayList<MyMsgData>()
                val myFragment = activity.myMessageFragment
                if (myFragment.selectedItems.isNotEmpty()) {
                    list.addAll(activity.myMessageFragment.selectedItems)
                }
                if (activity.govMessageFragment.selectedItems.isNotEmpty()) {
                    list.addAll(activity.govMessageFragment.selectedItems)
                }
                if (activity.systemMessageFragment.selectedItems.isNotEmpty()) {
                    list.addAll(activity.systemMessageFragment.selectedItems)
                }
                // With nothing selected the tap is ignored: no loading indicator and no request.
                if (list.size > 0) {
                    val presenter = activity.presenter
                    // Ids keep the list's order: my messages, then government, then system.
                    val ids = list.map { it.messageId }
                    val presenterView = presenter.view
                    presenterView.showLoading()
                    val request = rxstub.SingleOp(
                        presenter.repository.markMessagesRead(ids), 0, SchedulerProvider.scheduler()
                    )
                    // The success handler receives the same message list, and the subscription
                    // goes into the presenter's composite disposable so it is disposed along with
                    // the presenter's other work.
                    val observer = request.subscribe(
                        ResultHandler(presenter, 27, list),
                        ErrorConsumer(AbstractToolbarController.wrapInView(presenterView), 12)
                    )
                    presenter.compositeDisposable.add(observer)
                }
            }
            else -> {
                val messageFragment = fragment
                // With no messages no dialog appears; otherwise the confirm click is routed to
                // DialogClickDispatcher with this fragment.
                if (messageFragment.messageCount > 0) {
                    val title = messageFragment.getString(R.string.delete_mail)
                    val message = messageFragment.getString(R.string.delete_mail_confirm)
                    val clickListener = DialogClickDispatcher(1, messageFragment)
                    val dismissListener = DismissListener(17)
                    messageFragment.getBaseActivity().showConfirmDialog(title, message, -2, clickListener, dismissListener)
                }
            }
        }
    }
}
