package gov.alvavo.card.adapter.card

import gov.alvavo.card.api.entity.cofig.ButtonsItem
import services.ServicesAdapter

/**
 * Opens the button's page in a web view when the button is of type "webview".
 */
class ServicesAdapterButtonAction(
    private val item: ButtonsItem,
    private val outter: ServicesAdapter
) : () -> Unit {

    override fun invoke() {
        // Only the exact, case-sensitive type "webview" does anything; every other type is
        // ignored.
        when (item.type) {
            "webview" -> outter.host.openWebView(item.name, item.url, item.location)
        }
    }
}
