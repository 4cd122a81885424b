/*
 * Shows the pass tab of the coupon screens. The layout inflated in onCreateView is bound through
 * PassFragmentBinder. updatePopularTickets fills the popular-ticket section, and it is reached
 * directly or through PassView callbacks such as showList. The navigation methods start the
 * wallet, ticket list and web view activities, each followed by the same slide-up transition. Each
 * onResume emits true to resumeSubject when one has been set.
 */
package gov.alvavo.card.fragment.coupon

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.agreement.PassView
import app.coupon.CpItemAdapter
import app.coupon.OrdersAdapter
import app.dispatch5.AppUtils
import app.home.ui.BaseActivityFragment
import app.dialog.handlers.FragmentInitObserver as PermissionRequestHandler
import coupon.TicketPassPresenter
import gov.alvavo.card.R
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.activity.coupon.MyCouponWalletActivity
import gov.alvavo.card.activity.coupon.TicketsListActivity

class PassFragment : BaseActivityFragment(), PassView {
    private val viewBinding by AppUtils.createBinderWrapper(PassFragmentBinder)
    @kotlin.jvm.JvmField var resumeSubject: io.reactivex.rxjava3.subjects.PublishSubject<kotlin.Boolean>? = null
    /**
     * Alias of resumeSubject: reading or writing it reads or writes that same field.
     */
    var mapBtnEnablePublish get() = resumeSubject; set(v) { resumeSubject = v }
    lateinit var presenter: TicketPassPresenter
    lateinit var hotDSTItemAdapter: CpItemAdapter
    @kotlin.jvm.JvmField
    var ticketNavigator: OrdersAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_pass, container, false)
    }

    override fun onResume() {
        super.onResume()
        resumeSubject?.onNext(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is added to the host activity's lifecycle, not the view's, so it follows
        // the activity's events.
        requireActivity().lifecycle.addObserver(PermissionRequestHandler(5, this))
    }

    /**
     * Empty input hides the title, block and button and shows the empty view. Otherwise at most
     * the first 20 non-null items go to hotDSTItemAdapter, which must be set by then. The button
     * shows only when the raw list, nulls included, has more than 20 entries. For example, 25
     * entries with 3 nulls show 20 items and the button, and 21 entries with 2 nulls show 19 items
     * and still the button.
     */
    fun updatePopularTickets(popularTicketList: kotlin.collections.MutableList<kotlin.Any?>) {
        with(viewBinding) {
            when {
                popularTicketList.isEmpty() -> {
                    hotDstTitle.visibility = View.GONE
                    hotDstBtn.visibility = View.GONE
                    emptyViewHotDst.visibility = View.VISIBLE
                    hotDstBlock.visibility = View.GONE
                }
                else -> {
                    hotDstBlock.visibility = View.VISIBLE
                    hotDSTItemAdapter.setItems(popularTicketList.filterNotNull().take(20))
                    emptyViewHotDst.visibility = View.GONE
                    if (popularTicketList.size > 20) {
                        hotDstBtn.visibility = View.VISIBLE
                    } else {
                        hotDstBtn.visibility = View.GONE
                    }
                    hotDstTitle.visibility = View.VISIBLE
                }
            }

        }
    }

    fun openCouponWallet() {
        val intent = Intent(activity, MyCouponWalletActivity::class.java)
        intent.putExtra("tab", "pass")
        startActivity(intent)
        // Called right after startActivity so that the slide-up animation applies to this launch.
        requireActivity().overridePendingTransition(
            R.anim.transition_slide_up_in,
            R.anim.transition_slide_up_out,
        )
    }

    fun openTicketsList(extra: Bundle?) {
        Intent(requireContext(), TicketsListActivity::class.java)
            .apply { putExtras(extra) }.also {
                requireActivity().startActivity(it)
                requireActivity()
                    .overridePendingTransition(
                        R.anim.transition_slide_up_in,
                        R.anim.transition_slide_up_out
                    )
            }
    }

    fun openWebView(extra: Bundle?) {
        startActivity(Intent(requireContext(), TPSWebViewActivity::class.java).apply {
            putExtras(extra)
        })
        requireActivity().overridePendingTransition(
            R.anim.transition_slide_up_in,
            R.anim.transition_slide_up_out
        )

    }
    /**
     * JvmName is needed because List and MutableList erase to the same JVM signature. The copy
     * lets any read-only list reach the MutableList overload.
     */
    @JvmName("updatePopularTicketsList") fun updatePopularTickets(popularTickets: List<*>) = updatePopularTickets(popularTickets.toMutableList<Any?>())
    fun handleError(error: Throwable) = gov.alvavo.card.mvp.presenter.defaultErrorHandle(this)(error)

    companion object {
        @JvmField val delegatedProperties = arrayOf(delegates.CouponMarker(PassFragment::viewBinding))
    }
    /**
     * Reading this throws NullPointerException while ticketNavigator is null.
     */
    var myPassSmallAdapter get() = ticketNavigator!!; set(v) { ticketNavigator = v }
    override fun showMessage(resId: Int) = android.widget.Toast.makeText(requireContext(), resId, android.widget.Toast.LENGTH_SHORT).show()
    /**
     * Any ArrayList goes through the List overload into updatePopularTickets, so the same 20-item
     * cap applies.
     */
    override fun showList(serviceList: ArrayList<*>) = updatePopularTickets(serviceList)
    override fun showToast(message: String) = android.widget.Toast.makeText(requireContext(), message, android.widget.Toast.LENGTH_SHORT).show()
    override fun hideKeyboard() {
        val imm = requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        // requireView throws if this is called before the view exists or after it is destroyed.
        imm.hideSoftInputFromWindow(requireView().windowToken, 0)
    }
    override fun startActivity2(intent: Intent) = requireActivity().startActivity(intent)
    override fun finishView() = requireActivity().finish()
    val binding get() = viewBinding
}
