/*
 * Fills the details screen on create. If the intent carries the message itself under
 * "subscriptionMsg", the message is shown directly. Otherwise the "extra" string is parsed as JSON
 * into MsgExtra and its msgId is fetched. The result goes to MsgDetailsConsumer on the main
 * thread.
 */
package gov.alvavo.card.mvp.presenter.subscribe

import androidx.lifecycle.LifecycleOwner
import app.cachekey.TaipeiCardServiceApi
import com.google.gson.Gson
import app.agreement.ErrorConsumer
import contract.SubscribeMsgDetailsContract
import contract.SubscribeMsgDetailsView
import detail.MsgDetailsConsumer
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.api.entity.SubscriptionMsg
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.card.service.data.MsgExtra
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import logging.Logger

class SubscribeMsgDetailsPresenter(val view: SubscribeMsgDetailsView, val repository: TaipeiCardServiceApi) :
    BasePresenter(),
    SubscribeMsgDetailsContract {
   override fun onCreate(owner: LifecycleOwner) {
      // A missing intent or missing extras throws here through the !! operator.
      val extras = view.getIntent()?.getExtras()!!
      val msg = extras.getParcelable<SubscriptionMsg>("subscriptionMsg")
      if (msg != null) {
         view.showDetails(msg)
      } else {
         val extra = extras.getString("extra", "")
         Logger.log("extra:" + extra)
         val msgExtra = Gson().fromJson(extra, MsgExtra::class.java)
         Logger.log("msgExtra:" + msgExtra)
         // A null msgExtra or a non-numeric msgId such as "12a" (parseInt throws) reaches the
         // catch and shows the error view.
         try {
            val msgId = msgExtra.msgId
            if (msgId != null) {
               val id = Integer.parseInt(msgId)
               // Loading is shown before the request; errors go to the default handler with code
               // 21.
               view.showLoading()
               disposables.add(
                  repository.getSubscribeMsg(id)
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(MsgDetailsConsumer(this, id), ErrorConsumer(defaultErrorHandle(view), 21))
               )
            } else {
               view.showError()
            }
         } catch (e: Exception) {
            view.showError()
         }
      }
   }

}
