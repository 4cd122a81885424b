/*
 * Handles subscription message events for the home page. Kind 0 opens the details of the given
 * message and, when it is unread, sends a read request through the presenter. Any other kind hands
 * the event on to a fragment method. A value of the wrong type for the kind throws
 * ClassCastException.
 */
package app.home.ui

import android.content.Intent
import android.os.Bundle
import app.toolbar.AbstractToolbarController
import functional.ResultConsumer
import gov.alvavo.card.R
import gov.alvavo.card.activity.SubscribeMsgDetailsActivity
import gov.alvavo.card.api.entity.SubscriptionMsg
import gov.alvavo.card.fragment.HomepageFragment
import gov.alvavo.card.mvp.presenter.HomepagePagesConsumer
import gov.alvavo.card.mvp.presenter.PresenterCallback
import rxstub.SingleOp
import app.agreement.ErrorConsumer
import schedulers.SchedulerProvider

/**
 * kind 0 expects a SubscriptionMsg, every other kind a PlaceholderX.
 */
class SubscribeMsgConsumer(
    val fragment: HomepageFragment,
    val kind: Int
) : ResultConsumer {
    public override fun accept(obj: Any?) {
        when (kind) {
            0 -> {
                val subscriptionMsg = obj as SubscriptionMsg
                val presenter = fragment.presenter
                val bundle = Bundle()
                // The whole message, not just its id, is sent as a Parcelable under
                // "subscriptionMsg".
                bundle.putParcelable("subscriptionMsg", subscriptionMsg)
                val intent = Intent(presenter.fragment.requireActivity(), SubscribeMsgDetailsActivity::class.java)
                intent.putExtras(bundle)
                presenter.fragment.requireActivity().startActivity(intent)
                presenter.fragment.requireActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_out_left)
                // Only hasRead == 0 sends the request. Any other value, such as 1, just opens the
                // details. The details activity is started before the request is built.
                if (subscriptionMsg.hasRead == 0) {
                    presenter.fragment.hideLoading()
                    // Marks the message as read on the server.
                    val scheduledSingle = SingleOp(presenter.apiService.markSubscriptionRead(subscriptionMsg.receiveId), 0, SchedulerProvider.mainThread())
                    // The request is wrapped twice, first with the main-thread scheduler and then
                    // with a HomepagePagesConsumer on the presenter. PresenterCallback kind 6
                    // receives the message on success, and ErrorConsumer kind 6 handles failures.
                    val callbackSingle = SingleOp(scheduledSingle, 3, HomepagePagesConsumer(presenter))
                    // Adding the subscription to presenter.disposables keeps it in the presenter's
                    // disposable set.
                    presenter.disposables.add(callbackSingle.subscribe(PresenterCallback(presenter, 6, subscriptionMsg), ErrorConsumer(
                        AbstractToolbarController.wrapInView(presenter.fragment), 6
                    )))
                }
            }
            else -> {
                // The home's actionLayout (ActionClickListener 1) posted PlaceholderX on the bus.
                obj as app.event.PlaceholderX
                fragment.openTaipeiPass()
            }
        }
    }
}
