/*
 * Holds the user log screen, whose only display method shows the empty state. onViewCreated
 * registers FragmentInitObserver on the activity lifecycle. Several members give other access to
 * the same adapter and binding.
 */
package gov.alvavo.card.fragment.logs

import app.adapter.UserLogAdapter
import app.agreement.MvpView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentUserLogBinding
import delegate.createBinderWrapper
import gov.alvavo.card.R
import app.dialog.handlers.FragmentInitObserver
import app.rx.UserLogPresenter
import app.home.ui.BaseActivityFragment

class UserLogFragment : BaseActivityFragment(), MvpView {

    lateinit var presenter: UserLogPresenter
    lateinit var logAdapter: UserLogAdapter
    /**
     * Reads and writes logAdapter, so both names share one adapter.
     */
    var userLogsAdapter: UserLogAdapter get() = logAdapter; set(v) { logAdapter = v }
    /**
     * Same as showContent, which shows the empty state despite its name.
     */
    fun showEmpty() = showContent()
    /**
     * This property, binding() and getBinding() all return the same viewBinding.
     */
    @get:JvmName("userLogBinding") val binding get() = viewBinding
    fun binding() = viewBinding

    private val viewBinding: FragmentUserLogBinding by createBinderWrapper(FragmentUserLogBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_user_log, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().lifecycle.addObserver(FragmentInitObserver(8, this))
    }

    fun getBinding(): FragmentUserLogBinding = viewBinding

    fun showContent() {
        // Stops refreshing, hides the list container and shows the empty-state views
        getBinding().run {
            logRefresher.run {
                setRefreshing(false)
                isLoading = false
                // The whole refresher container is hidden, not just its spinner.
                visibility = View.GONE
            }

            noData.visibility = View.VISIBLE
            noDataText.visibility = View.VISIBLE
        }
    }
}
