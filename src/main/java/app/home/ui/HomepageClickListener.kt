/*
 * Handles taps on home page shortcuts and notices, with kind choosing the action. Most kinds log
 * an analytics event and open another activity. One switches the bottom navigation tab, and one
 * opens a service area through the presenter. Each branch reads the fragment or its presenter at
 * tap time, so the fragment must still be attached, because requireActivity throws otherwise.
 */
package app.home.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import dialog.showAlertDialog
import gov.alvavo.card.R
import gov.alvavo.card.activity.NewsListActivity
import gov.alvavo.card.activity.SubscribeListActivity
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.api.entity.ToolbarSetting
import gov.alvavo.card.api.entity.service.TPServiceInfo
import gov.alvavo.card.fragment.HomepageFragment
import gov.alvavo.card.service.data.ServiceArea

class HomepageClickListener(
    val fragment: HomepageFragment,
    val kind: Int
) : View.OnClickListener {
    public override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val presenter = fragment.presenter
                // When bannerPending is true, the tap logs a "card" shortcut, selects the nav_card
                // tab and returns. When it is false, the tap only shows the not-supported error
                // dialog and logs no event.
                if (presenter.bannerPending) {
                    val bundle = Bundle()
                    bundle.putString("shortcut_name", "card")
                    presenter.fragment.analytics.logEvent("frontpage_frontpage_ShortcutTotal", bundle)
                    (presenter.fragment.mainActivity.mainViewBinding.bottomNavigation as BottomNavigationView).setSelectedItemId(R.id.nav_card)
                    return
                }
                val fragment = presenter.fragment
                fragment.showAlertDialog(fragment.getString(R.string.support_device_not_supported), fragment.getString(R.string.cannot_read_cards), R.drawable.ic_error)
            }
            1 -> {
                fragment.analytics.logEvent("frontpage_notice_more", null)
                val intent = Intent(fragment.activity, NewsListActivity::class.java)
                fragment.requireActivity().startActivity(intent)
                // overridePendingTransition has to follow startActivity directly so the slide
                // replaces the default animation for that launch.
                fragment.requireActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_out_left)
            }
            // Kind 2 repeats kind 1 exactly, with the same event and the same activity.
            2 -> {
                fragment.analytics.logEvent("frontpage_notice_more", null)
                val intent = Intent(fragment.activity, NewsListActivity::class.java)
                fragment.requireActivity().startActivity(intent)
                fragment.requireActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_out_left)
            }
            3 -> {
                fragment.analytics.logEvent("frontpage_frontpage_subscribe", null)
                val intent = Intent(fragment.activity, SubscribeListActivity::class.java)
                fragment.requireActivity().startActivity(intent)
                fragment.requireActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_out_left)
            }
            4 -> {
                val bundle2 = Bundle()
                // The web view gets a URL from ConfigStrings, a close button, a toolbar style and
                // an empty cardId. Unlike the other launches, no slide transition is set.
                bundle2.putString("url", app.strings.ConfigStrings.decode(1283500185125732653L))
                bundle2.putBoolean("closeBtn", true)
                bundle2.putParcelable("toolbarSetting", ToolbarSetting(true, "#000000", "#000000", "#000000", "#FFFFFF", "#FFFFFF"))
                bundle2.putString("cardId", "")
                fragment.analytics.logEvent("frontpage_citynews", null)
                val intent2 = Intent(fragment.requireContext(), TPSWebViewActivity::class.java)
                intent2.putExtras(bundle2)
                fragment.startActivity(intent2)
            }
            5 -> {
                val servicePresenter = fragment.presenter
                // The !! throws NullPointerException when servicesById has no entry for the
                // decoded key.
                val serviceInfo = servicePresenter.servicesById[app.strings.ConfigStrings.decode(1283497608145355053L)]!!
                servicePresenter.showServiceArea(serviceInfo, ServiceArea.NATIVE_AREA, null)
            }
            else -> {
                // Any kind outside 0 to 5 lands here, so an unknown kind still logs an event and
                // opens a flow instead of doing nothing.
                fragment.analytics.logEvent("frontpage_frontpage_Contact_tracing", null)
                fragment.openTaipeiPass()
            }
        }
    }
}
