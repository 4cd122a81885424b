package presenter

import android.content.SharedPreferences
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import gov.alvavo.card.activity.user.StartPageSettingActivity

/** The start page setting: the selected page id, read from and written to "default_nav_page". */
class NavState(val owner: StartPageSettingActivity, val preferences: SharedPreferences) : DefaultLifecycleObserver {
    var selectedId = HOME

    override fun onCreate(owner: LifecycleOwner) {
        selectedId = when (preferences.getString("default_nav_page", "home")) {
            "service" -> 2131363400
            "coupon" -> 2131363396
            "card" -> 2131363394
            "payment" -> 2131363399
            else -> HOME
        }
    }

    companion object {
        const val HOME = 2131363397
    }
}
import app.agreement2.BaseActivityPresenter
import app.dispatch5.AppUtils
import gov.alvavo.card.R
/** Presenter of the start-tab screen (U10): lists the tabs and marks the one stored in default_nav_page. */
class NavState(val owner: StartPageSettingActivity, val preferences: SharedPreferences) : BaseActivityPresenter() {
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
        pages.firstOrNull { it.pageId == selectedId }?.let { owner.navAdapter.select(it) }
