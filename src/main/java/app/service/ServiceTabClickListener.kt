/*
 * Switches the tab screen to the clicked tab. Only when the tab's id differs from the activity's
 * keyword does it store the id, set the toolbar title for the current language and update the
 * pager. It also logs a view event carrying the tab id, so clicking the current tab changes and
 * logs nothing.
 */
package app.service

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.binding.TabPagerBinding2
import gov.alvavo.card.activity.service.ServiceTabActivity
import gov.alvavo.card.api.entity.service.TPServiceTabInfo

class ServiceTabClickListener(private val activity: ServiceTabActivity, private val tabInfo: TPServiceTabInfo, private val binding: TabPagerBinding2, private val position: Int): View.OnClickListener {
    override fun onClick(view: View) {
        activity.let {
            if (it.keyword != tabInfo.id) {
                it.keyword = tabInfo.id
                (binding.toolbar.title as TextView).text = tabInfo.name.getLabel(it.languageString)
                binding.pager.v(position, false)
                val bundle = Bundle()
                bundle.putString("sheet_name", tabInfo.id)
                it.logEvent("newservice_cityservices_view", bundle)
            }
        }
    }
}
