/*
 * Turns a dialog button click into one of 24 numbered actions or a fallback, chosen by kind.
 * target and payload are untyped, and each branch casts them to what it needs, so whoever builds
 * the listener must pair kind with matching objects or the click throws ClassCastException.
 * Branches start screens (some for a result), save the default navigation page, or start Rx
 * requests. Each Rx request shows loading first and adds its subscription to the owner's
 * disposables.
 */
package app.click

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import actions.MultiAction
import app.bill.ActivityTask
import app.bill.ActivityLifecycleTask as AuthStepPresenter
import gov.alvavo.card.mvp.presenter.ErrorCallback
import app.bill.NoOpConsumer
import app.bill.ActivityTask as RegisterHolder
import app.callback.MultiCallback
import app.common.EventBusHolder
import app.common.Inspectors
import app.agreement.ErrorConsumer
import errors.ErrorHandlers
import app.event.BasicMemberRegisterSuccessEvent
import app.event.EditModeHelper
import app.event.NavChangedEvent
import app.formdata.AddressData
import app.functions.MultiFunction
import app.dispatch6.CreateCasePresenter as CreateCaseRequestHolder
import app.galnovik.DartErrorConsumer
import app.dispatch6.CreateCasePresenter
import app.galnovik.model.RegisterData
import logging.LogTree
import app.myservice.MyServicePresenter
import app.register.user.UserData
import app.dispatch7.CallbackDispatcher2
import app.biometric.ApiService
import app.service.PayBundleFactory
import app.settings.AddressConsumer
import app.settings.AddressLambda
import presenter.NavState
import presenter.PageData
import app.signup.PhoneAuthSignUpPresenter
import com.google.android.material.textfield.TextInputEditText
import gov.alvavo.card.activity.NewsDetailActivity
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.activity.bill.AddBindingBillActivity
import gov.alvavo.card.activity.bill.DeleteBindingBillActivity
import gov.alvavo.card.activity.bill.PayTaipeiActivity
import gov.alvavo.card.activity.card.ApplyBikeCardActivity
import gov.alvavo.card.activity.coupon.CouponInfoActivity
import gov.alvavo.card.activity.coupon.VenueDetailActivity
import gov.alvavo.card.activity.register.BasicAccountSettingPwdActivity
import gov.alvavo.card.activity.register.IdCardAuthSettingPwdActivity
import gov.alvavo.card.activity.register.IdCardAuthStep3Activity
import gov.alvavo.card.activity.register.ImmigrationCardAuthSettingPwdActivity
import gov.alvavo.card.activity.register.ImmigrationCardAuthStep3Activity
import gov.alvavo.card.activity.register.PhoneAuthSettingPwdActivity
import gov.alvavo.card.activity.register.upgrade.UpgradeAccountActivity
import gov.alvavo.card.activity.service.MyServiceSettingActivity
import gov.alvavo.card.activity.service.ht.DisasterReportCaseDetailsActivity
import gov.alvavo.card.activity.service.ht.GalnoVikCaseDetailsActivity
import gov.alvavo.card.activity.user.DeactivateAccountVerificationActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.card.ExternalAction
import gov.alvavo.card.api.entity.galnovik.CreateCaseRequest
import gov.alvavo.card.api.entity.galnovik.CreateCaseResponse
import gov.alvavo.card.api.entity.galnovik.DartRequest
import gov.alvavo.card.api.entity.galnovik.GalnoVikResponse
import gov.alvavo.card.fragment.coupon.CouponStoreDetailsFragment
import gov.alvavo.card.fragment.promo.PassStoreDetailsFragment
import gov.alvavo.card.fragment.service.ht.CaseDetailsFragment
import gov.alvavo.card.mvp.presenter.LoginPresenter
import gov.alvavo.card.mvp.presenter.PayPresenter
import java.util.ArrayList
import android.app.Activity

// One dialog click listener shared by many screens; `kind` selects the action.
class ClickDispatcher(val target: Any?, val kind: Int, val payload: Any?) : DialogInterface.OnClickListener {
  /**
   * The button index i is never read, so every button of a dialog triggers the same action. Kinds
   * 0 through 23 each have a branch, and any other value falls to the else branch.
   */
  override fun onClick(di: DialogInterface?, i: Int) {
    val c = payload
    val b = target
    when (kind) {
      // Shows loading, then sends a remove request for the address id converted to Int. The result
      // is wrapped with the main-thread scheduler and AddressLambda. Success goes to
      // AddressConsumer, errors go to ErrorCallback built from the view's handler, and the
      // subscription joins presenter.disposables.
      0 -> {
        val presenter = (b as AddressAdapter).presenter
        val address = c as AddressData
        val view = presenter.view
        view.showLoading()
        val addressId = address.id.toInt()
        val request = presenter.api.removeAddress(addressId)
        val observed = rxstub.SingleOp(request, 0, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        val handled = rxstub.SingleOp(observed, 3, AddressLambda(presenter, 0))
        val onSuccess = AddressConsumer(presenter, 1)
        val errorHandler = ErrorHandlers.of(view)
        val observer = handled.d(onSuccess, ErrorCallback(errorHandler, 11))
        presenter.disposables.add(observer)
      }
      5 -> {
        // The payload must be an ArrayList, and the flatMap below casts DispatchCallback to an Rx
        // Function without a check.
        val task = b as app.bill.ActivityStateObserver
        val view = task.view as DeleteBindingBillActivity
        view.showLoading()
        view.logEvent("payment_set_delete_submit", null)
        // Each list element goes through DispatchCallback(3, task). Item results are ignored.
        // MultiAction(18, task) runs only after every inner stream completes, and not at all if
        // any of them errors.
        val observable = io.reactivex.rxjava3.core.Observable.fromIterable(c as ArrayList<*>).flatMap(app.galnovik.view.DispatchCallback(3, task) as io.reactivex.rxjava3.functions.Function<Any?, io.reactivex.rxjava3.core.ObservableSource<Any?>>).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        val errorHandler = ErrorHandlers.of(view)
        // Errors go to ErrorConsumer built from the view's handler, and the disposable joins
        // task.disposables so it is cleared with the task.
        val disposable = observable.subscribe(NoOpConsumer.INSTANCE, ErrorConsumer(errorHandler, 1), MultiAction(18, task))
        task.disposables.add(disposable)
      }
      14 -> {
        // Logs the event, then opens PhoneAuthSettingPwdActivity for a result with request code
        // 10, forwarding the payload Bundle as extras. Kinds 11 and 12 use the same code and
        // transition.
        val presenter = b as PhoneAuthSignUpPresenter
        presenter.activity.getAnalytics().logEvent("signup_MID_1_6\u9a57\u8b49\u6210\u529f", null)
        val activity = presenter.activity
        val bundle = c as Bundle
        val intent = Intent(activity, PhoneAuthSettingPwdActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivityForResult(intent, 10)
        activity.overridePendingTransition(2130772031, 2130772032)
      }
      15 -> {
        val presenter = b as LoginPresenter
        presenter.activity.getAnalytics().logEvent("Signin_EmailUpgrade_yes", null)
        val inspector = Inspectors.DEFAULT
        // A null payload throws NullPointerException here, before the inspector runs.
        val userData = (c as UserData?)!!
        inspector.inspect(userData, "userData")
        val bundle = Bundle()
        bundle.putParcelable("userData", userData)
        val activity = presenter.activity
        val intent = Intent(activity, UpgradeAccountActivity::class.java)
        intent.putExtras(bundle)
        // Request code 3 separates this result from the code 10 used by the password-setting
        // screens.
        activity.startActivityForResult(intent, 3)
      }
      16 -> {
        val presenter = b as LoginPresenter
        val bundle = c as Bundle
        presenter.activity.proceedLogin(bundle)
      }
      18 -> {
        // Roles are swapped compared with most kinds: the payload is the PayPresenter, and the
        // target is the String passed to PayBundleFactory along with the presenter's user.
        val presenter = c as PayPresenter
        val bundle = PayBundleFactory.create(b as String, presenter.user)
        val context = presenter.context
        val intent = Intent(context, PayTaipeiActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
      }
      1 -> {
        // Kinds 1, 2, 3, 10, 20, 21 and 23 share this check and differ only in who starts the
        // intent. For example, flags 0x3 or 0x1 give a non-zero mask, so nothing starts and no
        // feedback is shown, while flags 0x10000000 pass both tests.
        val intent = b as Intent
        val flags = intent.flags
        // Never start an intent that would grant URI read/write permissions.
        if ((flags and 0x1) == 0 && (flags and 0x2) == 0) {
          (c as CouponStoreDetailsFragment).startActivity(intent)
        }
      }
      2 -> {
        val intent = b as Intent
        val flags = intent.flags
        if ((flags and 0x1) == 0 && (flags and 0x2) == 0) {
          (c as PassStoreDetailsFragment).startActivity(intent)
        }
      }
      10 -> {
        val intent = b as Intent
        val flags = intent.flags
        if ((flags and 0x1) == 0 && (flags and 0x2) == 0) {
          (c as NewsDetailActivity).startActivity(intent)
        }
      }
      20 -> {
        val intent = b as Intent
        val flags = intent.flags
        if ((flags and 0x1) == 0 && (flags and 0x2) == 0) {
          (c as CouponInfoActivity).startActivity(intent)
        }
      }
      21 -> {
        val intent = b as Intent
        val flags = intent.flags
        if ((flags and 0x1) == 0 && (flags and 0x2) == 0) {
          (c as VenueDetailActivity).startActivity(intent)
        }
      }
      23 -> {
        val intent = b as Intent
        val flags = intent.flags
        if ((flags and 0x1) == 0 && (flags and 0x2) == 0) {
          (c as DisasterReportCaseDetailsActivity).startActivity(intent)
        }
      }
      3 -> {
        val intent = b as Intent
        val flags = intent.flags
        if ((flags and 0x1) == 0 && (flags and 0x2) == 0) {
          (c as CaseDetailsFragment).startActivity(intent)
        }
      }
      22 -> {
        // Saves the chosen page, announces the change, then moves the nav adapter's selection.
        val pageData = c as PageData
        val resId = pageData.id
        val navState = b as NavState
        navState.selectedId = resId
        val editor = navState.preferences.edit()
        val pageId = pageData.id
        // Maps known page ids to stored names, and any other id is stored as home.
        val str = if (pageId == 2131363397) "home" else if (pageId == 2131363400) "service" else if (pageId == 2131363396) "coupon" else if (pageId == 2131363394) "card" else if (pageId == 2131363399) "payment" else "home"
        editor.putString("default_nav_page", str).apply()
        // The event is posted even when the page is not found in adapter.pages below.
        EventBusHolder.BUS.post(NavChangedEvent())
        val adapter = navState.owner.navAdapter
        val oldSelectedIndex = adapter.selectedIndex
        val newIndex = adapter.pages.indexOf(pageData)
        // If pageData is not in pages, indexOf gives -1 and the adapter selection is left
        // unchanged. For example, moving from index 2 to 0 redraws row 2 and then row 0, while
        // moving from -1 (nothing selected) redraws only row 0.
        if (newIndex != -1) {
          adapter.selectedIndex = newIndex
          if (oldSelectedIndex != -1) {
            adapter.notifyItemChanged(oldSelectedIndex)
          }
          adapter.notifyItemChanged(adapter.selectedIndex)
        }
      }
      6 -> {
        // Opens TPSWebViewActivity with the action's url and refreshCardData set to true, then
        // closes the bike card page right after starting it.
        val bundle = Bundle()
        bundle.putString("url", (b as ExternalAction).url)
        bundle.putBoolean("refreshCardData", true)
        val task = c as ActivityTask
        val activity = task.view as ApplyBikeCardActivity
        val intent = Intent(activity, TPSWebViewActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivity(intent)
        activity.closePage()
      }
      7 -> {
        val bundle = Bundle()
        // The target must be a BasicResponse whose data is a GalnoVikResponse wrapping a
        // CreateCaseResponse, and any other shape throws on the casts.
        val wrapper = b as BasicResponse<*>
        ((wrapper.data as GalnoVikResponse<*>).data!! as CreateCaseResponse).hashCaseNo
        LogTree.debug()
        bundle.putString("caseHashNo", (wrapper.data.data as CreateCaseResponse).hashCaseNo)
        val holder = c as CreateCaseRequestHolder
        val activity = holder.activity
        val intent = Intent(activity, GalnoVikCaseDetailsActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivity(intent)
        activity.overridePendingTransition(2130772031, 2130772032)
        // RESULT_OK is set on the current activity before closePage, and the analytics event is
        // logged after the page is closed.
        activity.setResult(Activity.RESULT_OK)
        activity.closePage()
        holder.activity.getAnalytics().logEvent("service_hellotaipeisubmit_status", null)
      }
      8 -> {
        val holder = b as CreateCaseRequestHolder
        // hashMbrId must be non-null, or the !! throws.
        holder.activity.showLoading()
        val hashMbrId = holder.accountData.hashMbrId!!
        val request = DartRequest(hashMbrId)
        val single = holder.api.getDartData(request)
        val observed = rxstub.SingleOp(single, 0, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        val caseRequest = c as CreateCaseRequest
        // The Dart result goes to MultiCallback with the holder and the payload CreateCaseRequest,
        // so the case request travels with it. Errors go to DartErrorConsumer, and the
        // subscription joins holder.disposables.
        val observer = observed.subscribe(MultiCallback(holder, 20, caseRequest), DartErrorConsumer.INSTANCE)
        holder.disposables.add(observer)
      }
      9 -> {
        // Same flow as kind 7, except the target is the GalnoVikResponse itself and the activity
        // ends with finish instead of closePage, without the analytics event.
        val bundle = Bundle()
        val response = b as GalnoVikResponse<*>
        (response.data!! as CreateCaseResponse).hashCaseNo
        LogTree.debug()
        bundle.putString("caseHashNo", response.data.hashCaseNo)
        val activity = (c as CreateCasePresenter).activity
        val intent = Intent(activity, GalnoVikCaseDetailsActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivity(intent)
        activity.overridePendingTransition(2130772031, 2130772032)
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
      }
      11 -> {
        // The cast throws ClassCastException unless the presenter's activity is an
        // IdCardAuthStep3Activity. Kind 12 repeats this flow for the immigration-card screens.
        val activity = (b as AuthStepPresenter).activity as IdCardAuthStep3Activity
        val bundle = c as Bundle
        val intent = Intent(activity, IdCardAuthSettingPwdActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivityForResult(intent, 10)
        activity.overridePendingTransition(2130772031, 2130772032)
      }
      12 -> {
        val activity = (b as AuthStepPresenter).activity as ImmigrationCardAuthStep3Activity
        val bundle = c as Bundle
        val intent = Intent(activity, ImmigrationCardAuthSettingPwdActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivityForResult(intent, 10)
        activity.overridePendingTransition(2130772031, 2130772032)
      }
      19 -> {
        val presenter = b as MyServicePresenter
        // When exitOnCancel is false, cancelling leaves edit mode and shows services rebuilt from
        // myServices through serviceMap, and an id missing from serviceMap throws at the !!.
        // Otherwise, the payload activity is finished.
        if (!presenter.exitOnCancel) {
          val activity = presenter.activity
          EditModeHelper.setEditMode(activity, false)
          // Restore the list as it was before editing.
          val services = presenter.myServices.map { info -> presenter.serviceMap[info.grantServiceId]!! }
          activity.showServices(services)
        } else {
          (c as MyServiceSettingActivity).finish()
        }
      }
      4 -> {
        // Logs on the target activity but finishes the task's view, which must also be an
        // AddBindingBillActivity.
        val activity = b as AddBindingBillActivity
        activity.logEvent("payment_addbill_confirm", null)
        val task = c as ActivityTask
        val activity2 = task.view as AddBindingBillActivity
        activity2.finish()
      }
      17 -> {
        val bus = EventBusHolder.BUS
        val holder = b as RegisterHolder
        // A null holder.data throws UninitializedPropertyAccessException with a lateinit-style
        // message before anything is posted.
        val registerData = holder.data as RegisterData?
            ?: throw UninitializedPropertyAccessException("lateinit property registerData has not been initialized")
        // getValue throws NoSuchElementException if fields has no phoneNo key.
        val phoneNo = registerData.fields.getValue("phoneNo")
        val password = c as String
        bus.post(BasicMemberRegisterSuccessEvent(phoneNo, password))
        val activity = holder.host as BasicAccountSettingPwdActivity
        // Result code 200 is set before finish so the calling activity receives it.
        activity.setResult(200)
        activity.finish()
      }
      13 -> {
        val presenter = b as PhoneAuthSignUpPresenter
        val mobileNo = c as String
        presenter.openPhoneVerify(mobileNo)
      }
      else -> {
        // Reached for kind 24 or any other unlisted value, such as -1. The password is read from
        // the field at click time and sent to verifyDeactivation. Success goes to
        // CallbackDispatcher2 with the presenter, errors go to ErrorConsumer, and the subscription
        // joins presenter.disposables.
        val activity = b as DeactivateAccountVerificationActivity
        val presenter = activity.presenter
        val password = (c as TextInputEditText).text.toString()
        val view = presenter.view as DeactivateAccountVerificationActivity
        view.showLoading()
        val request = (presenter.api as ApiService).verifyDeactivation(password)
        val observed = rxstub.SingleOp(request, 0, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        val onSuccess = CallbackDispatcher2(7, presenter)
        val errorHandler = ErrorHandlers.of(view)
        val obs = observed.subscribe(onSuccess, ErrorConsumer(errorHandler, 11))
        presenter.disposables.add(obs)
      }
    }
  }
}
