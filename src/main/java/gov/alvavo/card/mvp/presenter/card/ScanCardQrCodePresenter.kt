/*
 * Routes the text of a scanned QR code, from the camera or from a picked image, to the handler its
 * prefix or shape selects, then either opens a screen on the view, submits the data to a service
 * or shows an error dialog. handleQrContent is the single entry point: URL forms are parsed into
 * query parameters and checked against a hash-based check code, SMS codes are reduced to a digit
 * run, and anything else is parsed as JSON and sent for verification. onResume must run before the
 * screen is used, because it fills the result bundle, sets the cutoff date and attaches the
 * user-data observer and the code-event listener. Async work is added to the inherited
 * disposables, and results come back on the main thread.
 */
package gov.alvavo.card.mvp.presenter.card

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import androidx.lifecycle.LifecycleOwner
import bus.RxBus
import callback.ConsumerFor
import listeners.DialogAction
import com.google.gson.JsonObject
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import config.ApiUrls
import contract.ScanCardPresenter
import contract.ScanCardView
import app.agreement.ErrorConsumer
import event.MyCodeEvent
import extensions.asHexStr
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.api.entity.QRCodeData
import gov.alvavo.card.database.dao.MyCodeDataInfo
import gov.alvavo.card.database.dao.MyCodeDataInfoDao
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.card.service.livedata.LiveDataManager
import gov.alvavo.pass.R
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import logging.Logger
import app.formdata.BarcodeData
import model.MyCodeData
import observer.UserDataObserver
import org.json.JSONException
import org.json.JSONObject
import app.biometric.ApiService
import app.cachekey.TaipeiCardServiceApi as QrCodeService

/**
 * Presenter for the scan screen; every user-visible outcome goes through view, and the network
 * calls go through apiService and qrCodeService.
 */
class ScanCardQrCodePresenter(
    val view: ScanCardView,
    val apiService: ApiService,
    val qrCodeService: QrCodeService,
    val liveDataManager: LiveDataManager,
    val myCodeDao: MyCodeDataInfoDao
) : BasePresenter(), ScanCardPresenter {

    /**
     * Parsed form of a scan URL; isValid recomputes the check code from the collected parameters
     * each time it is read.
     */
    class UrlData {
        var type: String = ""
        var id: String = ""
        var checkCode: String = ""
        /**
         * A linked map keeps parameters in insertion order, which fixes the concatenation order
         * the hash depends on; checkCode is never stored here.
         */
        var paramsMap = linkedMapOf<String, String>()
        /**
         * One digest is kept per instance and reset after each use, so repeated reads of isValid
         * start from a clean state.
         */
        val messageDigest = MessageDigest.getInstance("SHA256")

        /**
         * All three of type, id and checkCode must be non-empty; otherwise the result is false
         * without hashing.
         */
        val isValid: Boolean
            get() {
                if (type.isNotEmpty() && id.isNotEmpty() && checkCode.isNotEmpty()) {
                    val builder = StringBuilder()
                    // Only values are joined, with no keys or separators: for type=A, id=7, x=1
                    // the hashed string is "A71".
                    paramsMap.forEach {
                        builder.append(it.value)
                    }
                    Logger.log("dataString:$builder")
                    messageDigest.update(builder.toString().toByteArray())
                    // The hex digest is cut to its first 6 characters and upper-cased, so
                    // checkCode must carry exactly those 6 characters, compared
                    // case-insensitively.
                    val hash = messageDigest.digest().asHexStr().substring(0, 6)
                        .uppercase(Locale.getDefault())
                    // Resetting clears the digest so the next read of isValid hashes only its own
                    // input.
                    messageDigest.reset()
                    Logger.log("hash:$hash")
                    return checkCode.uppercase(Locale.TAIWAN) == hash
                }
                return false
            }

        override fun toString(): String {
            return "UrlData(type='$type', id='$id', checkCode='$checkCode', paramsMap=$paramsMap)"
        }
    }

    /**
     * Set in onResume to midnight 28 days back; reading it before onResume has run throws, because
     * it is lateinit.
     */
    lateinit var lastDate: Date

    /**
     * Prefixes are built from the current base URL when the presenter is created, so they follow
     * whichever environment ApiUrls.current points to at that moment.
     */
    val scanUrlPrefix = "${ApiUrls.current.baseUrl}cityapp/scan"

    val storeUrlPrefix =
        "${ApiUrls.current.baseUrl}offers/stores/ae41f2aa-a4cc-4950-9f8b-71dbb5360af0/"

    val myCodeUrl = "https://cityapp.example/mycode"

    /**
     * Filled in onResume when the launching extras carry barcodeData, and handed back unchanged in
     * onDone.
     */
    val resultBundle: Bundle = Bundle()

    var scannedCodes = arrayListOf<MyCodeDataInfo>()

    /**
     * Used only to log lastDate with its time part.
     */
    val dateTimeFormat =
        SimpleDateFormat(
            "yyyy/MM/dd HH:mm:ss",
            Locale.TAIWAN
        )
    /**
     * Formatting and then parsing with this day-only pattern drops the time of day from a date.
     */
    val dayFormat = SimpleDateFormat(
        "yyyy/MM/dd",
        Locale.TAIWAN
    )

    var pendingText = ""

    /**
     * Held so that a later onResume can detach the previous observer before attaching a new one.
     */
    private var userDataObserver: UserDataObserver? = null

    /**
     * Held so that each onResume disposes the previous event subscription instead of stacking
     * listeners.
     */
    private var myCodeEventDisposable: Disposable? = null

    /**
     * Returns the first run of 15 to 99 digits once CRLF, LF and spaces are removed, or an empty
     * string for null, empty or non-matching input or on any exception.
     */
    fun extractCode(text: String?): String {
        return if (text.isNullOrEmpty()) {
            ""
        } else {
            try {
                // Removing spaces and line breaks first lets digit groups split across lines join
                // up: "abc 1234 5678\n9012 345" becomes "abc123456789012345", which yields
                // "123456789012345".
                val textWithoutNewLine = text
                    .replace("\r\n", "")
                    .replace("\n", "")
                    .replace(" ", "")
                val matcher = Pattern.compile("\\d{15,99}").matcher(textWithoutNewLine)
                if (matcher.find()) {
                    val code = matcher.group()
                    code.trim()
                } else {
                    ""
                }
            } catch (e: Exception) {
                ""
            }
        }
    }

    /**
     * isSmsCode is true for camera scans and false for image files, so SMS codes are accepted only
     * from the camera.
     */
    fun handleQrContent(content: String, isSmsCode: Boolean) {
        try {
            when {
                // Prefixes are matched case-insensitively and in this order, so the first match
                // wins and the JSON branch is reached only when no prefix matches.
                content.startsWith(storeUrlPrefix, true) -> {
                    view.openStorePage()
                }
                content.startsWith(scanUrlPrefix, true) -> {
                    handleUrlData(content)
                }
                content.startsWith(myCodeUrl, true) -> {
                    handlePassUrl(content)
                }
                // The SMS prefix is tested against the whole content, so an SMS code found in an
                // image reaches the error dialog rather than handleSmsCode.
                content.startsWith("SMSTO:1922:", true) -> {
                    //SMS code
                    if (isSmsCode) {
                        handleSmsCode(content)
                    } else {
                        view.showDialog(
                            view.getString(R.string.error),
                            view.getString(R.string.error_qr_code_upload_type),
                            onClick = DialogAction(this, 1)
                        )
                    }
                }
                else -> {
                    // Content that is not JSON makes this constructor throw JSONException, which
                    // is handled by the first catch below.
                    val jsonObject = JSONObject(content)
                    handleJsonContent(jsonObject)
                }
            }
        } catch (e: JSONException) {
            // Scanning stops before the dialog so the camera does not keep delivering the same bad
            // code while the dialog is up.
            view.stopScanning()

            view.showDialog(
                view.getString(R.string.error),
                view.getString(R.string.error_qr_code_content),
                onClick = DialogAction(this, 2)
            )
        } catch (e: IOException) {
            // Reached when handleJsonContent finds none of its URL keys; unlike the other two
            // catches, this one does not stop scanning.
            view.showDialog(
                view.getString(R.string.error),
                view.getString(R.string.error_qr_code_content),
                onClick = DialogAction(this, 3)
            )
        } catch (e: IllegalArgumentException) {
            // Handled the same as a JSON failure, with the same dialog and the same action number.
            view.stopScanning()

            view.showDialog(
                view.getString(R.string.error),
                view.getString(R.string.error_qr_code_content),
                onClick = DialogAction(this, 2)
            )
        }
    }

    fun handleUrlData(content: String) {
        val uri = Uri.parse(content)
        // Every parameter is sorted by name: type and id go both into their fields and into
        // paramsMap, checkCode only into its field, and any other name only into paramsMap.
        val paramNames = uri.queryParameterNames
        val urlData = UrlData()
        paramNames.forEach { paramName ->
            Logger.log("params:$paramNames")
            val value = uri.getQueryParameter(paramName)!!
            when (paramName) {
                "type" -> {
                    urlData.type = value
                    urlData.paramsMap[paramName] = value
                }
                "id" -> {
                    urlData.id = value
                    urlData.paramsMap[paramName] = value
                }
                "checkCode" -> {
                    urlData.checkCode = value
                }
                else -> {
                    urlData.paramsMap[paramName] = value
                }
            }
        }
        Logger.log("urlData:$urlData")
        Logger.log("urlData checkData:${urlData.isValid}")
        // Only a URL whose check code matches is sent to the service; any other URL stops scanning
        // and shows the content error.
        if (urlData.isValid) {
            view.showLoading()
            disposables.add(
                qrCodeService.submitQrCode(
                    QRCodeData(
                        urlData.type,
                        urlData.id,
                        JsonObject().apply {
                            // type and id travel as their own QRCodeData fields, so the JSON body
                            // carries only the remaining parameters, in their URL order.
                            urlData.paramsMap.filter { it.key != "id" && it.key != "type" }
                                .forEach { entry ->
                                    addProperty(
                                        entry.key,
                                        entry.value
                                    )
                                }
                        }
                    )
                ).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ConsumerFor(this, 4),
                        defaultErrorHandle(view) { view.hideLoading() }
                    )
            )
        } else {
            view.stopScanning()
            view.showDialog(
                view.getString(R.string.error),
                view.getString(R.string.error_qr_code_content),
                onClick = DialogAction(this, 4)
            )
        }
    }

    /**
     * The code must be a digit run of at least 15 digits; without one an error dialog is shown and
     * nothing is opened.
     */
    fun handleSmsCode(content: String) {
        val code = extractCode(content)
        Logger.log("code:$code")
        // The name is the first space-separated word after the marker: for "…場域名稱：Park Hall" it is
        // "Park".
        val splitContent = content.split("場域名稱：")
        // With no marker in the text, the name falls back to the extracted digit code.
        val name: String = if (splitContent.size >= 2) {
            splitContent[1].trim().split(" ")[0]
        } else {
            extractCode(content)
        }
        Logger.log("name:$name")
        if (code.isNotEmpty()) {
            val myCodeData = MyCodeData()
            myCodeData.type = 2
            myCodeData.code = code
            myCodeData.name = name
            myCodeData.content = content
            val bundle = Bundle()
            bundle.putParcelable("myCodeData", myCodeData)
            view.showMyCode(bundle)
        } else {
            view.showDialog(
                view.getString(R.string.error),
                view.getString(R.string.error_qr_code_content),
                onClick = DialogAction(this, 6)
            )
        }
    }

    /**
     * The IOException is caught by handleQrContent, which turns it into the content error dialog.
     */
    @Throws(IOException::class)
    fun handleJsonContent(jsonObject: JSONObject) {
        view.showLoading()
        Logger.log("readQRCode:$jsonObject")
        // A missing key reads as an empty string through optString, so the request is sent only
        // when at least one of the three URL keys has a value.
        if (jsonObject.optString("responseUrl").isNotEmpty() ||
            jsonObject.optString("callback").isNotEmpty() ||
            jsonObject.optString("callbackUrl").isNotEmpty()
        ) {
            var responseUrl = jsonObject.optString("responseUrl")
            var otp: String?
            var otpUserId: String? = null
            var sessionId: String? = null
            // When responseUrl is present, otp, otpUserId and sessionId are each read from fields
            // of the same name.
            if (responseUrl.isNotEmpty()) {
                otpUserId = jsonObject.optString("otpUserId")
                otp = jsonObject.optString("otp")
                sessionId = jsonObject.optString("sessionId")
            } else {
                // Otherwise callbackUrl wins over callback, the whole JSON text is sent as otp,
                // and otpUserId and sessionId stay null.
                responseUrl = if (jsonObject.optString("callbackUrl").isNotEmpty()) {
                    jsonObject.optString("callbackUrl")
                } else {
                    jsonObject.optString("callback")
                }
                otp = jsonObject.toString()
            }
            Logger.log("url:$responseUrl")
            // The request runs on the IO scheduler, and both outcomes are delivered on the main
            // thread.
            disposables.add(
                apiService.verifyQrCode(
                    otp,
                    responseUrl,
                    otpUserId,
                    sessionId
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ConsumerFor(this, 5), ConsumerFor(this, 6))
            )
        } else {
            view.hideLoading()
            // hideLoading runs first because showLoading was called at the top of this method.
            throw IOException("content is empty")
        }
    }

    fun loadMyCodes() {
        // The doOnSuccess handler runs before the success consumer, both on the main thread, and
        // errors go to ErrorConsumer.DEFAULT.
        disposables.add(
            Single.create(
                ConsumerFor(
                    this,
                    3
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(ConsumerFor(this, 1))
                .subscribe(
                    ConsumerFor(this, 2),
                    ErrorConsumer.DEFAULT
                )
        )
    }

    override fun onQrCodeScanned(qrCodeContent: String) {
        Logger.log("onQRCodeScanned:$qrCodeContent")
        handleQrContent(qrCodeContent, true)
    }

    override fun onResume(owner: LifecycleOwner) {
        var barcodeData: BarcodeData? = null
        var hasScan = false
        // Both values come only from the launching extras; with no extras the barcode is not shown
        // and resultBundle stays empty.
        view.getExtras()?.run {
            barcodeData = getParcelable("barcodeData")
            hasScan = getBoolean("hasScan", false)
        }
        barcodeData?.run {
            view.showBarcode(barcode)
            resultBundle.putParcelable("barcodeData", this)
            resultBundle.putBoolean("hasScan", hasScan)
        }

        // 四週前的日期
        val calendar = Calendar.getInstance(
            Locale.TAIWAN
        )
        // Going back 28 days and then reducing to a day gives midnight of that day: a resume at
        // 15:30 gives 00:00:00 four weeks earlier.
        calendar.add(Calendar.DATE, -28)
        lastDate = dayFormat.parse(dayFormat.format(calendar.time))
        Logger.log("date:${dateTimeFormat.format(lastDate)}")

        view.showLoading()
        // onResume can run many times over the screen's life, so the old observer is removed first
        // to keep just one attached.
        userDataObserver?.let { liveDataManager.userDataLiveData.removeObserver(it) }
        val observer = UserDataObserver(
            this
        )
        userDataObserver = observer
        liveDataManager.userDataLiveData.observe(
            view.getLifecycleOwner(), observer
        )
        loadMyCodes()

        // The old subscription is disposed here, even though the same object was also added to
        // disposables on an earlier resume.
        myCodeEventDisposable?.dispose()
        val eventDisposable = RxBus.instance.listen(MyCodeEvent::class.java)
            .subscribe(ConsumerFor(this, 0))
        myCodeEventDisposable = eventDisposable
        disposables.add(
            eventDisposable
        )
    }

    /**
     * Fills MyCodeData from the query parameters, opens it only when its check code matches, and
     * otherwise stops scanning and shows the content error.
     */
    fun handlePassUrl(content: String) {
        val uri = Uri.parse(content)
        val paramNames = uri.queryParameterNames
        val myCodeData = MyCodeData()
        paramNames.forEach { paramName ->
            Logger.log("params:$paramNames")
            val value = uri.getQueryParameter(paramName)!!
            Logger.log("value:$value")
            // Any parameter other than a, b and z is ignored.
            when (paramName) {
                "a" -> {
                    myCodeData.code = value
                }
                "b" -> {
                    myCodeData.encodedName = value
                    // The Base64 form is kept as well, because the check code is computed over the
                    // encoded text and not over the decoded name.
                    myCodeData.name = Base64.decode(value, Base64.DEFAULT).toString(Charsets.UTF_8)
                }
                "z" -> {
                    myCodeData.checkCode = value
                }
            }
        }
        Logger.log("myCodeData:$myCodeData")
        var isValid = false
        //檢查碼：a+b 雜湊後取前4碼轉大寫，與 z 比對
        if (myCodeData.code.isNotEmpty() &&
            myCodeData.encodedName.isNotEmpty() &&
            myCodeData.checkCode.isNotEmpty()
        ) {
            val dataString =
                StringBuilder()
                    .append(myCodeData.code)
                    .append(myCodeData.encodedName)
            Logger.log("dataString:$dataString")
            // A further string is appended after code and encodedName, so the hash covers three
            // parts in this order.
            dataString.append(app.strings.ConfigStrings.decode(-12968104793885L))
            myCodeData.messageDigest.update(dataString.toString().toByteArray())
            // This check keeps 4 hex characters, not the 6 used by UrlData.
            val hash =
                myCodeData.messageDigest.digest().asHexStr().substring(0, 4).uppercase()
            myCodeData.messageDigest.reset()
            Logger.log("hash:$hash")
            // z is trimmed and upper-cased before the compare, so surrounding whitespace and
            // lowercase letters still match.
            isValid = hash == myCodeData.checkCode.uppercase().trim()
        }
        if (isValid) {
            val bundle = Bundle()
            bundle.putParcelable("myCodeData", myCodeData)
            view.showMyCode(bundle)
        } else {
            view.stopScanning()

            view.showDialog(
                view.getString(R.string.error),
                view.getString(R.string.error_qr_code_content),
                onClick = DialogAction(this, 5)
            )
        }
    }

    /**
     * Decodes the image, reads its pixels and tries every format MultiFormatReader supports, but
     * passes the text on only when the result is a QR code.
     */
    override fun scanImageStream(inputStream: InputStream) {
        val bMap = BitmapFactory.decodeStream(inputStream)
        var result: Result? = null
        bMap?.run {
            val bitmapWidth = width
            val bitmapHeight = height
            // One int per pixel, width × height: a 1000×800 image needs 800,000 entries.
            val intArray = IntArray(bitmapWidth * bitmapHeight)
            this.getPixels(intArray, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight)

            // The pixels are already copied into intArray, so the bitmap can be recycled before
            // decoding.
            this.recycle()

            val source = RGBLuminanceSource(bitmapWidth, bitmapHeight, intArray)
            val bitmap = BinaryBitmap(com.google.zxing.common.HybridBinarizer(source))
            try {
                val reader = MultiFormatReader()
                result = reader.decode(bitmap)
            } catch (e: NotFoundException) {
                // no code found; reported as unrecognized below
            }
        }

        // A null bitmap, no code found and a non-QR barcode all lead to the same "can't be
        // recognized" dialog.
        if (result != null && result!!.barcodeFormat == BarcodeFormat.QR_CODE) {
            Logger.log("parseResult:${result!!.text}")
            handleQrContent(result!!.text, false)
        } else {
            view.showDialog(
                view.getString(R.string.error),
                view.getString(R.string.error_qr_code_cant_be_recognized),
                onClick = DialogAction(this, 0)
            )
        }
    }

    /**
     * Returns resultBundle, which holds the barcode data only if onResume found it in the extras.
     */
    override fun onDone() {
        view.finishWithResult(resultBundle)
    }
    override fun onBarcodeMenuClick() = view.openQrCodeData()
    /**
     * When there are no extras, an empty Bundle is passed so the view always receives a non-null
     * argument.
     */
    override fun onSwitchBarcodeClick() = view.openPresentCard(view.getExtras() ?: android.os.Bundle())
}
