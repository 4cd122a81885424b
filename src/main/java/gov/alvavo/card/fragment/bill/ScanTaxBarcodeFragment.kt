/*
 * Guides a three-step scan of tax payment codes. The camera preview decodes QR_CODE and CODE_128,
 * each decoded text passes a one-second throttle, the phone vibrates, and scanStep moves from 1 to
 * 2 to 3 and back to 1. Step 1 stores its text in firstCode, step 2 stores it in secondCode, and a
 * scan at step 3 only resets the step; updateStepViews then redraws the title, icons and hints.
 * startScanning sets cameraPermissionRequested, which gates the preview resume in onResume.
 * onDestroyView clears the subscriptions and that flag, so a new view checks permission again.
 */
package gov.alvavo.card.fragment.bill

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import delegate.createBinderWrapper
import app.event.getDrawableCompat
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem
import gov.alvavo.card.databinding.ActivityScanTaxBarcodeBinding
import io.reactivex.rxjava3.subjects.PublishSubject
import logging.LoggerHolder
import rx.DisposableBag
import app.home.ui.BaseActivityFragment
import java.util.concurrent.TimeUnit

class ScanTaxBarcodeFragment : BaseActivityFragment() {

    companion object {}

    /**
     * Set in onViewCreated. The scan subscriber vibrates through it, which works because
     * startScanning is reached only from onResume or the permission result, both after the view
     * exists.
     */
    internal lateinit var vibrator: Vibrator

    val viewBinding: ActivityScanTaxBarcodeBinding by createBinderWrapper(ActivityScanTaxBarcodeBinding::bind)

    var dialog: Dialog? = null
    var isPaused = false
    var cameraPermissionRequested = false

    private val disposables = DisposableBag()
    val scanSubject = PublishSubject.create<String>()
    /**
     * Holds the current step, from 1 to 3. In this class only the scan subscriber changes it, and
     * updateStepViews has one branch for each of these values.
     */
    var scanStep = 1
    /**
     * updateStepViews sets this to 9, 19 or 15 for steps 1, 2 and 3.
     */
    var maxScanCount = 9
    /**
     * Holds the step 1 and step 2 texts, and the next round overwrites them. dummyField and
     * dummyField2 read and write these fields directly.
     */
    private var firstCode = ""
    private var secondCode = ""

    private val TICKER_VALUE = "3"
    val tickerValue get() = TICKER_VALUE
    var dummyField get() = firstCode; set(v) { firstCode = v }
    var dummyField2 get() = secondCode; set(v) { secondCode = v }
    fun scanBinding() = viewBinding
    /**
     * Redraws the current step without advancing it.
     */
    fun showNextStep() = updateStepViews()
    fun requireAttachedContext() = requireContext()

    // forwards every decoded text to the throttled subject
    private val barcodeCallback = BarcodeCallback { result ->
        result.text?.let { scanSubject.onNext(it) }
    }

    lateinit var paymentItem: PaymentItem

    /**
     * On a grant, startScanning sets the flag. It does not resume the preview itself; the next
     * onResume or the scan button does that.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            startScanning()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?  {
        LoggerHolder.logger.debug()
        return inflater.inflate(R.layout.activity_scan_tax_barcode, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the subscriptions and resetting the flag lets the next view subscribe afresh
        // and redo the permission check in onResume, instead of adding a second subscriber to the
        // subject.
        disposables.clear()
        cameraPermissionRequested = false
        dialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        viewBinding.barcodeView.pause()
    }

    override fun onResume() {
        super.onResume()
        LoggerHolder.logger.debug()
        viewBinding.barcodeView.apply {
            val inputMethodManager =
                context.getSystemService(InputMethodManager::class.java) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
            // Here the preview resumes only when the flag is true; startScanning sets it, so the
            // permission check below runs until scanning has started.
            if (cameraPermissionRequested) {
                resume()
            }
        }

        // With permission granted, startScanning runs first to set the flag, and then the preview
        // is resumed directly, because the resume above was skipped while the flag was false.
        if (!cameraPermissionRequested) {
            androidx.core.content.PermissionCheck.a(
                requireActivity(),
                Manifest.permission.CAMERA
            ).let {
                if (it == PackageManager.PERMISSION_GRANTED) {
                    startScanning()
                    viewBinding.barcodeView.resume()

                } else {
                    // Confirming launches the system permission request. Cancel leaves the flag
                    // false, so the check and this dialog come back on the next onResume.
                    showConfirmDialog(
                        "",
                        getString(R.string.permission_needed),
                        R.drawable.pic_camera,
                        { permissionLauncher.launch(Manifest.permission.CAMERA) },
                        { },
                        getString(R.string.go_to_settings),
                        getString(R.string.cancel)
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // Throws if the fragment was created without a paymentItem argument.
        paymentItem = requireArguments().getParcelable<PaymentItem>("paymentItem")!!
    }

    fun startScanning() {
        cameraPermissionRequested = true
        logEvent("payment_scan_3_view", null)
        // A code held in view still advances one step per second. For example, the same QR seen at
        // 0, 400 and 1100 ms moves step 1 to 2 at 0 ms and step 2 to 3 at 1100 ms.
        scanSubject
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe(
                { text ->
                    vibrator.vibrate(200)
                    // Step 3 stores nothing and only wraps back to 1, so the next two scans
                    // overwrite firstCode and secondCode.
                    when(scanStep) {
                        1 -> {
                            firstCode = text
                            scanStep = 2
                        }
                        2 -> {
                            secondCode = text
                            scanStep = 3
                        }
                        3 -> {
                            scanStep = 1
                        }
                    }
                    updateStepViews()
                },
                { error -> error.printStackTrace() }
            )
            .let(disposables::add)

        // Draws the starting step before any scan arrives.
        updateStepViews()
        with(viewBinding) {
            // The scan button resumes the preview and reattaches the same callback, keeping the
            // decoder factory that the posted block below sets.
            scanButton.setOnClickListener {
                barcodeView.apply {
                    resume()
                    decodeContinuous(barcodeCallback)
                }
            }
            // Posted so it runs on a later main-thread message, replacing the decoder with one
            // limited to QR_CODE and CODE_128.
            overlay.post {
                with(barcodeView) {
                    decoderFactory = DefaultDecoderFactory(
                        listOf(
                            BarcodeFormat.QR_CODE,
                            BarcodeFormat.CODE_128
                        )
                    )
                    decodeContinuous(barcodeCallback)
                }
            }
            backLayout.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Each branch sets the title and maxScanCount for its step. Step 2 puts a check on step 1's
     * icon and tints step 2's; step 3 checks step 2's icon and tints step 3's. Branch 1 changes
     * only the title, maxScanCount and step1Hint.
     */
    fun updateStepViews() {
        with(viewBinding){
            when(scanStep){
                1 -> {
                    maxScanCount = 9
                    titleText.text = getString(R.string.please_scan_qrcode_1)
                    step1Hint.visibility = View.VISIBLE
                }
                2 -> {
                    maxScanCount = 19
                    titleText.text = getString(R.string.scan_barcode_2)
                    // highlight the step2 icon
                    step2Icon.setImageTintList(ColorStateList.valueOf(resources.getColor(R.color.colorPrimaryTPE)))

                    step1Hint.visibility = View.GONE
                    step2Hint.visibility = View.VISIBLE
                    // change step1 to check icon
                    val checkIcon = getDrawableCompat(resources, R.drawable.ic_check)
                    stepIcon.setImageDrawable(checkIcon)
                    // Clearing the tint shows the check icon in its own colors rather than the
                    // step tint.
                    stepIcon.setImageTintList(null)
                }
                3 -> {
                    maxScanCount = 15
                    titleText.text = getString(R.string.scan_qrcode_2)
                    // change step2 to check icon
                    val checkIcon = getDrawableCompat(resources, R.drawable.ic_check)
                    step2Icon.setImageDrawable(checkIcon)
                    step2Icon.setImageTintList(null)
                    // highlight the step3 icon
                    step3Icon.setImageTintList(ColorStateList.valueOf(resources.getColor(R.color.colorPrimaryTPE)))

                    step3Hint.visibility = View.VISIBLE
                    step2Hint.visibility = View.GONE
                }
            }
        }
    }
    /**
     * Returns the callback that feeds scanSubject, the same one decodeContinuous uses.
     */
    val backPressedHandler: BarcodeCallback get() = barcodeCallback

    /**
     * Shows an input dialog with an empty title, passing the message, icon, listener and button
     * text through to showInputDialog.
     */
    fun showAlert(message: String, buttonText: String, iconRes: Int, listener: android.content.DialogInterface.OnClickListener?) =
        showInputDialog("", message, iconRes, listener, buttonText)
}
