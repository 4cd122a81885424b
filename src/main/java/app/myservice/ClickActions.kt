/*
 * Runs one of many small screen actions chosen by an integer kind, each reading `owner` as a
 * specific activity, presenter or service. `invoke` either performs side effects and returns Unit,
 * or builds and returns an object: a bound layout, an Intent, an adapter or a view model.
 * `onClick` just calls `invoke`, so one instance can serve as a lambda or as a click listener. The
 * cast of `owner` happens only when `invoke` runs, so a kind paired with the wrong owner type
 * fails then with a ClassCastException, not at construction.
 */
package app.myservice

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import presenter.EditAddressInfoPresenter
import app.bill.ActivityStateObserver
import app.bill.ActivityLifecycleTask
import app.common.TimeSpan
import app.core.ServiceTypesViewModel
import app.eleinvoice.DialogActions
import app.event.ResourceUtils
import app.allatia.PollutionSelectAdapter as PollutionItemAdapter
import app.allatia.TimePeriodListAdapter as TimePeriodAdapter
import app.listeners.BaseAppBarActivity
import logging.LoggerHolder
import com.sinet.sinetsip.SinetsipService
import gov.alvavo.card.activity.WebViewActivity
import gov.alvavo.card.activity.card.CardFaceZoomInActivity
import gov.alvavo.card.activity.card.CardInfoActivity
import gov.alvavo.card.activity.card.EditEasyCardActivity
import gov.alvavo.card.activity.card.TaipeiPointInfoActivity
import gov.alvavo.card.activity.coupon.CouponSearchActivity
import gov.alvavo.card.activity.coupon.GetCouponListActivity
import gov.alvavo.card.activity.einvoice.SettingMobileVehicleNoActivity
import gov.alvavo.card.activity.einvoice.SettingMobileVehicleNoInfoActivity
import gov.alvavo.card.activity.service.VoipService
import gov.alvavo.card.activity.service.ht.SelectPollutionItemActivity
import gov.alvavo.card.activity.service.ht.SelectTimePeriodActivity
import gov.alvavo.card.activity.user.AddressSettingActivity
import gov.alvavo.card.activity.user.AppSettingActivity
import gov.alvavo.card.activity.user.DeactivateAccountActivity
import gov.alvavo.card.activity.user.UserDataVerificationActivity

class ClickActions(
    val kind: Int,
    val owner: Any
) : () -> Any?, android.view.View.OnClickListener {

    /**
     * Kinds 1, 2 and 11 to 14 return a value the caller is expected to use; every other branch
     * ends in Unit.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Progress is hidden and the setting state is updated with canGoBack false before
                // finish, so the state is recorded while the activity is still alive.
                val activity = (owner as MyServicePresenter).activity
                activity.hideProgress()
                ResourceUtils.updateSettingState(
                    activity,
                    canGoBack = false
                )
                activity.finish()
                Unit
            }

            1 -> {
                val owner = this.owner as CardFaceZoomInActivity

                val binding = owner.binding
                // Nothing is changed here; the branch only hands back the card image layout from
                // the activity's binding.
                binding.cardImageLayout
            }

            2 -> {
                val owner = this.owner as CardInfoActivity

                val binding = owner.binding
                binding.cardLayout
            }

            3 -> {
                val owner = this.owner as EditEasyCardActivity

                val bundle = Bundle()
                // The offers URL travels to WebViewActivity as the "url" string extra in a Bundle.
                bundle.putString("url", owner.offersUrl)

                val intent = Intent(owner, WebViewActivity::class.java)
                intent.putExtras(bundle)
                owner.startActivity(intent)
                // The transition is overridden right after startActivity so that it applies to
                // this launch.
                owner.overridePendingTransition(
                    2130772031,
                    2130772032
                )
                Unit
            }

            4 -> {
                val owner = this.owner as TaipeiPointInfoActivity

                owner.openAboutPage()
                Unit
            }

            5 -> {
                val owner = this.owner as GetCouponListActivity

                val intent = Intent(owner, CouponSearchActivity::class.java)
                owner.startActivity(intent)
                owner.overridePendingTransition(
                    2130772031,
                    2130772032
                )
                Unit
            }

            6 -> {
                val owner = this.owner as SettingMobileVehicleNoActivity

                // An implicit VIEW intent opens the page in whatever app handles it; if none does,
                // startActivity throws ActivityNotFoundException.
                val uri = Uri.parse("https://www.einvoice.nat.gov.tw")
                val intent = Intent("android.intent.action.VIEW", uri)
                owner.startActivity(intent)
                Unit
            }

            7 -> {
                val owner = this.owner as SettingMobileVehicleNoInfoActivity

                val presenter = owner.presenter
                // The presenter's view must be a BaseAppBarActivity; the input dialog gets its
                // title, message and button labels from string resources and two handlers built
                // with kind 17.
                val baseActivity = presenter.view as BaseAppBarActivity
                baseActivity.showInputDialog(
                    baseActivity.getString(2131953074),
                    baseActivity.getString(2131953073),
                    -1,
                    TimeSpan(17, presenter),
                    DialogActions(17),
                    baseActivity.getString(2131951944),
                    baseActivity.getString(2131951835)
                )
                Unit
            }

            8 -> {
                // The owner is an ActivityStateObserver whose view must be an
                // AddressSettingActivity.
                val activity = (this.owner as ActivityStateObserver).view as AddressSettingActivity
                activity.hideProgress()
                Unit
            }

            9 -> {
                // A nullable cast followed by `!!` means a null owner fails with a
                // NullPointerException, while a wrong type fails with a ClassCastException.
                val owner = this.owner as EditAddressInfoPresenter?

                val activity = owner!!.activity
                activity.hideProgress()
                Unit
            }

            10 -> {
                // Same pattern: a null owner throws at `!!`, and the view must be a
                // UserDataVerificationActivity.
                val owner = this.owner as ActivityLifecycleTask?

                val view = owner!!.view
                val activity = view as UserDataVerificationActivity
                activity.hideProgress()
                Unit
            }

            11 -> {
                val owner = this.owner as VoipService

                val intent = Intent(owner, SinetsipService::class.java)
                // The Intent is only built and returned; starting or binding the service is left
                // to the caller.
                intent
            }

            12 -> {
                val owner = this.owner as SelectPollutionItemActivity

                // Each call creates a new adapter bound to the activity.
                PollutionItemAdapter(owner)
            }

            13 -> {
                val owner = this.owner as SelectTimePeriodActivity

                TimePeriodAdapter(owner)
            }

            14 -> {
                val context = this.owner as Context

                // The owner only has to be a Context here.
                ServiceTypesViewModel(context)
            }

            15 -> {
                val owner = this.owner as AppSettingActivity

                val manager = owner.screenshotPermissionManager
                // The permission manager is enabled before the secure flag is cleared, so the flag
                // is lifted only after screenshots are allowed.
                manager.setEnabled(true)
                owner.clearSecureFlag()

                LoggerHolder.logger.i()
                Unit
            }

            else -> {
                // Any kind not matched above, including 16 and negative values, lands here and
                // needs a DeactivateAccountActivity owner.
                LoggerHolder.logger.i()

                val owner = this.owner as DeactivateAccountActivity
                // The analytics event is logged with no parameters before the mail app opens.
                owner.analytics.logEvent("personal_suspend_customerservice", null)

                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                // The mailto address comes from a string resource and is opened through
                // ACTION_VIEW.
                intent.data =
                    Uri.parse("mailto: " + owner.getString(2131953311))
                owner.startActivity(intent)
                Unit
            }
        }
    }

    /**
     * The clicked view and the returned value are both ignored.
     */
    override fun onClick(v: android.view.View?) { invoke() }
}
