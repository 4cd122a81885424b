/*
 * Receives two kinds of result for a `ServicePresenter`. Kind 0 takes the remote config list and
 * finds the entry with the authorization key. It parses that entry's JSON value into `I18Label2`
 * with Gson and stores the label for the app locale's language in `auth199String`, which
 * `showAuthDialog` reads. Any other kind takes a login-change flag; when it is true,
 * `servicesById` is rebuilt from `remoteConfigs` filtered for the current user.
 */
package app.agreement

import androidx.appcompat.app.AppCompatDelegate
import app.common.callback.ResultCallback
import app.dispatch5.AppUtils
import app.lang.Functions
import com.google.gson.Gson
import gov.alvavo.card.api.entity.cofig.RemoteConfig
import gov.alvavo.card.api.entity.service.I18Label2
import gov.alvavo.card.api.entity.service.TPServiceInfo
import java.util.HashMap

@Suppress("UNCHECKED_CAST")
class ServiceConfigCallback(val presenter: ServicePresenter, val kind: Int) : ResultCallback {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val remoteConfigs = value as MutableList<RemoteConfig>?
                if (remoteConfigs != null && remoteConfigs.isNotEmpty()) {
                    val gson = Gson()
                    val configData = remoteConfigs.find { remoteConfig -> remoteConfig.key == "FS_APP_HELLO_TAIPEI_AUTHORIZATION" }

                    if (configData != null) {
                        val locale = AppCompatDelegate.getApplicationLocales().get(0)
                        // When the application locale list yields no first locale, "zh_TW" is used
                        // as the language.
                        val language = locale?.language ?: "zh_TW"
                        val service = gson.fromJson(configData.value, I18Label2::class.java)

                        presenter.auth199String = service.getLabel(language)
                    }
                }
            }

            else -> {
                // False leaves `servicesById` as it was. A null value makes this cast throw.
                val isLoginChanged = value as Boolean
                if (isLoginChanged) {
                    // When `remoteConfigs` has not been set, the map becomes empty.
                    presenter.servicesById = if (presenter.remoteConfigs != null) AppUtils.filterByCondition(presenter.remoteConfigs!!, presenter.user).toMutableMap<String, TPServiceInfo?>() else HashMap()
                }
            }
        }

        return Functions.INSTANCE
    }
}
