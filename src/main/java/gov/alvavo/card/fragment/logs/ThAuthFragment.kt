/*
 * Shows a list of ThAuthData records, or empty-state views when there are none. onViewCreated
 * makes the adapter and list, subscribes row clicks, and registers FragmentInitObserver on the
 * activity lifecycle. showThAuthList later fills the list. The click subscription is stored in the
 * activity's disposables and removed in onDestroyView.
 */
package gov.alvavo.card.fragment.logs


import gov.alvavo.card.api.entity.ThAuthData as ThAuth
import app.adapter.CardListAdapter2
import app.agreement.ThAuthView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentThAuthBinding
import app.callbacks.MultiTaskHandler
import delegate.createBinderWrapper
import gov.alvavo.card.R
import app.dialog.handlers.ThAuthPresenter
import app.dialog.handlers.FragmentInitObserver
import app.home.ui.BaseActivityFragment

class ThAuthFragment : BaseActivityFragment(), ThAuthView {

    lateinit var presenter: ThAuthPresenter
    lateinit var thApAdapter: CardListAdapter2

    private val viewBinding: FragmentThAuthBinding by createBinderWrapper(FragmentThAuthBinding::bind)

    private var releaseClicks: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_th_auth, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made for each view, so the show methods must run after this point.
        thApAdapter = CardListAdapter2()

        viewBinding.apply {
            thAuthList.apply {
                layoutManager = LinearLayoutManager(requireActivity())
                adapter = thApAdapter
            }

            // Row clicks go to MultiTaskHandler with code 25. The subscription is removed from
            // the activity's disposables when the view is destroyed.
            thApAdapter.clickSubject
                .hide()
                .subscribe(MultiTaskHandler(25, this@ThAuthFragment))
                .also { d ->
                    baseActivity.activityDisposables.add(d)
                    releaseClicks = { baseActivity.activityDisposables.remove(d) }
                }
        }

        requireActivity().lifecycle.addObserver(FragmentInitObserver(7, this))
    }

    override fun onDestroyView() {
        // Takes this view's subscription back out of the activity's disposables so it does not
        // outlive the view.
        releaseClicks?.invoke()
        releaseClicks = null
        super.onDestroyView()
    }

    override fun showThAuthList(thAuthDataList: List<ThAuth>) {
        viewBinding.apply {
            // An empty list leaves the adapter's last data in place and only hides the list.
            if (thAuthDataList.isEmpty()) {
                noData.visibility = View.VISIBLE
                noDataText.visibility = View.VISIBLE
                thAuthList.visibility = View.GONE
            } else {
                noData.visibility = View.GONE
                noDataText.visibility = View.GONE
                thAuthList.visibility = View.VISIBLE

                thApAdapter.setData(thAuthDataList)
            }
        }
    }

    /**
     * Drops nulls and any other types first; for example, [record, null, "x"] shows one row.
     */
    fun showAuthLogs(list: List<Any?>) = showThAuthList(list.filterIsInstance<ThAuth>())
}
