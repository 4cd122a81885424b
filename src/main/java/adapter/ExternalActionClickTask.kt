package adapter

import android.os.Bundle
import gov.alvavo.card.api.entity.card.ExternalAction
import gov.alvavo.card.fragment.card.CardInfoFragment

/** A card's external-action button without a granted service (kind 1): opens the action's url in the app's web view. */
class ExternalActionClickTask(private val fragment: CardInfoFragment, private val kind: Int, private val action: ExternalAction) : () -> Unit {
    override fun invoke() {
        fragment.parentView.openWebView(Bundle().apply { putString("url", action.url) })
    }
}
