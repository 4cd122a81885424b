/*
 * Handles two kinds of results for the service page presenter. Kind 0 finds one remote-config
 * entry, parses its JSON value into a localized label for the current language and stores it as
 * `selectedTag`. Any other kind treats the data as a ready flag. When the flag is true, it hides
 * loading, resolves the presenter's saved items through `serviceMap` and hands the result to the
 * fragment's adapter, appending an "add service" tile when the last row is short.
 */
package app.myservice


import app.myservice.ServicePresenter as ServicePagePresenter
import androidx.appcompat.app.AppCompatDelegate
import app.listeners.HostView
import ui.BaseFragment
import com.google.gson.Gson
import gov.alvavo.card.api.entity.cofig.RemoteConfig
import gov.alvavo.card.api.entity.service.AdditionalSetting
import gov.alvavo.card.api.entity.service.I18Label
import gov.alvavo.card.api.entity.service.I18Label2
import gov.alvavo.card.api.entity.service.ServiceImage
import gov.alvavo.card.api.entity.service.TPServiceInfo
import gov.alvavo.card.fragment.service.ServiceFragment

class ServiceListCallback(
    val holder: ServicePagePresenter,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                // A null or empty list leaves `selectedTag` untouched.
                val configItems = data as List<RemoteConfig>?
                if (!configItems.isNullOrEmpty()) {
                    val gson = Gson()
                    val authConfigItem =
                        configItems.firstOrNull { it.key == "FS_APP_HELLO_TAIPEI_AUTHORIZATION" }
                    if (authConfigItem != null) {
                        // When the first application locale is null, the language falls back to
                        // "zh_TW".
                        val locale = AppCompatDelegate.getApplicationLocales()[0]
                        val lang = locale?.language ?: "zh_TW"
                        val label: String? =
                            gson.fromJson(authConfigItem.value, I18Label2::class.java)
                                .getLabel(lang)
                        holder.selectedTag = label
                    }
                }
            }

            else -> {
                // The data must be a non-null Boolean; false does nothing.
                val result = data as Boolean
                if (result) {
                    (holder.view as HostView).hideLoading()
                    val itemList = holder.itemList
                    if (itemList != null) {
                        // The filter keeps only ids that exist in `serviceMap`, so the lookup in
                        // map finds an entry; item order is kept.
                        val mapped = itemList
                            .filter {
                                holder.serviceMap.containsKey(it.grantServiceId)
                            }
                            .map {
                                holder.serviceMap[it.grantServiceId]!!
                            }
                            .toMutableList()
                        // With 5 items, 5 mod 4 is 1, so the tile is added (6 items); 0, 4 or 8
                        // items, or 12 or more, get no tile.
                        if (mapped.size < 12) {
                            // pad an unfinished row of four with the "add service" entry
                            if (mapped.size.mod(4) != 0) {
                                val fragment = holder.view as BaseFragment
                                // The tile's type "native" and ref "addService" are the values
                                // that `MyServicePresenter.showServiceArea` checks for.
                                mapped.add(
                                    TPServiceInfo(
                                        id = "addService",
                                        name = I18Label(
                                            zhTw = fragment.getString(2131951667),
                                            en = fragment.getString(2131951667)
                                        ),
                                        description = I18Label(
                                            zhTw = "",
                                            en = ""
                                        ),
                                        type = "native",
                                        ref = "addService",
                                        additionalSetting = AdditionalSetting(
                                            null,
                                            ServiceImage("", "", "")
                                        )
                                    )
                                )
                            }
                        }
                        (holder.view as ServiceFragment).myServiceAdapter
                            .setItems(mapped)
                    }
                }
            }
        }
    }
}
