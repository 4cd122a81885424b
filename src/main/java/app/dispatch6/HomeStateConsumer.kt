/*
 * Reacts to the two streams observed in GalnoVikHomePresenter.observe. With kind 0, it reads the
 * remote config list and stores a localized label on the presenter. With any other kind, it turns
 * the current user into account data and starts the login request. A successful login continues in
 * LoginResultConsumer kind 1, and errors go to the activity's error handler.
 */
package app.dispatch6

import app.common.callback.ResultCallback
import errors.ErrorHandlers as ErrorHandlerFactory
import gov.alvavo.card.api.entity.cofig.RemoteConfig
import gov.alvavo.card.api.entity.galnovik.GalnoVikAccountData
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.api.entity.service.I18Label2
import rxstub.SingleOp
import localization.LocaleDelegate
import schedulers.SchedulerProvider

class HomeStateConsumer(
    private val presenter: GalnoVikHomePresenter,
    private val kind: Int,
) : ResultCallback {

    override fun invoke(p1: Any?): kotlin.Unit {
        return when (kind) {
            0 -> {
                // A null or empty list, or no entry with this key, leaves label unchanged.
                val list = p1 as List<RemoteConfig>?
                if (!list.isNullOrEmpty()) {
                    val gson = com.google.gson.Gson()
                    val config = list.find { it.key == "FS_APP_HELLO_TAIPEI_AUTHORIZATION" }
                    if (config != null) {
                        // The language of the first application locale picks the label. With no
                        // locale, "zh_TW" is used.
                        val lang = LocaleDelegate.getApplicationLocales().get(0)?.language ?: "zh_TW"
                        // The config value is a JSON string parsed into I18Label2, which maps
                        // languages to labels.
                        val json = gson.fromJson(config.value, I18Label2::class.java) as I18Label2
                        presenter.label = json.getLabel(lang)
                    }
                }
                kotlin.Unit
            }
            else -> {
                val mem = p1 as User?
                if (mem != null) {
                    with(presenter) {
                        val data = GalnoVikAccountData(
                            mem.id, mem.name, mem.email, mem.phoneNo, mem.idNo,
                        )
                        // accountData is set before the login call so that LoginResultConsumer can
                        // write hashMbrId into it.
                        accountData = data
                        disposables.add(
                            SingleOp(repository8.login(data), 0, SchedulerProvider.scheduler())
                                .subscribe(
                                    LoginResultConsumer(this, 1),
                                    ErrorCallbackConsumer(0, ErrorHandlerFactory.create(activity))
                                )
                        )
                    }
                } else {
                    // With no user, loading is shown and no login starts.
                    presenter.activity.showLoading()
                }
                kotlin.Unit
            }
        }
    }
}
