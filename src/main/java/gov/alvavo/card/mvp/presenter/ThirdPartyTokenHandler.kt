/*
 * Type 0 hides loading when an ExtraTaipeiCardInfo arrives. Other types show a retry dialog for a
 * throwable, which ThirdPartyInfoConsumer also uses for a failed status. As an Rx Function, it
 * also maps a scope string to an OauthScope.
 */
package gov.alvavo.card.mvp.presenter

import app.ui.dialog.DialogClickDispatcher
import functional.Mapper
import functional.ResultConsumer
import gov.alvavo.card.R
import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo
import app.log.Logger2

class ThirdPartyTokenHandler(
    val presenter: OAuthLoginPresenter,
    val type: Int // 0:card info loaded, else:error
) : ResultConsumer, Mapper, io.reactivex.rxjava3.functions.Function<Any?, Any?> {

    override fun accept(p0: Any?) {

        when(type) {
            0 -> {
                val b = presenter
                p0 as ExtraTaipeiCardInfo

                b.activity.hideLoading()
            }

            else -> {
                val b = presenter
                p0 as Throwable

                // Despite the names, API_ERROR goes first and RETRY_LATER second, the same order
                // the other showDialog calls use.
                val message = b.activity.getString(R.string.API_ERROR)
                val title = b.activity.getString(R.string.RETRY_LATER);

                b.activity.showDialog(message, title, R.drawable.ic_logo_linklogin, DialogClickDispatcher(21, b.activity))
           }
        }


    }

    override fun apply(p0: Any?): Any? {
        val b = presenter
        p0 as String

        "scopes:" + p0
        Logger2.log()

        return app.galnovik.model.OauthScope(app.oauth.ScopeLabel.r(b.context, p0).a)
    }
}
