/*
 * Case report screen whose onViewCreated only attaches a FragmentInitObserver to the host
 * activity's lifecycle. Its fields hold an adapter, a language, a permission launcher and
 * disposables for other code to use, and the disposables are cleared when the view is destroyed.
 */
package gov.alvavo.card.fragment.service.ht

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentHtCaseReportBinding
import app.callback.MultiCallback
import app.allatia.MixedListAdapter
import app.dialog.handlers.FragmentInitObserver
import app.dispatch5.AppUtils
import app.home.ui.BaseActivityFragment
import androidx.activity.result.contract.ActivityResultContracts
import io.reactivex.rxjava3.disposables.CompositeDisposable
import gov.alvavo.card.R
import gov.alvavo.card.activity.service.ht.GalnoVikHomepageActivity

class GalnoVikCaseReportFragment : BaseActivityFragment() {
    private var presenter: MixedListAdapter? = null
    var homepageActivity: GalnoVikHomepageActivity? = null
    /**
     * The getter uses !!, so reading it before a value is assigned throws NullPointerException.
     */
    var htAnnounceItemAdapter: MixedListAdapter get() = presenter!!; set(v) { presenter = v }
    lateinit var language: String

    val binding by AppUtils.createBinder(FragmentHtCaseReportBinding::bind)
    /**
     * Registered during construction, as the Activity Result API requires; the granted-or-denied
     * Boolean goes to MultiCallback.onPermission.
     */
    val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), MultiCallback(16, this)::onPermission)
    private var caseNo: String? = null
    val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ht_case_report, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because the observer is on the activity's lifecycle, it gets that lifecycle's events,
        // including catch-up events up to the current state when it is added.
        requireActivity().lifecycle
            .addObserver(FragmentInitObserver(14, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }
}
