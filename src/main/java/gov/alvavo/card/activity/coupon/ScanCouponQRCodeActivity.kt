/*
 * Scans a coupon QR code with a barcode view that resumes and pauses with the activity. onCreate
 * reads the stored coupon data to build the analytics bundle, throttles clicks coming through
 * clickSubject, and creates a CouponUsePresenter that observes the lifecycle. It also posts a
 * footer runnable that runs after onCreate. A result from an activity started from here always
 * ends this screen, and only some result codes are passed on.
 */
package gov.alvavo.card.activity.coupon

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.listeners.BaseActivity
import app.binding.BarcodeScannerBinding
import app.click.ErrorLogConsumer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.dispatch7.ActivityBindingFactory
import app.dispatch7.CallbackDispatcher
import app.dispatch7.CallbackDispatcher2
import coupondata.CouponData
import gov.alvavo.card.R
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.ui.listener.ActivityClickListener
import coupon.CouponUsePresenter
import scanner.ScanOptions
import app.analytics.AnalyticsHolder
import app.dispatch.TaggedRunnable

/**
 *   主題: [ 掃描 QR Code ].
 */
class ScanCouponQRCodeActivity : BaseActivity() {
    /**
     * Null until onCreate builds the presenter, and it stays null if the app component is missing.
     * In that case the presenter getter throws NullPointerException through !!.
     */
    private var scanPresenter: CouponUsePresenter? = null
    val presenter get() = scanPresenter!!
    private val disposables25 = CompositeDisposable()
    val clickSubject = PublishSubject.create<Any>()
    val resultHandler = CallbackDispatcher(5, this)
    /**
     * Built on the first read of binding, which first happens at setContentView in onCreate. NONE
     * skips locking, so binding must only be read from the main thread.
     */
    private val bindingLazy: Lazy<BarcodeScannerBinding> =
        lazy(LazyThreadSafetyMode.NONE) { ActivityBindingFactory(this, 12).invoke() as BarcodeScannerBinding }
    val binding get() = bindingLazy.value
    private lateinit var scanOptions: ScanOptions
    /**
     * Assigned in onCreate; onBackPressed logs with it, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gaBundle: Bundle

    fun startScanning() {
        binding.barcodeView.resume()
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK and 9999 are passed back to the caller
        if (resultCode == RESULT_OK || resultCode == 9999) {
            // Any other code finishes without calling setResult here, so the caller sees whatever
            // result was set earlier, by default RESULT_CANCELED.
            setResult(resultCode)
            finish()
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        finishAfterTransition()
        // The screen is finished first and the cancel event is logged afterwards, with the coupon
        // id bundle.
        logEvent("QR_code3_13_1取消", gaBundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.header.header)
        // Cleared here; it is set to use_coupon_title further down, after the coupon data is read.
        title = ""

        with(binding.header) {
            with(iconView) {
                visibility = View.VISIBLE
                contentDescription = getString(R.string.back_btn)
                setImageDrawable(this@ScanCouponQRCodeActivity.resources.getDrawable(R.drawable.vec_back, null))
            }

            groupBinding.group.visibility = View.INVISIBLE
            iconView.setOnClickListener(ActivityClickListener(15, this@ScanCouponQRCodeActivity))
            headerTitle.text = getString(R.string.use_coupon_title)
        }

        // "couponData" must already be stored as a CouponData. A missing value throws
        // NullPointerException and another type throws ClassCastException.
        val deviceInfo = AnalyticsHolder.fetch("couponData")!! as CouponData
        gaBundle = Bundle()
        gaBundle.putString("coupon_id", deviceInfo.coupon.id)
        title = getString(R.string.use_coupon_title)
        scanOptions = ScanOptions(this).apply {
            this.isEnabled = true
        }

        // throttleFirst passes one click and drops any others for the next 1000 ms. Clicks at 0,
        // 400 and 1100 ms deliver only those at 0 and 1100. Errors go to ERROR_REPORTER rather
        // than to RxJava's default handler.
        val disposable = clickSubject.throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe(CallbackDispatcher2(4, this), ErrorLogConsumer.ERROR_REPORTER)
        disposables25.add(disposable)

        val presenterAdapter = applicationInstance.appComponent
        if (presenterAdapter != null) {
            val appModule = presenterAdapter.appModule
            val context = appModule.contextProvider.get() as android.content.Context
            val presenterLifecycleDelegate = presenterAdapter.presenterComponent
            val serviceApi = presenterLifecycleDelegate.serviceApiProvider.get()
            val userData = presenterLifecycleDelegate.userDataProvider.get()
            val sharedPreferences = appModule.preferencesProvider.get() as android.content.SharedPreferences
            val presenter = CouponUsePresenter(context, sharedPreferences, this, serviceApi, userData)
            scanPresenter = presenter
            lifecycle.addObserver(presenter)
            with(binding) {
                footerView.run {
                    // post queues the runnable on the main thread, so it runs after onCreate
                    // returns rather than inline.
                    post(TaggedRunnable(binding, 25, this@ScanCouponQRCodeActivity))
                }
            }
        } else {
            // Without an app component, no presenter or footer runnable is set up and
            // scanPresenter stays null.
            restartApp()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing here and resuming in onResume keep the scanner running only while the activity
        // is in the foreground.
        binding.barcodeView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.barcodeView.resume()
    }

    companion object {
        const val NONE_VALUE = 0
    }
    /**
     * Created on first use only, not during onCreate.
     */
    val beepManager by lazy { com.google.zxing.client.android.BeepManager(this) }
}
