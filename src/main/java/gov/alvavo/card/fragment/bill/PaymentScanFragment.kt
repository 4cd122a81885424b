/*
 * Runs a QR payment scan screen. Once camera permission is granted, the camera preview decodes QR
 * codes continuously, and each text passes a one-second throttle on a subject before it reaches
 * the presenter's handleScannedText with false. A photo picked from the gallery through the album
 * link is decoded once instead, and its text is passed with true; if it holds no QR code, a
 * not-supported dialog appears. The presenter is built in onCreate from the application's
 * component. The camera permission check runs only on the first onResume, because its flag is
 * never reset in this class.
 */
package gov.alvavo.card.fragment.bill

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import com.google.zxing.BarcodeFormat
import com.google.zxing.NotFoundException
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import app.agreement.IntentHandlerView
import delegate.createBinderWrapper
import dialog.DialogUtils
import extensions.setLinkifyWithColor
import gov.alvavo.card.R
import gov.alvavo.card.TaipeiCardApplication
import gov.alvavo.card.activity.bill.PayTaipeiActivity
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem
import gov.alvavo.card.databinding.FragmentPaymentScanBinding
import inject.ParameterModule as PaymentScanModule
import inject.PresenterProvider
import io.reactivex.rxjava3.subjects.PublishSubject
import rx.DisposableBag
import com.google.zxing.client.android.BeepManager
import app.home.ui.BaseActivityFragment
import app.home.ui.MessageLifecycleObserver
import java.util.concurrent.TimeUnit

class PaymentScanFragment : BaseActivityFragment(), IntentHandlerView {

    companion object {}

    var dialog: Dialog? = null
    val viewBinding: FragmentPaymentScanBinding by createBinderWrapper(FragmentPaymentScanBinding::bind)
    val binding get() = viewBinding
    lateinit var presenter: MessageLifecycleObserver
    private val disposables = DisposableBag()
    /**
     * Receives raw texts from barcodeCallback and from anyone using scanResults. startScanning
     * subscribes with throttleFirst, so rapid repeats of one code reach the presenter at most once
     * per second.
     */
    private val scanSubject = PublishSubject.create<String>()
    lateinit var beepManager: BeepManager
    /**
     * Set on the first onResume and never cleared here, so the permission check and its dialog run
     * once per fragment instance. Later resumes only resume the preview.
     */
    private var cameraPermissionRequested = false

    // forwards every decoded text to the throttled subject
    private val barcodeCallback = BarcodeCallback { result ->
        result.text?.let { scanSubject.onNext(it) }
    }

    /**
     * When the user grants camera access, scanning starts. A denial does nothing, which leaves the
     * preview with no decode callback attached.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            startScanning()
        }
    }

    /**
     * The request code is not checked, so any RESULT_OK result carrying a URI is treated as a
     * picked image. The URI is opened twice because the bounds-only pass consumes the first
     * stream.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val uri = data?.data
            if (uri != null) {
                // The photo's size is read first, so a large photo is decoded at a fraction of its
                // sides, under 2048 pixels on the longer one.
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                this.requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
                this.requireContext().contentResolver.openInputStream(uri)
                    ?.use {

                        // The beep plays as soon as the second stream opens, before decoding, so
                        // it sounds whether or not a QR code is found.
                        beepManager.playBeepSound()
                        // The sample size is the longer side divided by 1024 using integer
                        // division. A 4000x3000 photo gives 3, a 900x700 one gives 0, and any
                        // value of 1 or less decodes at full size.
                        var result: com.google.zxing.ResultAccess? = null
                        // decode the picked image and look for a QR code in it
                        val bitmap = BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = maxOf(bounds.outWidth, bounds.outHeight) / 1024 })
                        if (bitmap != null) {
                            val width = bitmap.width
                            val height = bitmap.height
                            // The pixels are copied into an IntArray of width*height ints, so the
                            // bitmap can be recycled right after getPixels; the luminance source
                            // then reads the copy.
                            val intArray = IntArray(width * height)
                            bitmap.getPixels(
                                intArray, 0, width, 0, 0, width, height
                            )
                            bitmap.recycle()
                            val binaryBitmap = com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(com.google.zxing.RGBLuminanceSource(width, height, intArray)))
                            val reader = com.google.zxing.MultiFormatReaderAccess()
                            // A NotFoundException means no code was found and leaves result null,
                            // which leads to the not-supported dialog below.
                            try {
                                result = reader.a(binaryBitmap)
                            } catch (e: NotFoundException) {
                            }
                        }
                        // Only a QR_CODE result is passed on; a result in any other format also
                        // gets the not-supported dialog. This call passes true, while camera scans
                        // in startScanning pass false.
                        if (result != null && result.d == BarcodeFormat.QR_CODE) {
                            presenter.handleScannedText(result.a, true)
                        } else {
                            // The dialog is shown on the presenter's host, which must be a
                            // BaseActivityFragment or the cast throws. Its callback calls refresh
                            // on that host, and this class's own refresh resumes the preview.
                            val host = presenter.host as BaseActivityFragment
                            DialogUtils.showDialog2B2(
                                host,
                                host.getString(R.string.this_is_not_supported_barcode),
                                host.getString(R.string.ok),
                                0,
                                { presenter.host.refresh() },
                                4
                            )
                        }
                    }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appContext = requireActivity().application as TaipeiCardApplication

        // Beeping is enabled so the gallery decode can sound it; camera hits in this class do not
        // beep.
        beepManager = BeepManager(requireActivity()).apply {
            isBeepEnabled = true
        }

        // presenter is assigned only in the else branch, so the scan and gallery paths that read
        // it depend on appComponent being present.
        if (appContext.appComponent == null) {
            this.dismissAlert()
        } else {
            // paymentItem is null if the argument is missing, and it is handed to the module as it
            // is.
            val paymentItem = requireArguments().getParcelable<PaymentItem>("paymentItem")
            val appComponent = appContext.appComponent!!
            presenter = PresenterProvider(
                appComponent.appComponent,
                PaymentScanModule(this, paymentItem),
                6,
                false
            ).get()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    = inflater.inflate(R.layout.fragment_payment_scan, container, false)

    /**
     * A dialog that is still showing is dismissed so it is not left on screen once the view is
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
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
        // The preview resumes on every resume, whether or not permission has been granted; onPause
        // pauses it again.
        super.onResume()
        viewBinding.barcodeView.apply {
            resume()
            val inputMethodManager =
                context.getSystemService(InputMethodManager::class.java) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
        }
        if (!cameraPermissionRequested) {
            cameraPermissionRequested = true
            androidx.core.content.PermissionCheck.a(
                requireActivity(),
                Manifest.permission.CAMERA
            ).let {
                if (it == PackageManager.PERMISSION_GRANTED) {
                    startScanning()

                } else {
                    // The confirm action launches the system permission request through
                    // permissionLauncher. Cancel does nothing, and because the flag is already
                    // set, the dialog is not offered again.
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
        viewBinding.linkText.setLinkifyWithColor(
            viewBinding.linkText.text.toString(),
            "album://",
            R.color.colorPrimaryTPE
        ) { _ ->
            // pick an image; the result arrives in onActivityResult
            startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), 0)
        }
    }

    /**
     * Relaunches PayTaipeiActivity with the given bundle as its extras.
     */
    override fun onRestore(bundle: Bundle?) {
        val intent = Intent(requireContext(), PayTaipeiActivity::class.java).apply { putExtras(bundle) }
        startActivity(intent)
    }

    override fun handleIntent(intent: Intent?) {
        requireActivity().startActivity(intent)
    }

    /**
     * Only resumes the preview; the subscription and decoder set in startScanning stay as they
     * were.
     */
    override fun refresh() {
        viewBinding.barcodeView.resume()
    }

    /**
     * throttleFirst passes the first text and drops any others for 1000 ms. For example, texts at
     * 0, 300 and 1200 ms lead to presenter calls at 0 and 1200 ms.
     */
    fun startScanning() {
        logEvent("payment_scan_qrcode_view", null)
        scanSubject
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe(
                { text ->
                    presenter.handleScannedText(text, false)
                },
                { error -> error.printStackTrace() }
            )
            .let(disposables::add)

        with(viewBinding) {
            // Posted so the decoder setup runs on a later main-thread message. Only QR_CODE is
            // decoded, and every hit goes to barcodeCallback.
            overlay.post {
                with(barcodeView) {
                    decoderFactory = DefaultDecoderFactory(listOf(BarcodeFormat.QR_CODE))
                    decodeContinuous(barcodeCallback)
                }
            }
            backLayout.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
    /**
     * Returns the same callback that decodeContinuous uses, so invoking it feeds the throttled
     * subject.
     */
    val backPressedHandler: BarcodeCallback get() = barcodeCallback
    /**
     * Returns the subject itself, so texts pushed here with onNext take the same throttled path as
     * camera scans.
     */
    val scanResults get() = scanSubject
}
