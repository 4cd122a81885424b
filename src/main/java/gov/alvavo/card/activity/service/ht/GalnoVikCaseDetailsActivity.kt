/*
 * Hosts two pager pages, a reply page (AllaTiaFragment) at index 0 and a details page
 * (CaseDetailsFragment) at index 1, with tab clicks switching between them. onCreate sets up the
 * toolbar, then either restarts the app when the app component is null or builds a
 * ScreenLifecycleObserver over the service API and registers it on the lifecycle. Case data
 * arrives through showCaseDetails, which pushes it into both fragments. If the status is empty or
 * "0", or if anything throws, it instead shows a dialog whose action finishes the activity.
 */
package gov.alvavo.card.activity.service.ht

import android.os.Bundle
import android.view.View
import app.listeners.BaseAppBarActivity
import agreement.ScreenLifecycleObserver
import databinding.HelloTaipeiCaseBinding
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.galnovik.MyCaseDetails
import gov.alvavo.card.fragment.service.ht.CaseDetailsFragment
import gov.alvavo.card.fragment.service.ht.AllaTiaFragment
import app.widget.CardPagerAdapter

/**
 * 單件的開單查詢詳細資料
 */
class GalnoVikCaseDetailsActivity : BaseAppBarActivity() {

    /**
     * Both fragment fields are set only in onCreate's non-null-component branch. Calling
     * showCaseDetails before then throws UninitializedPropertyAccessException, which the catch
     * turns into the dialog.
     */
    private lateinit var allaTiaFragment: AllaTiaFragment

    private lateinit var caseDetailsFragment: CaseDetailsFragment

    private lateinit var viewBinding: HelloTaipeiCaseBinding

    /**
     * Public, and registered through addObserver, so it receives this activity's lifecycle
     * callbacks from onCreate onward.
     */
    lateinit var presenter: ScreenLifecycleObserver

    /**
     * 顯示案件詳細資料，案件狀態為空或 0 時顯示提示對話框
     */
    fun showCaseDetails(myCaseDetails: MyCaseDetails, requestAttachment: List<attachments.Attachment>, replyAttachment: Map<String, List<attachments.Attachment>>) {
        // The catch shows the same dialog as an empty status, so a failure inside either
        // fragment's bind also ends in finish.
        try {
            if (myCaseDetails.caseStatus.isEmpty() || myCaseDetails.caseStatus == "0") {
                val title = getString(R.string.renew_title)
                val msg = getString(R.string.renew_message)
                val icon = R.drawable.ic_no_content
                showDialog(title, msg, icon) { finish() }
            } else {
                // Reply attachments, keyed by string, go to the reply page; request attachments go
                // to the details page.
                allaTiaFragment.showCaseDetails(myCaseDetails, replyAttachment)
                caseDetailsFragment.bindCaseDetails(myCaseDetails, requestAttachment)
            }
        } catch (e: Exception) {
            val title = getString(R.string.renew_title)
            val msg = getString(R.string.renew_message)
            val icon = R.drawable.ic_no_content
            showDialog(title, msg, icon) { finish() }
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = HelloTaipeiCaseBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setToolbar(viewBinding.appBar.header)
        val title = getString(R.string.hello_help_title)
        setTitle(title)
        viewBinding.appBar.actionView.text = title
        val group = viewBinding.appBar.bodyView.group
        group.visibility = View.VISIBLE
        group.setOnClickListener { finish() }
        // When the component is null, only restartApp runs; the presenter, fragments and pager
        // stay unset.
        if (getTaipeiCardApp().component == null) {
            restartApp()
        } else {
            val component = getTaipeiCardApp().component!!
            val taipeiCardServiceApi = component.serviceComponent.apiProvider.get()
            presenter = ScreenLifecycleObserver(this, taipeiCardServiceApi)
            lifecycle.addObserver(presenter)
            allaTiaFragment = AllaTiaFragment()
            caseDetailsFragment = CaseDetailsFragment()
            val binding = viewBinding
            val pagerAdapter = CardPagerAdapter(supportFragmentManager)
            // The order of addFragment fixes the page indexes 0 and 1 that the tab listeners below
            // rely on.
            pagerAdapter.addFragment(allaTiaFragment)
            pagerAdapter.addFragment(caseDetailsFragment)
            binding.pager.adapter = pagerAdapter
            binding.replyTab.setOnClickListener { binding.pager.currentItem = 0 }
            binding.detailsTab.setOnClickListener { binding.pager.currentItem = 1 }
        }
    }
}
