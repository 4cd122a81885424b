/*
 * Handles clicks on the card info screen, with behaviour chosen by the action code fixed at
 * construction, so one class serves several views. Action 0 closes the activity. Action 1 opens a
 * service web page, either through an agreement check or directly. Action 2 opens the nickname
 * input dialog. Any other code reloads card data. Every branch except 0 works through the
 * activity's presenter, reaching its view, its repository and its disposable container.
 */
package app.dispatch7

import android.content.Intent
import android.os.Bundle
import android.view.View

import gov.alvavo.card.R
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.activity.card.CardInfoActivity
import gov.alvavo.card.api.entity.service.ServiceAgreementData
import gov.alvavo.card.api.entity.service.TPServiceInfo

import app.agreement.ProfileView
import app.bill.CallbackHandler
import app.bill.ConsumerDelegate
import app.dialog.handlers.DismissListener
import app.event.MiscUtils
import logging.LoggerHolder
import schedulers.SchedulerProvider
import app.strings.ConfigStrings
import app.ui.dialog.DialogClickDispatcher
import app.view.wrapInView

class CardInfoClickListener(@JvmField val activity: CardInfoActivity, @JvmField val action: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        // Any action other than 0, 1 or 2 falls through to the reload branch, so an unknown code
        // still starts a load rather than doing nothing.
        when(this.action) {
            0 -> {
                val activity2 = this.activity
                activity2.finish()
            }
            1 -> {
                val presenter = this.activity.presenter
                val key = ConfigStrings.decode(1283499467866194221)
                val serviceMap = presenter.extraTokens
                // Nothing happens when the presenter's extra tokens lack the key. When the key is
                // present, the cast below requires the stored value to be a TPServiceInfo, or it
                // throws ClassCastException.
                if (serviceMap.containsKey(key)) {
                    val value = serviceMap[key] as TPServiceInfo
                    // The lookup returns a pair: first says whether to go through the agreement
                    // check, and second carries the agreement data used in that case.
                    val openServices = presenter.findAgreementById(value.serviceAgreementId)
                    val logger = LoggerHolder.logger
                    openServices.toString()

                    logger.i()
                    val bundle = Bundle()
                    // Both paths below use this bundle, so the URL and toolbar setting reach the
                    // web page however it is opened. The ?. call leaves toolbarSetting null when
                    // there is no additional setting.
                    bundle.putString("url", value.ref)
                    bundle.putParcelable("toolbarSetting", value.additionalSetting?.toolbarSetting)
                    // When the flag is set, the web view is started together with the agreement data
                    if (openServices.first) {
                        MiscUtils.checkAgreementAndOpen(
                            presenter.view,
                            Intent(presenter.owner, TPSWebViewActivity::class.java).apply {
                                putExtras(bundle)
                            },
                            openServices.second as ServiceAgreementData,
                            4
                        )
                    } else {
                        (presenter.view as ProfileView).openWebPage(bundle)
                    }
                }
            }
            2 -> {
                val presenter = this.activity.presenter
                presenter.view.showInputDialog(
                    presenter.view.getString(R.string.account_change_nickname_title),
                    presenter.view.getString(R.string.account_change_nickname_hint),
                    -2,
                    DialogClickDispatcher(12, presenter),
                    DismissListener(17),
                    presenter.view.getString(R.string.card_info_modify),
                    presenter.view.getString(R.string.cancel)
                )
            }
            else -> {
                val presenter = this.activity.presenter
                presenter.view.showLoading()
                // The subscription is added to the presenter's disposables so it is disposed along
                // with them. With RxJava's two-argument subscribe, the first handler receives the
                // loaded card data and the second receives errors, both on the main thread.
                presenter.disposables.add(
                    presenter.repository7.loadCardData()
                        .observeOn(SchedulerProvider.mainThread()).subscribe(
                            CallbackHandler(6, presenter),
                            ConsumerDelegate(presenter.view.wrapInView(), 2)
                        )
                )
            }
        }
    }
}
