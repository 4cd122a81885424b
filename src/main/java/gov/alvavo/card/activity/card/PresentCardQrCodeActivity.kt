/*
 * Displays the user's digital pass: photo, name and masked ID, a QR code with a refresh countdown
 * or a barcode, and vaccine and test records tinted by status. In onCreate a presenter is injected
 * from the user component plus a module holding this activity, then registered as a lifecycle
 * observer. The presenter drives the screen through the view callbacks, such as showUserInfo,
 * updateTimeCount, showQrCodeImage, showVaccineInfo and showAuthView. Saving a PDF takes three
 * steps: a throttled tap calls onSavePdfDocument, the presenter calls savePdfDocument to open the
 * system file picker, and the chosen URI returns to onPdfDocumentCreated.
 */
package gov.alvavo.card.activity.card

import app.listeners.compositeDisposable
import adapter.TestResultDataAdapter
import adapter.VaccineDataAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.listeners.BaseActivity
import com.google.android.material.card.MaterialCardView
import com.jakewharton.rxbinding4.view.clicks
import contract.PresentCardQrCodePresenterContract
import contract.PresentCardQrCodeView
import databinding.ActivityPresentCardQrCodeBinding
import databinding.VaccineInfoBinding
import di.PresentCardQrCodeModule
import app.event.getColorCompat
import app.event.getDrawableCompat
import app.event.CommonUtils.Companion.setLinkifyWithColor as setClickableSpan
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.database.dao.TestRecord
import gov.alvavo.card.database.dao.VaccineRecord
import gov.alvavo.card.service.VaccineStatus
import gov.alvavo.pass.R
import io.reactivex.rxjava3.kotlin.addTo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import listener.MyMsgClickListener
import model.UserDataHolder
import style.applyStyle
import util.maskIdNumber

/**
 * Implements the passive side of PresentCardQrCodeView, so each override only changes views or
 * starts activities, and every decision stays with the presenter.
 */
class PresentCardQrCodeActivity : BaseActivity(), PresentCardQrCodeView {
    lateinit var viewBinding: ActivityPresentCardQrCodeBinding
    /**
     * Bound to the same root as viewBinding, so it reaches the vaccine-info views inside the same
     * inflated hierarchy instead of creating new ones.
     */
    lateinit var vaccineInfoBinding: VaccineInfoBinding

    /**
     * Injected only when a user component exists, so it is not initialised on the restart path.
     */
    @Inject
    lateinit var presenter: PresentCardQrCodePresenterContract

    /**
     * Both adapters are created again on each showVaccineInfo call, which replaces any earlier
     * lists.
     */
    private lateinit var vaccineDataAdapter: VaccineDataAdapter
    private lateinit var testResultDataAdapter: TestResultDataAdapter

    /**
     * When true, applyThemeColor leaves the screen-light button's tint alone; nothing in this
     * class sets it.
     */
    var tintLocked = false

    /**
     * Formats a millisecond count as minutes and seconds, e.g. 90000 ms shows "01:30" in a zone
     * with a whole-hour UTC offset; minutes wrap at 60.
     */
    private val timeFormat = SimpleDateFormat("mm:ss", Locale.TAIWAN)
    /**
     * Formats the refresh timestamp passed to showVaccineInfo, which is epoch milliseconds.
     */
    private val dateTimeFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN)

    /**
     * Registered as a field initialiser because result launchers must be registered before the
     * activity is started. A cancelled picker does not reach the presenter, and a missing URI is
     * passed on as null.
     */
    private val pdfSaveLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            presenter.onPdfDocumentCreated(result.data?.data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keep the screen on and block screenshots while the pass is shown
        window.apply {
            addFlags(
                WindowManager.LayoutParams.FLAG_SECURE or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
            // Window features must be requested before setContentView, or Android throws, so this
            // comes ahead of inflation.
            requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        }

        // The default blue stays until showVaccineInfo applies a status colour.
        themeColor = resources.getColorCompat(R.color.vaccineDefaultBlue)

        viewBinding = ActivityPresentCardQrCodeBinding.inflate(layoutInflater)
        vaccineInfoBinding = VaccineInfoBinding.bind(viewBinding.root)

        setContentView(viewBinding.root)
        setSupportActionBar(viewBinding.appBar.toolbar)
        // Blanks the toolbar's own title, because the custom titleText view shows the heading.
        title = ""

        viewBinding.appBar.apply {
            closeButton.visibility = View.VISIBLE
            menuButton.menuLayout.visibility = View.VISIBLE
            closeButton.setImageDrawable(resources.getDrawable(R.drawable.ic_close_black_24dp, null))
            closeButton.setOnClickListener { finish() }
            menuButton.menuIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_scan_menu, null))
            // The menu icon and scanBtn both lead to the same presenter call.
            menuButton.menuLayout.setOnClickListener { _ ->
                presenter.onScanCard()
            }
            titleText.text = getString(R.string.qr_code)
        }

        val userComponent = applicationInstance.userComponent
        // Without a user component there is nothing to inject from, so the app restarts and no
        // listeners below are attached.
        if (userComponent == null) {
            onUserComponentMissing()
        } else {
            analytics.logEvent("card_digitalpass_view", null)
            val presentCardComponent = userComponent.plus(PresentCardQrCodeModule(this))
            presentCardComponent.inject(this)
            // Added after inject so the observer registered is the injected presenter.
            lifecycle.addObserver(presenter)

            viewBinding.scanBtn.setOnClickListener {
                presenter.onScanCard()
            }
            vaccineInfoBinding.refreshButton.setOnClickListener { presenter.onRefreshVaccineInfo() }
            // throttleFirst forwards a tap and drops any others for 2 seconds, e.g. taps at 0 s, 1
            // s and 2.5 s forward the first and third.
            vaccineInfoBinding.pdfButton.clicks()
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    presenter.onSavePdfDocument()
                }.addTo(compositeDisposable)
            // performClick routes through the same click stream, so taps on the layout are
            // throttled as well.
            vaccineInfoBinding.pdfLayout.setOnClickListener { vaccineInfoBinding.pdfButton.performClick() }

            val layoutParams = window.attributes
            // The screen-light card's listener receives this activity and the window's current
            // layout attributes.
            findViewById<MaterialCardView>(R.id.screenLightBtn)
                .setOnClickListener(MyMsgClickListener(this, layoutParams))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Finishes directly, without the default back handling.
        finish()
    }

    override fun goToScanCard(bundle: Bundle) {
        startActivity(Intent(this, ScanCardQRCodeActivity::class.java).apply { putExtras(bundle) })
        // Finishing here keeps Back in the scanner from returning to this screen.
        finish()
    }

    override fun showUserInfo(userData: UserDataHolder) {
        userData.photo?.let {
            viewBinding.userPhotoImage.setImageBitmap(it)
        }
        val user: User = userData.user
        viewBinding.userNameText.text = user.name
        // Only the masked form of the ID number is ever displayed.
        viewBinding.userIdText.text = user.idNo.maskIdNumber()
    }

    @SuppressLint("SetTextI18n")
    override fun updateTimeCount(millis: Long) {
        // Prefixes the localized label to the mm:ss countdown.
        viewBinding.timeCountText.text = getString(R.string.refresh_qr_code) + timeFormat.format(millis)
    }

    override fun showQrCodeImage(bs: ByteArray) {
        // decodeByteArray returns null for bytes it cannot decode, and setting a null bitmap
        // leaves the QR image empty.
        val bitmap = BitmapFactory.decodeByteArray(bs, 0, bs.size)
        viewBinding.qrCodeImage.setImageBitmap(bitmap)
    }

    /**
     * Switches the screen from QR mode to barcode mode: it changes the title, hides the QR layout
     * and shows the barcode layout.
     */
    override fun showBarcode(barcodeName: String, bitmap: Bitmap?, visible: Boolean) {
        viewBinding.appBar.titleText.text = getString(R.string.card_barcode)
        viewBinding.barcodeInfoLayout.visibility = View.VISIBLE
        viewBinding.qrcodeInfoLayout.visibility = View.GONE
        viewBinding.barcodeImageView.setImageBitmap(bitmap)
        if (visible) {
            viewBinding.appBar.menuButton.menuLayout.visibility = View.VISIBLE
        } else {
            viewBinding.scanBtn.visibility = View.GONE
            viewBinding.appBar.menuButton.menuLayout.visibility = View.INVISIBLE
        }
        // Only this exact name gets the localized library label and shows the extra barcode image
        // layout; any other name is displayed as given.
        if (barcodeName == "借閱證號") {
            viewBinding.barcodeNameText.text = getString(R.string.library_barcode)
            viewBinding.barCodeImageLayout.visibility = View.VISIBLE
        } else {
            viewBinding.barcodeNameText.text = barcodeName
        }
    }

    override fun showVaccineInfo(
        vaccineAndTestResult: Pair<VaccineRecord?, TestRecord?>,
        refreshDate: Long,
        vaccineStatus: VaccineStatus
    ) {
        viewBinding.vaccineInfoLayout.visibility = View.VISIBLE
        viewBinding.vaccineStatusImage.visibility = View.VISIBLE
        // Reaching this method means authorisation is done, so the auth button and, below, the
        // auth layout are hidden.
        vaccineInfoBinding.authButton.visibility = View.GONE

        vaccineDataAdapter = VaccineDataAdapter(vaccineStatus)
        testResultDataAdapter = TestResultDataAdapter(vaccineStatus)

        vaccineInfoBinding.vaccineRecycler.adapter = vaccineDataAdapter
        vaccineInfoBinding.testResultRecycler.adapter = testResultDataAdapter

        vaccineInfoBinding.authLayout.visibility = View.GONE

        val vaccineRecord = vaccineAndTestResult.first
        val testResult = vaccineAndTestResult.second

        vaccineInfoBinding.dateTimeText.text =
            dateTimeFormat.format(Date(refreshDate))

        // A null record shows the "no data" text in place of the list; otherwise the list is
        // cleared and given exactly one row.
        if (vaccineRecord == null) {
            vaccineInfoBinding.noVaccineText.visibility = View.VISIBLE
            vaccineInfoBinding.vaccineRecycler.visibility = View.GONE
        } else {
            vaccineInfoBinding.noVaccineText.visibility = View.GONE
            vaccineInfoBinding.vaccineRecycler.visibility = View.VISIBLE

            vaccineDataAdapter.vaccineRecords.clear()
            vaccineDataAdapter.vaccineRecords.add(vaccineRecord)
            vaccineDataAdapter.notifyDataSetChanged()
        }

        // Same rule as the vaccine list: at most one test record is shown.
        if (testResult == null) {
            vaccineInfoBinding.noTestResultText.visibility = View.VISIBLE
            vaccineInfoBinding.testResultRecycler.visibility = View.GONE
        } else {
            testResultDataAdapter.testRecords.clear()
            testResultDataAdapter.testRecords.add(testResult)
            testResultDataAdapter.notifyDataSetChanged()

            vaccineInfoBinding.noTestResultText.visibility = View.GONE
            vaccineInfoBinding.testResultRecycler.visibility = View.VISIBLE
        }

        // Each colour status restyles the status image, whitens the label and countdown text,
        // tints the theme and sets the PDF frame. Any other status leaves the colours unchanged.
        when (vaccineStatus) {
            VaccineStatus.RED -> {
                viewBinding.vaccineStatusImage.applyStyle(R.style.VaccineRed)
                viewBinding.taipeiCitizenLabel.setTextColor(resources.getColorCompat(R.color.colorWhite))
                viewBinding.timeCountText.setTextColor(resources.getColorCompat(R.color.colorWhite))
                applyThemeColor(resources.getColorCompat(R.color.vaccineRed))
                // The red status hides the open-PDF link and keeps the plain stroke background.
                vaccineInfoBinding.openPDF.visibility = View.GONE
                vaccineInfoBinding.pdfLayout.background =
                    resources.getDrawableCompat(R.drawable.background_radius_stroke_10dp)
            }
            VaccineStatus.YELLOW -> {
                viewBinding.vaccineStatusImage.applyStyle(R.style.VaccineYellow)
                viewBinding.taipeiCitizenLabel.setTextColor(resources.getColorCompat(R.color.colorWhite))
                viewBinding.timeCountText.setTextColor(resources.getColorCompat(R.color.colorWhite))
                applyThemeColor(resources.getColorCompat(R.color.vaccineYellow))
                vaccineInfoBinding.openPDF
                    .apply {
                        val openPdfText = getString(R.string.open_digital_proof_pdf)
                        setClickableSpan(
                            openPdfText,
                            "pdf://",
                            R.color.vaccineYellow
                        ) { presenter.onOpenPdfPageLink() }
                    }
                vaccineInfoBinding.pdfLayout.background =
                    resources.getDrawableCompat(R.drawable.background_radius_stroke_yellow_10dp)
            }
            VaccineStatus.GREEN -> {
                viewBinding.vaccineStatusImage.applyStyle(R.style.VaccineGreen)
                viewBinding.taipeiCitizenLabel.setTextColor(resources.getColorCompat(R.color.colorWhite))
                viewBinding.timeCountText.setTextColor(resources.getColorCompat(R.color.colorWhite))
                applyThemeColor(resources.getColorCompat(R.color.vaccineGreen))
                vaccineInfoBinding.openPDF
                    .apply {
                        val openPdfText = getString(R.string.open_digital_proof_pdf)
                        setClickableSpan(
                            openPdfText,
                            "pdf://",
                            R.color.vaccineGreen
                        ) { presenter.onOpenPdfPageLink() }
                    }
                vaccineInfoBinding.pdfLayout.background =
                    resources.getDrawableCompat(R.drawable.background_radius_stroke_green_10dp)
            }
            else -> {}
        }
    }

    /**
     * Keeps the status image but hides the info layout, both PDF controls, the refresh button and
     * the content.
     */
    override fun showNoVaccineView() {
        viewBinding.vaccineStatusImage.visibility = View.VISIBLE
        viewBinding.vaccineInfoLayout.visibility = View.GONE
        vaccineInfoBinding.pdfLayout.visibility = View.GONE
        vaccineInfoBinding.pdfButton.visibility = View.GONE
        vaccineInfoBinding.refreshButton.visibility = View.GONE
        vaccineInfoBinding.vaccineInfoContent.visibility = View.GONE
    }

    /**
     * Shows only the consent header, checkbox and auth button, and hides the record labels, the
     * data and the PDF controls.
     */
    override fun showAuthView() {
        viewBinding.vaccineStatusImage.applyStyle(R.style.VaccineAuth)
        viewBinding.vaccineStatusImage.visibility = View.VISIBLE
        viewBinding.vaccineInfoLayout.visibility = View.VISIBLE
        vaccineInfoBinding.pdfLayout.visibility = View.GONE
        vaccineInfoBinding.pdfButton.visibility = View.GONE
        vaccineInfoBinding.refreshButton.visibility = View.GONE
        vaccineInfoBinding.authLayout.visibility = View.VISIBLE
        vaccineInfoBinding.vaccineInfoHeader.visibility = View.VISIBLE
        vaccineInfoBinding.vaccineInfoContent.visibility = View.GONE
        vaccineInfoBinding.vaccineLabel.visibility = View.GONE
        vaccineInfoBinding.testResultLabel.visibility = View.GONE
        vaccineInfoBinding.noDataLayout.visibility = View.GONE
        vaccineInfoBinding.authButton.visibility = View.VISIBLE
        // The button is enabled only while the box is ticked.
        vaccineInfoBinding.checkBox.setOnCheckedChangeListener { _, checked ->
            vaccineInfoBinding.authButton.isEnabled = checked
        }
        vaccineInfoBinding.authButton.setOnClickListener {
            // Checks the box again at click time, so a button enabled by other means still cannot
            // call onAuth unticked.
            if (vaccineInfoBinding.checkBox.isChecked()) {
                presenter.onAuth()
            }
        }
    }

    /**
     * Asks the system picker for a new openable PDF document; the picked URI comes back through
     * pdfSaveLauncher.
     */
    override fun savePdfDocument() {
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "application/pdf"
        }
        pdfSaveLauncher.launch(intent, null)
    }

    /**
     * Replaced in onCreate before any view uses it.
     */
    var themeColor: Int = -1
    var screenBrightness: Float = 1f
    /**
     * Stores the colour, then uses it to paint the QR background, scan button, icon, refresh and
     * PDF buttons. The screen-light button is skipped while tintLocked is set.
     */
    fun applyThemeColor(color: Int) {
        themeColor = color
        viewBinding.qrCodeBackground.setBackgroundColor(themeColor)
        viewBinding.scanBtn.strokeColor = ColorStateList.valueOf(themeColor)
        viewBinding.scanBtn.setTextColor(themeColor)
        viewBinding.buttonImageView.setImageTintList(ColorStateList.valueOf(color))

        viewBinding.scanBtn.strokeColor = ColorStateList.valueOf(color)
        viewBinding.scanBtn.setTextColor(color)
        viewBinding.buttonImageView.setImageTintList(ColorStateList.valueOf(color))
        if (!tintLocked) {
            viewBinding.screenLightBtn.setBackgroundTintList(ColorStateList.valueOf(themeColor))
        }
        vaccineInfoBinding.refreshButton.backgroundTintList = ColorStateList.valueOf(color)
        vaccineInfoBinding.pdfButton.backgroundTintList = ColorStateList.valueOf(color)
        vaccineInfoBinding.pdfIcon.imageTintList = ColorStateList.valueOf(color)
    }

    /**
     * Hides the citizen section above the code.
     */
    override fun hideQrCodeInfo() {
        viewBinding.citizenLayout.visibility = View.GONE
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
    fun binding() = viewBinding
    fun onUserComponentMissing() = restartApp()
    /**
     * Returns the launching intent's extras, or null when there are none.
     */
    override fun getSavedState() = intent?.extras
    override fun getLifecycleOwner(): androidx.lifecycle.LifecycleOwner = this
    /**
     * Cancelling a request only hides the loading indicator here.
     */
    override fun cancelRequest() = hideLoading()
    override fun openAuthPage(uri: android.net.Uri) = startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, uri))
    /**
     * A user who has not agreed gets the same consent view as showAuthView.
     */
    override fun showNotAgreed() = showAuthView()
}
