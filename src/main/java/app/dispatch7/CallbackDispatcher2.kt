/*
 * Routes many unrelated callback interfaces through one class: each instance holds an integer
 * kind, set by its constructor, and an untyped target, and each callback casts target to whatever
 * that path expects. The single-argument accept switches on kind to refresh screens, handle paged
 * and basic API responses, parse scanned coupon codes, launch activities and toggle adapter
 * selection. Other entry points serve menu callbacks, fragment activity results, task
 * continuation, radio-group changes, an Int property delegate, password-rule display,
 * event-listener registration, logging and session tracking for an analytics component. The
 * constructor used and the callback invoked must agree, since a target of another class fails its
 * cast with ClassCastException.
 */
package app.dispatch7

import actions.PagedResponseAction

import adapters.SelectableAdapter

import android.app.ActivityManager
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.BadParcelableException
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.ImageView

import callbacks.DismissAction

import com.google.android.gms.internal.measurement.RegisterListenerTask
import com.google.android.gms.internal.measurement.EventListenerProxy
import com.google.android.gms.internal.measurement.EventHub

import config.CouponUseEvents.Companion as CouponConfig

import consumers.BindingConsumer

import app.binding.PasswordRulesBinding

import dialogs.ConfirmAction

import gov.alvavo.card.activity.card.TaipeiCardInfoActivity
import gov.alvavo.card.activity.coupon.ScanCouponQRCodeActivity
import gov.alvavo.card.activity.register.IdCardAuthStep3Activity
import gov.alvavo.card.activity.service.ht.GalnoVikCaseDetailsActivity
import gov.alvavo.card.activity.service.ht.GalnoVikCaseSearchResultActivity
import gov.alvavo.card.activity.user.AccountUserVerificationActivity
import gov.alvavo.card.activity.user.AppSettingActivity
import gov.alvavo.card.activity.user.ChangePasswordActivity
import gov.alvavo.card.activity.user.DeactivateAccountVerificationActivity
import gov.alvavo.card.activity.user.MessageDetailsActivity
import gov.alvavo.card.activity.user.MyMessageActivity
import gov.alvavo.card.activity.user.StartPageSettingActivity
import gov.alvavo.card.activity.user.UserDataVerificationActivity
import gov.alvavo.card.activity.user.UserFeatureActivity
import gov.alvavo.card.activity.user.UserLogsActivity
import gov.alvavo.card.activity.user.VerifyUserIdActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.PagesResponse
import gov.alvavo.card.api.entity.galnovik.MyCaseItem
import gov.alvavo.card.api.entity.message.MessageDetails
import gov.alvavo.card.api.entity.my.ResetPhoneTokenData
import gov.alvavo.card.mvp.presenter.PresenterCallback

import app.dialog.handlers.ErrorHandler

import java.text.SimpleDateFormat
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Pattern

import androidx.appcompat.app.PanelState
import androidx.appcompat.app.AppCompatDelegate

import kotlin.reflect.KProperty

import androidx.fragment.app.LaunchedFragmentRecord
import androidx.fragment.app.LaunchBookkeeping
import androidx.fragment.app.FragmentManagerLaunches

import app.dispatch10.ScionComponent
import app.dispatch10.ScionTracker

import app.event.ResourceLookup

import app.handler.SubscribeListLoader as PagedListPresenter
import pages.ResponseAction

import coupon.ObserverPresenter
import coupon.CouponFlowHandler as FeaturePresenter
import app.action.PresenterAction
import coupon.CouponUsePresenter as SharedPresenter

import presenter.PageData as StartPageOption

import gov.alvavo.card.mvp.presenter.MessageDetailsPresenter
import app.bill.ActivityLifecycleTask as UserPresenter

import validation.PasswordRules

class CallbackDispatcher2 :
  io.reactivex.rxjava3.functions.Consumer<Any?>,
  va.l,
  androidx.appcompat.view.menu.MenuPresenterCallback,
  io.reactivex.rxjava3.functions.BiConsumer<Any?, Any?>,
  androidx.activity.result.ResultCallbackAccess<Any?>,
  standin.CallbackMarker,
  com.google.android.gms.tasks.ContinuationAccess,
  widget.GroupCheckedListener
{
  // Selects the branch taken by accept and toString; the constructors taking a ScionComponent,
  // ScionTracker, View or DeferredProvider fix it at 14, 15, 29 and 16.
  val kind: Int
  // Payload whose expected class depends on the path invoked; it also serves as the backing
  // storage of the Int property delegate, where null means no value has been set yet.
  var target: Any? = null

  // Leaves target null; it stays null until setValue or another write stores something, and
  // toString for kind 18 reports "value not initialized yet" in that state.
  constructor(kind: Int) : super() {
    this.kind = kind
  }

  // General form: the caller pairs a kind with the object that branch casts target to, for example
  // kind 8 needs a MessageDetailsPresenter and kind 19 a SelectableAdapter.
  constructor(kind: Int, target: Any?) : super() {
    this.kind = kind
    this.target = target
  }

  constructor(logger: ScionComponent) : super() {
    kind = 14
    target = logger
  }

  constructor(tracker: ScionTracker) : super() {
    kind = 15
    target = tracker
  }

  // Binds the password-rules layout from the given view and keeps the binding as target, which
  // checkPassword casts back to recolor the rule texts and icons.
  constructor(view: View) : super() {
    kind = 29
    target = PasswordRulesBinding.bind(view)
  }

  // target starts as an empty AtomicReference; the provider is cast to OptionalProvider and handed
  // an ObjectConstructors built with code 18 and this instance through whenAvailable.
  constructor(provider: inject.DeferredProvider) : super() {
    kind = 16
    target = AtomicReference<Any?>()
    val callback = app.util2.ObjectConstructors(18, this)
    (provider as providers.OptionalProvider).whenAvailable(callback)
  }

  // Kinds without a branch here, including 14, 15, 16, 18 and 29, fall into the else branch, which
  // treats o1 as a StartPageOption and target as a StartPageSettingActivity.
  override fun accept(o1: Any?) {
    when (kind) {
      0 -> (target as TaipeiCardInfoActivity).presenter.refresh()
      2 -> {
        // Status handling is left to defaultResponseHandler with the presenter's view; the
        // PagedResponseAction with code 29 is passed as the success action.
        val response = o1 as PagesResponse<*>
        val presenter = target as PagedListPresenter
        response.defaultResponseHandler(presenter.view, success = PagedResponseAction(presenter, 29, response))
      }
      4 -> {
        val result = o1 as com.journeyapps.barcodescanner.ScanResult
        val activity = target as ScanCouponQRCodeActivity
        // Pauses the barcode view and gives beep and vibration feedback before the scanned text is
        // parsed.
        activity.binding.barcodeView.pause()
        activity.beepManager.playBeepSoundAndVibrate()
        val presenter = activity.presenter
        val text = result.a.a!!
        app.log.Logger2.i(arrayOf<Any>())
        // Only text starting with the configured URL prefix is parsed; anything else shows the
        // alert with PresenterAction code 3.
        val startsWithPrefix = text.startsWith((presenter.config as CouponConfig).urlPrefix)
        val scanView = presenter.scanView as ScanCouponQRCodeActivity
        if (startsWithPrefix) {
          val parts = text.split("/")
          if (parts.isEmpty()) {
            scanView.showAlertDialog(scanView.getString(2131952124), scanView.getString(2131952214), 2131231113, PresenterAction(presenter, 1))
          } else {
            // Example: for text ending "/ABC/XYZ", if XYZ fails the pattern and ABC matches,
            // queryCoupon("ABC", "XYZ") runs; if XYZ matches, queryCoupon("XYZ", null) runs
            // whatever ABC is.
            val lastPart = parts[parts.size - 1]
            val codePattern = presenter.codePattern as Pattern
            // the code is either the last path segment or the one before it
            if (!codePattern.matcher(lastPart).matches()
              && codePattern.matcher(parts[parts.size - 2]).matches()) {
              presenter.queryCoupon(parts[parts.size - 2], parts[parts.size - 1])
            } else if (codePattern.matcher(parts[parts.size - 1]).matches()) {
              presenter.queryCoupon(parts[parts.size - 1], null)
            } else {
              // Neither the last segment nor the one before it matched in a usable way, so the
              // alert carries PresenterAction code 2.
              scanView.showAlertDialog(scanView.getString(2131952124), scanView.getString(2131952214), 2131231113, PresenterAction(presenter, 2))
            }
          }
        } else {
          scanView.showAlertDialog(scanView.getString(2131952124), scanView.getString(2131952214), 2131231113, PresenterAction(presenter, 3))
        }
      }
      7 -> {
        val response = o1 as BasicResponse<*>
        val presenter = target as ObserverPresenter
        // Success and error routing is left to defaultResponseHandler; the ResponseAction with
        // code 3 is the success action for the deactivation view.
        val action = ResponseAction(response, 3, presenter)
        response.defaultResponseHandler(presenter.view as DeactivateAccountVerificationActivity, success = action)
      }
      8 -> {
        val response = o1 as BasicResponse<*>
        // Only status 0 fills the screen; any other status leaves the view unchanged and shows
        // nothing here.
        if (response.status == 0) {
          val details = response.data!! as MessageDetails
          val presenter = target as MessageDetailsPresenter
          val view = presenter.view as MessageDetailsActivity
          // createTime is formatted with the SimpleDateFormat held by the presenter, so its
          // pattern decides the shown date text.
          val date = (presenter.dateFormat as SimpleDateFormat).format(details.createTime)
          val binding = view.detailsBinding
          binding.titleText.text = details.title
          binding.dateText.text = date
          // Reads the whole css.xml asset on each response; use closes the reader even if reading
          // throws.
          val css = view.assets.open("css.xml").bufferedReader().use { it.readText() }
          // Figure opening and closing tags are removed case-insensitively, keeping their inner
          // content, and every "#" is replaced case-sensitively by the fullwidth sign U+FF03
          // before loadHtml receives the body with the CSS.
          val body = details.content
            .replace("<figure class=\"image\">", "", true)
            .replace("</figure>", "", true)
            .replace("#", "\uff03", false)
          app.log.Logger2.i(arrayOf<Any>())
          app.web.WebPages.loadHtml(binding.contentView, css, body)
        }
      }
      10 -> {
        val response = o1 as BasicResponse<*>
        val status = response.status
        val presenter = target as UserPresenter
        val view = presenter.view as UserDataVerificationActivity
        if (status == 0) {
          // On success: shows a notice, enables the code input, starts a 120000 ms timer observed
          // on the main thread whose BindingConsumer with code 10 acts on the binding, and keeps
          // the returned resetPhoneNoToken on the presenter.
          view.showAlertDialog(view.getString(2131953238), "", 2131231061)
          val binding = view.binding
          binding.codeInputLayout.editText!!.isEnabled = true
          val disposable = io.reactivex.rxjava3.core.OneShotTimer.b(120000L).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(BindingConsumer(binding, 10, view))
          // Adding the timer subscription to activityDisposables ties its disposal to that
          // container.
          view.activityDisposables.add(disposable)
          presenter.resetPhoneNoToken = (response.data!! as ResetPhoneTokenData).resetPhoneNoToken
        } else {
          // Status 1011001 and 1011004 each get a dedicated alert, the latter with
          // DialogClickHandler code 9; any other failure goes to defaultResponseHandler with
          // ErrorHandler code 14.
          val errorStatus = response.status
          if (errorStatus != 1011001) {
            if (errorStatus != 1011004) {
              response.defaultResponseHandler(view, view.getString(2131952147), ErrorHandler(14))
            } else {
              view.showAlertDialog(view.getString(2131952147), view.getString(2131952223), 2131231113, gov.alvavo.card.mvp.presenter.DialogClickHandler(9, presenter))
            }
          } else {
            view.showAlertDialog(view.getString(2131952147), view.getString(2131952208), 2131231113)
          }
        }
      }
      11 -> ((target as FeaturePresenter).view as UserFeatureActivity).updateFeatures()
      12 -> {
        // Prints the stack trace and hides the loading indicator; no message is shown to the user
        // on this path.
        val error = o1 as Throwable
        error.printStackTrace()
        ((target as SharedPresenter).view as VerifyUserIdActivity).hideLoading()
      }
      17 -> {
        // Launched with request code 2, so the result comes back to the activity's
        // onActivityResult with that code.
        val intent = o1 as Intent
        (target as IdCardAuthStep3Activity).startActivityForResult(intent, 2)
      }
      19 -> {
        val enabled = o1 as Boolean
        val adapter = target as SelectableAdapter
        // Comparing first avoids a full notifyDataSetChanged rebind when the selection flag has
        // not changed.
        if (adapter.selectionEnabled != enabled) {
          adapter.selectionEnabled = enabled
          adapter.notifyDataSetChanged()
        }
      }
      21 -> {
        val item = o1 as MyCaseItem
        val bundle = Bundle()
        // The case is passed as a string extra under the key "caseHashNo"; the transition pair
        // used here is the same one used by kind 25.
        bundle.putString("caseHashNo", item.hashCaseNo)
        val activity = target as GalnoVikCaseSearchResultActivity
        val intent = Intent(activity, GalnoVikCaseDetailsActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivity(intent)
        activity.overridePendingTransition(2130772031, 2130772032)
      }
      23 -> {
        val error = o1 as Throwable
        (target as ErrorHandler).invoke(error)
      }
      24 -> {
        val intent = o1 as Intent
        (target as AccountUserVerificationActivity).startActivityForResult(intent, 2)
      }
      25 -> {
        val activity = target as AppSettingActivity
        // Logs the analytics event with no parameters before opening the user log screen.
        activity.getAnalytics().logEvent("personal_setting_footprint", null)
        activity.startActivity(Intent(activity, UserLogsActivity::class.java))
        activity.overridePendingTransition(2130772031, 2130772032)
      }
      26 -> {
        val changeEvent = o1 as com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent
        changeEvent.editable.toString()
        val activity = target as ChangePasswordActivity
        // The password checked is read from the newPwd field rather than taken from the event's
        // editable.
        activity.pwdRulesViewHolder.checkPassword(activity.newPwd.text.toString())
      }
      else -> {
        val option = o1 as StartPageOption
        val presenter = (target as StartPageSettingActivity).presenter
        val currentType = presenter.currentType
        // Only picking an option whose type differs from presenter.currentType raises the confirm
        // dialog; picking the current one does nothing. ConfirmAction code 22 carries the chosen
        // option and DismissAction code 17 handles dismissal.
        if (option.type != currentType) {
          val view = presenter.view
          view.showConfirmDialog(view.getString(2131951894), view.getString(2131951893), -2, ConfirmAction(presenter, 22, option),
            DismissAction(17), view.getString(2131951944), view.getString(2131951835))
        }
      }
    }
  }

  // Both arguments are ignored; only the loading indicator of the MyMessageActivity behind target
  // is hidden.
  override fun accept(o1: Any?, o2: Any?) {
    ((target as UserPresenter).view as MyMessageActivity).hideLoading()
  }

  // When the closed menu is a submenu, the search uses its root menu instead, comparing each
  // panel's h by identity. If k2 is null the count is 0 and nothing happens, as it does when no
  // panel matches. For a submenu both v and x(panel, true) run on the delegate; for a root menu x
  // receives allMenusClosing.
  override fun b(menu: androidx.appcompat.view.menu.MenuBuilder?, allMenusClosing: Boolean) {
    var menuToFind = menu
    val rootMenu = menu.k()
    val isSubMenu = rootMenu !== menu
    if (isSubMenu) {
      menuToFind = rootMenu
    }

    val delegate = target as androidx.appcompat.app.PanelHandling
    val panels = delegate.k2
    val count = if (panels != null) panels.size else 0
    var panel: PanelState? = null
    var index = 0
    while (index < count) {
      val candidate = panels!![index]
      if (candidate != null && candidate.h === menuToFind) {
        panel = candidate
        break
      }
      index++
    }

    if (panel != null) {
      if (isSubMenu) {
        delegate.v(panel.a, panel, rootMenu)
        delegate.x(panel, true)
      } else {
        delegate.x(panel, allMenusClosing)
      }
    }
  }

  // Takes the last launch record from C with pollLast, then looks up the fragment by the record's
  // who key. A missing record or an unknown fragment only logs a warning, so the result is
  // dropped.
  override fun c(o1: Any?) {
    val result = o1 as androidx.activity.result.ActivityResultFields
    val fragmentManager: LaunchBookkeeping = target as FragmentManagerLaunches
    val fragmentInfo = fragmentManager.C.pollLast()
    if (fragmentInfo == null) {
      Log.w("FragmentManager", "No Activities were started for result for $this")
    } else {
      val who = fragmentInfo.a
      val fragment = fragmentManager.c_3.f(who)
      if (fragment == null) {
        Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who)
      } else {
        val resultCode = result.a
        fragment.I0(fragmentInfo.b, resultCode, result.b)
      }
    }
  }

  // A null target means no value has been stored, so the read throws IllegalStateException naming
  // the property; a non-Int target fails the cast instead.
  fun getValue(property: KProperty<*>): Any {
    val value = target as Int?
    if (value == null) {
      throw IllegalStateException("Property " + property.name + " should be initialized before get.")
    }
    return value
  }

  // Copies the target list into a new ArrayList before passing it to TasksAccess.g, so later
  // changes to the source list do not reach the argument.
  override fun e(container: com.google.android.gms.tasks.TaskAccess): Any? {
    val list = ArrayList<Any?>()
    list.addAll(target as List<Any?>)
    return com.google.android.gms.tasks.TasksAccess.g(list)
  }

  // Computes five checks and recolors each rule's text and icon: length of at least 8, a find of
  // each of the three rule patterns anywhere in the password, and no character that none of the
  // patterns matches. Returns true only when all five hold; requires target to be a
  // PasswordRulesBinding, as set by the View constructor.
  fun checkPassword(password: String): Boolean {
    val isLongEnough = 8 <= password.length
    val hasRuleOne = PasswordRules.ruleOnePattern.matcher(password).find()
    val hasRuleTwo = PasswordRules.ruleTwoPattern.matcher(password).find()
    val hasRuleThree = PasswordRules.ruleThreePattern.matcher(password).find()
    val length = password.length

    // looks for a character that matches none of the rule patterns
    var hasOtherChar = false
    var index = 0
    // Tests one UTF-16 unit at a time, so a surrogate pair is tested as two halves; for "ab!" it
    // checks "a", "b", then "!" and stops at the first unit no pattern finds. For an empty
    // password the loop never runs and hasOtherChar stays false.
    while (index < length) {
      val next = index + 1
      val character: String
      if (next >= password.length) {
        // Reached only for the last unit, where substring(index) yields the same one-unit string
        // as the other branch.
        character = password.substring(index)
      } else {
        character = password.substring(index, next)
      }
      if (!matchesAnyPattern(character)) {
        hasOtherChar = true
        break
      }
      index = next
    }

    val binding = target as PasswordRulesBinding
    val resources = binding.root.resources
    val lengthRuleText = binding.lengthRuleText
    val lengthIcon: Drawable?
    if (isLongEnough) {
      lengthRuleText.setTextColor(resources.getColor(2131099688, null))
      lengthIcon = ResourceLookup.k(resources, 2131231066)
    } else {
      lengthRuleText.setTextColor(resources.getColor(2131099734, null))
      lengthIcon = ResourceLookup.k(resources, 2131231065)
    }
    (binding.lengthRuleIcon as ImageView).setImageDrawable(lengthIcon)

    val ruleOneText = binding.ruleOneText
    val ruleOneIcon: Drawable?
    if (hasRuleOne) {
      ruleOneText.setTextColor(ResourceLookup.j(resources, 2131099688))
      ruleOneIcon = ResourceLookup.k(resources, 2131231066)
    } else {
      ruleOneText.setTextColor(ResourceLookup.j(resources, 2131099734))
      ruleOneIcon = ResourceLookup.k(resources, 2131231065)
    }
    (binding.ruleOneIcon as ImageView).setImageDrawable(ruleOneIcon)

    val ruleTwoText = binding.ruleTwoText
    val ruleTwoIcon: Drawable?
    if (hasRuleTwo) {
      ruleTwoText.setTextColor(ResourceLookup.j(resources, 2131099688))
      ruleTwoIcon = ResourceLookup.k(resources, 2131231066)
    } else {
      ruleTwoText.setTextColor(ResourceLookup.j(resources, 2131099734))
      ruleTwoIcon = ResourceLookup.k(resources, 2131231065)
    }
    (binding.ruleTwoIcon as ImageView).setImageDrawable(ruleTwoIcon)

    val ruleThreeText = binding.ruleThreeText
    val ruleThreeIcon: Drawable?
    if (hasRuleThree) {
      ruleThreeText.setTextColor(ResourceLookup.j(resources, 2131099688))
      ruleThreeIcon = ResourceLookup.k(resources, 2131231066)
    } else {
      ruleThreeText.setTextColor(ResourceLookup.j(resources, 2131099734))
      ruleThreeIcon = ResourceLookup.k(resources, 2131231065)
    }
    (binding.ruleThreeIcon as ImageView).setImageDrawable(ruleThreeIcon)

    val charsetRuleText = binding.charsetRuleText
    val charsetIcon: Drawable?
    if (!hasOtherChar) {
      charsetRuleText.setTextColor(ResourceLookup.j(resources, 2131099688))
      charsetIcon = ResourceLookup.k(resources, 2131231066)
    } else {
      charsetRuleText.setTextColor(ResourceLookup.j(resources, 2131099734))
      charsetIcon = ResourceLookup.k(resources, 2131231065)
    }
    (binding.charsetRuleIcon as ImageView).setImageDrawable(charsetIcon)

    // Example: "Abc12" has length 5, so the result is false whatever the patterns find.
    return isLongEnough && hasRuleOne && hasRuleTwo && hasRuleThree && !hasOtherChar
  }

  // Acts only when the given menu is its own root and e2 is set; then onMenuOpened is called with
  // the support action bar feature unless callback is null or p2 is set. Always returns true.
  override fun g(subMenu: androidx.appcompat.view.menu.MenuBuilder?): Boolean {
    if (subMenu === subMenu.k()) {
      val delegate = target as androidx.appcompat.app.PanelHandling
      if (delegate.e2) {
        val callback = delegate.X.callback
        if (callback != null && !delegate.p2) {
          callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, subMenu)
        }
      }
    }

    return true
  }

  // The duplicate check and the insertion happen under the listeners lock, so two concurrent calls
  // with the same listener add one entry; a duplicate only logs a warning and returns. Matching
  // compares the listener with each pair's first element.
  fun registerEventListener(listener: com.google.android.gms.measurement.api.AppMeasurementSdk.OnEventListener) {
    val eventHub = target as EventHub
    val listeners = eventHub.c
    val wrapper: EventListenerProxy
    synchronized(listeners) {
      for (index in 0 until listeners.size) {
        if (listener == (listeners[index] as Pair<*, *>).first) {
          Log.w("FA", "OnEventListener already registered.")
          return
        }
      }
      wrapper = EventListenerProxy(listener)
      listeners.add(Pair(listener, wrapper))
    }

    // Direct registration runs outside the lock. Any of the caught exceptions falls through to
    // eventHub.c with a RegisterListenerTask task, the same path taken when f is null.
    if (eventHub.f != null) {
      try {
        eventHub.f.registerOnMeasurementEventListener(wrapper)
        return
      } catch (e: RemoteException) {
        Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
      } catch (e: BadParcelableException) {
        Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
      } catch (e: IllegalArgumentException) {
        Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
      } catch (e: IllegalStateException) {
        Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
      } catch (e: NetworkOnMainThreadException) {
        Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
      } catch (e: NullPointerException) {
        Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
      } catch (e: SecurityException) {
        Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
      } catch (e: UnsupportedOperationException) {
        Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
      }
    }

    // The wrapper stays in listeners whichever path registers it, so a later call with the same
    // listener is still rejected as a duplicate.
    eventHub.c(RegisterListenerTask(eventHub, wrapper))
  }

  // When prefs.w reports true for the current time, sets Y through d(true) and, if this process's
  // importance is 100 (IMPORTANCE_FOREGROUND), logs and starts a session; the time is read
  // separately for the check and the session start.
  fun checkForeground() {
    val tracker = target as ScionTracker
    tracker.m()
    val scion = tracker.b as com.google.android.gms.measurement.internal.Scion
    val prefs = scion.e
    com.google.android.gms.measurement.internal.Scion.j(prefs)
    if (prefs.w(System.currentTimeMillis())) {
      val currentPrefs = scion.e
      com.google.android.gms.measurement.internal.Scion.j(currentPrefs)
      currentPrefs.Y.d(true)
      val info = ActivityManager.RunningAppProcessInfo()
      // getMyMemoryState fills info with the calling process's state, including its importance.
      ActivityManager.getMyMemoryState(info)
      if (info.importance == 100) {
        val logger = scion.k
        com.google.android.gms.measurement.internal.Scion.l(logger)
        logger.b1.a("Detected application was in foreground")
        startSession(System.currentTimeMillis())
      }
    }
  }

  // Picks a log channel from level and the two flags: level - 1 of 0, 1, 3 or 4 selects a
  // dedicated channel, anything else, including level 3, uses Y. Example: level 2 with serviceLog
  // false and internalLog true selects q.
  fun log(level: Int, message: String, args: List<*>, serviceLog: Boolean, internalLog: Boolean) {
    val owner: com.google.android.gms.measurement.internal.ScionComponentBase = target as ScionComponent
    val logLevel: com.google.android.gms.measurement.internal.LogChannel
    when (level - 1) {
      0 -> {
        val logger = (owner.b as com.google.android.gms.measurement.internal.Scion).k
        com.google.android.gms.measurement.internal.Scion.l(logger)
        logLevel = logger.Z
      }
      1 -> if (serviceLog) {
        val logger = (owner.b as com.google.android.gms.measurement.internal.Scion).k
        com.google.android.gms.measurement.internal.Scion.l(logger)
        logLevel = logger.s
      } else if (!internalLog) {
        val logger = (owner.b as com.google.android.gms.measurement.internal.Scion).k
        com.google.android.gms.measurement.internal.Scion.l(logger)
        logLevel = logger.x
      } else {
        val logger = (owner.b as com.google.android.gms.measurement.internal.Scion).k
        com.google.android.gms.measurement.internal.Scion.l(logger)
        logLevel = logger.q
      }
      3 -> {
        val logger = (owner.b as com.google.android.gms.measurement.internal.Scion).k
        com.google.android.gms.measurement.internal.Scion.l(logger)
        logLevel = logger.b1
      }
      4 -> if (serviceLog) {
        val logger = (owner.b as com.google.android.gms.measurement.internal.Scion).k
        com.google.android.gms.measurement.internal.Scion.l(logger)
        logLevel = logger.T
      } else if (!internalLog) {
        val logger = (owner.b as com.google.android.gms.measurement.internal.Scion).k
        com.google.android.gms.measurement.internal.Scion.l(logger)
        logLevel = logger.X
      } else {
        val logger = (owner.b as com.google.android.gms.measurement.internal.Scion).k
        com.google.android.gms.measurement.internal.Scion.l(logger)
        logLevel = logger.y
      }
      else -> {
        val logger = (owner.b as com.google.android.gms.measurement.internal.Scion).k
        com.google.android.gms.measurement.internal.Scion.l(logger)
        logLevel = logger.Y
      }
    }

    // One to three arguments are forwarded; with none or more than three only the message is
    // logged. The one-argument call passes args[0] before message.
    when (args.size) {
      1 -> logLevel.b(args[0], message)
      2 -> logLevel.c(message, args[0], args[1])
      3 -> logLevel.d(message, args[0], args[1], args[2])
      else -> logLevel.a(message)
    }
  }

  // When prefs.w(timeMillis) is true, sets Y through d(true) and calls scion.q().r(); timeMillis
  // is stored in O1 on every call, and startSession runs whenever Y.c() then returns true.
  fun updateSession(timeMillis: Long, flag: Boolean) {
    val tracker = target as ScionTracker
    tracker.m()
    tracker.q()
    val scion = tracker.b as com.google.android.gms.measurement.internal.Scion
    val prefs = scion.e
    com.google.android.gms.measurement.internal.Scion.j(prefs)
    val sessionExpired = prefs.w(timeMillis)
    val currentPrefs = scion.e
    if (sessionExpired) {
      com.google.android.gms.measurement.internal.Scion.j(currentPrefs)
      currentPrefs.Y.d(true)
      scion.q().r()
    }

    com.google.android.gms.measurement.internal.Scion.j(currentPrefs)
    currentPrefs.O1.b(timeMillis)
    if (currentPrefs.Y.c()) {
      startSession(timeMillis)
    }
  }

  // Does nothing unless scion.c() is true. The session id is timeMillis in whole seconds, for
  // example 5000 ms gives 5; it goes to analytics.x under "_sid", is stored in P1 and sent in the
  // "_s" event bundle, and Y is set through d(false).
  fun startSession(timeMillis: Long) {
    val tracker = target as ScionTracker
    tracker.m()
    val scion = tracker.b as com.google.android.gms.measurement.internal.Scion
    if (scion.c()) {
      val prefs = scion.e
      com.google.android.gms.measurement.internal.Scion.j(prefs)
      prefs.O1.b(timeMillis)
      val elapsedRealtime = SystemClock.elapsedRealtime()
      val logger = scion.k
      com.google.android.gms.measurement.internal.Scion.l(logger)
      logger.b1.b(elapsedRealtime, "Session started, time")
      val sessionId = timeMillis / 1000L
      val analytics = scion.Y
      com.google.android.gms.measurement.internal.Scion.k(analytics)
      analytics.x(timeMillis, sessionId, "auto", "_sid")
      com.google.android.gms.measurement.internal.Scion.j(prefs)
      prefs.P1.b(sessionId)
      prefs.Y.d(false)
      val bundle = Bundle()
      bundle.putLong("_sid", sessionId)
      com.google.android.gms.measurement.internal.Scion.k(analytics)
      analytics.u(timeMillis, bundle, "auto", "_s")
      val referrer = prefs.U1.n()
      // A non-empty value from U1 is sent as "_ffr" in an extra "_ssr" event; an empty or null one
      // sends nothing.
      if (!TextUtils.isEmpty(referrer)) {
        val referrerBundle = Bundle()
        referrerBundle.putString("_ffr", referrer)
        com.google.android.gms.measurement.internal.Scion.k(analytics)
        analytics.u(timeMillis, referrerBundle, "auto", "_ssr")
      }
    }
  }

  override fun toString(): String {
    when (kind) {
      18 -> {
        // Kind 18 describes the delegate's state in the same terms as the getValue error; other
        // kinds use Object.toString.
        val state = if ((target as Int?) != null) "value=" + (target as Int?) else "value not initialized yet"
        return "NotNullProperty(" + state + ")"
      }
      else -> return super.toString()
    }
  }

  companion object {
    @JvmStatic
    fun matchesAnyPattern(text: String): Boolean {
      return PasswordRules.ruleOnePattern.matcher(text).find()
        || PasswordRules.ruleTwoPattern.matcher(text).find()
        || PasswordRules.ruleThreePattern.matcher(text).find()
    }
  }
  // updatePasswordRules, checkRules, update and isValid all forward to checkPassword unchanged.
  fun updatePasswordRules(password: String): Boolean = checkPassword(password)
  // Forwards the new checked id to the CustomRadioGroup that raised the event; target is not read.
  override fun onCheckedChanged(group: android.view.ViewGroup, checkedId: Int) = (group as gov.alvavo.card.view.CustomRadioGroup).onCheckedIdChanged(checkedId)
  fun checkRules(password: String): Boolean = checkPassword(password)
  // JvmName keeps this member's JVM signature apart from the static method that JvmStatic
  // generates for the companion's matchesAnyPattern.
  @JvmName("matchesAnyPatternOf") fun matchesAnyPattern(text: String): Boolean = Companion.matchesAnyPattern(text)
  fun isAllowedCharacter(text: String): Boolean = Companion.matchesAnyPattern(text)

  fun update(password: String): Boolean = checkPassword(password)
  // Exposes target unchanged, without a cast.
  val sharedPreferences: Any? get() = target
  fun isValid(password: String): Boolean = checkPassword(password)
  fun isAllowedChar(text: String): Boolean = matchesAnyPattern(text)
  // Reads go through getValue(property), which throws while target is null; setValue stores the
  // Int into target, replacing whatever target held before.
  operator fun getValue(thisRef: Any?, property: KProperty<*>): Int = getValue(property) as Int
  operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) { target = value }
}
