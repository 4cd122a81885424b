/*
 * Builds the bike card application screen by checking nine child views of an inflated layout in
 * order and wrapping five of them in a CardListBinding. When app dependencies exist, it creates an
 * ActivityStateObserver with the API, user data and the value 5. It then subscribes two click
 * streams: the binding's image layout goes to CallbackDispatcher(28, this) and its caption button
 * goes to ActionDispatcher(21, this). Both subscriptions live in subscriptions until onDestroy
 * disposes them. showBikeResult turns a reply into a dialog that either opens a web page or simply
 * closes the screen.
 */
package gov.alvavo.card.activity.card


import gov.alvavo.card.activity.PresenterLifecycleHelper
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.biometric.ApiService
import app.listeners.BaseAppBarActivity
import app.binding.AppBarBinding
import app.binding.CardListBinding
import com.google.android.material.button.MaterialButton
import app.core.AppDependencies
import app.dispatch6.ActionDispatcher
import app.dispatch6.CallbackDispatcher
import gov.alvavo.card.service.livedata.UserDataLiveData
import app.bill.ActivityStateObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import widget.util.ViewUtils
import rxview.ViewClicks as RxView

class ApplyBikeCardActivity : BaseAppBarActivity() {
   lateinit var binding: CardListBinding
   /**
    * Both click subscriptions are collected here so that one dispose call in onDestroy ends them
    * together.
    */
   override val subscriptions: CompositeDisposable = CompositeDisposable()

   /**
    * Stays null when app dependencies are missing and restartApp runs instead.
    */
   var presenter: ActivityStateObserver? = null
   fun closePage() = finish()

   public override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      val view = layoutInflater.inflate(2131558436, null, false)
      // Binds the layout by hand; the id checked last is reported when a view is missing
      var missingId = 2131361959
      // The check order fixes which id the throw reports: each step moves missingId forward before
      // its lookup.
      val appBarView: View? = ViewUtils.findChildViewById(view, 2131361959)
      if (appBarView != null) {
         val appBar = AppBarBinding.bind(appBarView)
         missingId = 2131362277
         // The views at this step and the ones with ids 2131363386, 2131363639, 2131363915 and
         // 2131364235 are checked for presence only and never passed to the binding.
         if ((ViewUtils.findChildViewById(view, 2131362277) as TextView?) != null) {
            missingId = 2131362278
            val layout = ViewUtils.findChildViewById(view, 2131362278) as ConstraintLayout?
            if (layout != null) {
               missingId = 2131362696
               val button = ViewUtils.findChildViewById(view, 2131362696) as MaterialButton?
               if (button != null) {
                  missingId = 2131363386
                  if ((ViewUtils.findChildViewById(view, 2131363386) as TextView?) != null) {
                     missingId = 2131363388
                     val firstText = ViewUtils.findChildViewById(view, 2131363388) as TextView?
                     if (firstText != null) {
                        missingId = 2131363639
                        if ((ViewUtils.findChildViewById(view, 2131363639) as TextView?) != null) {
                           missingId = 2131363642
                           val secondText = ViewUtils.findChildViewById(view, 2131363642) as TextView?
                           if (secondText != null) {
                              missingId = 2131363915
                              if ((ViewUtils.findChildViewById(view, 2131363915) as LinearLayout?) != null) {
                                 missingId = 2131364235
                                 if ((ViewUtils.findChildViewById(view, 2131364235) as TextView?) != null) {
                                    // The root must be a ConstraintLayout for this cast to
                                    // succeed.
                                    val root = view as ConstraintLayout
                                    binding = CardListBinding(root, appBar, layout, button, firstText, secondText, 0)
                                    this.setContentView(root)
                                    this.setSupportActionBar((binding.tag as AppBarBinding).header as Toolbar)
                                    this.setTitle(this.getString(2131951671))
                                    ((binding.tag as AppBarBinding).actionView as TextView).setText(this.getString(2131951671))
                                    this.setupAppBar(binding.tag as AppBarBinding)
                                    if (this.getApplicationInstance().appDependencies == null) {
                                       this.restartApp()
                                    } else {
                                       val dependencies = this.getApplicationInstance().appDependencies!!
                                       val component = dependencies.liveDataManager() as AppDependencies
                                       val taipeiCardServiceApi = component.apiServiceProvider.get() as ApiService
                                       val userDataLiveData = component.userDataProvider.get() as UserDataLiveData
                                       val bikeCardPresenter = ActivityStateObserver(this, taipeiCardServiceApi, userDataLiveData, 5)
                                       this.presenter = bikeCardPresenter
                                       PresenterLifecycleHelper.register(bikeCardPresenter)
                                       // Unlike the agreement screen, these clicks are not
                                       // throttled, so every tap reaches the dispatcher.
                                       val disposable = RxView.clicks(binding.image as ConstraintLayout).subscribe(CallbackDispatcher(28, this))
                                       this.subscriptions.add(disposable)
                                       this.subscriptions.add(RxView.clicks(binding.caption as MaterialButton).subscribe(ActionDispatcher(21, this)))
                                    }
                                    // Returning here keeps both the success path and the
                                    // restartApp path from reaching the throw.
                                    return
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // missingId still holds the id whose lookup returned null. For example, if the button is
      // absent, 2131362696 is reported.
      throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
   }

   public override fun onDestroy() {
      super.onDestroy()
      // Disposing here stops both click streams from calling into a destroyed activity.
      this.subscriptions.dispose()
   }

   /**
    * The bike card reply (ActionDispatcher 21 through IndexedConsumer 8), shown as ApplyBikeCardPresenter's
    * EnterResultCallback shows it: added, with the first returned action's page offered as the button.
    */
   fun showBikeResult(reply: Any?) {
      // hideLoading runs first, so the loading state is cleared even when the reply does not match
      // below and the method returns early.
      hideLoading()
      // Every step is a safe cast: the reply must be a BasicResponse whose data is a List whose
      // first element is an ExternalAction. A null reply, another type, an empty list or a
      // different first element all return without a dialog; for example, data = emptyList() makes
      // firstOrNull null and the method returns.
      val action = ((reply as? gov.alvavo.card.api.entity.BasicResponse<*>)?.data as? List<*>)?.firstOrNull()
         as? gov.alvavo.card.api.entity.card.ExternalAction ?: return
      // The positive action opens the web page. The negative action only dismisses and finishes.
      // The positive button is labelled with action.name, or an empty string when the name is
      // null.
      showConfirmDialog(getString(gov.alvavo.card.R.string.added_success), "", gov.alvavo.card.R.drawable.ic_check, { dialog, _ ->
         dialog.dismiss()
         // The URL comes from the first returned action, and refreshCardData is set to true for
         // the opened page.
         startActivity(android.content.Intent(this, gov.alvavo.card.activity.WebViewActivity::class.java)
            .putExtra("url", action.url).putExtra("refreshCardData", true))
         // Finishing after startActivity removes this screen from the back stack, so leaving the
         // web page does not return here.
         finish()
      }, { dialog, _ -> dialog.dismiss(); finish() }, action.name ?: "", getString(gov.alvavo.card.R.string.register_later))
   }
}
