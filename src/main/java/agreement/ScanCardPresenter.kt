/*
 * Routes a scanned QR string to one of several flows, picked in handleScanResult by prefix. The
 * flows are a fixed web-view target, the coupon wallet, a scan URL posted by submitQrData, a
 * verification call, a pay link, a service web view that may sit behind an agreement prompt, an
 * external app, a confirm dialog for other http links, or a JSON payload that becomes a P7Data.
 * serviceInfos and allowedPrefixes drive the matching. pendingP7Data, pendingServiceInfo and
 * pendingUrl hold work while the location dialog is open, and onLocationReceived resumes it. Each
 * Rx subscription is added to disposable.
 */
package agreement



import agreement.ScanResultConsumer as ScanCardPresenterResult
import agreement.ActionClickListener as ScanCardPresenterAction
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import errors.ErrorHandlers as ApiErrorHandlers
import app.agreement.AgreementViewModel
import mvp.ObserverAdapter
import bus.RxBus
import app.cachekey.ServiceListApi
import common.QrParams
import config.AppConfig
import dialog.DialogUtils
import errors.ApiErrorHandler
import event.AllFinishEvent
import event.ServiceAgreementLauncher
import app.log.Logger2
import mapper.ScanConfigMapper
import app.formdata.BarcodeData
import app.agreement.ErrorConsumer
import app.action.PresenterConsumer
import app.biometric.ApiService
import app.biometric.BiometricLoginManager
import app.biometric.P7Data
import app.biometric.RequestSigner
import app.biometric.TaipeiCardManager
import app.strings.ConfigStrings
import app.dispatch3.CallbackDispatcher
import app.listeners.BaseActivity
import app.listeners.DialogConfig
import util.ScanRetryAction
import app.core.AppDependencies

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import gov.alvavo.card.R
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.activity.bill.PayTaipeiActivity
import gov.alvavo.card.api.entity.QRCodeData
import gov.alvavo.card.api.entity.ToolbarSetting
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.api.entity.service.ServiceAgreementData
import gov.alvavo.card.api.entity.service.TPServiceInfo
import gov.alvavo.card.fragment.card.ScanCardQRCodeFragment

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.IOException
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

import kotlin.Pair
import kotlin.jvm.internal.Ref

import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor values are kept for the presenter's whole life, and viewModel and cardApi are
 * also passed to AgreementViewModel. The secondary constructor at the end adds a DAO on top of
 * these.
 */
class ScanCardPresenter(
    val fragment: ScanCardQRCodeFragment,
    val activity: FragmentActivity,
    val p7Repository: TaipeiCardManager,
    val cardApi: ApiService,
    val viewModel: AppDependencies,
    val prefs: SharedPreferences,
    val cdnServiceApi: ServiceListApi
) : AgreementViewModel(viewModel, cardApi) {

    // region Fields
    var pendingP7Data: P7Data? = null
    /**
     * handlePayLink reads this, so it must be assigned before a pay link is scanned; reading it
     * unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var user: User
    /**
     * Set together with pendingUrl when a matched service needs location. onLocationReceived
     * dereferences pendingUrl with !! only when this is non-null, so the two must be set and
     * cleared as a pair.
     */
    var pendingServiceInfo: TPServiceInfo? = null
    var pendingUrl: String? = null
    /**
     * While this is false, handleWebViewIntent returns false at once, so codes with either twBase
     * prefix go through the normal routing.
     */
    var twBaseEnabled = false
    var initialized = false
    /**
     * Taken from the payload's "location" flag in handleJsonPayload and read by dispatchP7Data. It
     * keeps its value until the next JSON payload overwrites it.
     */
    var needLocation = false

    val config = AppConfig.instance
    /**
     * Built by plain concatenation, so config.baseUrl must already end with a path separator for
     * this to form the intended path. handleScanResult matches it ignoring case.
     */
    val scanUrlPrefix = "${config.baseUrl}taipeipass-app/scan"
    /**
     * A fixed store path under baseUrl. Any code that starts with it, ignoring case, opens the
     * coupon wallet instead of a web view.
     */
    val storeUrlPrefix = "${config.baseUrl}offers/stores/ae41f2aa-a4cc-4950-9f8b-71dbb5360af0/"
    val dateTimeFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN)
    /**
     * A date-only pattern. observe formats through it and parses back to drop the time of day.
     */
    val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)

    /**
     * Each entry's ref holds semicolon-separated prefixes. handleScanResult picks the first entry,
     * in list order, that has any matching prefix.
     */
    val serviceInfos = ArrayList<TPServiceInfo>()
    /**
     * Prefixes of external URLs that are handed to another app through ACTION_VIEW. When the list
     * is empty, that check is skipped.
     */
    val allowedPrefixes = ArrayList<String>()
    /**
     * handleWebViewIntent compares this against scanned codes ignoring case, and tests it before
     * twBaseAltPrefix.
     */
    val twBasePrefix: String = ConfigStrings.decode(1283500232370372909L)
    val twBaseAltPrefix: String = ConfigStrings.decode(1283500094931419437L)
    /**
     * Built during construction with requireActivity(), which throws IllegalStateException if the
     * fragment is not attached, so the presenter must be created while it is.
     */
    val biometricManager = BiometricLoginManager(fragment.requireActivity(), prefs)
    val toolbarTexts = app.ui.ToolbarSpec().apply {
        a = fragment.getString(R.string.text_scan_card_toolbar_title)
        b = fragment.getString(R.string.text_scan_card_toolbar_description)
        c = fragment.getString(R.string.text_cancel)
    }.a()

    /**
     * Differs from lightToolbar only in its second colour.
     */
    val darkToolbar = ToolbarSetting(false, "#FFFFFF", "#000000", "#FFFFFF", "#FFFFFF", "#2EB6C7")

    /**
     * Used as the toolbar for the twBase web view. openWebView replaces it only when a service
     * supplies its own toolbarSetting, which cannot happen on that path because serviceInfo is
     * null there.
     */
    val lightToolbar = ToolbarSetting(false, "#FFFFFF", "#FFFFFF", "#FFFFFF", "#FFFFFF", "#2EB6C7")
    // endregion

    override fun onCreate(owner: LifecycleOwner) {
        // 只在首次進入時載入
        if (!initialized) {
            val fragment = fragment
            fragment.showLoading()
            // The whitelist request is mapped by WhitelistMapper and given the main-thread
            // scheduler. It is subscribed on the io scheduler, then passed through
            // ScanConfigMapper with this presenter before ScanCardPresenterResult(this, 0) or the
            // fragment's error handlers receive the outcome.
            val whitelist = cdnServiceApi.listScanExternalUrlWhitelist()
            val mapped = rxstub.SingleStep(whitelist, WhitelistMapper.INSTANCE, 0)
            val scheduled = rxstub.SingleOp(
                mapped, 0, AndroidSchedulers.mainThread()
            ).subscribeOn(Schedulers.io())
            val loadSingle = rxstub.SingleOp(
                scheduled, 3, ScanConfigMapper(11, this)
            )
            val loadDisposable = loadSingle.subscribe(
                ScanCardPresenterResult(this, 0),
                ErrorConsumer(ApiErrorHandlers.create(fragment), 3)
            )
            disposable.add(loadDisposable)
            // Set right after subscribing rather than on success, so a failed load is not retried
            // by a later onCreate on the same instance.
            initialized = true
        }
    }

    override fun observe(owner: LifecycleOwner) {
        super.observe(owner)
        val fragment = fragment
        val arguments = fragment.arguments
        arguments?.getParcelable<BarcodeData>("barcodeData")?.barcodeName

        // 計算可查詢的最早日期（近28天內）
        val calendarDb = Calendar.getInstance(Locale.TAIWAN)
        // Steps back 28 days from now, using the default time zone.
        calendarDb.add(Calendar.DAY_OF_MONTH, -28)
        val format: DateFormat = dateFormat
        // Formatting with the date-only pattern and parsing back drops the time of day, so 15:20
        // becomes 00:00 of that day. The !! holds because the text was just produced by the same
        // format.
        val earliest: Date = format.parse(format.format(calendarDb.time))!!

        dateTimeFormat.format(earliest)
        Logger2.i()

        val viewModel = viewModel
        // Each of these LiveData observers uses the fragment as its lifecycle owner, so each is
        // removed when the fragment is destroyed.
        viewModel.loadingState().observe(fragment, ObserverAdapter(9, ScanCardPresenterObserver(this, 0)))
        viewModel.loadingFinished.observe(fragment, ObserverAdapter(9, ScanCardPresenterObserver(this, 1)))
        // This bus subscription has no lifecycle owner, so it is kept in disposable. Events are
        // filtered to AllFinishEvent and delivered on the main thread.
        RxBus.instance.subject.ofType(AllFinishEvent::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ScanCardPresenterConsumer(this, 0))
            .also { disposable.add(it) }
        viewModel.serviceList().observe(fragment, ObserverAdapter(9, ScanCardPresenterObserver(this, 2)))

        // 處理 redirect 參數
        val redirect = arguments?.getString("redirect")
        // A redirect argument only prepares web-view extras on the host activity; nothing is
        // opened here. If the activity is not a BaseActivity, the extras are dropped.
        if (redirect != null) {
            val toolbar = arguments?.getString("toolbar")
            val extras = Bundle()
            Logger2.i()
            if (toolbar != null) {
                try {
                    // toolbar holds URL-safe Base64 of a ToolbarSetting JSON. Any decode or parse
                    // failure is swallowed, so the redirect still goes ahead, just without a
                    // toolbarSetting entry.
                    val toolbarJson = String(Base64.decode(toolbar, Base64.URL_SAFE), Charsets.UTF_8)
                    "toolbarSettingJson:$toolbarJson"
                    Logger2.i()
                    val toolbarSetting =
                        com.google.gson.Gson().fromJson(toolbarJson, ToolbarSetting::class.java)
                    extras.putParcelable("toolbarSetting", toolbarSetting)
                } catch (e: Throwable) {
                }
            }
            // The redirect is URL-decoded once before use, and the token is not sent to it.
            extras.putString("url", URLDecoder.decode(redirect))
            extras.putBoolean("sendToken", false)
            (fragment.requireActivity() as? BaseActivity)?.webViewExtras = extras
        }
    }

    /**
     * 處理定位結果，設定到待送的 P7Data 或直接開 WebView
     */
    fun updateLocation(longitude: Double, latitude: Double) = onLocationReceived(longitude, latitude)

    /**
     * Resumes whichever work was waiting on the location dialog. A pending P7Data is handled first
     * and returns early; if nothing is pending, the call does nothing.
     */
    fun onLocationReceived(longitude: Double, latitude: Double) {
        val p7Data = pendingP7Data
        if (p7Data != null) {
            // Coordinates are stored as strings, so 121.5 becomes "121.5", under a "location" key
            // added to the content JSON.
            val locationObj = JSONObject().apply {
                put("longitude", longitude.toString())
                put("latitude", latitude.toString())
            }
            // content must be JSON object text. OTP payloads, whose content is a plain code, are
            // submitted directly and never parked here.
            val contentJson = JSONObject(p7Data.content)  // 轉 JSONObject
            contentJson.put("location", locationObj)
            p7Data.content = contentJson.toString()
            submitP7Data(p7Data)
            // Cleared after submitting, so a second location callback does not resend the same
            // data.
            pendingP7Data = null
            return
        }

        val serviceInfo = pendingServiceInfo
        if (serviceInfo != null) {
            val agreementData = findAgreementById(serviceInfo.serviceAgreementId)
            // On the service path the coordinates travel as doubles in the web-view extras
            // instead.
            val extras = Bundle().apply {
                putDouble("longitude", longitude)
                putDouble("latitude", latitude)
            }
            openWebView(pendingUrl!!, serviceInfo, agreementData, extras)
            pendingUrl = null
            pendingServiceInfo = null
        }
    }

    /**
     * 處理掃描結果
     */
    fun handleScanResult(qrCode: String) {
        val fragment = fragment
        // Trimmed once, so every prefix test and every handler see the code without surrounding
        // whitespace.
        val trimmedCode = qrCode.trim()
        val scanPrefix = scanUrlPrefix
        Logger2.i()
        try {
            var serviceInfo: TPServiceInfo? = null
            // Finds the first service whose ref list holds a prefix of the code, ignoring case:
            // ref "abc;def" matches "DEF-1". An empty segment, as from a trailing semicolon, is a
            // prefix of every code. The match is used only if no earlier branch below takes the
            // code.
            for (info in serviceInfos) {
                val refs = info.ref ?: continue
                val refList = refs.split(";")
                if (refList.isEmpty()) continue
                var matched = false
                for (ref in refList) {
                    if (trimmedCode.startsWith(ref, ignoreCase = true)) {
                        matched = true
                        break
                    }
                }
                if (matched) {
                    serviceInfo = info
                    break
                }
            }

            // The twBase check runs before every branch, including the service match found above.
            if (handleWebViewIntent(trimmedCode)) return

            // Branch order settles overlaps: a code that matches several prefixes goes to the
            // first branch listed.
            when {
                // 處理商店 URL
                trimmedCode.startsWith(storeUrlPrefix, ignoreCase = true) -> {
                    fragment.openCouponWallet()
                }
                // 處理掃描 URL
                trimmedCode.startsWith(scanPrefix, ignoreCase = true) -> {
                    Logger2.i()
                    submitQrData(trimmedCode)
                }
                // These decoded prefixes are compared case-sensitively, unlike the others.
                // ScanCardPresenterCallable runs on the io scheduler, and its result is handed on
                // the main thread to ScanCardPresenterError(this, 0), with PresenterConsumer
                // taking failures.
                trimmedCode.startsWith(ConfigStrings.decode(1283496341130002733L), ignoreCase = false) -> {
                    fragment.showLoading()
                    val verifySingle = rxstub.SingleOp(
                        0, ScanCardPresenterCallable(trimmedCode, 0)
                    ).subscribeOn(Schedulers.io())
                    disposable.add(
                        rxstub.SingleOp(
                            verifySingle, 0, AndroidSchedulers.mainThread()
                        ).subscribe(ScanCardPresenterError(this, 0), PresenterConsumer(9, this))
                    )
                }
                trimmedCode.startsWith(ConfigStrings.decode(1283496852231110957L), ignoreCase = false) -> {
                    handlePayLink(trimmedCode)
                }
                serviceInfo != null -> {
                    // A location value of 1 stores the code and service and asks for location.
                    // onLocationReceived then opens the web view with the coordinates.
                    if (serviceInfo.location == 1) {
                        pendingServiceInfo = serviceInfo
                        pendingUrl = trimmedCode
                        fragment.showLocationDialog()
                    } else {
                        val agreementData =
                            findAgreementById(serviceInfo.serviceAgreementId)
                        openWebView(
                            trimmedCode,
                            serviceInfo,
                            agreementData,
                            Bundle()
                        )
                    }
                }
                // 處理其他 URL
                else -> {
                    // A whitelisted prefix opens the code in another app through ACTION_VIEW and
                    // ends the scan handling.
                    if (allowedPrefixes.isNotEmpty()) {
                        var matchedPrefix: String? = null
                        for (prefix in allowedPrefixes) {
                            val matched = trimmedCode.startsWith(prefix, ignoreCase = true)
                            Logger2.i()
                            if (trimmedCode.startsWith(prefix, ignoreCase = true)) {
                                matchedPrefix = prefix
                                break
                            }
                        }
                        if (matchedPrefix != null) {
                            val intent = Intent("android.intent.action.VIEW").apply {
                                data = Uri.parse(trimmedCode)
                            }
                            fragment.requireActivity().startActivity(intent)
                            return
                        }
                    }
                    // Any other http or https code asks first, quoting the code between the corner
                    // brackets 「 」 in the message. ScanCardPresenterAction receives the code for
                    // the confirm button.
                    if (trimmedCode.startsWith("http", ignoreCase = true)) {
                        fragment.setPresenter(
                            DialogConfig(
                                fragment.getString(R.string.text_tip),
                                activity.getString(R.string.text_msg_15) + "\u300c" + trimmedCode + "\u300d",
                                0,
                                fragment.getString(R.string.text_ok),
                                fragment.getString(R.string.text_cancel),
                                ScanCardPresenterAction(trimmedCode, this, 0),
                                ScanCardPresenterDialog(this, 2),
                                0,
                                false,
                                900
                            )
                        )
                    } else {
                        // Anything else must be a JSON object. Otherwise the JSONException reaches
                        // the catch below, which shows the scan error.
                        val p7Json = JSONObject(trimmedCode)
                        handleJsonPayload(p7Json)
                    }
                }
            }
        } catch (e: JSONException) {
            showScanError()
        } catch (e: IOException) {
            // Raised by handleJsonPayload when no callback field is present, after it showed loading: hidden first, as showScanError does.
            fragment.hideLoading()
            DialogUtils.showDialog(
                fragment, fragment.getString(R.string.text_dialog_zh_title_1),
                fragment.getString(R.string.text_msg_9), 0,
                ScanCardPresenterDialog(this, 3), 4
            )
        }
    }

    /**
     * 解析並送出 QR 碼資料
     */
    fun submitQrData(qrCode: String) {
        // Only the query string is read. Android's Uri lists each parameter name once, and
        // getQueryParameter returns its first value.
        val uri = Uri.parse(qrCode)
        val paramNames = uri.queryParameterNames

        // 使用 QrParams 讀取參數
        val paramBuilder = QrParams(7)

        for (name in paramNames) {
            paramNames.toString()
            Logger2.i()
            val value = uri.getQueryParameter(name)!!
            // id and type are written both to their fields and to params. checkCode goes only to
            // its field, and every other name goes only to params.
            when (name) {
                "id" -> {
                    paramBuilder.id = value
                    (paramBuilder.params as LinkedHashMap<String, String>)[name] = value
                }

                "type" -> {
                    paramBuilder.type = value
                    (paramBuilder.params as LinkedHashMap<String, String>)[name] = value
                }

                "checkCode" -> {
                    paramBuilder.checkCode = value
                }

                else -> {
                    (paramBuilder.params as LinkedHashMap<String, String>)[name] = value
                }
            }
        }

        paramBuilder.toString()
        Logger2.i()
        paramBuilder.isValid()
        Logger2.i()

        // 檢查必要欄位
        if (!paramBuilder.isValid()) {
            showScanError()
            return
        }

        val fragment = fragment
        fragment.showLoading()

        // 將參數轉為 JSON 並建立 QRCodeData（id 與 type 不放入）
        val paramsJson = JsonObject()
        val params = paramBuilder.params as LinkedHashMap<String, String?>
        // checkCode never entered params, and id and type are dropped here. So
        // "?id=1&type=A&checkCode=9&x=2" gives QRCodeData("A", "1", {"x":"2"}), with keys kept in
        // insertion order.
        val extraParams = LinkedHashMap<String, String?>()
        for ((key, value) in params) {
            if (key != "id" && key != "type") {
                extraParams[key] = value
            }
        }
        for ((key, value) in extraParams) {
            // A null value is written as JSON null rather than left out.
            paramsJson.add(key, if (value == null) JsonNull.INSTANCE else JsonPrimitive(value))
        }
        // The post's success goes to ScanCardPresenterConsumer(this, 1). Failures go through
        // ApiErrorHandler, which receives a ScanRetryAction built with this presenter.
        val qrCodeDataInfo =
            QRCodeData(paramBuilder.type as String, paramBuilder.id as String, paramsJson)

        // 送出資料至後端
        rxstub.SingleOp(
            cardApi.postQrCode(qrCodeDataInfo), 0, AndroidSchedulers.mainThread()
        )
            .subscribe(
                ScanCardPresenterConsumer(this, 1),
                ErrorConsumer(ApiErrorHandler(fragment, 14, ScanRetryAction(15, this)), 3)
            )
            .also { disposable.add(it) }
    }

    /**
     * 處理付款連結
     */
    fun handlePayLink(qrCode: String) {
        val fragment = fragment
        // Loading is shown at once, and every error exit below goes through showScanError, which
        // hides it again.
        fragment.showLoading()
        // Exactly one "link=" is accepted: with none, or with two, the size is not 2.
        val linkList = qrCode.split("link=")
        if (linkList.size != 2) {
            showScanError()
            return
        }
        val link = linkList[1]
        Logger2.i()
        Logger2.i()
        // Hidden here because the remaining steps are local checks, a dialog or starting an
        // activity.
        fragment.hideLoading()

        // A case-sensitive prefix check on the text after "link=".
        if (!link.startsWith(ConfigStrings.decode(1283497238778167597L), ignoreCase = false)) {
            showScanError()
            return
        }

        // replace removes every occurrence of the prefix, and the rest splits on "/". "tok1/u9"
        // gives token "tok1" and user "u9". "tok1" or "tok1/" give no user. An empty first segment
        // is an error.
        val parts = link.replace(ConfigStrings.decode(1283497238778167597L), "", ignoreCase = false)
            .split("/")
        if (parts.isEmpty()) {
            showScanError()
            return
        }

        val accessToken = parts[0].takeIf { it.isNotEmpty() }
        if (accessToken == null) {
            showScanError()
            return
        }
        "accessToken:$accessToken"
        Logger2.i()
        val targetUserId = if (parts.size > 1) parts[1].takeIf { it.isNotEmpty() } else null

        // 如果有指定 UserId，則必須與目前登入者相同
        if (targetUserId != null && user.id != targetUserId) {
            "userUuid:$targetUserId"
            Logger2.i()
            // When the link names a different user, a dialog is shown instead of the payment, and
            // the confirm action receives the access token.
            fragment.setPresenter(
                DialogConfig(
                    fragment.getString(R.string.text_tip),
                    activity.getString(R.string.text_msg_12),
                    0,
                    fragment.getString(R.string.text_ok),
                    fragment.getString(R.string.text_cancel),
                    ScanCardPresenterAction(accessToken, this, 1),
                    ScanCardPresenterDialog(this, 1),
                    0,
                    false,
                    900
                )
            )
        } else {
            // user must already be set, because buildPayQrBundle receives it together with the
            // token.
            val bundle = RequestSigner.instance.buildPayQrBundle(accessToken, user)
            val intent = Intent(fragment.requireContext(), PayTaipeiActivity::class.java)
            intent.putExtras(bundle)
            fragment.startActivity(intent)
        }
    }

    /**
     * 處理 WebView Intent 並取得對應的服務資訊與同意書
     */
    fun handleWebViewIntent(qrCode: String): Boolean {
        Logger2.i()

        if (!twBaseEnabled) return false

        return when {
            // Both prefixes are handled the same way, and only the first match applies.
            qrCode.startsWith(twBasePrefix, ignoreCase = true) -> {
                // Exactly one "?" is required. A code with no query, or with a second "?", returns
                // false and goes on through the other routes.
                val split = qrCode.split("?")
                if (split.size == 2) {
                    Logger2.i()
                    // The whole query is encoded as a single value, so "a=1&b=2" becomes
                    // "a%3D1%26b%3D2" and extraParam becomes "twBase=a%3D1%26b%3D2&isTw=true".
                    val encodedTwBase = URLEncoder.encode(split[1], "UTF-8")
                    val twBase = "twBase=$encodedTwBase&isTw=true"
                    val agreementData =
                        findAgreementById(ConfigStrings.decode(1283498896635543853L))
                    val bundle = Bundle().apply {
                        putString("extraParam", twBase)
                        putParcelable("toolbarSetting", lightToolbar)
                    }
                    // The fixed decoded URL is opened, not the scanned code. With no service info,
                    // lightToolbar stays as the toolbar.
                    openWebView(
                        ConfigStrings.decode(1283498411304239405L),
                        null,
                        agreementData,
                        bundle
                    )
                    // true tells handleScanResult to stop routing.
                    true
                } else {
                    false
                }
            }
            qrCode.startsWith(twBaseAltPrefix, ignoreCase = true) -> {
                val split = qrCode.split("?")
                if (split.size == 2) {
                    Logger2.i()
                    val encodedTwBase = URLEncoder.encode(split[1], "UTF-8")
                    val twBase = "twBase=$encodedTwBase&isTw=true"
                    val agreementData =
                        findAgreementById(ConfigStrings.decode(1283498896635543853L))
                    val bundle = Bundle().apply {
                        putString("extraParam", twBase)
                        putParcelable("toolbarSetting", lightToolbar)
                    }
                    openWebView(
                        ConfigStrings.decode(1283498411304239405L),
                        null,
                        agreementData,
                        bundle
                    )
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    /**
     * 處理 JSON Payload
     */
    fun handleJsonPayload(p7Json: JSONObject) {
        val fragment = fragment
        // Loading stays shown on the paths below. If the IOException just below is thrown,
        // handleScanResult catches it and hides the loading.
        fragment.showLoading()
        p7Json.toString()
        Logger2.i()
        // optString returns an empty string for a missing key, so the payload needs at least one
        // non-empty responseUrl, callback or callbackUrl.
        if (TextUtils.isEmpty(p7Json.optString("responseUrl")) && TextUtils.isEmpty(
                p7Json.optString(
                    "callback"
                )
            ) && TextUtils.isEmpty(p7Json.optString("callbackUrl"))
        ) {
            throw IOException("content is empty")
        }
        // Mutable holders, so the same responseUrl, otpUserId and sessionId can be handed to the
        // registry consumer below.
        val responseUrl = Ref.ObjectRef<String?>()
        responseUrl.element = p7Json.optString("responseUrl")
        val otpUserId = Ref.ObjectRef<String?>()
        val sessionId = Ref.ObjectRef<String?>()

        // 檢查是否需要定位
        needLocation = p7Json.optBoolean("location", false)

        Logger2.i()
        // Removed so the flag is not part of the content sent on. Other keys, callbackUrlRegistry
        // included, stay in the content.
        p7Json.remove("location")
        if (TextUtils.isEmpty(responseUrl.element)) {
            val callbackUrl = p7Json.optString("callbackUrl")
            // callbackUrl wins over callback when both are present, and the chosen one becomes the
            // response URL.
            responseUrl.element = if (callbackUrl.isEmpty()) p7Json.optString("callback") else callbackUrl
            // When callbackUrlRegistry is true, the payload is not sent from here. The registry
            // call's success goes to QrParams together with the payload and the three holders, and
            // the method returns.
            if (p7Json.optBoolean("callbackUrlRegistry", false)) {
                // Registry
                fragment.showLoading()
                rxstub.SingleOp(
                    cardApi.callbackUrlRegistry(), 0, AndroidSchedulers.mainThread()
                )
                    .subscribe(
                        QrParams(
                            this, p7Json, responseUrl, otpUserId, sessionId, 8
                        ),
                        ErrorConsumer(ApiErrorHandler(fragment, 14, ScanRetryAction(15, this)), 3)
                    ).also { disposable.add(it) }
                return
            }

            // The remaining JSON becomes the content with no OTP user or session, and
            // dispatchP7Data may hold it back until location arrives.
            val data = P7Data(p7Json.toString(), responseUrl.element, otpUserId.element, sessionId.element)
            dispatchP7Data(data)
        } else {
            // OTP
            otpUserId.element = p7Json.optString("otpUserId")
            val otp = p7Json.optString("otp")
            sessionId.element = p7Json.optString("sessionId")
            Logger2.i()
            val data = P7Data(otp, responseUrl.element, otpUserId.element, sessionId.element)
            submitP7Data(data)
        }
    }

    /**
     * 分派 P7 資料到相應的處理方式
     */
    fun dispatchP7Data(p7Data: P7Data) {
        Logger2.i()
        // When location is needed, the data is stored in pendingP7Data and sent by
        // onLocationReceived once coordinates arrive. Otherwise it is sent now.
        if (needLocation) {
            fragment.showLocationDialog()
            pendingP7Data = p7Data
        } else {
            submitP7Data(p7Data)
        }
    }

    /**
     * 提交 P7 資料
     */
    fun submitP7Data(p7Data: P7Data) {
        val p7Repository = p7Repository
        // CallbackDispatcher runs with the data and repository on the io scheduler. On the main
        // thread, ScanCardPresenterResult(this, 1) handles success and
        // ScanCardPresenterError(this, 1) handles failure.
        val submitSingle = rxstub.SingleOp(
            0, CallbackDispatcher(p7Data, 28, p7Repository)
        ).subscribeOn(Schedulers.io())
        rxstub.SingleOp(submitSingle, 0, AndroidSchedulers.mainThread())
            .subscribe(
                ScanCardPresenterResult(this, 1),
                ScanCardPresenterError(this, 1)
            )
            .also { disposable.add(it) }
    }

    /**
     * 顯示掃描錯誤
     */
    fun showScanError() {
        val fragment = fragment
        // Hides loading first, because most callers showed it before failing. The dialog uses the
        // same title and message as the IOException case in handleScanResult.
        fragment.hideLoading()
        DialogUtils.showDialog(
            fragment, fragment.getString(R.string.text_dialog_zh_title_1),
            fragment.getString(R.string.text_msg_9), 0,
            ScanCardPresenterDialog(this, 4), 4
        )
    }

    /**
     * 開啟 WebView
     */
    fun openWebView(
        url: String,
        serviceInfo: TPServiceInfo?,
        agreementPair: Pair<Boolean, ServiceAgreementData?>,
        extras: Bundle
    ) {
        // The caller's Bundle is filled in place with the URL and, when a service supplies one,
        // its toolbar, which replaces any toolbar already there.
        extras.putString("url", url)
        if (serviceInfo?.additionalSetting != null) {
            extras.putParcelable(
                "toolbarSetting",
                serviceInfo.additionalSetting!!.toolbarSetting
            )
        }

        // A true first value means an agreement step is needed. If second is null in that case,
        // nothing is opened.
        if (agreementPair.first) {
            val agreeData = agreementPair.second
            if (agreeData != null) {
                val intent = Intent(activity, TPSWebViewActivity::class.java)
                // putExtras copies the Bundle's entries at this point, so the sendToken flag added
                // below reaches only agreementIntent.
                intent.putExtras(extras)
                serviceInfo?.serviceAgreementMustBeAccepted
                Logger2.i()
                if (serviceInfo != null) {
                    // A serviceAgreementMustBeAccepted of 1, or no service info at all, launches
                    // the agreement screen. Any other value lets the fragment offer the agreement,
                    // with a fallback intent that does not send the token.
                    val mustAccept = serviceInfo.serviceAgreementMustBeAccepted == 1
                    if (mustAccept) {
                        ServiceAgreementLauncher.start(
                            fragment,
                            intent,
                            agreeData,
                            4
                        )
                    } else {
                        val agreementIntent = Intent(activity, TPSWebViewActivity::class.java)
                        agreementIntent.putExtras(extras)
                        agreementIntent.putExtra("sendToken", false)
                        fragment.confirmServiceAgreement(
                            intent,
                            agreeData,
                            agreementIntent
                        )
                    }
                } else {
                    ServiceAgreementLauncher.start(
                        fragment,
                        intent,
                        agreeData,
                        4
                    )
                }
            }
        } else {
            // Without agreement data, the web view opens with sendToken false. With data, it opens
            // directly and sendToken stays as the extras have it.
            if (agreementPair.second == null) {
                extras.putBoolean("sendToken", false)
            }
            val webIntent = Intent(fragment.requireActivity(), TPSWebViewActivity::class.java)
            webIntent.putExtras(extras)
            fragment.startActivity(webIntent)
            val activity = fragment.requireActivity()
            // The create-enter and create-exit animations apply only to this direct launch.
            activity.overridePendingTransition(R.anim.activity_create_enter, R.anim.activity_create_exit)
        }
    }

    /**
     * Entry point for a scanned code; it only forwards to handleScanResult.
     */
    fun onCodeScanned(qrCode: String) = handleScanResult(qrCode)
    /**
     * Exposes biometricManager under another name.
     */
    val scanCache get() = biometricManager
    /**
     * Set only by the secondary constructor; with the primary constructor it stays null.
     */
    var myCodeDataInfoDao: gov.alvavo.card.database.dao.MyCodeDataInfoDao? = null
    constructor(fragment: ScanCardQRCodeFragment, activity: FragmentActivity, p7Repository: TaipeiCardManager, cardApi: ApiService, viewModel: AppDependencies, myCodeDataInfoDao: gov.alvavo.card.database.dao.MyCodeDataInfoDao, prefs: SharedPreferences, cdnServiceApi: ServiceListApi) :
        this(fragment, activity, p7Repository, cardApi, viewModel, prefs, cdnServiceApi) { this.myCodeDataInfoDao = myCodeDataInfoDao }
}
