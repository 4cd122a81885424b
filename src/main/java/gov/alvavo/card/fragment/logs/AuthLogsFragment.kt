/*
 * Lists service agreement records under sticky section headers. onViewCreated builds the adapter,
 * list and header decoration, sends row clicks to TaggedHandler and registers FragmentInitObserver
 * on the activity lifecycle. showLogs then either shows the empty state or refills the adapter and
 * gives each row its header position. openProjectDetails opens AuthProjectDetailsActivity with the
 * given extras.
 */
package gov.alvavo.card.fragment.logs

import app.adapter.AgreementAdapter
import app.agreement.SwipeView
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.bill.ServiceAgreementBinder
import app.binding.FragmentAuthApLogBinding
import delegate.createBinderWrapper
import app.dispatch4.TaggedHandler
import gov.alvavo.card.R
import gov.alvavo.card.activity.user.AuthProjectDetailsActivity
import gov.alvavo.card.api.entity.service.MyAgreementData
import app.dialog.handlers.FragmentInitObserver
import stickyheader.StickyHeaderDecoration
import app.home.ui.BaseActivityFragment

class AuthLogsFragment : BaseActivityFragment(), SwipeView {

    lateinit var presenter: ServiceAgreementBinder
    lateinit var authLogsAdapter: AgreementAdapter

    private val viewBinding: FragmentAuthApLogBinding by createBinderWrapper(FragmentAuthApLogBinding::bind)

    /**
     * Holds the dispose action for the click subscription while the view exists, and is null
     * otherwise.
     */
    private var disposeClickSubscription: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_auth_ap_log, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is made for each view, so showLogs must not run before onViewCreated, or
        // the lateinit access throws.
        authLogsAdapter = AgreementAdapter()

        viewBinding.apply {
            authLogsList.run {
                layoutManager = LinearLayoutManager(requireActivity())
                adapter = authLogsAdapter
            }

            val headerDecoration = StickyHeaderDecoration(authLogsAdapter)

            headerDecoration.attachTo(authLogsList)

            // The subscription lasts as long as this view and is disposed in onDestroyView.
            authLogsAdapter.clickSubject.hide().subscribe(
                TaggedHandler(28, this@AuthLogsFragment)
            ).also { disposeClickSubscription = { it.dispose() } }
        }

        requireActivity().lifecycle.addObserver(FragmentInitObserver(6, this))
    }

    override fun onDestroyView() {
        disposeClickSubscription?.invoke()
        disposeClickSubscription = null
        super.onDestroyView()
    }

    override fun showLogs(logs: ArrayList<MyAgreementData>) {
        // An empty list only changes which views are visible; the adapter's contents are not
        // touched.
        if (logs.isEmpty()) {
            viewBinding.apply {
                authLogsList.visibility = View.GONE
                noData.visibility = View.VISIBLE
                noDataText.visibility = View.VISIBLE
            }
        } else {
            viewBinding.apply {
                authLogsList.visibility = View.VISIBLE
                noData.visibility = View.GONE
                noDataText.visibility = View.GONE
            }

            val adapterAgreements = authLogsAdapter.agreements

            // The adapter's own list is refilled in place rather than replaced.
            adapterAgreements.clear()
            adapterAgreements.addAll(logs)

            var currentHeaderPosition = 0

            // Each item keeps the position of the nearest "title" row at or above it
            for (index in adapterAgreements.indices) {
                // A null entry throws here.
                val agreement = adapterAgreements[index]!!

                // For example, ids [title, a, b, title, c] give header positions 0, 0, 0, 3, 3.
                if ("title" == agreement.id) {
                    currentHeaderPosition = index
                }

                agreement.headerPosition = currentHeaderPosition
            }

            authLogsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Same as openProjectDetails.
     */
    fun openAgreement(bundle: Bundle?) = openProjectDetails(bundle)

    override fun openProjectDetails(bundle: Bundle?) {
        val intent = Intent(requireContext(), AuthProjectDetailsActivity::class.java).apply {
            // A null bundle throws here.
            putExtras(bundle!!)
        }

        requireActivity().apply {
            startActivity(intent)
            // The new screen slides in from the right while this one slides out to the left.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }
}
