/*
 * Lists water bills in a RecyclerView through a WaterFeeAdapter driven by an ActivityStateObserver
 * presenter. onCreate creates the presenter before the adapter, because the adapter takes it. It
 * then subscribes to pull-to-refresh, the add button and the history button, keeping all three
 * subscriptions in disposables12. History clicks pass through only while redirectUrl is null.
 * finish opens TPSWebViewActivity in place of a normal finish when redirectUrl is set.
 */
package gov.alvavo.card.activity.bill

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.BaseAppBarActivity
import app.binding.WaterFeeBinding
import callback.ActivityConsumer
import app.webview.ViewTask
import gov.alvavo.card.R
import gov.alvavo.card.activity.TPSWebViewActivity
import app.dispatch6.CallbackDispatcher
import com.jakewharton.rxbinding4.view.clicks
import app.bill.ActivityStateObserver
import recycler.WaterFeeAdapter
import rx.DisposableBag
import rxview.RefreshEvents

class WaterFeeActivity : BaseAppBarActivity() {

    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { WaterFeeBinding.inflate(layoutInflater) }

    lateinit var presenter: ActivityStateObserver
    /**
     * Assigned only after the presenter, which it is constructed from.
     */
    lateinit var adapter: WaterFeeAdapter
    val disposables12 = DisposableBag()
    var redirectUrl: String? = null

    fun getBinding(): WaterFeeBinding {
        return bindingLazy.value
    }

    /**
     * With a redirect set, super.finish is skipped; the web view starts without animation and
     * finishActivity2 runs.
     */
    @SuppressLint("WrongConstant")
    override fun finish() {
        if (redirectUrl != null) {
            val intent = Intent(this, TPSWebViewActivity::class.java)
            intent.putExtra("url", redirectUrl)
            startActivity(intent)
            overridePendingTransition(0, 0)
            showAttachmentDialog()
        } else {
            super.finish()
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(getBinding().root)
        setSupportActionBar(getBinding().header.toolbar)
        title = getString(R.string.bill_waterCost)
        setupAppBar(getBinding().header)
        getBinding().header.title.setText(R.string.bill_waterCost)

        // Returning early leaves the presenter and adapter uninitialised and the list without a
        // layout manager.
        if (cardApplication.appComponent == null) {
            restartApp()
            return
        }
        val component = cardApplication.appComponent!!
        this.presenter = ActivityStateObserver(
            this,
            component.componentImpl.serviceApiProvider.get()
        )

        getAnalytics().logEvent("bill_waterbill_view", null)
        lifecycle.addObserver(presenter)
        this.adapter = WaterFeeAdapter(this.presenter)
        getBinding().apply {
            this.recyclerView.apply {
                // The layout manager is given the application context, not the activity.
                this.layoutManager = LinearLayoutManager(applicationContext)
                this.adapter = this@WaterFeeActivity.adapter
            }

            // None of these streams is throttled, unlike the query screens' buttons, so repeated
            // taps or refreshes each reach their handler.
            this@WaterFeeActivity.disposables12.apply {
                this.add(
                    RefreshEvents.refreshes(refreshLayout)
                        .subscribe(ActivityConsumer(26, this@WaterFeeActivity))
                )
                this.add(
                    addButton.clicks()
                        .subscribe(CallbackDispatcher(25, this@WaterFeeActivity))
                )
                // The add-number button opens the number form (ActionHandler 26); with a redirect the presenter hands it the form's save mode instead.
                this.add(historyButton.clicks().filter { redirectUrl == null }.subscribe(app.webview.ActionHandler(26, this@WaterFeeActivity)::accept))
            }
            (contentView).post(ViewTask(0, (contentView)))
        }

    }

    /**
     * Clears the bag holding the refresh, add and history subscriptions.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables12.clear()
    }

    companion object {
        const val zeroValue: Int = 0
    }
    fun showAttachmentDialog() = finishActivity2()
}
