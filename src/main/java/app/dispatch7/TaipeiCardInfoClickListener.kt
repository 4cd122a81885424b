/*
 * Handles clicks on the Taipei card info screen by action code. Action 0 closes the screen, and
 * action 1 shows the agreement named "androidNFC" when one is found. Any other code builds a card
 * record from a string resource and fixed values, puts it and a citizen flag into the shared
 * AnalyticsHolder instance, and then opens CardInfoActivity with a slide transition. The entries
 * are put before startActivity, so they are already in place when the new screen is created.
 */
package app.dispatch7

import android.content.Intent
import android.view.View

import gov.alvavo.card.R
import gov.alvavo.card.activity.card.CardInfoActivity
import gov.alvavo.card.activity.card.TaipeiCardInfoActivity
import gov.alvavo.card.api.entity.service.ServiceAgreementData
import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo
import gov.alvavo.card.database.dao.TaipeiCardInfo

import app.agreement.ProfileView
import app.analytics.AnalyticsHolder

class TaipeiCardInfoClickListener(@JvmField val activity: TaipeiCardInfoActivity, @JvmField val action: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when(this.action) {
            0 -> {
                val activity2 = this.activity
                activity2.finish()
            }
            1 -> {
                val presenter = this.activity.presenter
                val openServices = presenter.findAgreementByName("androidNFC")
                // Only the second element of the pair is checked; when no agreement matches, the
                // click does nothing.
                if (openServices.second != null) {
                    (presenter.view as ProfileView).showAgreement(openServices.second as ServiceAgreementData)
                }
            }
            else -> {

                val analytics = this.activity.getAnalytics()
                analytics.logEvent("card_eCard_identityremark", null)

                // Every field comes from a string resource or a fixed literal rather than from
                // stored card data, and lastUpdate is zero.
                val cardInfo = TaipeiCardInfo().apply {
                    name = this@TaipeiCardInfoClickListener.activity.getString(
                        R.string.card_apply_taipei_censor
                    )
                    this.type = "no"
                    serialNo = ""
                    cardFace = ""
                    lastUpdate = 0
                    notAfter = ""
                }

                val extra = ExtraTaipeiCardInfo(cardInfo).apply {
                    // The wrapper carries a fixed card type id alongside the record.
                    tpcardTypeId = "i-am-taipei-citizen"
                }

                val dispatcher = AnalyticsHolder.instance
                dispatcher.putEntry(extra, "taipeiCardInfo")
                // The entries are stored under the keys "taipeiCardInfo" and "isCitizen", and the
                // flag is false on this path.
                dispatcher.putEntry(false, "isCitizen")

                this.activity.startActivity(
                    Intent(
                        this.activity,
                        CardInfoActivity::class.java
                    )
                )
                // This is called right after startActivity so the transition applies to that
                // launch: the new screen slides in from the right while the current one slides out
                // to the left.
                this.activity.overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
            }
        }
    }
}
