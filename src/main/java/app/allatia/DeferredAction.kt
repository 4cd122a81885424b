/*
 * Wraps one deferred step as a Function0: caseType picks the branch, and target and argument are
 * cast to what that branch needs. The steps are emitting a case item, handling a card's external
 * action, opening the survey or case search screens with slide animations, reporting an identity
 * change and reloading card details, clearing search history, offering to open a location in a map
 * app, building a token view model or token request, and starting a phone view intent. Cases 8 and
 * 9 return the object they create, and every other case returns Unit, so callers of those rely
 * only on side effects. A caseType paired with the wrong objects fails with ClassCastException at
 * invoke time.
 */
package app.allatia


import app.allatia.CaseListAdapter
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.biometric.ApiService
import app.click.ClickDispatcher
import app.listeners.SearchActivity
import dialog.showMessageDialog
import app.ui.MultiRoleHolder
import app.common.ui.RegisterActivityDialogListener
import app.agreement.SearchHistoryPresenter
import agreement.CardDetailPresenter
import app.token.TokenRequest
import app.core.TokenViewModel
import gov.alvavo.card.R
import gov.alvavo.card.activity.service.ht.DisasterReportCaseDetailsActivity
import gov.alvavo.card.activity.service.ht.GalnoVikHomepageActivity
import gov.alvavo.card.activity.service.ht.SatisfactionSurveyActivity
import gov.alvavo.card.activity.service.ht.SelectGalnoVikCaseActivity
import gov.alvavo.card.api.entity.card.ExternalAction
import gov.alvavo.card.api.entity.galnovik.MyCaseDetails
import gov.alvavo.card.api.entity.galnovik.MyCaseItem
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.fragment.card.CardInfoFragment
import gov.alvavo.card.fragment.service.ht.CaseDetailsFragment
import gov.alvavo.card.fragment.service.ht.AllaTiaFragment
import gov.alvavo.card.fragment.service.ht.GalnoVikCaseReportFragment
import gov.alvavo.card.view.text.DataRightBtnInputLayout

class DeferredAction(private val target: Any, private val caseType: Int, private val argument: Any) : Function0<Any> {
    override fun invoke(): Any {
        when (caseType) {
            0 -> {
                val vm = target as CaseListAdapter
                // Subscribers to the adapter's itemSubject receive the case item passed as
                // argument.
                vm.itemSubject.onNext(argument as MyCaseItem)
            }
            1 -> {
                val card = target as CardInfoFragment
                val presenter = card.parentPresenter
                val taipeiCard = card.taipeiCardInfo
                val cardId = taipeiCard.cardId
                val info = card.taipeiCardInfo
                // The cardId!! throws if the card info has no id; the external action arrives as
                // argument.
                presenter.handleExternalAction(cardId!!, info.tpcardTypeId, argument as ExternalAction, null)
            }
            2 -> {
                val bundle = Bundle()
                // Only the hashed case number is sent, stored under the "caseNo" extra.
                bundle.putString("caseNo", (target as MyCaseDetails).hashCaseNo)
                val fragment = argument as CaseDetailsFragment
                val intent = Intent(fragment.requireActivity(), SatisfactionSurveyActivity::class.java)
                intent.putExtras(bundle)
                fragment.startActivity(intent)
                fragment.requireActivity().overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left)
            }
            // Same steps as case 2, with the fragment typed as AllaTiaFragment.
            3 -> {
                val bundle = Bundle()
                bundle.putString("caseNo", (target as MyCaseDetails).hashCaseNo)
                val fragment = argument as AllaTiaFragment
                val intent = Intent(fragment.requireActivity(), SatisfactionSurveyActivity::class.java)
                intent.putExtras(bundle)
                fragment.startActivity(intent)
                fragment.requireActivity().overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left)
            }
            4 -> {
                val fragment = target as GalnoVikCaseReportFragment
                val intent = Intent(fragment.requireActivity(), SelectGalnoVikCaseActivity::class.java)
                val activity = argument as GalnoVikHomepageActivity
                // The !! throws if the presenter has no account data yet; searchMode true is sent
                // along with it.
                val accountData = activity.presenter.accountData!!
                intent.putExtra("accountData", accountData)
                intent.putExtra("searchMode", true)
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left)
            }
            5 -> {
                val presenter = target as CardDetailPresenter
                val view = presenter.view
                view.hideLoading()
                val user = argument as User
                // A changed citizen flag is stored and the new role is announced, while an
                // unchanged flag shows the reload message; after hideLoading, details reload in
                // both cases.
                if (presenter.isCitizen != user.citizen) {
                    presenter.isCitizen = user.citizen
                    if (presenter.isCitizen) {
                        val title = view.getString(R.string.identify_change)
                        val message = view.getString(R.string.go_to_citizen)
                        view.showMessageDialog(title, message, -1)
                    } else {
                        val title = view.getString(R.string.identify_change)
                        val message = view.getString(R.string.go_to_resident)
                        view.showMessageDialog(title, message, -1)
                    }
                } else {
                    val title = view.getString(R.string.identify_change)
                    val message = view.getString(R.string.reload_mobile_update_str)
                    view.showMessageDialog(title, message, -1)
                }
                presenter.loadCardDetails()
            }
            6 -> {
                val clear = target as DataRightBtnInputLayout
                clear.editText.requestFocus()
                val pres = argument as SearchHistoryPresenter
                val history = pres.history
                // Clearing runs only when history has entries: it empties the list, overwrites the
                // stored preference value and empties the visible adapter, then hides the history
                // container. Focus moves to the input in either case.
                if (history.size > 0) {
                    history.clear()
                    pres.prefs.edit().putString(pres.historyKey, "").apply()
                    val act = pres.view as SearchActivity
                    val adapter = act.searchAdapter
                    adapter.items.clear()
                    adapter.notifyDataSetChanged()
                    (act.searchViewBinding.historyContainer as ConstraintLayout).setVisibility(View.GONE)
                }
            }
            7 -> {
                // Only the first element of the list is used as the location text.
                val loc = (argument as List<*>)[0] as String
                val act = target as DisasterReportCaseDetailsActivity
                val sb = StringBuilder()
                sb.append("geo:0,0?q=")
                // Uri.encode escapes spaces and symbols so the text forms a valid q parameter; "A
                // B", for example, becomes "A%20B".
                sb.append(Uri.encode(loc))
                val uri = Uri.parse(sb.toString())
                val mapIntent = Intent("android.intent.action.VIEW", uri)
                // Because the intent is restricted to one package, resolveActivity returns null
                // when that app is absent.
                mapIntent.setPackage("com.google.android.apps.maps")
                val pm = act.getPackageManager()
                // If an app can handle the intent, a confirm dialog passes it to the listener;
                // otherwise a message dialog reports that the map app is missing.
                if (mapIntent.resolveActivity(pm) != null) {
                    val title = act.getString(R.string.update_content)
                    val message = act.getString(R.string.i_know_update_str)
                    val listener = ClickDispatcher(mapIntent, 23, act)
                    val cancelListener = RegisterActivityDialogListener(15)
                    val ok = act.getString(R.string.go_ahead)
                    val cancel = act.getString(R.string.cancel)
                    act.showInputDialog(title, message, R.drawable.icon_update, listener, cancelListener, ok, cancel)
                } else {
                    val str = act.getString(R.string.map_app_not_exist)
                    val cancel = act.getString(R.string.map_app_not_exist)
                    act.showMessageDialog(str, cancel, R.drawable.icon_update)
                }
            }
            8 -> {
                // Returns the created object instead of Unit.
                return TokenViewModel(target as Context, argument as ApiService)
            }
            9 -> {
                return TokenRequest(target as ApiService, argument as String)
            }
            else -> {
                val intent = Intent()
                intent.setAction("android.intent.action.VIEW")
                intent.setData(Uri.parse("tel: 1999"))
                // The view intent is started from holder.first cast to Context, and then the
                // dialog passed as argument is dismissed.
                val holder = target as MultiRoleHolder
                (holder.first as Context).startActivity(intent)
                (argument as Dialog).dismiss()
            }
        }
        // Every case except 8 and 9 reaches this line.
        return Unit
    }
}
