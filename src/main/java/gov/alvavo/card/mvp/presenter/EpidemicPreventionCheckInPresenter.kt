/*
 * Drives the check-in screen for a scanned code. On creation it reads the code from the launching
 * intent, starts watching user data and shows the agreement if it was never accepted.
 * submitCheckIn decides whether a location may be attached. It either sends at once or hands off
 * to a location callback that later builds and sends the same request. buildRequestData shapes the
 * payload from the code's type. sendCheckIn hashes the payload into the x-token header and posts
 * it; a reply without a message is applied on the IO scheduler, while a reply with a message or a
 * network error ends in a warning dialog.
 */
package gov.alvavo.card.mvp.presenter

import actions.ApplyDataConsumer
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Base64
import androidx.lifecycle.LifecycleOwner
import callbacks.LocationResultConsumer
import functional.ResultConsumer
import com.androidnetworking.common.ResponseType
import com.androidnetworking.error.ANError
import config.ApiUrls
import contract.EpidemicPreventionCheckInPresenterContract as CheckInPresenter
import contract.EpidemicPreventionCheckInView as CheckInView
import extensions.toJsonObject
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.api.entity.mycode.MyCodeRequestData
import gov.alvavo.card.api.entity.mycode.MyCodeResponseData
import gov.alvavo.card.database.dao.MyCodeDataInfoDao
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.card.service.livedata.UserDataLiveData
import gov.alvavo.pass.R
import model.MyCodeData as MyCodeDataHolder
import model.UserDataHolder
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.android.gms.location.FusedLocationProviderClient
import logging.Logger
import com.google.gson.Gson
import com.androidnetworking.common.ANRequest
import observer.UserDataObserver
import org.json.JSONObject
import permissions.Permissions
import prefs.PreferenceUtils
import com.androidnetworking.internal.ANRequestQueue
import ii.Schedulers
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

class EpidemicPreventionCheckInPresenter(
    val view: CheckInView,
    val userLiveData: UserDataLiveData,
    val myCodeDao: MyCodeDataInfoDao,
    val preferences: SharedPreferences
) : BasePresenter(), CheckInPresenter {
    /**
     * Set in onCreate from the intent; reading it earlier, as buildRequestData does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var myCodeData: MyCodeDataHolder

    /**
     * Stays null until assigned; while it is null, submitCheckIn shows loading but builds and
     * sends nothing.
     */
    var userInfo: UserDataHolder? = null

    lateinit var myCodeKey: String
    lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Copy of the epAgreementCheck preference taken in onCreate; submitCheckIn writes the
     * preference, not this field.
     */
    var agreementChecked = false

    val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)
    /**
     * Formats in GMT+08:00 whatever the device zone; buildRequestData appends a literal Z to its
     * output.
     */
    val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.TAIWAN).apply {
        timeZone = TimeZone.getTimeZone("GMT+08:00")
    }

    val gson: Gson = Gson()
    /**
     * One digest instance serves every sendCheckIn call and is reset after its hash is read, so no
     * bytes carry into the next payload.
     */
    val digest: MessageDigest = MessageDigest.getInstance("SHA256")

    override fun onCreate(owner: LifecycleOwner) {
        userLiveData.observe(view.lifecycleOwner(), UserDataObserver(this))

        // Every step is forced non-null, so an intent without a myCodeData parcelable ends
        // onCreate with a NullPointerException.
        val data = view.getIntent()!!.extras!!.getParcelable<MyCodeDataHolder>("myCodeData")!!
        this.myCodeData = data
        this.myCodeKey = data.key

        fusedLocationProviderClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(view.context())
        // A missing preference reads as false, so the agreement is shown until some submitCheckIn
        // has stored true.
        agreementChecked = preferences.getBoolean("epAgreementCheck", false)
        if (!agreementChecked) {
            view.showAgreement()
        }
    }

    fun sendCheckIn(myCodeRequestData: MyCodeRequestData, sendGPS: Boolean) {
        val builder = ANRequest.PostRequestBuilder<ANRequest.PostRequestBuilder<*>>(ApiUrls.current.checkInUrl())
        builder.addHeaders("READ_TIMEOUT", "45000")
        val json: String = gson.toJson(myCodeRequestData)
        // Only toBeSign is hashed, not the JSON body; the hash is Base64 without line breaks so it
        // fits in one header value.
        val dataSign = myCodeRequestData.toBeSign
        // The x-token header carries the SHA-256 digest of the payload to be signed
        digest.update(dataSign.toByteArray())
        val encode = Base64.encodeToString(digest.digest(), Base64.NO_WRAP)
        digest.reset()
        Logger.debug("dataSign:$dataSign")
        Logger.debug("digest base64:$encode")
        builder.addHeaders("x-token", encode)
        builder.addJSONObjectBody(json.toJsonObject())
        // The request is wrapped and queued by hand, so its response type and listener must be set
        // as fields before addRequest.
        val request = ANRequest<ANRequest<*>>(builder)
        request.mResponseType = ResponseType.JSON_OBJECT
        request.mJSONObjectRequestListener = object : JSONObjectRequestListener {
            override fun onResponse(response: JSONObject) {
                val myCodeResponse: MyCodeResponseData =
                    gson.fromJson(response.toString(), MyCodeResponseData::class.java)
                Logger.debug(myCodeResponse.toString())
                val error = myCodeResponse.message
                // An empty or null message counts as success; any text in it is shown to the user
                // as the warning.
                if (TextUtils.isEmpty(error)) {
                    Logger.debug("sendGPS:$sendGPS")
                    // Applying the response runs on the IO scheduler, and the subscription is kept
                    // in disposables with the presenter's other subscriptions.
                    disposables.add(
                        CompletableCreate(ApplyDataConsumer(myCodeResponse, this@EpidemicPreventionCheckInPresenter, sendGPS))
                            .subscribeOn(Schedulers.IO)
                            .subscribe(ResultConsumer(this@EpidemicPreventionCheckInPresenter, myCodeResponse))
                    )
                } else {
                    view.hideLoading()
                    view.showDialog(view.getString(R.string.warning), error!!)
                }
            }

            // Any transport failure gets the generic server-connection message rather than server
            // text.
            override fun onError(anError: ANError?) {
                view.hideLoading()
                view.showDialog(view.getString(R.string.warning), view.getString(R.string.error_server_connect))
            }
        }
        ANRequestQueue.getInstance().addRequest(request)
    }

    override fun submitCheckIn(withPeopleNumber: Int) {
        // Submitting counts as accepting the agreement, so the next onCreate reads true and skips
        // the prompt.
        if (!agreementChecked) {
            PreferenceUtils.putBoolean(preferences, "epAgreementCheck", true)
        }

        view.showLoading()

        val holder = userInfo
        if (holder != null) {
            val user = holder.user!!
            // Falls back to username when realName is null or empty; a blank realName with a set
            // username sends the username.
            val storeNumber = when {
                !TextUtils.isEmpty(user.realName) -> user.realName
                else -> user.username
            }

            val currentTime = GregorianCalendar()
            val userAgreementToTransferGPS = preferences.getBoolean("epLocation", false)
            val gpsPermissionEnabled =
                Permissions.checkSelfPermission(view.context(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

            // Location goes along only when the user agreed and fine location is granted. Example:
            // epLocation true with the permission denied yields false and stores false, so later
            // check-ins skip the lookup too.
            val sendGPS = when {
                userAgreementToTransferGPS && !gpsPermissionEnabled -> {
                    PreferenceUtils.putBoolean(preferences, "epLocation", false)
                    false
                }
                userAgreementToTransferGPS && gpsPermissionEnabled -> true
                else -> false
            }

            if (sendGPS) {
                // On this path the request is built and sent by LocationResultConsumer. A failed
                // lookup sends it without a location, as a missing one does.
                fusedLocationProviderClient.lastLocation.addOnSuccessListener(LocationResultConsumer(this, user, storeNumber, withPeopleNumber, currentTime))
                    .addOnFailureListener { LocationResultConsumer(this, user, storeNumber, withPeopleNumber, currentTime).onSuccess(null) }
            } else {
                // With no location, buildRequestData leaves latitude and longitude at their 0.0
                // defaults.
                val myCodeRequestData =
                    buildRequestData(user, storeNumber, withPeopleNumber, currentTime)
                sendCheckIn(myCodeRequestData, false)
            }
        }
    }

    /**
     * A type 2 code also carries the code's extra field; any other type is sent as type 1 without
     * it. Latitude and longitude stay 0.0 unless a caller with a location passes them.
     */
    fun buildRequestData(user: User, storeNumber: String, withPeopleNumber: Int, currentTime: GregorianCalendar, latitude: Double = 0.0, longitude: Double = 0.0): MyCodeRequestData {
        return when (myCodeData.type) {
            2 ->
                MyCodeRequestData(
                    user.idNo,
                    view.deviceId(),
                    user.id,
                    myCodeData.code,
                    storeNumber,
                    user.phoneNo,
                    "${isoDateFormat.format(currentTime.time)}Z",
                    withPeopleNumber = withPeopleNumber,
                    extra = myCodeData.extra,
                    lon = longitude,
                    lat = latitude,
                    type = 2)
            else ->
                MyCodeRequestData(
                    user.idNo,
                    view.deviceId(),
                    user.id,
                    myCodeData.code,
                    storeNumber,
                    user.phoneNo,
                    "${isoDateFormat.format(currentTime.time)}Z",
                    withPeopleNumber = withPeopleNumber,
                    lon = longitude,
                    lat = latitude,
                    type = 1)
        }
    }
}
