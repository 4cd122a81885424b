/*
 * Scans a card QR code, either live through the barcode view or from a picked photo, and passes
 * the decoded text to a ScanCardPresenter. onViewCreated builds the presenter and binds it to the
 * fragment lifecycle, sets up the loading dialog, the album link and the location client. onResume
 * checks the camera permission once; if it is granted, startScanning subscribes a one-second
 * throttle on scanSubject and posts setup work to the scan frame. Otherwise a confirm dialog is
 * shown. Photo results are decoded with ZXing in onActivityResult. The various dialogs route their
 * buttons through ScanCardDialogHandler, and each mode number selects an action.
 */
package gov.alvavo.card.fragment.card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.biometric.ApiService
import app.biometric.TaipeiCardManager
import com.google.zxing.BinaryBitmap
import com.google.zxing.Result
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.qrcode.QRCodeReader
import app.home.ui.BaseActivityFragment
import com.google.zxing.common.HybridBinarizer
import app.dialog.handlers.DismissListener
import androidx.activity.result.contract.ActivityResultContracts
import com.google.zxing.BarcodeFormat
import com.google.zxing.ReaderException
import app.permission.PermissionHelper
import app.di.AppComponent
import dialog.showAlertDialog
import app.util.DispatchingLambda
import gov.alvavo.card.R
import gov.alvavo.card.TaipeiCardApplication
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.activity.coupon.MyCouponWalletActivity
import gov.alvavo.card.database.dao.MyCodeDataInfoDao
import gov.alvavo.card.databinding.FragmentScanCardCodeBinding
import app.dispatch5.AppUtils
import inject.ServiceProvider
import java.io.InputStream
import java.util.concurrent.TimeUnit
import app.click.ErrorConsumer
import listeners.ScanCardDialogHandler
import app.click.ScanCardPermissionHandler
import app.core.AppDependencies
import loading.LoadingDialog
import services.ActivityScope
import logging.LoggerHolder
import network.NetworkModule
import agreement.DialogButtonClickListener
import agreement.ScanCardPresenter
import rx.DisposableBag
import app.dispatch.TaggedRunnable
import app.dispatch4.TaggedHandler
import app.callbacks.MultiTaskHandler
import app.event.CommonUtils
import android.content.pm.PackageManager

class ScanCardQRCodeFragment : BaseActivityFragment() {

    lateinit var presenter: ScanCardPresenter
    private var loadingDialog: LoadingDialog? = null
    /**
     * While true, onResume skips both the permission check and the permission dialog.
     */
    private var isScanning = false // 追蹤掃描狀態
    private val disposables = DisposableBag() // 管理 RxJava 訂閱
    /**
     * A PublishSubject keeps no past items, so scans pushed before startScanning subscribes are
     * lost.
     */
    private val scanSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
    val scanResults get() = scanSubject

    val barcodeCallback = TaggedHandler(25, this)

    private val viewBindingDelegate = AppUtils.createBinderWrapper(FragmentScanCardCodeBinding::bind)
    val viewBinding: FragmentScanCardCodeBinding by viewBindingDelegate

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment reaches STARTED. This launcher asks for one permission, and its result goes to
     * handler mode 0.
     */
    val galleryLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ScanCardPermissionHandler(this, 0)::onActivityResult)
    /**
     * Asks for several permissions at once; the resulting map goes to handler mode 1.
     */
    val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ScanCardPermissionHandler(this, 1)::onActivityResult)
    private var locationClient: com.google.android.gms.location.FusedLocationProviderClient? = null
    /**
     * Throws NullPointerException if read before onViewCreated sets locationClient, or after that
     * method returned early.
     */
    val fusedLocationProviderClient get() = locationClient!!


    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        firebaseAnalytics = (requireActivity().application as TaipeiCardApplication).firebaseAnalytics
        return inflater.inflate(R.layout.fragment_scan_card_code, viewGroup, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val application = requireActivity().application as TaipeiCardApplication
        // Returning here leaves presenter uninitialized, loadingDialog null and locationClient
        // null, so a later use of presenter throws UninitializedPropertyAccessException.
        if (application.appComponent == null) {
            dismissAlert()
            return
        }

        // Marked cancelable, so the user can close it while a photo is being decoded.
        loadingDialog = LoadingDialog(requireActivity()).apply {
            cancelable = true
        }

        firebaseAnalytics.logEvent("card_scan_view", null)

        val appComponent = application.appComponent!!
        val activity = requireActivity()
        val appGraph = appComponent.appGraph
        val taipeiCardManager: TaipeiCardManager = appGraph.taipeiCardManagerProvider.get()
        val sessionComponent = appComponent.sessionComponent
        val apiService = (sessionComponent.serviceApiProvider as javax.inject.Provider<*>).get() as ApiService
        val appDependencies = (sessionComponent.liveDataManagerProvider as javax.inject.Provider<*>).get() as AppDependencies
        val myCodeDataInfoDao: MyCodeDataInfoDao = appGraph.myCodeDataInfoDaoProvider.get()
        val sharedPreferences: SharedPreferences = appGraph.sharedPreferencesProvider.get() as SharedPreferences
        val apiClient = NetworkModule.provideApiClient(appGraph.appModule)

        presenter = ScanCardPresenter(
            this@ScanCardQRCodeFragment,
            activity,
            taipeiCardManager,
            apiService,
            appDependencies,
            myCodeDataInfoDao,
            sharedPreferences,
            apiClient.api
        )
        // Observes the fragment's own lifecycle, not viewLifecycleOwner.
        lifecycle.addObserver(presenter)

        with(viewBinding) {
            // Styles the parts of albumText matching the album scheme in the given color, and
            // routes taps on them to the dispatching lambda with code 4.
            CommonUtils.setLinkifyWithColor(
                albumText,
                albumText.text.toString(),
                "album://",
                R.color.color_2081ce,
                DispatchingLambda(4, this@ScanCardQRCodeFragment)
            )
        }

        locationClient = ActivityScope.getLocationClient(requireContext())
    }

    override fun onResume() {
        super.onResume()

        // Resume barcode view
        viewBinding.barcodeView.resume()

        // Check camera permission before starting scanning
        if (!isScanning) {
            // Set before the permission result is known, so a denied permission does not bring the
            // dialog back on the next resume.
            isScanning = true
            if (PermissionHelper.checkPermission(requireActivity(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                startScanning()
            } else {
                // Empty title. Confirm goes to handler mode 2, and dismissal goes to
                // DismissListener code 2.
                showConfirmDialog(
                    "",
                    getString(R.string.dialog_scan_card_camera_permission_message),
                    R.drawable.ic_confirm_info,
                    ScanCardDialogHandler(this@ScanCardQRCodeFragment, 2),
                    DismissListener(2),
                    getString(R.string.final_confirm),
                    getString(R.string.cancel)
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pause barcode view
        viewBinding.barcodeView.pause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result carrying a URI is handled; anything else does nothing.
        if (resultCode == Activity.RESULT_OK) {
            data?.data?.let { uri ->
                // The photo's size is read first, so a large photo is decoded at a fraction of its
                // sides, under 2048 pixels on the longer one.
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                // A stream that cannot be opened leaves the bounds unread.
                requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
                val inputStream: InputStream? = requireContext().contentResolver.openInputStream(uri)

                // When the photo cannot be opened, no loading dialog and no error dialog appear.
                if (inputStream != null) {
                    loadingDialog?.show()
                    // Example: a 3000×2000 photo gives 3000/1024 = 2, so it is decoded at
                    // 1500×1000. A photo under 1024 pixels gives 0, which BitmapFactory treats as
                    // 1 (full size).
                    val bitmap = BitmapFactory.decodeStream(inputStream, null, BitmapFactory.Options().apply { inSampleSize = maxOf(bounds.outWidth, bounds.outHeight) / 1024 })
                    inputStream.close()

                    val result: Result? = bitmap?.let { bmp ->
                        val width = bmp.width
                        val height = bmp.height
                        // Holds one ARGB int per pixel. The bitmap is recycled right after
                        // copying, since only the array is used after this point.
                        val intArray = IntArray(width * height)
                        bmp.getPixels(intArray, 0, width, 0, 0, width, height)
                        bmp.recycle()

                        val source = RGBLuminanceSource(width, height, intArray)
                        val binaryImage = BinaryBitmap(HybridBinarizer(source))
                        val qrCodeReader = QRCodeReader()
                        try {
                            // QRCodeReader throws a ReaderException subclass when no code is found
                            // or it cannot be read; that case becomes null and leads to the error
                            // dialog.
                            qrCodeReader.decode(binaryImage)
                        } catch (e: ReaderException) {
                            null
                        }
                    }
                    loadingDialog?.dismiss()

                    result?.let {
                        if (it.barcodeFormat == BarcodeFormat.QR_CODE) {
                            LoggerHolder.logger.i()

                            // Returning here skips the format error dialog below.
                            presenter.handleScanResult(it.text)
                            return
                        }
                    }

                    // Reached when the bitmap failed to decode, or no QR code was read from it.
                    showAlertDialog(
                        getString(R.string.dialog_scan_card_title),
                        getString(R.string.dialog_scan_card_gallery_qr_code_format_error),
                        onConfirm = DialogButtonClickListener(presenter, 0)
                    )
                }
            }
        }
    }

    fun isLocationEnabled(): Boolean {
        val locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // True if either the GPS provider or the network provider is on.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER)
    }

    fun startScanning() {
        isScanning = true

        // Subscribe with throttle to prevent multiple rapid scans
        disposables.add(scanSubject
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe(
                MultiTaskHandler(21, this@ScanCardQRCodeFragment),
                ErrorConsumer.REPORT
            ))

        viewBinding.apply {
            // post defers the runnable to the main thread queue, so it runs after the current
            // callback has returned.
            scanFrame.post(TaggedRunnable(this, 10, this@ScanCardQRCodeFragment))
        }
    }

    fun showLocationDialog() {
        LoggerHolder.logger.i()
        // Confirm and cancel go to handler modes 0 and 1.
        showConfirmDialog(
            getString(R.string.dialog_location_enable_title),
            getString(R.string.dialog_location_enable_message),
            R.drawable.ic_confirm_info,
            ScanCardDialogHandler(this@ScanCardQRCodeFragment, 0),
            ScanCardDialogHandler(this@ScanCardQRCodeFragment, 1),
            getString(R.string.enable_location),
            getString(R.string.later)
        )
    }

    fun showPermissionDeniedDialog() {
        // Same layout as the location dialog, but its buttons go to handler modes 3 and 4.
        showConfirmDialog(
            getString(R.string.dialog_location_permission_title),
            getString(R.string.dialog_location_permission_message),
            R.drawable.ic_confirm_info,
            ScanCardDialogHandler(this@ScanCardQRCodeFragment, 3),
            ScanCardDialogHandler(this@ScanCardQRCodeFragment, 4),
            getString(R.string.enable_location),
            getString(R.string.later)
        )
    }

    fun openCouponWallet() {
        startActivity(Intent(requireContext(), MyCouponWalletActivity::class.java))

        requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        // The host is closed once the wallet screen is started, so back does not return to the
        // scanner.
        finish()
    }

    fun openWebView(bundle: Bundle?) {
        val intent = Intent(requireContext(), TPSWebViewActivity::class.java)
        intent.putExtras(bundle)

        startActivity(intent)
        // Unlike openCouponWallet, the scanner is kept open under the web view.
        requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    fun resumeScanning() {
        // Only resumes the camera view; the scan subscription is left as it is.
        viewBinding.barcodeView.resume()
    }


    val binding get() = viewBinding
    /**
     * Passes the three arguments unchanged to onAgreementResult.
     */
    fun confirmServiceAgreement(serviceIntent: android.content.Intent?, agreement: gov.alvavo.card.api.entity.service.ServiceAgreementData?, disagreeOpenIntent: android.content.Intent?) =
        onAgreementResult(serviceIntent, agreement, disagreeOpenIntent)
    var layoutInflaterCache: android.view.LayoutInflater? = null
    var scanTimer: android.os.CountDownTimer? = null
    /**
     * Closing a dialog resumes the camera preview through resumeScanning.
     */
    fun onDialogClosed() = resumeScanning()
}
