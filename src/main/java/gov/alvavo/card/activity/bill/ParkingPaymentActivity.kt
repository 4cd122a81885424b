/*
 * Lists parking payment items and opens payment pages in TPSWebViewActivity. onCreate builds the
 * presenter from the application component and attaches a ParkingPaymentAdapter built on that
 * presenter. It also turns footer and panel clicks into presenter requests. The presenter's
 * answers arrive through the ParkingPaymentView methods at the end. A URL stored by showRedirect
 * changes finish so that the web view opens instead of a plain close, and click subscriptions are
 * held in disposables7 until onDestroy.
 */
package gov.alvavo.card.activity.bill

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import app.cachekey.TaipeiCardServiceApi
import app.listeners.BaseToolbarActivity
import databinding.ParkingPaymentBinding
import gov.alvavo.card.R
import gov.alvavo.card.activity.TPSWebViewActivity
import inject.ScopedProvider
import com.jakewharton.rxbinding4.view.clicks
import parking.ParkingPaymentAdapter
import gov.alvavo.card.mvp.presenter.bill.ParkingPaymentPresenter
import rx.DisposableBag
import vg.ParkingPaymentView
import gov.alvavo.card.api.entity.bill.PaymentItems

class ParkingPaymentActivity : BaseToolbarActivity(), ParkingPaymentView {

    val binding: ParkingPaymentBinding by lazy(LazyThreadSafetyMode.NONE) {
        ParkingPaymentBinding.inflate(layoutInflater)
    }

    /**
     * Holds the footer and panel click subscriptions; disposed in onDestroy after super.onDestroy
     * runs.
     */
    private val disposables7 = DisposableBag()

    lateinit var adapter: ParkingPaymentAdapter

    /**
     * Null until showRedirect runs; once set, every later finish call opens this URL.
     */
    var redirectUrl: String? = null

    lateinit var presenter: ParkingPaymentPresenter

    /**
     * With a redirect set, this starts the web view, suppresses the transition animation and calls
     * finishActivity instead of super.finish; with none, it falls back to the normal finish.
     */
    override fun finish() {
        redirectUrl?.let { url ->
            startActivity(
                Intent(this, TPSWebViewActivity::class.java).putExtra("url", url)
            )
            overridePendingTransition(0, 0)
            finishActivity()
        } ?: super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The toolbar is made the support action bar before setupAppBar configures the header.
        setSupportActionBar(binding.header.toolbar as Toolbar)
        setupAppBar(binding.header)

        setTitle(getString(R.string.bill_overview_title_parking))
        (binding.header.titleView as TextView).setText(R.string.bill_overview_title_parking)

        if(applicationInstance.component == null) {
            restartApp()
        } else {
            val component = applicationInstance.component!!
            val taipeiCardServiceApi = (component.serviceComponent.apiProvider as ScopedProvider).get() as TaipeiCardServiceApi
            presenter = ParkingPaymentPresenter(this, taipeiCardServiceApi)
            presenterLifecycle.register(presenter)
            // The adapter takes presenter, so it must be created after presenter is assigned.
            adapter = ParkingPaymentAdapter(presenter)
            binding.run {
                list.layoutManager = LinearLayoutManager(applicationContext)
                list.adapter = adapter

                analytics.logEvent("bill_parking_view", null)

                footer.clicks()
                    .subscribe { presenter.getBillParkingProducts() }
                    .also { disposables7.add(it) }

                disposables7.add(
                    panel.clicks().subscribe {
                        presenter.fetchPaymentForParking()
                    }
                )

                // Posting defers the focus request until the view's queued work runs, after
                // onCreate has returned.
                frame.post {
                    frame.requestFocus()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables7.dispose()
    }


    /**
     * Clears the list by passing an empty list, after hiding the loading indicator.
     */
    override fun showEmpty() {
        hideLoading()
        adapter.setItems(emptyList())
    }

    override fun showPaymentItems(items: List<PaymentItems>) {
        hideLoading()
        adapter.setItems(items)
    }

    /**
     * Opens the URL immediately, unlike showRedirect, which only stores it for finish.
     */
    override fun showPaymentUrl(url: String) {
        startActivity(Intent(this, TPSWebViewActivity::class.java).putExtra("url", url))
    }

    override fun showRedirect(url: String) {
        redirectUrl = url
    }
}
