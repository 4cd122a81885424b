/*
 * Shows a case's reply history as an expandable list, or a fallback layout when there is none.
 * showCaseDetails is the entry point: it fills the adapter, switches which views are visible,
 * wires the satisfaction link and picks the status text by language. It also subscribes to
 * CaseUpdateEvent on the activity's shared CompositeDisposable, hiding the scroll view on each
 * event. The subscription is kept in caseUpdateDisposable so that each new showCaseDetails call
 * and onDestroyView remove the old one.
 */
package gov.alvavo.card.fragment.service.ht

import app.listeners.compositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.allatia.AllaTiaAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.CommonUtils
import app.home.ui.BaseActivityFragment
import delegate.createBinderWrapper
import bus.EventBus2
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.galnovik.MyCaseDetails
import app.binding.FragmentAllaTiaBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.disposables.Disposable
import mapper.createStatusMapper
import app.event.CaseUpdateEvent
import util.gone
import util.setLinkifyWithColor
import util.visible
import app.listeners.compositeDisposable

class AllaTiaFragment : BaseActivityFragment() {
    private val binding: FragmentAllaTiaBinding by createBinderWrapper(FragmentAllaTiaBinding::bind)
    /**
     * Assigned from outside this class; the history branch of showCaseDetails reads it, so it must
     * be set before that call.
     */
    lateinit var galnoVikAllaTiaAdapter: AllaTiaAdapter
    /**
     * Set when the activity's context becomes available and read by showCaseDetails to choose the
     * status text, so it must be assigned before that method runs.
     */
    lateinit var language: String
    /**
     * The current event subscription, kept so that it can be taken out of the activity's
     * CompositeDisposable, which lives longer than this fragment's view.
     */
    private var caseUpdateDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_case_reply, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ComponentActivity runs this listener at once if its context is already available,
        // otherwise once it becomes available.
        requireActivity().addOnContextAvailableListener {
            language = CommonUtils.getCurrentLanguage(requireActivity())
        }
        requireActivity().lifecycle.addObserver(app.dialog.handlers.FragmentInitObserver(12, this))
    }

    /**
     * Shows the reply history when allaTiaStatus is non-empty; otherwise shows layout and hides
     * both the scroll view and the list. map is read only when history exists, and must be
     * non-null then.
     */
    fun showCaseDetails(caseDetails: MyCaseDetails, map: Map<String, List<attachments.Attachment>>?) {
        with(binding) {

            // 顯示回復訊息歷史
            caseDetails.allaTiaStatus?.takeIf { it.isNotEmpty() }?.let { statusList ->
                scrollView.gone()
                // Hides layout as well, so in this branch only the recycler view stays visible.
                showRefreshView()

                // recycler view settings
                val layoutManager = LinearLayoutManager(context)
                recyclerView.layoutManager = layoutManager
                recyclerView.visible()
                recyclerView.adapter = galnoVikAllaTiaAdapter
                with(galnoVikAllaTiaAdapter.items) {
                    clear()
                    // The list is sorted with the comparator from createStatusMapper and then
                    // reversed. For example, a sort giving A, B, C becomes C, B, A, and C is
                    // expanded. statusList is non-empty here, so this[0] exists.
                    addAll(statusList.sortedWith(createStatusMapper(galnoVikAllaTiaAdapter)))
                    reverse()
                    (this[0] as gov.alvavo.card.api.entity.galnovik.AllaTiaStatusItem).isExpanded = true
                    // The adapter gets its own HashMap copy of the map's entries.
                    galnoVikAllaTiaAdapter.attachments = HashMap(map!!)
                    // Called once, after the clear, add, reverse and expand steps, so the list
                    // redraws with the final order.
                    galnoVikAllaTiaAdapter.notifyDataSetChanged()
                }
            } ?: run {
                // 沒有回復訊息歷史
                layout.visible()
                scrollView.gone()
                recyclerView.gone()
            }

            // CompositeDisposable.remove also disposes the old subscription, so repeated calls
            // leave only one event listener.
            caseUpdateDisposable?.let { baseActivity.compositeDisposable.remove(it) }
            baseActivity.compositeDisposable.add(
                EventBus2.bus
                    .ofType(CaseUpdateEvent::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        // Runs on the main thread because of observeOn, which is needed to touch
                        // the view.
                        scrollView.gone()
                    }).also { caseUpdateDisposable = it }
            )

            /** satisfyText **/
            satisfyText.run {
                // satisfyMark only sets visibility; the link below is applied in both cases.
                if (caseDetails.satisfyMark) {
                    visible()
                } else {
                    gone()
                }

                setLinkifyWithColor(
                    this,
                    this.text.toString(),
                    "satisfy://",
                    R.color.link,
                    {
                        app.allatia.DeferredAction(caseDetails, 3, this@AllaTiaFragment)()
                    },
                )
            }


            // "zh" and "zh_tw" use status; any other language uses statusUS. A null
            // caseProcessStatus leaves the text null.
            statusText.text =
                when (language) {
                    "zh", "zh_tw" -> {
                        caseDetails.caseProcessStatus?.status
                    }

                    else -> {
                        caseDetails.caseProcessStatus?.statusUS
                    }
                }

        }
    }

    /**
     * Declared on the binding so that it can be called inside with(binding).
     */
    private fun FragmentAllaTiaBinding.showRefreshView() = layout.gone()

    override fun onDestroyView() {
        caseUpdateDisposable?.let { baseActivity.compositeDisposable.remove(it) }
        // Cleared so a later showCaseDetails call does not try to remove a disposable that is
        // already gone.
        caseUpdateDisposable = null
        super.onDestroyView()
    }
}
