/*
 * Reads the stored page id once, when the presenter is built. bind then gives the five tabs to the
 * screen's adapter and selects the matching one. selectedId is the only state, and currentType
 * exposes it.
 */
package presenter


import app.bill.ActivityLifecycleTask
import android.content.SharedPreferences
import androidx.lifecycle.LifecycleOwner
import app.agreement.BaseActivityPresenter
import app.dispatch5.AppUtils
import gov.alvavo.card.R
import gov.alvavo.card.activity.user.StartPageSettingActivity

/** ActivityLifecycleTask of the start-tab screen: lists the tabs and marks the one stored in default_nav_page. */
class NavState(val owner: StartPageSettingActivity, val preferences: SharedPreferences) : BaseActivityPresenter() {

    /**
     * The id is read only at construction, so a later change to the stored value is not seen by
     * this instance.
     */
    var selectedId = AppUtils.getDefaultNavPageId(preferences)

    val view get() = owner
    val currentType get() = selectedId

    override fun bind(component: LifecycleOwner) {
        val pages = listOf(
            PageData(R.id.nav_card, owner.getString(R.string.card), R.drawable.ic_card),
            PageData(R.id.nav_service, owner.getString(R.string.service), R.drawable.ic_services),
            PageData(R.id.nav_homepage, owner.getString(R.string.homepage_default), R.drawable.ic_homepage),
            PageData(R.id.nav_coupon, owner.getString(R.string.nav_coupon), R.drawable.ic_coupon),
            PageData(R.id.nav_ledger, owner.getString(R.string.payment), R.drawable.ic_bills)
        )
        owner.navAdapter.setItems(pages)
        // If the stored id matches none of the five tabs, no tab is selected.
        pages.firstOrNull { it.pageId == selectedId }?.let { owner.navAdapter.select(it) }
    }
}
