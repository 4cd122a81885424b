/*
 * Lists case search results. When the app component exists, onCreate registers a
 * GalnoVikResultBinder built over the service API as a lifecycle observer and attaches a vertical
 * CaseListAdapter. Adapter clicks, throttled to one per second on the main thread, open
 * GalnoVikCaseDetailsActivity with the clicked item under "caseItem". If the component is null,
 * the app is restarted and none of this is set up. The click subscription is disposed in
 * onDestroy.
 */
package gov.alvavo.card.activity.service.ht

import app.allatia.CaseListAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.BaseAppBarActivity
import app.dispatch6.GalnoVikResultBinder
import app.binding.ThreeTextBinding
import gov.alvavo.card.R
import java.util.concurrent.TimeUnit
import rx.DisposableBag
import mainthread.MainSchedulers

/**
 * 開單的搜尋結果頁面(我的開單)
 */
class GalnoVikCaseSearchResultActivity : BaseAppBarActivity() {

    /**
     * Public lateinit, assigned only in the non-null-component branch; reading it after restartApp
     * throws.
     */
    lateinit var galnoVikMyCaseAdapter: CaseListAdapter

    private val disposables = DisposableBag()
    val binding by lazy(LazyThreadSafetyMode.NONE) { ThreeTextBinding.inflate(layoutInflater) }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setToolbar(binding.toolbar.header)
        val str = getString(R.string.hello_help_result)
        setTitle(str)
        binding.toolbar.actionView.text = str
        binding.toolbar.bodyView.group.visibility = View.VISIBLE
        binding.toolbar.bodyView.group.setOnClickListener { finish() }

        if (getTaipeiCardApp().component == null) {
            restartApp()
        } else {
            val component = getTaipeiCardApp().component!!
            val taipeiCardServiceApi = component.serviceComponent.apiProvider.get()
            val binder = GalnoVikResultBinder(this, taipeiCardServiceApi)
            lifecycle.addObserver(binder)

            galnoVikMyCaseAdapter = CaseListAdapter(languageString)

            binding.list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            binding.list.adapter = galnoVikMyCaseAdapter

            // hide exposes the subject as a plain Observable. throttleFirst keeps the first click
            // and drops others within one second, so taps at 0 s and 0.4 s open one screen. An
            // item that is not Parcelable fails the cast with ClassCastException.
            val disposable = galnoVikMyCaseAdapter.clickSubject
                    .hide()
                    .observeOn(MainSchedulers.mainThread())
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        val intent = Intent(this, GalnoVikCaseDetailsActivity::class.java)
                        intent.putExtra("caseItem", it as android.os.Parcelable)
                        startActivity(intent)
                    }

            disposables.add(disposable)
        }
    }

    /**
     * Clearing disposes the click subscription, so later adapter clicks no longer start activities
     * from this instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
}
