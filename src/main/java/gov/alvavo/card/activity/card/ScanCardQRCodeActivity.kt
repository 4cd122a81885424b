/*
 * Runs a camera QR scanner screen that passes each decoded code, or a code read from a picked
 * gallery image, to a ScanCardPresenter, then carries out the display and navigation commands the
 * presenter sends back through the ScanCardView methods. onCreate wires the toolbar and button
 * clicks, builds the presenter from the app component, and starts the camera permission flow. init
 * is reached once the permission result verifies. It subscribes a throttled result stream before
 * starting a decode. Results travel from barcodeCallback into resultSubject, through a one-second
 * throttle, to presenter.onBarcodeResult. The camera view is paused and resumed with the activity
 * lifecycle and on presenter request.
 */
package gov.alvavo.card.activity.card

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult

import gov.alvavo.card.activity.EpidemicPreventionCheckInActivity
import gov.alvavo.card.activity.ShowQRCodeDataActivity
import gov.alvavo.card.activity.WebViewActivity
import gov.alvavo.card.activity.coupon.MyCouponWalletActivity
import gov.alvavo.card.database.dao.MyCodeDataInfo
import gov.alvavo.card.mvp.presenter.card.ScanCardQrCodePresenter
import gov.alvavo.pass.R

import io.reactivex.rxjava3.subjects.PublishSubject

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_scan_card_code.*

import app.listeners.BaseActivity

import permissions.dispatcher.PermissionUtils

import contract.ScanCardPresenter
import contract.ScanCardView

import com.google.zxing.client.android.BeepManager
import app.event.getColorCompat
import app.event.getDrawableCompat
import cc.linkify
import fm.log
import listener.BackClickListener
import nf.ScanCardPermissions
import nf.ScanCardPermissionsDispatcher
import ye.MyMsgClickListener

class ScanCardQRCodeActivity : BaseActivity(), ScanCardView {

    /**
     * Assigned in onCreate only when the app component exists.
     */
    lateinit var presenter: ScanCardPresenter
    /**
     * Created in onCreate, before any picked image can come back through onActivityResult.
     */
    lateinit var beepManager: BeepManager
    /**
     * Holds the click and scan-result subscriptions made in onCreate and init.
     */
    val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Bridges the scanner callback to the throttled subscription made in init. A PublishSubject
     * does not replay, so results emitted before that subscription are lost.
     */
    val resultSubject = PublishSubject.create<BarcodeResult>()
    val displayDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN)
    /**
     * Parses the stored logTime and leftTime strings, which carry milliseconds. displayDateFormat
     * then re-renders them with slashes and without milliseconds.
     */
    val logTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.TAIWAN)
    val barcodeCallback = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult) {
            // Results with null text are dropped here and never reach the presenter.
            if (result.text != null) {
                resultSubject.onNext(result)
            }
        }

        // Candidate points during scanning are ignored.
        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {
        }
    }

    override fun openCouponWallet() {
        startActivity(Intent(this, MyCouponWalletActivity::class.java))
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // Finishing removes the scanner from the back stack, so Back from the wallet does not
        // return here.
        finish()
    }

    /**
     * 顯示 暫存檔資料
     */
    override fun showRecord(myDdeDataInfo: MyCodeDataInfo, expired: Boolean) {
        // Shows the record card for a stored entry. Fields left unset keep whatever the layout
        // already holds.
        recordLayout.visibility = View.VISIBLE
        log("storeName:" + myDdeDataInfo.storeName)
        storeName.text = myDdeDataInfo.storeName
        // The store number is shown only when it is non-empty and differs from the store name,
        // which avoids printing the same text twice.
        if (!TextUtils.isEmpty(myDdeDataInfo.storeNumber) && myDdeDataInfo.storeName != myDdeDataInfo.storeNumber) {
            storeNumber.text = myDdeDataInfo.storeNumber
        }
        dateText.text = displayDateFormat.format(logTimeFormat.parse(myDdeDataInfo.logTime))

        // The checkout time is written only when leftTime is present.
        if (!TextUtils.isEmpty(myDdeDataInfo.leftTime)) {
            checkoutDateText.text = displayDateFormat.format(logTimeFormat.parse(myDdeDataInfo.leftTime))
        }
        // For example, withPeopleNumber 3 renders as "3" directly followed by the person_count_2
        // string.
        withPeopleText.text = String.format("%d%s", myDdeDataInfo.withPeopleNumber, getString(R.string.person_count_2))
        // This only ever makes the GPS icon visible; nothing here hides it.
        if (myDdeDataInfo.sendGPS) {
            gpsImage.visibility = View.VISIBLE
        }
        recordLayout.setOnClickListener(MyMsgClickListener(this, myDdeDataInfo))

        // An expired record turns the label, status icon and GPS tint orange; otherwise they are
        // green.
        if (expired) {
            recordLabel.setTextColor(resources.getColorCompat(R.color.orange))
            statusImage.setImageDrawable(resources.getDrawableCompat(R.drawable.ic_record_check_orange))
            gpsImage.imageTintList = ColorStateList.valueOf(resources.getColorCompat(R.color.orange))
        } else {
            recordLabel.setTextColor(resources.getColorCompat(R.color.kermitGreen))
            gpsImage.imageTintList = ColorStateList.valueOf(resources.getColorCompat(R.color.kermitGreen))
            statusImage.setImageDrawable(resources.getDrawableCompat(R.drawable.ic_record_check_green))
        }
    }

    override fun resumeScanning() {
        // Restarts the camera preview after the presenter has handled a result or dialog.
        barcodeScanner.barcodeView.resume()
    }

    override fun openCheckIn(bundle: Bundle?) {
        val intent = Intent(this, EpidemicPreventionCheckInActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        finish()
    }

    override fun openPresentCard(bundle: Bundle) {
        val intent = Intent(this, PresentCardQrCodeActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
        finish()
    }

    fun init() {
        // Rate-limit scan results
        disposables.add(resultSubject.throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe({
            presenter.onBarcodeResult(it)
        }, {}))

        // post defers the decode call until the message queue runs the posted task on
        // templateView.
        templateView.post {
            barcodeScanner.decodeSingle(barcodeCallback)
        }
    }

    override fun openQrCodeData() {
        startActivity(Intent(this, ShowQRCodeDataActivity::class.java))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code is accepted here; the only requirements are RESULT_OK and a content
        // Uri.
        if (resultCode == RESULT_OK && null != data && null != data.data) {
            val imageStream = contentResolver.openInputStream(data.data!!)
            if (imageStream != null) {
                beepManager.playBeepSoundAndVibrate()
                // use closes the stream after the presenter reads it, even if scanImageStream
                // throws.
                imageStream.use { presenter.scanImageStream(it) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_scan_card_code)

        setSupportActionBar(toolbar)
        analytics.logEvent("card_scan_view", null)
        title = ""
        toolbarTitle.text = getString(R.string.scan)
        toolbarRightBtn.visibility = View.VISIBLE
        toolbarRightBtn.setImageDrawable(resources.getDrawable(R.drawable.ic_close_black_24dp, null))
        toolbarRightBtn.setOnClickListener(BackClickListener(this))

        toolbarLeftBtn.visibility = View.VISIBLE
        toolbarLeftBtn.findViewById<ImageView>(R.id.btnImage).setImageDrawable(resources.getDrawable(R.drawable.ic_qr_code_menu, null))
        // Button clicks are limited to one per second before reaching the presenter.
        disposables.add(clicks.ClickEvents.clicks(toolbarLeftBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            presenter.onBarcodeMenuClick()
        })

        beepManager = BeepManager(this)

        disposables.add(clicks.ClickEvents.clicks(qrCodeBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe({
            presenter.onSwitchBarcodeClick()
        }, {}))

        // Without the app component, replaceActivity is called and no presenter is built.
        if (app().myComponent == null) {
            replaceActivity()
        } else {
            val component = app().myComponent!!
            presenter = ScanCardQrCodePresenter(this,
                    component.taipeiCardServiceApi(),
                    component.taipeiCardServiceApi(),
                    component.liveDataManager(),
                    component.myCodeDataInfoDao())
            // Registering the presenter as a lifecycle observer lets it follow this activity's
            // lifecycle events.
            lifecycle.addObserver(presenter)
        }

        photoScanBtn.linkify(photoScanBtn.text.toString(), "album://") {
            analytics.logEvent("card_scan_album", null)
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            startActivityForResult(intent, 3333)
        }

        // If the permissions are already held, the dispatcher is called at once. Otherwise an
        // explanatory dialog comes first: confirm starts the request, and cancel does nothing.
        if (PermissionUtils.hasSelfPermissions(this, *ScanCardPermissions.PERMISSIONS)) {
            ScanCardPermissionsDispatcher.initWithPermissionCheck(this)
        } else {
            showDialog22("",
                    getString(R.string.rationale_for_picture_text),
                    R.drawable.ic_exclamation,
                    { ScanCardPermissionsDispatcher.initWithPermissionCheck(this) },
                    {},
                    getString(R.string.confirm),
                    getString(R.string.cancel))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the camera, matching the resume in onResume.
        barcodeScanner.barcodeView.pause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 18 is handled; other codes fall through with no action.
        when (requestCode) {
            18 -> when {
                // All grants verified, so scanning is set up.
                PermissionUtils.verifyPermissions(*grantResults) -> init()
                // Denied with no rationale to show, which is what happens after the user picks
                // "don't ask again". The dialog offers this app's system settings page.
                !PermissionUtils.shouldShowRequestPermissionRationale(this, *ScanCardPermissionsDispatcher.PERMISSION_INIT) -> {
                    showDialog22("",
                            getString(R.string.never_ask_picture),
                            R.drawable.ic_exclamation,
                            {
                                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", packageName, null)))
                            },
                            {},
                            getString(R.string.go_to_turn_on),
                            getString(R.string.cancel))
                }
                else -> {
                    // A plain denial notice that leaves the user on the screen.
                    showDialog11("",
                            getString(R.string.denied_picture),
                            R.drawable.ic_exclamation,
                            {},
                            getString(R.string.confirm))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        barcodeScanner.barcodeView.resume()
    }

    /**
     * Unlike the other navigation methods, this one does not finish, so Back returns to the
     * scanner.
     */
    override fun openWebView(bundle: Bundle?) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun showBarcodeName(barcodeName: String) {
        // Swaps the left toolbar icon to the barcode icon whenever a barcode name is shown.
        toolbarLeftBtn.findViewById<ImageView>(R.id.btnImage).setImageDrawable(resources.getDrawable(R.drawable.ic_barcode, null))
        // A name equal to this fixed string gets its own button label; any other name is appended
        // to the card_switch_to prefix.
        if (barcodeName == "\u501f\u95b1\u8b49\u865f") {
            qrCodeBtn.text = getString(R.string.library_barcode_btn)
        } else {
            qrCodeBtn.text = getString(R.string.card_switch_to) + barcodeName
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
    /**
     * Delegates to the four-argument overload with 0 as the icon value.
     */
    override fun showDialog(title: String, message: String, onClick: android.content.DialogInterface.OnClickListener?) { showDialog(title, message, 0, onClick) }
    override fun getLifecycleOwner(): androidx.lifecycle.LifecycleOwner = this
    /**
     * Null-safe when the activity was started without extras.
     */
    override fun getExtras(): Bundle? = intent?.extras
    override fun openStorePage() {
        // Takes the last path segment of the presenter's prefix after dropping trailing slashes.
        // For example, "a/stores/42/" becomes "a/stores/42", which yields "42".
        val storeId = (presenter as ScanCardQrCodePresenter).storeUrlPrefix.trimEnd('/').substringAfterLast('/')
        startActivity(Intent(this, gov.alvavo.card.activity.promo.StorePassActivity::class.java).putExtra("storeId", storeId))
        finish()
    }
    /**
     * Pauses the camera without finishing.
     */
    override fun stopScanning() { barcodeScanner.barcodeView.pause() }
    override fun showBarcode(barcode: String) = showBarcodeName(barcode)
    override fun showMyCode(bundle: Bundle) = openCheckIn(bundle)
    /**
     * Returns the bundle to the calling activity with RESULT_OK and closes the scanner.
     */
    override fun finishWithResult(bundle: Bundle) {
        setResult(RESULT_OK, Intent().putExtras(bundle))
        finish()
    }
}
