/*
 * Observer that builds the service-tab screen from the tab list it receives. It attaches every
 * tab's buttons to the presenter, then fills the tab bar and the pager.
 */
package action

import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.binding.TabPagerBinding2
import app.service.ServiceTabClickListener
import coupon.ObserverPresenter
import gov.alvavo.card.activity.service.ServiceTabActivity
import gov.alvavo.card.api.entity.service.TPServiceTabInfo
import gov.alvavo.card.fragment.service.TabUITemplateFragment
import gov.alvavo.card.view.tab.TypeTabTextBtn
import widget.TabPagerAdapter

/** The category tabs arrived with the catalogue: loading ends, and once, each tab gets its button and its page (the tab asked for, or the first, selected). */
class ViewActions(val presenter: ObserverPresenter, val kind: Int, val tabId: String?) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        val activity = presenter.activity as ServiceTabActivity
        activity.hideLoading()
        // Tabs are sorted by seq before any button or page is made, so button i and page i belong
        // to the same tab. A value that is not a list stops here, after loading is hidden.
        val tabs = (value as? List<TPServiceTabInfo>)?.sortedBy { it.seq } ?: return
        // The flag makes later emissions do nothing. If reading serviceMap throws, the build is
        // skipped without setting the flag, so a later emission can try again.
        if (presenter.initialized || runCatching { presenter.serviceMap }.isFailure) return
        presenter.initialized = true
        for (tab in tabs) {
            val header = tab.cardTemplate.header
            (listOfNotNull(header?.mainButton, header?.subButton) + tab.cardTemplate.body.orEmpty().flatMap { it.button }).forEach(presenter::attachServiceInfo)
        }
        // The binding wraps the first child of the activity's content view.
        val binding = TabPagerBinding2.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        val pages = TabPagerAdapter(activity.supportFragmentManager)
        val buttons = tabs.mapIndexed { i, tab ->
            pages.addFragment(TabUITemplateFragment.create().apply { arguments = Bundle().apply { putParcelable("tpServiceTabInfo", tab) } })
            TypeTabTextBtn(activity).apply {
                id = android.view.View.generateViewId()
                setTitle(tab.name.getLabel(activity.languageString))
                setOnClickListener(ServiceTabClickListener(activity, tab, binding, i))
                binding.tabGroup.addView(this)
            }
        }
        binding.pager.adapter = pages
        // indexOfFirst gives -1 when no tab has tabId, and coerceAtLeast turns that into 0, the
        // first tab. An empty tab list leaves nothing checked.
        buttons.getOrNull(tabs.indexOfFirst { it.id == tabId }.coerceAtLeast(0))?.setChecked(true)
    }
}
