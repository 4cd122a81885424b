/*
 * Scans barcodes with a camera view and passes each non-empty decoded text to a promo-code task
 * tied to the activity lifecycle. onCreate binds the layout by hand and throws with the resource
 * name of the first missing view. It then sets up the app bar and builds the task from the user
 * component's service API. Decoded texts go through a PublishSubject throttled to at most one per
 * second before reaching onApplyPromoCode. The camera starts once CAMERA permission is present or
 * granted, a refusal finishes the activity, and onPause and onResume pause and resume the scanner.
 */
package gov.alvavo.card.activity.coupon

import app.cachekey.TaipeiCardServiceApi
import app.listeners.BaseActivity
import app.binding.AppBarBinding
import databinding.BaseViewModel
import app.binding.ImageFrameBinding
import inject.ScopedProvider
import app.ui.listener.ActivityClickListener
import app.bill.ActivityLifecycleTask
import app.event.ViewFinder
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import gov.alvavo.card.R
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class ScanPromoCodeActivity : BaseActivity() {
    /**
     * Assigned in onCreate before setContentView; onPause and onResume read it, so both depend on
     * onCreate having bound the layout.
     */
    lateinit var viewBinding: BaseViewModel
    private lateinit var promoCodePresenter: ActivityLifecycleTask
    /**
     * Carries decoded texts as Any; the subscriber in onCreate casts each one back to String.
     */
    private val scanSubject = PublishSubject.create<Any>()
    /**
     * Empty decode results are dropped here, so the subject only ever receives non-empty strings.
     */
    val barcodeCallback =
        BarcodeCallback { result ->
            if (result.text.isNotEmpty()) {
                scanSubject.onNext(result.text)
            }
        }
    /**
     * Registered as a field initializer, so registration happens during construction, as the
     * Activity Result API requires before the activity starts.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { permission_is_granted ->
            if (permission_is_granted) {
                startScanner()
            } else {
                finish()
            }
        }

    /**
     * Calling resume on the barcode view starts the camera; this runs from the direct permission
     * check and from the permission callback.
     */
    private fun startScanner() {
        (viewBinding.barcodeView as DecoratedBarcodeView).resume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and without attaching, because setContentView attaches it only
        // after binding succeeds.
        val view = layoutInflater.inflate(2131558540, null, false)
        // Every view the layout must contain; the first one missing is reported by its id
        var missingId = 2131361959
        val binding =
            run bind@{
                val appBarView = ViewFinder.findChildViewById<View>(view, 2131361959) ?: return@bind null
                val appBar = AppBarBinding.bind(appBarView)
                missingId = 2131362061
                val barcodeView =
                    ViewFinder.findChildViewById(view, 2131362061) as DecoratedBarcodeView? ?: return@bind null
                missingId = 2131363714
                // Looked up only to require that the view exists; the result is not kept.
                ViewFinder.findChildViewById(view, 2131363714) as TextView? ?: return@bind null
                missingId = 2131363715
                ViewFinder.findChildViewById(view, 2131363715) as TextView? ?: return@bind null
                missingId = 2131363716
                val hintImage = ViewFinder.findChildViewById(view, 2131363716) as ImageView? ?: return@bind null
                missingId = 2131363718
                val hintText = ViewFinder.findChildViewById(view, 2131363718) as TextView? ?: return@bind null
                // The root must be a ConstraintLayout; any other root type fails here with a
                // ClassCastException.
                val root = view as ConstraintLayout
                missingId = 2131364178
                val scanArea = ViewFinder.findChildViewById<View>(view, 2131364178) ?: return@bind null
                BaseViewModel(root, appBar, barcodeView, hintImage, hintText, scanArea, 2)
            }
        if (binding == null) {
            // Reports the resource name of the view whose lookup returned null.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        viewBinding = binding
        setContentView(view)
        // The toolbar inside the app bar binding becomes the support action bar.
        setSupportActionBar((viewBinding.appBar as AppBarBinding).toolbar as Toolbar)
        val actionbar = viewBinding.appBar as AppBarBinding
        val back = actionbar.endButton as ImageView
        back.contentDescription = getString(R.string.window)
        back.visibility = View.VISIBLE
        back.setImageDrawable(resources.getDrawable(R.drawable.text, null))
        ((actionbar.menuContainer as ImageFrameBinding).frame as FrameLayout).visibility = View.INVISIBLE
        back.setOnClickListener(ActivityClickListener(16, this))
        // The activity title and the app bar's own title view get the same string.
        title = getString(R.string.prefer_chrome_for_recognize_coupon)
        (actionbar.titleView as TextView).text = getString(R.string.prefer_chrome_for_recognize_coupon)

        // On this path the rest of onCreate is skipped, so promoCodePresenter stays unassigned and
        // no scan subscription exists.
        if (getApplicationInstance().userComponent == null) {
            // Restart the app if no user component exists
            (restartApp())
        } else {
            val startupComponent = getApplicationInstance().userComponent!!
            val apiService =
                (startupComponent.networkComponent.serviceApiProvider as ScopedProvider)
                    .get() as TaipeiCardServiceApi
            promoCodePresenter = ActivityLifecycleTask(this, apiService)
            // Registered as an observer so the task receives this activity's lifecycle events.
            lifecycle.addObserver(promoCodePresenter)

            // throttleFirst passes the first text and drops any others for the next 1000 ms; texts
            // at 0, 400 and 1200 ms let through the ones at 0 and 1200.
            val disp =
                scanSubject
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe({
                        promoCodePresenter.onApplyPromoCode(it as String)
                    }, {
                        // Errors are only printed.
                        it.printStackTrace()
                    })
            // Kept with the base activity's other disposables so the subscription can be disposed
            // along with them.
            activityDisposables.add(disp)

            if (getApplicationInstance().userComponent == null) {
                // Restart the app if no user component exists
                (restartApp())
            } else {
                val ac = this
                // post queues the permission check on the main thread to run after onCreate
                // returns, rather than inside it.
                viewBinding.scanArea.post {
                    val checkPermissionResult =
                        ContextCompat.checkSelfPermission(
                            ac,
                            Manifest.permission.CAMERA,
                        )
                    // A granted permission starts the scanner at once; otherwise the request's
                    // callback either starts it or finishes the activity.
                    if (checkPermissionResult == PackageManager.PERMISSION_GRANTED) {
                        startScanner()
                    } else {
                        permissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                }
            }
        }
    }

    /**
     * Pausing the barcode view stops the camera while the activity is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        (viewBinding.barcodeView as DecoratedBarcodeView).pause()
    }

    override fun onResume() {
        super.onResume()
        (viewBinding.barcodeView as DecoratedBarcodeView).resume()
    }

    companion object
    /**
     * Returns the subject itself, so callers can both observe texts and push texts that go through
     * the same throttle.
     */
    val scanResults get() = scanSubject
    /**
     * Finishes this activity only when the launched activity returns RESULT_OK; any other result
     * leaves it open.
     */
    val promotionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { if (it.resultCode == android.app.Activity.RESULT_OK) finish() }

    /** The scanner's alert, as the store check calls it when the scanned store does not take the promotion: its text, what went wrong and the word of its one button. */
    override fun showAlert(text: String, buttonText: String, iconId: Int, listener: android.content.DialogInterface.OnClickListener?) =
        showMessageDialog(text, getString(R.string.invalid_store_message), iconId, listener, buttonText)
}

/**
 * Always 0, reached through the companion object.
 */
val ScanPromoCodeActivity.Companion.initialValue: Int get() = 0
