/*
 * Turns one click into one of many screen actions, chosen by the integer id. `target` is cast to
 * the type that id expects, and the cast happens at click time, so a mismatched pair fails with
 * ClassCastException only when the view is tapped. Ids 0–8 and several later ones just finish an
 * activity. Other ids start an RxJava request tracked in a presenter's disposables, open another
 * activity or a dialog, or flip check state. Some push a value into an adapter's stream. The
 * companion `invoke` builds a separate lambda listener for the homepage dialog.
 */
package app.galnoVik

import gov.alvavo.card.activity.service.ht.GalnoVikHomepageActivity
import app.common.ui.RegisterActivityDialogListener as CancelClickListener
import app.agreement.ErrorConsumer
import app.adapter.CheckTextHolder
import app.adapter.CheckableTextHolder
import app.adapter.HistoryAdapter
import app.adapter.ImagePickerAdapter
import app.analytics.AnalyticsHolder
import app.bill.list.PaymentItem2
import app.binding.ActivityContentBinding
import app.binding.CardBinding2
import app.card.info.CardItemAdapter
import app.card.info.CardPagerAdapter
import app.consumer.PresenterResultConsumer
import app.biometric.ApiService as UserRepository
import errors.ErrorHandlers
import app.agreement.ErrorConsumer as UserErrorConsumer
import app.widget.TitledDialogController
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import com.google.android.material.radiobutton.MaterialRadioButton
import gov.alvavo.card.R
import gov.alvavo.card.activity.service.ht.GalnoVikCaseDetailsActivity
import gov.alvavo.card.activity.service.ht.GalnoVikCaseSearchActivity
import gov.alvavo.card.activity.service.ht.GalnoVikOtherCaseInquiryActivity
import gov.alvavo.card.activity.service.ht.GalnoVikOtherCaseInquiryResultActivity
import gov.alvavo.card.activity.service.ht.GalnoVikUserDataActivity
import gov.alvavo.card.activity.service.ht.SatisfactionSurveyActivity
import gov.alvavo.card.activity.service.ht.SelectGalnoVikCaseActivity
import gov.alvavo.card.activity.service.ht.SelectTimePeriodActivity
import gov.alvavo.card.activity.service.platform.ServicePlatformActivity
import gov.alvavo.card.activity.user.AccountUserVerificationActivity
import gov.alvavo.card.activity.user.AuthProjectDetailsActivity
import gov.alvavo.card.activity.user.DeactivateAccountActivity
import gov.alvavo.card.activity.user.DeactivateAccountCheckActivity
import gov.alvavo.card.activity.user.DeactivateAccountVerificationActivity
import gov.alvavo.card.activity.user.FeedbackActivity
import gov.alvavo.card.activity.user.MessageDetailsActivity
import gov.alvavo.card.activity.user.ResumeAccountSuccessActivity
import gov.alvavo.card.activity.user.ThAuthProjectDetailsActivity
import gov.alvavo.card.activity.user.UserLogsActivity
import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo
import gov.alvavo.card.database.dao.TaipeiCardInfo
import gov.alvavo.card.mvp.presenter.DialogClickHandler
import gov.alvavo.card.view.CustomRadioTextBtn
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * `id` and `target` are fixed at construction and read on every click; the `when` below is the
 * only place that decides how `target` is interpreted.
 */
class ActionClickListener(private val id: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {

        // Ids 0 to 8 need only `finish()`, so their targets can be any of the listed activities
        // with nothing else to prepare.
        when (id) {
            0 -> {
                val activity = target as GalnoVikCaseDetailsActivity
                activity.finish()
            }
            1 -> {
                val activity = target as GalnoVikCaseSearchActivity
                activity.finish()
            }
            2 -> {
                val activity = target as GalnoVikOtherCaseInquiryActivity
                activity.finish()
            }
            3 -> {
                val activity = target as GalnoVikOtherCaseInquiryResultActivity
                activity.finish()
            }
            4 -> {
                val activity = target as GalnoVikUserDataActivity
                activity.finish()
            }
            5 -> {
                val activity = target as SatisfactionSurveyActivity
                activity.finish()
            }
            6 -> {
                val activity = target as SelectGalnoVikCaseActivity
                activity.finish()
            }
            7 -> {
                val activity = target as SelectTimePeriodActivity
                activity.finish()
            }
            8 -> {
                val activity = target as ServicePlatformActivity
                activity.finish()
            }
            9 -> {
                val activity = target as AccountUserVerificationActivity
                val presenter = activity.presenter
                val view = presenter.view
                // The loading indicator is shown before subscribing; hiding it is left to the
                // success or error consumer.
                view.showLoading()
                // The request runs on the IO scheduler and its result is delivered on the main
                // thread, so both consumers may touch views. Success goes to
                // PresenterResultConsumer tag 8, and errors go to ErrorConsumer with code 10.
                val single = presenter.router.api.sendMyAccountTypeCode(presenter.token, presenter.type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                val observer = single.subscribe(PresenterResultConsumer(8, presenter), ErrorConsumer(ErrorHandlers.forView(view), 10))
                // Registering the subscription with the presenter lets it be disposed together
                // with the presenter instead of outliving the screen.
                presenter.disposables.add(observer)
            }
            10 -> {
                val activity = target as AuthProjectDetailsActivity
                // No state is changed here; whether and how to confirm is left to the project
                // presenter.
                activity.projectPresenter.showConfirmDialog()
            }
            11 -> {
                val activity = target as DeactivateAccountActivity
                val view = activity.presenter.view
                // The navigation starts from the presenter's view, not from `target`, so both must
                // refer to a live activity.
                view.startActivity(Intent(view, DeactivateAccountCheckActivity::class.java))
                // The same pair of enter and exit animation resources is used in branch 12; keep
                // them matched so the two steps animate alike.
                view.overridePendingTransition(2130772031, 2130772032)
                view.afterNavigate()
            }
            12 -> {
                val activity = target as DeactivateAccountCheckActivity
                activity.startActivity(Intent(activity, DeactivateAccountVerificationActivity::class.java))
                activity.overridePendingTransition(2130772031, 2130772032)
                // This branch repeats branch 11 one step later in the flow, going from the check
                // screen to the verification screen.
                activity.afterNavigate()
            }
            13 -> {
                val activity = target as DeactivateAccountVerificationActivity
                val presenter = activity.presenter
                val view = presenter.view as DeactivateAccountVerificationActivity
                view.showLoading()
                // Only `observeOn` is applied here, so callbacks arrive on the main thread.
                // Success is routed to CallbackDispatcher tag 2 and errors to UserErrorConsumer
                // code 11.
                val single = (presenter.api as UserRepository).requestVerification()
                    .observeOn(AndroidSchedulers.mainThread())
                val observer = single.subscribe(app.dispatch8.CallbackDispatcher(2, presenter), UserErrorConsumer(ErrorHandlers.forView(view), 11))
                // Added to the presenter's disposables for the same lifetime reason as in branch
                // 9.
                presenter.disposables.add(observer)
            }
            14 -> {
                val activity = target as FeedbackActivity
                // The event is logged before `finish()`, so it is recorded even though the screen
                // closes right after.
                activity.analytics.logEvent("personal_feedback_Cancel", null)
                activity.finish()
            }
            15 -> {
                val activity = target as MessageDetailsActivity
                activity.finish()
            }
            16 -> {
                val activity = target as ResumeAccountSuccessActivity
                activity.finish()
            }
            17 -> {
                val activity = target as ThAuthProjectDetailsActivity
                val presenter = activity.presenter
                val view = presenter.view as ThAuthProjectDetailsActivity
                // Positive input goes to DialogClickHandler tag 8 on the presenter, and cancel
                // goes to listener tag 17. The title, message and -2 arguments are passed through
                // unchanged.
                view.showInputDialog(
                    view.getString(2131951836),
                    view.getString(2131951837),
                    -2,
                    DialogClickHandler(8, presenter),
                    CancelClickListener(17),
                    view.getString(R.string.ok),
                    view.getString(R.string.cancel)
                )
            }
            18 -> {
                val activity = target as UserLogsActivity
                activity.finish()
            }

            // From here on `target` is an adapter, holder, binding or widget rather than an
            // activity.
            19 -> {
                val adapter = target as ImagePickerAdapter
                // Emits `true` to whoever observes the adapter's view events; the clicked view
                // itself is not passed on.
                adapter.viewEventSubject.onNext(true)
            }
            20 -> {
                val holder = target as CheckableTextHolder
                // Tapping anywhere on the row flips the checkbox, so the whole row acts as the
                // toggle; branches 21 and 22 behave the same way.
                holder.checkBox.isChecked = !holder.checkBox.isChecked
            }
            21 -> {
                val holder = target as CheckTextHolder
                holder.checkBox.isChecked = !holder.checkBox.isChecked
            }
            22 -> {
                val holder = target as ActivityContentBinding
                val checkBox = holder.checkBox as CheckBox
                checkBox.isChecked = !checkBox.isChecked
            }
            23 -> {
                val holder = target as CardBinding2
                val radioButton = holder.contentView as MaterialRadioButton
                // Unlike the checkbox branches, this only ever sets checked, so a second tap
                // leaves the radio button selected.
                radioButton.isChecked = true
            }
            24 -> {
                val adapter = target as HistoryAdapter
                // The empty string carries no data; subscribers react to the emission alone.
                adapter.changes.onNext("")
            }
            25 -> {
                val button = target as CustomRadioTextBtn
                // The button is checked first, then its own radio listener is told. That listener
                // receives the inner binding root as the clicked view, not `v`, and nothing is
                // forwarded when no listener is set.
                button.isChecked = true

                val listener = button.radioClickListener
                listener?.onClick(button.radioBinding.root)
            }
            26 -> {
                val controller = target as TitledDialogController
                // Passing null hands the controller a selection with no item.
                controller.updateSelection(null)
            }
            27 -> {
                val holder = target as PaymentItem2
                // A row without a payment item emits nothing, so subscribers never see null.
                if (holder.item.paymentItem != null) {
                    val paymentItem = holder.item.paymentItem!!
                    holder.paymentClickSubject.onNext(paymentItem)
                }
            }
            28 -> {
                val adapter = target as CardPagerAdapter
                val fragment = adapter.host.fragment
                // The card info is built with a localized citizen name, type "no", empty serial,
                // face and expiry strings, and lastUpdate 0. It is then wrapped with type id
                // "i-am-taipei-citizen".
                val taipeiCardInfo = TaipeiCardInfo()
                taipeiCardInfo.name = fragment.getString(R.string.citizen)
                taipeiCardInfo.type = "no"
                taipeiCardInfo.serialNo = ""
                taipeiCardInfo.cardFace = ""
                taipeiCardInfo.lastUpdate = 0
                taipeiCardInfo.notAfter = ""
                val cardInfo = ExtraTaipeiCardInfo(taipeiCardInfo)
                cardInfo.tpcardTypeId = "i-am-taipei-citizen"
                // Both values are posted before the page switch, keyed "taipeiCardInfo" and
                // "isCitizen" (false).
                AnalyticsHolder.relay.post(cardInfo, "taipeiCardInfo")
                AnalyticsHolder.relay.post(false, "isCitizen")
                fragment.selectPage(1)
            }

            else -> {
                // Every id not matched above, including negatives or anything above 28, lands here
                // and needs a CardItemAdapter.
                val holder = target as CardItemAdapter
                val adapter = holder.presenter
                val card = holder.cardId
                val detailAction = holder.cardFields
                val bundle = Bundle()
                // The web view gets the card's more-action URL, the card id and `closeBtn` = true,
                // all bundled under these exact keys.
                bundle.putString("url", detailAction.moreAction)
                bundle.putString("cardId", card)
                bundle.putBoolean("closeBtn", true)
                adapter.fragment.openWebView(bundle)
            }
        }
    }

    companion object {
        /**
         * Because `invoke` is an operator on the companion, `ActionClickListener(activity, id)`
         * with these argument types yields this lambda, not an ActionClickListener instance.
         */
        operator fun invoke(activity: GalnoVikHomepageActivity, id: Int) = View.OnClickListener {
            // The dialog is dismissed first whichever action follows; a null dialog is skipped.
            activity.dialog?.dismiss()
            // Id 0 starts the VoIP screen with `true`; any other id opens the user-data screen
            // through `resultLauncher`, so its result returns to the homepage.
            if (id == 0) activity.presenter.startVoipActivity(true)
            else activity.resultLauncher.launch(Intent(activity, GalnoVikUserDataActivity::class.java))
        }
    }
}
