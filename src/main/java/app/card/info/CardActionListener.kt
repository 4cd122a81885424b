/*
 * Handles a click on a card info action according to the action code the listener was built with.
 * Code 0 logs an analytics event and opens a service through the fragment's presenter. Code 1 logs
 * an event and opens a certificate web page, either directly or through the agreement flow. Any
 * other code shows a GPS dialog. The host adapter supplies the fragment, whose analytics and
 * presenter do the work.
 */
package app.card.info

import android.content.Intent
import android.os.Bundle
import android.view.View
import dialog.DialogUtils
import gov.alvavo.card.R
import gov.alvavo.card.activity.TPSWebViewActivity
import launcher.AgreementLauncher
import logging.AppLog
import strings.StringDecoder

class CardActionListener(val host: CardInfoAdapter, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                with(host.fragment) {
                    analytics.logEvent(
                        "card_cardfrontpage_carrier", null
                    )
                    presenter.openServiceById(StringDecoder.decode(1283496568763269421L))
                }
            }
            1 -> {
                with(host.fragment) {
                    analytics.logEvent(
                        "card_my_certifcate",
                        null
                    )
                    val cardPresenter = presenter
                    val bundle = Bundle()
                    // Both branches below carry this same bundle, so the web view gets its target
                    // under the "url" key either way.
                    bundle.putString("url", StringDecoder.decode(1283496736266993965L))
                    // The first element tells whether an agreement is required. The second is
                    // passed on with !!, so it must be non-null whenever the first is true, or the
                    // launch throws.
                    val pair = cardPresenter.checkServiceAgreement("myCertificate")
                    AppLog.tree.log()
                    // Services that need an agreement open the web view through the agreement flow
                    if (pair.first) {
                        val intent = Intent(cardPresenter.context, TPSWebViewActivity::class.java)
                        intent.putExtras(bundle)
                        AgreementLauncher.launch(cardPresenter.fragment, intent, pair.second!!, 4)
                    } else {
                        // With no agreement needed, the fragment opens the page itself from the
                        // bundle and no intent is built.
                        cardPresenter.fragment.openWebView(bundle)
                    }
                }
            }
            else -> {
                with(host) {
                    fragment.run {
                        // Every action code other than 0 and 1 ends here, so an unexpected code
                        // shows the GPS dialog rather than doing nothing.
                        DialogUtils.showDialog(
                            this, getString(R.string.gps_check_dialog),
                            getString(R.string.gps_message), 2131231115
                        )
                    }
                }
            }
        }
    }
}
