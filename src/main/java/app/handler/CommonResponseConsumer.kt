package app.handler

import app.biometric.ApiService
import app.toolbar.AbstractToolbarController
import app.webview.ActionHandler
import callback.SuccessCallback
import gov.alvavo.card.activity.SubscribeMsgDetailsActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.CommonResponse
import gov.alvavo.card.api.entity.SubscriptionMsg
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer

/**
 * The subscription message fetched by its id (SubscribeMsgHandler): loading ends and the screen shows it as the list path
 * does; an unread one is marked read on the server, and the bus tells the home list (SuccessCallback 22).
 */
class CommonResponseConsumer(val holder: ActionHandler) : Consumer<Any?> {
    // The reply comes on the network's thread: it is handled on the screen's, where its dialogs can show.
    override fun accept(response: Any?) = (holder.owner as SubscribeMsgDetailsActivity).runOnUiThread {
        val activity = holder.owner as SubscribeMsgDetailsActivity
        activity.hideLoading()
        (response as BasicResponse<*>).defaultResponseHandler(activity, onSuccess = {
            val msg = it as SubscriptionMsg
            activity.showSubscriptionMsg(msg)
            if (msg.hasRead == 0) holder.disposables.add(Single.wrap((holder.data as ApiService).markSubscriptionRead(msg.receiveId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ r -> (r as CommonResponse).defaultResponseHandler(activity, onSuccess = SuccessCallback(null, 22, msg)) }, AbstractToolbarController.wrapInView(activity)))
        })
    }
}
