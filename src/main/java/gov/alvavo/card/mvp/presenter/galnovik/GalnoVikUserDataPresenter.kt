/*
 * Gathers everything needed to file a new case and submits it. onCreate reads the case text,
 * category, location and account data from the intent extras, picks up any cached attachment list,
 * and requests account data, handing the result to consumers tied to this presenter. onSubmit
 * builds a create-case request from those fields and the user. With no attachments it creates the
 * case directly. Otherwise it first maps each attachment on the IO scheduler, then hands the
 * request, an upload list and this presenter to the completion action. Every subscription goes
 * into disposables.
 */
package gov.alvavo.card.mvp.presenter.galnovik

import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import b6.UploadCompleteAction
import com.google.android.gms.maps.model.LatLng
import dh.UserDataConsumer
import gov.alvavo.card.api.entity.galnovik.CreateCaseRequest
import gov.alvavo.card.api.entity.galnovik.GalnoVikAccountData
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.activity.base.createErrorHandler
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import app.biometric.ApiService as DataSource
import ii.Schedulers
import attachments.Attachment
import app.cachekey.TaipeiCardServiceApi
import app.lang.Functions
import io.reactivex.rxjava3.internal.operators.flowable.FlowableFromIterable
import ri.SingleOnSuccess
import rh.SessionCache
import vg.UserDataPresenter
import vg.UserDataView
import w5.EventFilter
import wg.AttachmentConsumer
import app.agreement.ErrorConsumer
import io.reactivex.rxjava3.schedulers.Schedulers as IoScheduler

class GalnoVikUserDataPresenter(val view: UserDataView, val api: TaipeiCardServiceApi,
                                   val dataSource: DataSource, val context: Context): BasePresenter(), UserDataPresenter {

    /**
     * onSubmit reads user, so it must be assigned before a submit happens, otherwise the lateinit
     * access throws.
     */
    lateinit var user: User
    lateinit var accountData: GalnoVikAccountData
    lateinit var categoryUid: String
    lateinit var locationText: String
    lateinit var caseSubjectText: String
    lateinit var caseDescribeText: String
    lateinit var mapLatLng: LatLng
    var attachmentDataList: List<Attachment>? = null

    override fun onCreate(owner: LifecycleOwner) {
        view.showLoading()
        view.intent?.extras!!.apply {
            // Every extra is asserted non-null, so a missing key fails here in onCreate rather
            // than later in onSubmit.
            locationText = getString("locationText")!!
            caseSubjectText = getString("caseSubjectText")!!
            caseDescribeText = getString("caseDescribeText")!!
            accountData = getParcelable("accountData")!!
            categoryUid = getString("categoryUID")!!
            mapLatLng = getParcelable("mapLatLng")!!
        }
        // An absent cache entry leaves the list null, which sends onSubmit down the direct-create
        // path.
        attachmentDataList = SessionCache.Holder.instance.get("attachmentDataList") as List<Attachment>?
        api.getAccountData()
                .observeOn(Schedulers.mainThread())
                .doOnSuccess(UserDataConsumer(this, 0))
                .subscribe(UserDataConsumer(this, 1), EventFilter.logError2).apply {
                    disposables.add(this)
                }
    }

    override fun onSubmit(phone: String, time: String, district: String, street: String, isAgreed: Boolean) {
        view.showLoading()
        // The real name is preferred. TextUtils.isEmpty is true for null or empty, so a realName
        // of "" falls back to username.
        var userName:String = if(!android.text.TextUtils.isEmpty(user.realName)) user.realName else user.username
        // The request carries longitude before latitude, plus the device's ANDROID_ID read from
        // secure settings.
        var createCaseRequest = CreateCaseRequest(categoryUid, caseSubjectText, caseDescribeText, accountData.hashMbrId!!,
                userName, phone, street,
                district, locationText, mapLatLng.longitude, mapLatLng.latitude, Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), isAgreed)
        if(attachmentDataList != null){
            // A new list is created on each submit, so entries from an earlier submit never carry
            // over.
            var uploadAttachmentList = ArrayList<Attachment>()
            // attachments are uploaded first; the case is created once all of them are done
            disposables.add(
                FlowableFromIterable(attachmentDataList!!)
                        .subscribeOn(IoScheduler.io())
                        .map(UserDataConsumer(this, 2))
                        .observeOn(Schedulers.mainThread())
                        .subscribe(AttachmentConsumer(uploadAttachmentList, 2),
                            ErrorConsumer(view.createErrorHandler(), 29),
                                UploadCompleteAction(createCaseRequest, uploadAttachmentList, this),
                            Functions.requestMax
                    )
            )
        } else {
            createGalnoVikCase(createCaseRequest)
        }
    }


    /**
     * onSubmit calls this directly when there are no attachments. Because of observeOn, both
     * consumers and the error consumer receive results on the main thread.
     */
    fun createGalnoVikCase(createCaseRequest: CreateCaseRequest) {
        val single = api.createCase(createCaseRequest)
                .observeOn(Schedulers.mainThread())
        SingleOnSuccess(single, UserDataConsumer(this, 3))
                .subscribe(UserDataConsumer(this, 4), ErrorConsumer(view.createErrorHandler(), 29)).apply {
                    disposables.add(this@apply)
                }
    }


}
