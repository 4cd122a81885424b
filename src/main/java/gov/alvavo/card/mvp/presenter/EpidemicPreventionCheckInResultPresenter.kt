/*
 * Drives the screen shown after a check-in, starting from the response passed in the intent.
 * onCreate sets up a location client and binds two observers, one on user data and one on mobile
 * barcode data. checkInWithLocation sends a further check-in using the stored response's store
 * number and party size, either at once or after a location lookup. submitMyCode hashes the
 * payload into the x-token header, posts it and records the reply's log time on the stored
 * response. On success it runs a completable on the IO scheduler; failures end in a warning
 * dialog.
 */
package gov.alvavo.card.mvp.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Base64
import androidx.lifecycle.LifecycleOwner
import livedata.MobileBarcodeLiveData
import callbacks.ResultLocationConsumer
import callbacks.ResultObserver
import com.androidnetworking.common.ResponseType
import com.androidnetworking.error.ANError
import config.ApiUrls
import contracts.CheckInResultPresenter
import contracts.CheckInResultView
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.api.entity.mycode.MyCodeRequestData
import gov.alvavo.card.api.entity.mycode.MyCodeResponseData
import gov.alvavo.card.database.dao.MyCodeDataInfoDao
import gov.alvavo.card.mvp.presenter.vaccine.VaccineCertPresenter
import gov.alvavo.card.service.livedata.LiveDataManager
import gov.alvavo.pass.R
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.android.gms.location.FusedLocationProviderClient
import logging.Logger
import com.google.gson.Gson
import com.androidnetworking.common.ANRequest
import org.json.JSONObject
import permissions.Permissions
import prefs.PreferenceUtils
import com.androidnetworking.internal.ANRequestQueue
import ii.Schedulers
import kh.CardServiceApi
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EpidemicPreventionCheckInResultPresenter(
    context: Context,
    view: CheckInResultView,
    api: CardServiceApi,
    val liveDataManager: LiveDataManager,
    val myCodeDao: MyCodeDataInfoDao,
    val prefs: SharedPreferences,
    val mobileBarcodeLiveData: MobileBarcodeLiveData
) : gov.alvavo.card.mvp.presenter.base.BasePresenter(), CheckInResultPresenter {
    val view: CheckInResultView = view

    /**
     * Must be assigned before checkInWithLocation takes its non-location path, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var user: User
    /**
     * Read from the intent in onCreate and updated in place by submitMyCode, so later reads see
     * the newest log time.
     */
    lateinit var myCodeData: MyCodeResponseData

    lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Pinned to GMT+08:00 as the check-in time is, so both read alike whatever the device zone;
     * callers append "Z".
     */
    val timeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.TAIWAN).apply {
        timeZone = java.util.TimeZone.getTimeZone("GMT+08:00")
    }
    /**
     * Shared by all submitMyCode calls and reset after each hash is read.
     */
    val digest: MessageDigest = MessageDigest.getInstance("SHA256")
    val gson: Gson = Gson()

    override fun onCreate(owner: LifecycleOwner) {
        // Picks the CheckInResultPresenter implementation of onCreate rather than the base
        // presenter's.
        super<CheckInResultPresenter>.onCreate(owner)
        // Forced non-null, so an intent without a myCodeResponseData parcelable throws here.
        myCodeData = view.getIntent()!!.extras!!.getParcelable<MyCodeResponseData>("myCodeResponseData")!!
        // Both observers are bound to the view's lifecycle owner, not to the owner passed into
        // onCreate.
        liveDataManager.userLiveData().observe(view.lifecycleOwner(), ResultObserver(this, 0))
        fusedLocationProviderClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(view.context())

        mobileBarcodeLiveData.observe(view.lifecycleOwner(), ResultObserver(this, 1))
    }

    /**
     * The lint permission check is suppressed because fine location is tested at runtime before
     * lastLocation is read.
     */
    @SuppressLint("MissingPermission")
    override fun checkInWithLocation() {
        view.showLoading()

        val userAgreementToTransferGPS = prefs.getBoolean("epLocation", false)
        val gpsPermissionEnabled =
            Permissions.checkSelfPermission(view.context(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

        // If the user agreed but the permission is now denied, epLocation is cleared and the
        // check-in goes without location; only agreement plus permission yields true.
        val sendGPS = when {
            userAgreementToTransferGPS && !gpsPermissionEnabled -> {
                PreferenceUtils.putBoolean(prefs, "epLocation", false)
                false
            }
            userAgreementToTransferGPS && gpsPermissionEnabled -> true
            else -> false
        }

        if (sendGPS) {
            // A failed lookup sends it without a location, as a missing one does.
            fusedLocationProviderClient.lastLocation.addOnSuccessListener(ResultLocationConsumer(this, 0))
                .addOnFailureListener { ResultLocationConsumer(this, 0).onSuccess(null) }
        } else {
            // Fills the request from the stored response and the user, as type 2, with the time
            // formatted in GMT+08:00 and a Z appended.
            val myCodeRequestData =
                MyCodeRequestData(user.idNo, view.deviceId(), user.id, myCodeData.storeNumber,
                    user.name, user.phoneNo, "${timeFormat.format(Date())}Z", 1,
                    myCodeData.withPeopleNumber, "", type = 2)
            submitMyCode(myCodeRequestData)
        }
    }

    fun submitMyCode(myCodeRequestData: MyCodeRequestData) {
        Logger.debug("myCodeRequestData:$myCodeRequestData")

        // toBeSign, not the JSON body, is what gets hashed into x-token.
        val json: String = gson.toJson(myCodeRequestData)
        val dataSign = myCodeRequestData.toBeSign
        // The x-token header carries the SHA-256 digest of the payload to be signed
        digest.update(dataSign.toByteArray())
        val encode = Base64.encodeToString(digest.digest(), Base64.NO_WRAP)
        digest.reset()
        Logger.debug("dataSign:$dataSign")
        Logger.debug("digest base64:$encode")

        val builder = ANRequest.PostRequestBuilder<ANRequest.PostRequestBuilder<*>>(ApiUrls.current.checkInUrl())
        builder.addHeaders("READ_TIMEOUT", "45000")
        builder.addHeaders("x-token", encode)
        builder.addJSONObjectBody(JSONObject(json))

        ANRequest<ANRequest<*>>(builder).let {
            it.mResponseType = ResponseType.JSON_OBJECT
            it.mJSONObjectRequestListener = object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    val myCodeResponseData: MyCodeResponseData =
                        gson.fromJson(response.toString(), MyCodeResponseData::class.java)
                    Logger.debug(myCodeResponseData.toString())
                    // logTime is copied before the message is checked, so even a rejected check-in
                    // updates leftTime on the stored response.
                    myCodeData.leftTime = myCodeResponseData.logTime
                    val error = myCodeResponseData.message
                    // An empty or null message means success: a ResultLocationConsumer built with
                    // 1 runs as the completable on the IO scheduler, and its outcome goes to one
                    // built with 2.
                    if (TextUtils.isEmpty(error)) {
                        Logger.debug("myCodeData:$myCodeData")
                        disposables.add(
                            CompletableCreate(ResultLocationConsumer(this@EpidemicPreventionCheckInResultPresenter, 1))
                                .subscribeOn(Schedulers.IO)
                                .subscribe(ResultLocationConsumer(this@EpidemicPreventionCheckInResultPresenter, 2))
                        )
                    } else {
                        view.hideLoading()
                        view.showDialog(view.getString(R.string.warning), error!!)
                    }
                }

                // Any network failure shows the generic connection message rather than server
                // text.
                override fun onError(anError: ANError) {
                    view.hideLoading()
                    view.showDialog(view.getString(R.string.warning), view.getString(R.string.error_server_connect))
                }
            }
            ANRequestQueue.getInstance().addRequest(it)
        }
    }
}
