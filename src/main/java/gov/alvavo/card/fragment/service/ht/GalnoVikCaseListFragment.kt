/*
 * Shows a case list inside GalnoVikHomepageActivity and loads it through that activity's
 * presenter. onViewCreated connects the adapter's click and select streams, the create button, the
 * search field and a scroll listener to handler objects that receive this fragment. The keyword
 * and filter fields are read or reset by openSearch and clearSearch, and both result launchers
 * pass returned data to CaseFilterResultHandler. Cases load once per view in onResume, and
 * onDestroyView resets that state.
 */
package gov.alvavo.card.fragment.service.ht

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentHtCaseInquireListBinding
import app.allatia.CaseListAdapter
import app.allatia.ClickActionListener
import app.core.OnCaseStatusConsumer
import app.core.TaggedHandler2
import app.dispatch5.AppUtils
import app.dispatch6.GalnoVikHomePresenter
import app.galnovik.view.CaseClickListener
import app.galnovik.view.CaseFilterResultHandler
import app.galnovik.view.ScrollHandler
import app.home.ui.BaseActivityFragment
import androidx.activity.result.contract.ActivityResultContracts
import io.reactivex.rxjava3.disposables.CompositeDisposable
import gov.alvavo.card.R
import gov.alvavo.card.activity.service.ht.GalnoVikCaseSearchActivity
import gov.alvavo.card.activity.service.ht.GalnoVikHomepageActivity
import schedulers.SchedulerProvider
import java.util.concurrent.TimeUnit

/**
 * Case list screen. It takes its presenter from the hosting GalnoVikHomepageActivity, so it
 * only works inside that activity.
 */
class GalnoVikCaseListFragment : BaseActivityFragment() {
    private val binding by AppUtils.createBinder(FragmentHtCaseInquireListBinding::bind)
    private val disposables = CompositeDisposable()

    /**
     * Set only in onViewCreated, like the adapter below; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: GalnoVikHomePresenter
    lateinit var galnoVikMyCaseAdapter: CaseListAdapter

    var keyword = ""
    var searchTag = ""
    var statusFilter = ""
    /**
     * Both launchers are registered as fields, during construction, because
     * registerForActivityResult must be called before the fragment is created; each gets its own
     * CaseFilterResultHandler, which differ only in the 0 or 1 passed.
     */
    private val searchLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CaseFilterResultHandler(this, 0))
    private val caseLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CaseFilterResultHandler(this, 1))
    private var loaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ht_case_inquire_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException if any other activity hosts this fragment.
        val activity = requireActivity() as GalnoVikHomepageActivity
        presenter = activity.presenter

        val recyclerView = binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            this@GalnoVikCaseListFragment.galnoVikMyCaseAdapter =
                CaseListAdapter(activity.currentLanguageString).also {
                    adapter = it
                    disposables.apply {
                        // throttleFirst passes the first event and drops any others within the
                        // next second, so a double tap on a row runs the handler once; observeOn
                        // keeps the handlers on the main thread.
                        add(it.clickSubject.hide().observeOn(SchedulerProvider.mainThread())
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(TaggedHandler2(this@GalnoVikCaseListFragment, 12, activity)))
                        add(it.selectSubject.hide().observeOn(SchedulerProvider.mainThread())
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(OnCaseStatusConsumer(this@GalnoVikCaseListFragment, 12, activity)))
                    }
                }
        }
        val createCaseLayoutDescription = getString(R.string.hello_taipei_my_case_create)
        binding.createCaseLayout.apply {
            contentDescription = createCaseLayoutDescription
            setOnClickListener(ClickActionListener(this@GalnoVikCaseListFragment, 19, activity))
        }
        binding.searchInput.run {
            binding.editText.run {
                // The text field cannot take focus, so it shows the keyword rather than being
                // typed into here.
                isFocusable = false
                isClearBtnEnabled = false
            }
            setOnClickListener(CaseClickListener(this@GalnoVikCaseListFragment,  0))
        }
        recyclerView.run {
            // This manager replaces the one set in the apply block above, and ScrollHandler gets
            // this same instance, so the listener reads positions from the manager the list
            // actually uses.
            val manager = LinearLayoutManager(requireContext())
            layoutManager = manager
            addOnScrollListener(ScrollHandler(manager, 0, this@GalnoVikCaseListFragment))
        }
        val deleteSearchButtonDescription = getString(R.string.btn_delete_search)
        binding.searchInput.run {
            binding.clearButton.contentDescription = deleteSearchButtonDescription
            rightBtnOnClickListener = CaseClickListener(this@GalnoVikCaseListFragment, 1)
        }
    }

    override fun onResume() {
        super.onResume()
        // The cases load only on the first resume of each view of this fragment. Later resumes
        // of the same view keep the current list.
        if (!loaded) {
            presenter.loadCases()
            loaded = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unlike dispose, clear leaves the CompositeDisposable reusable, so the next view's
        // subscriptions can be added to it; resetting loaded makes the next onResume load the
        // cases again.
        disposables.clear()
        loaded = false
    }

    internal fun openSearch() {
        val intent = Intent(requireActivity(), GalnoVikCaseSearchActivity::class.java).apply {
            // The current keyword goes to the search screen, and whatever it returns arrives in
            // CaseFilterResultHandler(this, 0).
            putExtra("keyword", keyword)
        }
        searchLauncher.launch(intent)
        // Called right after launch so the animation applies to the search activity as it opens.
        activity?.overridePendingTransition(R.anim.a_cc_up, R.anim.a_stay)
    }

    internal fun clearSearch() {
        keyword = ""
        binding.editText.text = ""
        // The stored keyword and the visible text are both emptied before the list reloads.
        presenter.loadCases()
    }

    val dateSearchLauncher get() = caseLauncher
    /**
     * These properties store nothing themselves: startTime and endTime read and write searchTag
     * and statusFilter, caseKeyword wraps keyword, and caseAdapter and caseListAdapter return the
     * same adapter.
     */
    var startTime: String get() = searchTag; set(value) { searchTag = value }
    var endTime: String get() = statusFilter; set(value) { statusFilter = value }
    var caseKeyword: String get() = keyword; set(value) { keyword = value }
    fun requireBinding() = binding
    val caseAdapter get() = galnoVikMyCaseAdapter
    val homePresenter get() = presenter
    val caseListAdapter: CaseListAdapter get() = galnoVikMyCaseAdapter
}
