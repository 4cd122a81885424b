/*
 * Lists addresses in a recycler panel. onCreate sets the content and title. Without the API client
 * it calls restartApp. Otherwise it builds the presenter from the service API and the user data
 * LiveData, attaches it to the lifecycle, sets the adapter, configures the footer's add button and
 * sets the footer click listener. Selections from the adapter's selectSubject go to
 * SelectionConsumer. Public accessors expose the adapter, redirectBundle and the selection
 * disposable.
 */
package gov.alvavo.card.activity.user

import android.os.Bundle
import androidx.core.view.isVisible
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.LazyThreadSafetyMode
import gov.alvavo.card.R
import app.click.BillSelectAdapter
import app.listeners.BaseAppBarActivity
import app.dispatch8.CallbackDispatcher as SelectionConsumer
import app.binding.RecyclerPanelBinding
import app.ui.AddressSettingAddClickListener
import app.ui.AddressSettingClickListener
import app.bill.ActivityStateObserver as AddressSettingPresenter

class AddressSettingActivity : BaseAppBarActivity() {
    // UI
    val binding: RecyclerPanelBinding by lazy(LazyThreadSafetyMode.NONE) { RecyclerPanelBinding.inflate(layoutInflater) }

    // presenter
    var presenter: AddressSettingPresenter? = null

    //adapter
    val addressAdapter: BillSelectAdapter = BillSelectAdapter(true)

    private var selectDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.appBar.toolbar)
        setupAppBar(binding.appBar) // 設定app bar
        setTitle(getString(2131953269))
        binding.appBar.titleText.text = getString(2131953269)

        val apiClient = getApplicationInstance().apiClient

        if (apiClient == null) {
            restartApp()
        } else {
            val singletonClient = apiClient.singletonClient
            val liveDataManager = singletonClient.liveDataManagerProvider.get()
            val serviceApi = singletonClient.taipeiCardServiceApiProvider.get()
            val addressPresenter = AddressSettingPresenter(this, serviceApi, liveDataManager.userDataLiveData())
            presenter = addressPresenter
            lifecycle.addObserver(addressPresenter)

            binding.recyclerView.adapter = addressAdapter
            val panelBinding = binding
            setupAddButton(panelBinding)

            // hide() wraps the subject, so the consumer sees only an Observable and cannot push
            // items back into it.
            val activitySub = addressAdapter.selectSubject
                .hide()
                .subscribe(SelectionConsumer(18, this))
            activityDisposables.add(activitySub)

            // The footer gets its click listener after setupAddButton has made it visible.
            panelBinding.recyclerFooterLayout.setOnClickListener(AddressSettingClickListener(this,
                panelBinding,
                0))
        }
    }

    /**
     * Shows the footer, puts the label text on its title, hides the left button and turns the
     * right button into an enabled add button.
     */
    fun setupAddButton(panelViewBinding: RecyclerPanelBinding) {
        panelViewBinding.recyclerFooterLayout.isVisible = true

        val text = getString(R.string.nonfunctional)
        panelViewBinding.tvTitle.text = text
        panelViewBinding.btnLeft.isVisible = false
        panelViewBinding.btnRight.also {
            it.isEnabled = true
            it.text = getString(R.string.addnewaddresslabel)
            // Selection mode is switched off on every call, before the add listener is attached.
            addressAdapter.selectionMode = false
            it.setOnClickListener(AddressSettingAddClickListener(this, 1))
        }

    }



    val adapter: BillSelectAdapter get() = addressAdapter
    var redirectBundle: Bundle? = null
    /**
     * Reads and writes the private selectDisposable directly.
     */
    var selectionDisposable: Disposable?
        get() = selectDisposable
        set(value) { selectDisposable = value }
}
