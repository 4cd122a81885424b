/*
 * Lists service applications as plain text rows. The view, a vertical LinearLayout inside a
 * ScrollView, is built in code. A ServicePlatformPresenter that observes the view's lifecycle
 * pushes pending and finished applications back through the view callbacks. This class shows the
 * pending ones and ignores the finished ones. A subclass reverses that by overriding the two
 * callbacks and reusing showApplies.
 */
package gov.alvavo.card.fragment.platform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.cachekey.TaipeiCardServiceApi
import app.home.ui.BaseActivityFragment
import contract.ServicePlatformView
import gov.alvavo.card.TaipeiCardApplication
import inject.ScopedProvider
import gov.alvavo.card.api.entity.platform.PlatformApplyData
import gov.alvavo.card.mvp.presenter.ServicePlatformPresenter
import gov.alvavo.card.service.livedata.LiveDataManager

/** Page 0 of ServicePlatformActivity: the member's applications still in review. */
open class PlatformCaseProcessingFragment : BaseActivityFragment(), ServicePlatformView {
    lateinit var presenter: ServicePlatformPresenter
    private lateinit var list: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(inflater.context).apply { addView(list) }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Without an app component the alert is dismissed and no presenter is made.
        val component = (requireActivity().application as TaipeiCardApplication).appComponent ?: return dismissAlert()
        presenter = ServicePlatformPresenter(this,
            (component.taipeiCardServiceApiProvider as ScopedProvider).get() as TaipeiCardServiceApi,
            ((component.liveDataManagerProvider as ScopedProvider).get() as LiveDataManager).userDataLiveData)
        viewLifecycleOwner.lifecycle.addObserver(presenter)
    }

    override fun dismissLoading() = hideLoading()

    override fun showPendingApplies(applies: List<PlatformApplyData>) = showApplies(applies)

    override fun showFinishedApplies(applies: List<PlatformApplyData>) {}

    fun showApplies(applies: List<PlatformApplyData>) {
        // Rows are cleared first, so each call replaces the list; an empty list leaves it blank.
        list.removeAllViews()
        for (item in applies) list.addView(TextView(requireContext()).apply {
            // Padding is in pixels: 48 on the left and right, 32 on the top and bottom.
            setPadding(48, 32, 48, 32)
            // Each row has three lines: the case name, then the department and apply date, then
            // the description message.
            text = "${item.casename}\n${item.deptname} ${item.applydate}\n${item.descmessage}"
        })
    }
}
