/*
 * A plate-number query screen whose view binding is inflated once, lazily, and reached through
 * getBinding or binding. onCreate sets up the layout and app bar before checking the app
 * component, so the header is shown even when the app is restarted. It then creates a
 * BillLaunchObserver from the service API, the shared preferences and 0, gives the plate field an
 * upper-case filter and a yellow tint, and subscribes to throttled query-button clicks. finish is
 * overridden so that, when redirectUrl is set, TPSWebViewActivity opens with that URL and
 * finishActivity2 runs in place of the normal finish.
 */
package gov.alvavo.card.activity.bill

import app.handler.DispatchHolder as QueryClickConsumer
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputFilter
import app.listeners.BaseAppBarActivity
import binding.ActivityQueryParkingPaymentBinding
import app.webview.ViewTask
import gov.alvavo.card.R
import gov.alvavo.card.activity.TPSWebViewActivity
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding4.view.clicks
import app.bill.BillLaunchObserver
import app.handler.DispatchHolder as ResultCallback
import rx.DisposableBag

class QueryParkingPaymentActivity : BaseAppBarActivity() {

    /**
     * NONE skips synchronisation, so the binding must be reached only from the main thread; the
     * first getBinding call in onCreate triggers inflation, just before setContentView.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        ActivityQueryParkingPaymentBinding.inflate(layoutInflater)
    }

    lateinit var presenter: BillLaunchObserver
    /**
     * Holds the click subscriptions from onCreate and setupButton until onDestroy clears it.
     */
    val disposables9 = DisposableBag()
    var redirectUrl: String? = null

    fun getBinding(): ActivityQueryParkingPaymentBinding {
        return bindingLazy.value
    }

    /**
     * Each call adds one more throttled subscription to the query button, alongside the one
     * onCreate adds.
     */
    fun setupButton() {
        val binding = getBinding()
        binding.startQueryButton.setText(getString(R.string.parking_query))
        disposables9.add(
            binding.startQueryButton.clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(ResultCallback(binding, 23, this))
        )
    }

    /**
     * With a redirect set, super.finish is not called; the web view is started and the closing
     * step goes through showAttachmentDialog instead.
     */
    override fun finish() {
        if (redirectUrl != null) {
            val intent = Intent(this, TPSWebViewActivity::class.java)
            intent.putExtra("url", redirectUrl)
            startActivity(intent)
            // Passing 0 for both animations makes the switch to the web view happen without a
            // transition.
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
        // The title is set twice: once on the activity and once on the header's own text view.
        title = getString(R.string.annual_fee_title)
        setupAppBar(getBinding().header)
        getBinding().header.title.setText(R.string.annual_fee_title)

        if (cardApplication.appComponent == null) {
            restartApp()
            return
        }
        val component = cardApplication.appComponent!!
        val serviceApi = component.componentImpl.serviceApiProvider.get()
        val sharedPreferences = component.singletonImpl.sharedPreferencesProvider.get()
        presenter = BillLaunchObserver(this, serviceApi, sharedPreferences, 0)
        lifecycle.addObserver(presenter)

        val binding = getBinding()
        val inputFilters = binding.plateNumberEditText.filters
        // The existing filters are copied and AllCaps is appended last, so any length or character
        // filters from the layout still apply.
        val filters: Array<InputFilter?> = arrayOfNulls(inputFilters.size + 1)
        System.arraycopy(inputFilters, 0, filters, 0, inputFilters.size)
        filters[inputFilters.size] = InputFilter.AllCaps()
        val colorStateList = ColorStateList.valueOf(
            resources.getColor(
                R.color.taipeiGradientsYellow
            )
        )
        val editText2 = binding.plateNumberEditText
        editText2.backgroundTintList = colorStateList
        editText2.filters = filters
        getAnalytics().logEvent("bill_AddPlate_view", null)

        disposables9.add(
            binding.startQueryButton.clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(QueryClickConsumer(binding, 23, this))
        )
        // post queues ViewTask on the view's message queue, so it runs only after onCreate returns
        // and the view is attached.
        binding.feeListTextView.post(ViewTask(0, binding.feeListTextView))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the bag holding the click subscriptions added during the activity's life.
        disposables9.clear()
    }

    companion object {
        const val zeroValue: Int = 0
    }


    /**
     * JvmName renames the getter to bindingValue; otherwise it would compile to getBinding() and
     * clash with the function of that name.
     */
    @get:JvmName("bindingValue") val binding get() = getBinding()
    /**
     * Only delegates to finishActivity2.
     */
    fun showAttachmentDialog() = finishActivity2()
}
