/*
 * Handles a scanned coupon QR text: it checks the text against the configured prefix, pulls out a
 * UUID and an optional code, and sends a use-coupon call chosen by the cached coupon's type.
 * onOwnerCreate must run first, because it loads couponData from DataCache, starts watching user
 * data and creates the location client that the later steps use. A successful response shows a
 * redeem dialog or navigates to store detail. For one fixed coupon id, it first posts a signed
 * MyCodeRequestData request, and that request also ends in the redeem dialog whether it succeeds
 * or fails. Every error path shows a dialog whose button restarts the camera preview.
 */
package gov.alvavo.card.mvp.presenter.coupon

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import androidx.lifecycle.LifecycleOwner
import api.StatusCodeMessages
import app.cachekey.TaipeiCardServiceApi
import com.androidnetworking.common.ResponseType
import com.androidnetworking.error.ANError
import cache.DataCache
import bus.EventBus
import config.ApiUrls
import contract.ScanCouponContract
import contract.ScanCouponView
import model.UserDataHolder
import event.StatusEvent
import gov.alvavo.card.api.entity.UseCouponResponse
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.api.entity.mycode.MyCodeRequestData
import gov.alvavo.card.data.CouponType
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.card.service.livedata.UserDataLiveData
import gov.alvavo.pass.R
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale
import java.util.regex.Pattern
import listener.JsonResponseListener
import location.LocationClient
import logging.Logger
import coupondata.CouponData
import operators.SingleFinally
import org.json.JSONObject
import androidx.core.content.ContextCompat
import prefs.PreferenceUtils
import queue.NetworkRequestQueue
import request.NetworkRequest
import uischeduler.UiSchedulers
import strings.StringUtils

/**
 * The response handlers read the state held here: couponData, userHolder and logBundle. The date
 * formatter and digest instance are reused for every MyCode request.
 */
class ScanCouponQRCodePresenter(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val view: ScanCouponView,
    private val couponService: TaipeiCardServiceApi,
    private val userDataLiveData: UserDataLiveData
) : BasePresenter(), ScanCouponContract {

    /**
     * Set in onOwnerCreate from the DataCache entry. Because it is lateinit, any read before then
     * throws.
     */
    private lateinit var couponData: CouponData
    /**
     * Updated by the LiveData observer. It stays null until the first user value arrives, and
     * while it is null handleUseCouponResponse sends no MyCode request.
     */
    private var userHolder: UserDataHolder? = null
    private lateinit var fusedLocationProviderClient: LocationClient
    private val qrPrefixConfig = ApiUrls.instance
    /**
     * matches() requires the whole segment to fit, so uppercase hex digits or any extra characters
     * make a segment fail.
     */
    private val uuidPattern =
        Pattern.compile("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}$")
    private val logBundle = Bundle()
    /**
     * Has no zone pattern; buildMyCodeRequestData appends a literal Z to the formatted text.
     */
    private val dateFormat = SimpleDateFormat(DATE_STRING, Locale.TAIWAN)
    private val signer = StringUtils()
    /**
     * A single digest instance shared by every MyCode request; it is reset after each use so bytes
     * never carry over.
     */
    private val messageDigest = MessageDigest.getInstance("SHA256")

    override fun onOwnerCreate(owner: LifecycleOwner) {
        // Observes with view.owner rather than the owner argument, so updates follow the view's
        // lifecycle.
        userDataLiveData.observe(view.owner) {
            userHolder = it
        }
        // The !! and the cast throw if nothing is cached under couponData or if the entry has
        // another type, so the entry must be stored before this screen is created.
        couponData = DataCache.Holder.instance.get("couponData")!! as CouponData
        // logBundle carries the coupon id into every later logEvent call, including both
        // redeem-success events.
        logBundle.putString("coupon_id", couponData.coupon.id)

        view.logEvent("QR_code_3_13", logBundle)

        fusedLocationProviderClient = LocationClient(context)
    }

    /**
     * Splits the whole text on slashes, so list[0] is everything before the first slash. A UUID in
     * list[1] is used with no code. If list[1] is not a UUID but list[2] is, list[1] becomes the
     * code. Any other shape shows the format error dialog.
     */
    override fun handleScanResult(text: String) {
        Logger.d("text:$text")
        val mCode: String
        if (text.startsWith(qrPrefixConfig.qrCodePrefix)) {
            val list = text.split("/")
            val uuid: String
            if (list.size > 1) {
                when {
                    uuidPattern.matcher(list[1]).matches() -> {
                        uuid = list[1]
                        useCoupon(uuid, null)
                    }
                    // The list.size > 2 check is inside &&, so list[2] is only read when that
                    // element exists.
                    !uuidPattern.matcher(list[1]).matches() and (list.size > 2 && uuidPattern.matcher(list[2]).matches()) -> {
                        uuid = list[2]
                        mCode = list[1]
                        useCoupon(uuid, mCode)
                    }
                    else -> {
                        view.showErrorDialog(view.getString(R.string.error), view.getString(R.string.error_qrcode_format),
                            R.drawable.ic_error, DialogInterface.OnClickListener { _, _ ->
                                view.startCameraPreview()
                            })
                    }
                }
            } else {
                view.showErrorDialog(view.getString(R.string.error), view.getString(R.string.error_qrcode_format),
                    R.drawable.ic_error, DialogInterface.OnClickListener { _, _ ->
                        view.startCameraPreview()
                    })
            }

        } else {
            view.showErrorDialog(view.getString(R.string.error), view.getString(R.string.error_qrcode_format),
                R.drawable.ic_error, DialogInterface.OnClickListener { _, _ ->
                    view.startCameraPreview()
                })
        }
    }

    /**
     * couponId is the UUID scanned from the QR text. For USE coupons the call targets
     * couponRecord, which must be non-null. Otherwise it targets the coupon. Errors are printed
     * and shown in an error dialog that restarts the camera preview.
     */
    private fun useCoupon(couponId: String, mcode: String?) {
        // SingleFinally's action hides the loading indicator whether the call succeeds or fails.
        view.showLoading()
        if (couponData.couponType == CouponType.USE) {
            // The scanned UUID goes in as the second argument. mcode is null when the QR text held
            // only a UUID.
            val single = SingleFinally(couponService.useCouponRecord(couponData.couponRecord!!.id, couponId, null, mcode)
                .observeOn(UiSchedulers.mainThread())) {
                view.hideLoading()
            }
            val observer = ConsumerSingleObserver<UseCouponResponse>({ response ->
                handleUseCouponResponse(response, couponId)
            }, { e ->
                e.printStackTrace()
                showUseCouponFailed()
            })
            single.subscribe(observer)
            // Kept in the presenter's disposables container so it can be disposed along with the
            // others. The other branch does the same.
            disposables.add(observer)
        } else {
            val single = SingleFinally(couponService.useCoupon(couponData.coupon.id, couponId, null, mcode)
                .observeOn(UiSchedulers.mainThread())) {
                view.hideLoading()
            }
            val observer = ConsumerSingleObserver<UseCouponResponse>({ response ->
                handleUseCouponResponse(response, couponId)
            }, { e ->
                e.printStackTrace()
                showUseCouponFailed()
            })
            single.subscribe(observer)
            disposables.add(observer)
        }
    }

    /** A failed use says so; the dialog's button restarts the camera preview. */
    private fun showUseCouponFailed() {
        view.showErrorDialog(view.getString(R.string.error), view.getString(R.string.use_coupon_failed),
            R.drawable.ic_error) { _, _ ->
            view.startCameraPreview()
        }
    }

    /**
     * Status 0 means success. Type 0 coupons then broadcast a StatusEvent and reach the redeem
     * result; other types navigate to store detail with the scanned UUID as storeDetailCode. On
     * failure, the message comes from StatusCodeMessages or falls back to reasonPhrase.
     */
    private fun handleUseCouponResponse(response: UseCouponResponse, operatorId: String) {
        Logger.d("res:$response")
        if (response.status == 0) {
            if (couponData.coupon.type == 0) {
                // broadcast a StatusEvent when the bus has subscribers
                val eventBus = EventBus.Holder.instance
                val statusEvent = StatusEvent()
                if (eventBus.subject.hasObservers()) {
                    eventBus.subject.onNext(statusEvent)
                }
                // Only this one coupon id triggers the extra MyCode request; any other id goes
                // straight to the redeem dialog.
                if (couponData.coupon.id == "ec09ada8-792d-42a9-8ec0-4930c2dfe280") {
                    view.showLoading()

                    // If user data has not arrived yet, no request is sent; the loading indicator
                    // is hidden and the redeem result is shown.
                    userHolder?.let { holder ->
                        val details = holder.user!!

                        // Falls back to username when realName is null or empty.
                        val name = if (!TextUtils.isEmpty(details.realName)) details.realName else details.username

                        // Captured before any location lookup, so txnDate reflects this moment
                        // even if the location callback arrives later.
                        val calendar = GregorianCalendar()
                        val isEpLocationOn = sharedPreferences.getBoolean("epLocation", false)
                        val hasLocationPermission = ContextCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        //info in preference is on but permission is off
                        val isPreferenceNeedsToChange = isEpLocationOn and !hasLocationPermission
                        // True only when the preference is on and the permission is granted; only
                        // then is the last location read.
                        val shouldShowPermissionRationale = isEpLocationOn and hasLocationPermission
                        if (isPreferenceNeedsToChange) {
                            //location permission is missing, so turn the preference off
                            PreferenceUtils.putBoolean(sharedPreferences, "epLocation", false)
                        }
                        if (shouldShowPermissionRationale) {
                            // Each outcome sends exactly one request. A known location supplies
                            // its coordinates; a null location or a failure uses the 0.0 defaults.
                            fusedLocationProviderClient.lastLocation.addOnSuccessListener { location ->
                                if (location != null) {
                                    sendUseCouponRequest(buildMyCodeRequestData(details, name, 1, calendar,
                                        location.latitude, location.longitude))
                                } else {
                                    sendUseCouponRequest(buildMyCodeRequestData(details, name, 1, calendar))
                                }
                            }.addOnFailureListener {
                                sendUseCouponRequest(buildMyCodeRequestData(details, name, 1, calendar))
                            }
                        } else {
                            sendUseCouponRequest(buildMyCodeRequestData(details, name, 1, calendar))
                        }
                    } ?: run {
                        view.hideLoading()
                        showRedeemResult()
                    }
                } else {
                    showRedeemResult()
                }
            } else {
                // couponData is cached again for the store detail screen, and operatorId here is
                // the scanned UUID.
                val bundle = Bundle()
                DataCache.Holder.instance.put("couponData", couponData)
                bundle.putString("storeDetailCode", operatorId)
                view.navigateToStoreDetail(bundle)
            }
        } else {
            // For example, a status with no mapped message shows reasonPhrase followed by the
            // status number in full-width brackets.
            val statusError = StatusCodeMessages.instance.getMessage(response.status.toString()) ?: response.reasonPhrase

            // Only 1041100 behaves differently, and only for type 1 coupons, which go to store
            // detail. 1041010 and every other code show the same failure dialog.
            when (response.status) {
                1041010 -> {
                    view.showErrorDialog(view.getString(R.string.use_coupon_failed),
                        "$statusError（${response.status}）",
                        R.drawable.ic_error) { _, _ ->
                        view.startCameraPreview()
                    }
                }
                1041100 -> {
                    if (couponData.coupon.type == 1) {
                        val bundle = Bundle()
                        DataCache.Holder.instance.put("couponData", couponData)
                        bundle.putString("storeDetailCode", operatorId)
                        view.navigateToStoreDetail(bundle)
                    } else {
                        view.showErrorDialog(view.getString(R.string.use_coupon_failed),
                            "$statusError（${response.status}）",
                            R.drawable.ic_error) { _, _ ->
                            view.startCameraPreview()
                        }
                    }
                }
                else -> {
                    view.showErrorDialog(view.getString(R.string.use_coupon_failed),
                        "$statusError（${response.status}）",
                        R.drawable.ic_error) { _, _ ->
                        view.startCameraPreview()
                    }
                }
            }
        }
    }

    /**
     * couponType picks the logged event, the button actions and the second button label. USE
     * coupons lead to the coupon log and gallery; all other types lead to the promotion log and
     * gallery.
     */
    private fun showRedeemResult() {
        if (couponData.couponType == CouponType.USE) {
            view.logEvent("兌換成功_3_9票夾", logBundle)
            view.showResultDialog(view.getString(R.string.coupon_redeemed), "",
                R.drawable.ic_check, DialogInterface.OnClickListener { _, _ ->
                    view.navigateToCouponLog()
                }, DialogInterface.OnClickListener { _, _ ->
                    view.navigateToCouponGallery()
                }, view.getString(R.string.view_log), view.getString(R.string.more_discounts))
        } else {
            view.logEvent("兌換成功_3_11立即使用", logBundle)
            view.showResultDialog(view.getString(R.string.coupon_redeemed), "",
                R.drawable.ic_check, DialogInterface.OnClickListener { _, _ ->
                    view.navigateToPromotionLog()
                }, DialogInterface.OnClickListener { _, _ ->
                    view.navigateToPromotionGallery()
                }, view.getString(R.string.view_log), view.getString(R.string.return_view))
        }
    }

    /**
     * Builds the payload from the user, the view's channelId and a fixed mcode and partnerId.
     * latitude and longitude default to 0.0 when no location is known. Every caller here passes 1
     * as amount.
     */
    private fun buildMyCodeRequestData(
        details: User,
        name: String,
        amount: Int,
        calendar: GregorianCalendar,
        latitude: Double = 0.0,
        longitude: Double = 0.0
    ): MyCodeRequestData {
        val id = details.id
        val idNo = details.idNo
        val channelId = view.channelId
        val phone = details.phoneNo
        // The result has the form yyyy-MM-ddTHH:mm:ss.SSSZ. The time comes from the calendar in
        // the device's default zone, and the Z is only appended text.
        val txnDate = dateFormat.format(calendar.time) + "Z"

        val reqData = MyCodeRequestData(
            idNo = idNo,
            channelId = channelId,
            userId = id,
            mcode = "245210030322587",
            name = name,
            phone = phone,
            txnDate = txnDate,
            qty = amount,
            accuracy = longitude,
            speed = latitude,
            partnerId = 1
        )

        return reqData
    }

    /**
     * Posts the payload as JSON to myCodeUrl with an x-token header and queues it on
     * NetworkRequestQueue. Both callbacks hide loading and show the redeem result, so the outcome
     * never changes what the user sees.
     */
    private fun sendUseCouponRequest(data: MyCodeRequestData) {
        val generateRequestBody = qrPrefixConfig.myCodeUrl()
        val builder = NetworkRequest.PostBuilder(generateRequestBody)

        builder.addHeader("READ_TIMEOUT", 45000.toString())
        // The body is the JSON text of the whole payload, while the digest covers toBeSign, a
        // separate text taken from the same object.
        val dataSign = signer.toJson(data)
        val dataToBeSign = data.toBeSign
        // the x-token header is the Base64 SHA-256 digest of the to-be-signed text
        messageDigest.update(dataToBeSign.toByteArray(Charsets.UTF_8))
        val digestBytes = messageDigest.digest()
        messageDigest.reset()

        val base64Signed = Base64.encodeToString(digestBytes, Base64.NO_WRAP)

        Logger.d("dataSign:$dataToBeSign")
        Logger.d("digest base64:$base64Signed")

        builder.addHeader("x-token", base64Signed)

        // JSONObject throws if the toJson output is not a JSON object.
        val jsonObject = JSONObject(dataSign)
        builder.addJsonBody(jsonObject)

        val anReq = NetworkRequest(builder)

        val listener = object : JsonResponseListener {
            override fun onError(aNError: ANError?) {
                view.hideLoading()
                showRedeemResult()
            }

            override fun onResponse(response: JSONObject) {
                view.hideLoading()
                showRedeemResult()
            }
        }

        anReq.responseType = ResponseType.JSON_OBJECT
        anReq.jsonListener = listener

        NetworkRequestQueue.getInstance().addRequest(anReq)
    }

    companion object {
        private const val DATE_STRING = "yyyy-MM-dd'T'HH:mm:ss.SSS"
    }
}
