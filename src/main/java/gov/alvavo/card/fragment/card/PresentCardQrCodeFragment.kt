/*
 * Shows the digital pass screen. Once the app's dependency graph exists, it builds a
 * PresentCardQrCodePresenter from app and session providers and registers it on the view
 * lifecycle. The fragment is handed to that presenter as its view, and its view methods show a QR
 * code image or barcode, the user's name and a refresh countdown, or hide the code; several of
 * them are empty. Each code method looks up its views again through requireBinding, so all of them
 * need the view to exist when they are called.
 */
package gov.alvavo.card.fragment.card

import android.content.Context
import android.content.SharedPreferences
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.biometric.ApiService
import app.biometric.TaipeiCardManager
import app.di.AppComponent
import gov.alvavo.card.R
import gov.alvavo.card.TaipeiCardApplication
import gov.alvavo.card.databinding.FragmentPresentCardQrCodeBinding
import app.dispatch5.AppUtils
import inject.ServiceProvider
import app.click.ViewClickHandler
import app.core.AppDependencies
import app.core.UserViewModel
import location.permission.LocationPermissionFragment
import gov.alvavo.card.mvp.presenter.card.PresentCardQrCodePresenter
import app.event.CommonUtils

class PresentCardQrCodeFragment : LocationPermissionFragment(), contract.PresentCardQrCodeView {

    private val viewBindingDelegate = AppUtils.createBinderWrapper(FragmentPresentCardQrCodeBinding::bind)
    val viewBinding: FragmentPresentCardQrCodeBinding by viewBindingDelegate

    /**
     * Holds -1 until onViewCreated replaces it with the resolved color value.
     */
    var nfcStrokeColor = -1
    var brightnessScale = 1.0f
    var isCameraStarted = false

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Assigned before the view exists because onViewCreated logs an event through it.
        firebaseAnalytics = (requireActivity().application as TaipeiCardApplication).firebaseAnalytics
        return inflater.inflate(R.layout.fragment_present_card_qr_code, viewGroup, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        nfcStrokeColor = CommonUtils.getColorCompat(resources, R.color.color_94ca37)

        val application = requireActivity().application as TaipeiCardApplication

        // Without the graph none of the providers below can be reached, so the screen is dismissed
        // and no presenter or click handler is set up.
        if (application.appComponent == null) {
            dismissAlert()
            return
        }

        NfcAdapter.getDefaultAdapter(requireContext())

        firebaseAnalytics.logEvent("card_digitalpass_view", null)

        // The null check above means this non-null assertion does not throw here.
        val appComponent = application.appComponent!!
        val languageString = baseActivity.languageString
        val appGraph = appComponent.appGraph
        val context: Context = appGraph.contextProvider.get() as Context
        val taipeiCardManager: TaipeiCardManager = appGraph.taipeiCardManagerProvider.get()
        val sessionComponent = appComponent.sessionComponent
        // Each session provider is cast to a plain javax.inject.Provider before get(), and the
        // result is cast again; a mismatched type ends in ClassCastException.
        val userViewModel = (sessionComponent.userDataProvider as javax.inject.Provider<*>).get() as UserViewModel
        val apiService = (sessionComponent.serviceApiProvider as javax.inject.Provider<*>).get() as ApiService
        val appDependencies = (sessionComponent.liveDataManagerProvider as javax.inject.Provider<*>).get() as AppDependencies
        val sharedPreferences: SharedPreferences = appGraph.sharedPreferencesProvider.get() as SharedPreferences

        // The fragment itself is passed as the view argument, tying the presenter's output to the
        // methods below.
        val presenter = PresentCardQrCodePresenter(
            context,
            languageString,
            this@PresentCardQrCodeFragment,
            apiService,
            taipeiCardManager,
            userViewModel,
            appDependencies,
            sharedPreferences
        )
        // As a lifecycle observer the presenter receives this fragment's view lifecycle events
        // directly, so none are forwarded by hand.
        viewLifecycleOwner.lifecycle.addObserver(presenter)

        // Set up UI elements
        val window = requireActivity().window
        // The window and its current attributes go to the click handler, together with the binding
        // and the code 0.
        val layoutParams = window.attributes as WindowManager.LayoutParams

        with(viewBinding) {
            qrCodeCard.setOnClickListener(ViewClickHandler(this@PresentCardQrCodeFragment, this, layoutParams, window, 0))
            statusImage.visibility = View.VISIBLE
        }
    }
    /**
     * Builds a new CardCodeBinding on every call by finding each view by id; requireView throws
     * IllegalStateException if the view is not created or already destroyed.
     */
    fun requireBinding() = requireView().let { bindings.CardCodeBinding(it, it.findViewById(R.id.codeLayout), it.findViewById(R.id.progressView), it.findViewById(R.id.codeImage), it.findViewById(R.id.codeNameText), it.findViewById(R.id.extraInfo)) }
    /**
     * The given bundle is copied into the intent extras of the scan activity.
     */
    override fun goToScanCard(bundle: Bundle) =
        startActivity(android.content.Intent(requireContext(), gov.alvavo.card.activity.card.ScanCardQRCodeActivity::class.java).putExtras(bundle))
    override fun showUserInfo(userData: model.UserDataHolder) {
        requireView().findViewById<android.widget.TextView>(R.id.userNameText).text = userData.user.name
    }
    // As on the code screen: the minutes and seconds left, e.g. 59000 ms shows "00:59".
    override fun updateTimeCount(millis: Long) {
        // A new formatter is built on each call, and its text is appended to the refresh label
        // string.
        requireView().findViewById<android.widget.TextView>(R.id.timeCountText).text =
            getString(R.string.refresh_qr_code) + java.text.SimpleDateFormat("mm:ss", java.util.Locale.TAIWAN).format(millis)
    }
    /**
     * If the bytes do not decode, BitmapFactory returns null and the image view is cleared, while
     * the layout is still shown and the progress view hidden.
     */
    override fun showQrCodeImage(bs: ByteArray) {
        val binding = requireBinding()
        binding.codeLayout.visibility = View.VISIBLE
        binding.progressView.visibility = View.GONE
        binding.codeImage.setImageBitmap(android.graphics.BitmapFactory.decodeByteArray(bs, 0, bs.size))
    }
    /**
     * Same reveal as showQrCodeImage, and the caption below the image is set to barcodeName.
     */
    override fun showBarcode(barcodeName: String, bitmap: android.graphics.Bitmap?, visible: Boolean) {
        val binding = requireBinding()
        binding.codeLayout.visibility = View.VISIBLE
        binding.progressView.visibility = View.GONE
        binding.codeImage.setImageBitmap(bitmap)
        binding.codeNameText.text = barcodeName
    }
    override fun showVaccineInfo(vaccineAndTestResult: Pair<gov.alvavo.card.database.dao.VaccineRecord?, gov.alvavo.card.database.dao.TestRecord?>, refreshDate: Long, vaccineStatus: gov.alvavo.card.service.VaccineStatus) {}
    override fun showNoVaccineView() {}
    override fun showAuthView() {}
    override fun savePdfDocument() {}
    /**
     * Only the code layout is hidden; the progress view keeps whatever visibility it had.
     */
    override fun hideQrCodeInfo() {
        requireBinding().codeLayout.visibility = View.GONE
    }
    /**
     * Returns the fragment arguments, which are null when none were set.
     */
    override fun getSavedState() = arguments
    override fun getLifecycleOwner(): androidx.lifecycle.LifecycleOwner = viewLifecycleOwner
    override fun cancelRequest() = hideLoading()
    override fun openAuthPage(uri: android.net.Uri) = startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, uri))
    /**
     * Ends in the empty showAuthView, so nothing on screen changes.
     */
    override fun showNotAgreed() = showAuthView()
    override fun dismissLoading() = hideLoading()
}
