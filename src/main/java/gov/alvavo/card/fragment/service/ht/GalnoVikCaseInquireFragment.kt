/*
 * Hosts a two-page ViewPager: page 0 is the disaster report list and the other page is the case
 * list. Both child fragments are created once, with this fragment, and getItem hands out those
 * same instances. The pager adapter is set once the activity's context is available and works
 * through childFragmentManager, so the pages are nested under this fragment. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the current page is resumed, so
 * DisasterReportListFragment runs its first query in onResume only when its page is current.
 */
package gov.alvavo.card.fragment.service.ht

import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import app.home.ui.BaseActivityFragment
import delegate.createBinderWrapper
import gov.alvavo.card.R
import gov.alvavo.card.databinding.FragmentHtCaseInquireBinding

class GalnoVikCaseInquireFragment : BaseActivityFragment() {

    private val disposables = CompositeDisposable()
    val binding: FragmentHtCaseInquireBinding by createBinderWrapper(FragmentHtCaseInquireBinding::bind)
    val disasterReportListFragment: DisasterReportListFragment = DisasterReportListFragment()
    val galnoVikCaseListFragment: GalnoVikCaseListFragment = GalnoVikCaseListFragment()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ht_case_inquire, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().addOnContextAvailableListener {
            with(binding) {
                // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT caps pages that are not current at
                // STARTED, so their onResume waits until they become the current page.
                viewPager.adapter = object : FragmentStatePagerAdapter(
                    childFragmentManager,
                    FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
                ) {
                    // Fixed at two pages: position 0 gives the disaster list and any other
                    // position gives the case list.
                    override fun getCount(): Int = 2
                    override fun getItem(position: Int): Fragment =
                        when (position) {
                            0 -> {
                                disasterReportListFragment
                            }

                            else -> {
                                galnoVikCaseListFragment
                            }
                        }
                }
            }
        }
        // The tab row and its pages (FragmentInitObserver 13).
        requireActivity().lifecycle.addObserver(app.dialog.handlers.FragmentInitObserver(13, this))
    }
}
