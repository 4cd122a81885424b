/*
 * Submits a user's case, with optional attachments, from the case detail screen. `onCreate` must
 * run first: it fills the case fields from intent extras, reads attachments from `MemoryStore` and
 * requests the user. `submitCase` then builds a `CreateCaseRequest`. With no attachments it sends
 * the request right away. Otherwise it uploads each attachment, collects the returned URLs, and
 * hands the request and URLs to a completion action.
 */
package app.dispatch6

import actions.IndexedAction

import android.content.Context
import android.provider.Settings
import android.text.TextUtils

import app.api.PlatformServiceClient as UploadApiHolder

import attachments.Attachment as AttachmentData

import gov.alvavo.card.mvp.presenter.base.BasePresenter

import collectors.UrlListAppender

import com.google.android.gms.maps.model.LatLng

import app.biometric.ApiService as AppRepository

import errors.ErrorHandlers

import gov.alvavo.card.activity.service.ht.GalnoVikUserDataActivity
import gov.alvavo.card.api.entity.galnovik.CreateCaseRequest
import gov.alvavo.card.api.entity.galnovik.GalnoVikAccountData
import gov.alvavo.card.api.entity.my.User

import hooks.IndexedEventHook

import app.agreement.ErrorConsumer as ErrorHandlerAdapter
import presenters.UserLoadedCallback

import shared.MemoryStore

class CaseSubmitPresenter(
    val activity: GalnoVikUserDataActivity,
    val dataRepository: AppRepository,
    val uploadApi: UploadApiHolder,
    val context: Context
) : BasePresenter() {

    /**
     * These `lateinit` fields are only set in `onCreate`, so reading them earlier throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var locationText: String
    lateinit var caseSubjectText: String
    lateinit var caseDescribeText: String
    lateinit var accountData: GalnoVikAccountData
    lateinit var categoryUID: String
    lateinit var mapLatLng: LatLng
    /**
     * Null when `MemoryStore` holds nothing under the key, and then `submitCase` sends the case
     * without any upload.
     */
    var attachmentDataList: List<AttachmentData>? = null
    /**
     * Must be set before `submitCase` runs, because its `realName` and `username` are read there.
     */
    lateinit var user: User

    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
        activity.apply {
            showLoading()
            // Every extra is required. A missing bundle or key throws at the `!!`, before the user
            // request starts.
            intent?.extras!!.run {
                locationText = getString("locationText")!!
                caseSubjectText = getString("caseSubjectText")!!
                caseDescribeText = getString("caseDescribeText")!!
                accountData =
                    getParcelable<GalnoVikAccountData>("accountData")!!
                categoryUID = getString("categoryUID")!!
                mapLatLng = getParcelable<LatLng>("mapLatLng")!!
            }
        }
        // The attachment list is shared through `MemoryStore` by key instead of the intent. The
        // cast is unchecked, so wrong element types only fail when an element is read.
        @Suppress("UNCHECKED_CAST")
        attachmentDataList = MemoryStore.instance.read(
            "attachmentDataList"
        ) as List<AttachmentData>?
        val source_ = rxstub.SingleOp(
            rxstub.SingleOp(
                dataRepository.user,
                0,
                io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
            ),
            3,
            ActionDispatcher(
                0,
                this
            )
        )
            .subscribe(UserLoadedCallback(28, this),
                ErrorSinks.userLoadError
            )
        // The user request is chained with dispatcher type 0, which hides the loading shown above.
        // The loaded user goes to `UserLoadedCallback` with code 28, and the subscription is kept
        // in `disposables`.
        disposables.add(source_)
    }

    /**
     * Sends the finished request on the main thread and chains `IndexedEventHook` with code 29.
     * `CaseCreatedConsumer` receives a success, and failures go to the screen's shared error
     * handler.
     */
    fun sendCase(createCaseRequest: CreateCaseRequest) {
        val source_ = rxstub.SingleOp(
            rxstub.SingleOp(
                dataRepository.createCase(createCaseRequest),
                0,
                io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
            ),
            3,
            IndexedEventHook(29, this)
        )
            .d(
                CaseCreatedConsumer(1, this),
                ErrorHandlerAdapter(ErrorHandlers.forView(activity), 4)
            )
        disposables.add(source_)
    }

    fun submitCase(
        sno: String,
        type: String,
        id: String,
        mobile: String,
        sno_local: Boolean
    ) {
        // Loading is shown before any work, because both the upload path and `sendCase` end in
        // later callbacks.
        activity.showLoading()

        // A non-empty real name is used, and otherwise the username. A user with an empty
        // `realName` is sent under their username.
        val name_ = if (!TextUtils.isEmpty(user.realName)) user.realName
        else user.username
        val addr = locationText
        val mapPos = mapLatLng
        val caseSubject = caseSubjectText
        val caseDescribe = caseDescribeText
        // The account must carry a hashed member id, or this throws before any request is built.
        val mbrId = accountData.hashMbrId!!
        val cateId = categoryUID
        // The device id is the Android `ANDROID_ID` for this app and device.
        val devId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        // The constructor takes longitude before latitude.
        val createCaseRequest_ = CreateCaseRequest(
            cateId,
            caseSubject,
            caseDescribe,
            mbrId,
            name_,
            sno,
            mobile,
            id,
            addr,
            mapPos.longitude,
            mapPos.latitude,
            devId,
            sno_local
        )

        // Each attachment goes through `AttachmentPartMapper` on the io scheduler, and
        // `UrlListAppender` collects each upload's result into `fileUrlList_`. The completion
        // action then receives the request and that list. `flatMap` merges concurrent uploads, so
        // the URLs can arrive in finishing order rather than list order. An empty list completes
        // at once with no URLs.
        if (attachmentDataList != null) {
            val fileUrlList_ = mutableListOf<String>()
            val source_ = io.reactivex.rxjava3.core.Observable.fromIterable(attachmentDataList!!)
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .flatMap(AttachmentPartMapper(this@CaseSubmitPresenter) as io.reactivex.rxjava3.functions.Function<Any?, io.reactivex.rxjava3.core.ObservableSource<Any?>>)
                .subscribe(
                    UrlListAppender(fileUrlList_),
                    ErrorSinks.uploadError,
                    IndexedAction(createCaseRequest_, fileUrlList_, this@CaseSubmitPresenter, 7)
                )
            disposables.add(source_)
        } else {
            // With no attachment list, the case is sent directly, with no upload step.
            sendCase(createCaseRequest_)
        }

    }

    val view get() = activity
    val repository get() = uploadApi
    fun submitCaseWithAttachments(sno: String, type: String, id: String, mobile: String, snoLocal: Boolean) = submitCase(sno, type, id, mobile, snoLocal)
}
