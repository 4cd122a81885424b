/*
 * Pages through subscriptions, 50 per request. refresh starts again from page 1, and loadNextPage
 * moves forward only while pages remain. maxPages is written back from each response by the list
 * handler. The lifecycle callback n triggers the first load once. Clicking an unread item opens
 * its details and also marks it read on the server.
 */
package gov.alvavo.card.mvp.presenter.subscribe

import action.SubscribeCallback
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.cachekey.TaipeiCardServiceApi
import callback.Step3ErrorAction
import config.AppConfig
import app.agreement.ErrorConsumer
import contract.SubscribeContract
import contract.SubscribeView
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.api.entity.SubscriptionMsg
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class SubscribePresenter(val view: SubscribeView, private val repository: TaipeiCardServiceApi) :
    BasePresenter(), SubscribeContract {
   /**
    * One-based current page; only this class changes it, while handlers read it.
    */
   var page = 1
      private set
   private val pageSize = 50
   var maxPages = 1
   /**
    * Keeps n from reloading after the first time.
    */
   private var loaded = false

   override fun refresh() {
      page = 1
      maxPages = 1
      loadData()
   }

   override fun loadNextPage() {
      // With page 3 and maxPages 3, the check is 4 > 3, so nothing happens; with page 2 it
      // advances to 3 and loads.
      if (page + 1 > maxPages) {

      } else {
         page += 1
         loadData()
      }
   }

   fun loadData() {
      view.showLoading()
      // The same SubscribeCallback class is used for subscription (argument 0) and success
      // (argument 1); errors get code 23.
      disposables.add(repository.getSubscribes(page, pageSize)
         .observeOn(AndroidSchedulers.mainThread())
         .doOnSubscribe(SubscribeCallback(this, 0))
         .subscribe(
            SubscribeCallback(this, 1),
            ErrorConsumer(defaultErrorHandle(view), 23)
         )
      )

   }

   override fun openGuide() {
      val bundle = Bundle()
      bundle.putString("url", AppConfig.urls.subscribeUrl())
      bundle.putBoolean("isSubscribe", false)
      view.openWebView(bundle)
   }

   override fun n(owner: LifecycleOwner) {
      if (!loaded) {
         refresh()
      }
      loaded = true
   }

   override fun onSubscribeItemClick(msg: SubscriptionMsg) {
      val bundle = Bundle()
      bundle.putParcelable("subscriptionMsg", msg)
      view.openDetails(bundle)
      // Details open regardless, but the read request with receiveId is sent only when hasRead is
      // 0.
      if (msg.hasRead == 0) {
         view.showLoading()
         disposables.add(
            repository.getSubscribeMsgById(msg.receiveId)
               .observeOn(AndroidSchedulers.mainThread())
               .doOnSuccess(SubscribeCallback(this, 2))
               .subscribe(Step3ErrorAction(this, msg), ErrorConsumer(defaultErrorHandle(view), 24))
         )
      }
   }
}
