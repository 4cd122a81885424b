/*
 * Drives the case-report form. It reads the category and account from the launching intent and
 * keeps the attachments and the selections made on other screens. For each form type it builds a
 * JSON formArg, then submits the case. Each submitCaseWithFormArgN first runs the attachment size
 * guard, serializes its own FormArg type with the shared Gson, and hands off to submitCase.
 * submitCase base64-encodes every attachment in an Rx chain and only then calls
 * createGalnoVikCase, whose result goes to CreateCaseResultHandler. p must run before any submit,
 * because it fills the lateinit categoryUID and accountData and starts observing user data;
 * submitCase does nothing while user is still null.
 */
package gov.alvavo.card.mvp.presenter.galnovik

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.provider.Settings
import android.util.Base64
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import attachments.Attachment
import observer.UserDataObserver
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.cachekey.TaipeiCardServiceApi
import common.ValidationUtils
import contract.CreateCaseContract
import contract.CreateCaseView
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.galnovik.AnimalsSelectData
import gov.alvavo.card.api.entity.galnovik.CreateCaseRequest
import gov.alvavo.card.api.entity.galnovik.CreateCaseResponse
import gov.alvavo.card.api.entity.galnovik.FormArg1
import gov.alvavo.card.api.entity.galnovik.FormArg2
import gov.alvavo.card.api.entity.galnovik.FormArg3
import gov.alvavo.card.api.entity.galnovik.FormArg4
import gov.alvavo.card.api.entity.galnovik.FormArg5
import gov.alvavo.card.api.entity.galnovik.FormArg6
import gov.alvavo.card.api.entity.galnovik.FormArg7
import gov.alvavo.card.api.entity.galnovik.FormArg8
import gov.alvavo.card.api.entity.galnovik.GalnoVikAccountData
import gov.alvavo.card.api.entity.galnovik.GalnoVikResponse
import gov.alvavo.card.api.entity.galnovik.GalnoVikType
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.card.service.livedata.LiveDataManager
import gov.alvavo.pass.R
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import logging.Logger
import model.PolluterType
import com.google.gson.Gson
import androidx.core.util.Pair
import app.biometric.ApiService as HelloTaipeiRepository
import selection.OccurTimeData
import selection.PollutionSelectData

/**
 * view is public because CreateCaseResultHandler and the dialog listeners reach it through the
 * presenter.
 */
class CreateGalnoVikCasePresenter(
    val view: CreateCaseView,
    val context: Context,
    private val caseRepository: TaipeiCardServiceApi,
    private val repository: HelloTaipeiRepository,
    val liveDataManager: LiveDataManager
) : BasePresenter(), CreateCaseContract {
    /**
     * Set in p from the intent extras; reading one of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var categoryUID: String
    lateinit var categoryName: String
    lateinit var accountData: GalnoVikAccountData
    /**
     * Set when the camera picker is opened, so that onAttachmentResult can attach the written file
     * without reading a uri from the result intent.
     */
    var photoUri: Uri? = null
    /**
     * Written by createImageFile and read in the picture branch of onAttachmentResult. That branch
     * throws if no image file was created in this instance.
     */
    lateinit var currentPhotoName: String
    /**
     * Running byte total of the sizes queried in onAttachmentResult, lowered again by
     * removeAttachment. Sizes that cannot be read count as 0.
     */
    var totalAttachmentSize: Long = 0
    var galnoVikType: GalnoVikType? = null
    /**
     * Comes from the intent and may be null. It is sent as ext1, with "0" used when null, and only
     * the value "1" makes submitCaseWithFormArg1 send a formArg.
     */
    var formType: String? = null
    var user: User? = null
    var animalsSelectData: AnimalsSelectData? = null
    var occurTimeData: OccurTimeData? = null
    /**
     * Start and end epoch milliseconds, set by setOccurTimeRange and formatted into the occur-time
     * string.
     */
    var datePair: Pair<Long, Long>? = null
    var pollutionSelectData: PollutionSelectData? = null

    /**
     * These codes are passed to startPickerActivity and matched in onAttachmentResult to decide
     * what kind of attachment a result is, so they must stay distinct.
     */
    private val  audioRequestCode = 1111
    private val videoRequestCode = 2222
    private val albumRequestCode = 3333
    private val pictureRequestCode = 4444
    private val defaultRequestCode = 5555
    /**
     * 41,943,040 bytes. The checks use a strict greater-than, so a total of exactly this many
     * bytes still passes.
     */
    private val maxAttachmentSize = 40 * 1024 * 1024 //40M
    /**
     * openAttachmentPicker compares with ==, so it refuses the pick that would be the 11th file.
     */
    private val maxAttachmentCount = 10
    private val attachments = arrayListOf<Attachment>()
    private val formArgSerializer = Gson()

    /**
     * Produces four "|"-separated fields. With isToday it is "0|||". Otherwise it is "1|", then
     * the date range, then the slot codes joined by commas, then HH:mm. For example, a range
     * start~end, codes c1 and c2, and 9:05 give "1|start~end|c1,c2|09:05". With no range and no
     * time data the result is "1|||".
     */
    fun buildOccurTimeString(isToday: Boolean): String{
        val builder = StringBuilder()
        if(isToday){
            builder.append("0|||")
        } else{
            builder.append("1|")
            datePair?.let{
                val startDate = dateFormat.format(Date(it.first))
                val endDate = dateFormat.format(Date(it.second))
                builder.append("$startDate~$endDate|")
            }?: run {
                builder.append("|")
            }

            occurTimeData?.let { data ->
                val timeZone = data.timeOptions
                timeZone.forEachIndexed { index, timeOption ->
                    builder.append("${timeOption.code}")
                    // Commas go only between codes, so a single code gets no separator.
                    if(index !=  timeZone.size -1){
                        builder.append(",")
                    }
                }
                builder.append("|")
                //get time string
                val time =String.format("%02d:%02d", data.hour, data.minute)
                builder.append("$time")
            } ?:kotlin.run {
                builder.append("|")
            }
        }
        return  builder.toString()
    }

    /**
     * Declared below buildOccurTimeString but initialized at construction, before any method can
     * run. It formats in the default time zone as year/month/day.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)

    override fun restoreGalnoVikType(bundle: Bundle) {
        // Throws if the bundle has no "galnoVikType".
        val type = bundle.getParcelable<GalnoVikType>("galnoVikType")!!
        galnoVikType = type
        view.showGalnoVikType(type)
    }

    /**
     * Each !! throws if the extra is missing, so the launching screen must supply categoryUID,
     * categoryName and accountData; formType may be absent.
     */
    override fun p(owner: LifecycleOwner) {
        val extras = view.intent?.extras!!
        categoryUID = extras.getString("categoryUID")!!
        categoryName = extras.getString("categoryName")!!
        accountData = extras.getParcelable("accountData")!!
        formType = extras.getString("formType")
        Logger.debug("categoryUID:$categoryUID")
        view.setCategoryName(categoryName)
        view.setFormType(formType)
        // Observation is tied to the view's lifecycle owner, so LiveData stops delivering user
        // updates once that lifecycle is destroyed.
        liveDataManager.getUserDataLiveData()
            .observe(view.getLifecycleOwner(), UserDataObserver(this))
    }

    /**
     * Stores the chosen time data for buildOccurTimeString and builds its label. Every title is
     * followed by 、 and the time comes last, so titles A and B with 8:30 give "A、B、08:30".
     */
    override fun restoreOccurTimeSelection(bundle: Bundle) {
        occurTimeData = bundle.getParcelable<OccurTimeData>("selectedData")!!
        val sb = StringBuilder()
        val  divideSymbol = "、"
        val selectionList = occurTimeData!!.timeOptions
        selectionList.forEachIndexed{  index, timeOption ->
            sb.append("${timeOption.title}$divideSymbol")
        }
        //add time
        val  time = String.format("%02d:%02d", occurTimeData!!.hour, occurTimeData!!.minute)
        sb.append(time)
        view.showOccurTimeSelection(sb.toString())
    }

    /**
     * Animal codes are joined with commas in list order. An entry whose code is "Other" also puts
     * its otherData into caseDisturbOt. With no animal selection, both values stay empty strings.
     */
    override fun submitCaseWithFormArg6(
        locationText: String?,
        caseSubjectText: String?,
        caseDescribeText: String?,
        latlng:  LatLng?,
        reportContact: Boolean,
        notifyContact: Boolean,
        isToday: Boolean
    ) {
        if(isAttachmentSizeExceeded()){
            return
        }
        var animalsCodeStr = ""
        var otherData = ""
        animalsSelectData?.let {
            val sb = java.lang.StringBuilder()
            val list = it.list
            list.forEachIndexed { index, animalsOption ->
                val animalCode = animalsOption.code
                if(animalCode == "Other") {
                    // The !! throws if an "Other" entry has no otherData. If several entries are
                    // "Other", the last one wins.
                    otherData = animalsOption.otherData!!
                }
                if(index != list.size -1){
                    sb.append("$animalCode,")
                } else {
                    sb.append(animalCode)
                }
            }
            animalsCodeStr = sb.toString()
        }
        // The notify flag is sent as the string "Y" or "N", as in every other form.
        val notify = if(notifyContact) "Y" else "N"
        val occurTimeStr = buildOccurTimeString(isToday)
        val formArg6 = FormArg6(
            caseOccurTime = occurTimeStr ,
            caseDisturb = animalsCodeStr,
            caseDisturbOt = otherData,
            caseNotify = notify
        )

        val formArg = formArgSerializer.toJson(formArg6)
        Logger.debug("formArg:$formArg")
        submitCase(
            locationText,
            latlng,
            caseSubjectText,
            caseDescribeText,
            reportContact,
            formArg
        )
    }

    /**
     * Only the park code and the notify flag go into this formArg; no occur-time string is built.
     */
    override fun submitCaseWithFormArg7(
        locationText: String?,
        caseSubjectText: String?,
        caseDescribeText: String?,
        latlng: LatLng?,
        reportContact: Boolean,
        notifyContact: Boolean,
        parkCode: String
    ) {
        if(isAttachmentSizeExceeded()){
            return
        }
        val notify = if(notifyContact) "Y" else "N"
        val formArg7 = FormArg7(
            caserkg = parkCode,
            reportContactNotification = notify
        )
        val formArg = formArgSerializer.toJson(formArg7)
        submitCase(
            locationText,
            latlng,
            caseSubjectText,
            caseDescribeText,
            reportContact,
            formArg
        )
    }

    override fun submitCaseWithFormArg8(
        locationText: String?,
        caseSubjectText: String?,
        caseDescribeText: String?,
        latlng: LatLng?,
        reportContact: Boolean,
        notifyContact: Boolean,
        caseTel: String?,
        caseAddr: String?,
        caseName: String?,
        caseLocation: String?
    ) {
        if(isAttachmentSizeExceeded()){
            return
        }
        // A location that fails ValidationUtils.isValid stops the submission with a warning dialog
        // before anything is encoded or sent.
        if(!ValidationUtils.isValid(caseLocation)){
            view.showIconDialog(view.getString(R.string.warning), view.getString(R.string.error_mn_agrmt1032), R.drawable.ic_exclamation)
            return
        }
        // The Y/N notify flag goes into the caseAppr field of FormArg8.
        val occurTime = if(notifyContact)"Y" else "N"
        val formArg8 = FormArg8(
            caseLocation = caseLocation,
            caseAddr = caseAddr,
            caseTel = caseTel,
            caseName = caseName,
            caseAppr = occurTime
        )
        val formArg = formArgSerializer.toJson(formArg8)
        submitCase(
            locationText,
            latlng,
            caseSubjectText,
            caseDescribeText,
            reportContact,
            formArg
        )
    }

    override fun submitCaseWithFormArg5(
        locationText: String?,
        caseSubjectText: String?,
        caseDescribeText: String?,
        latlng: LatLng?,
        reportContact: Boolean,
        notifyContact: Boolean,
        caseRemark: String?,
        caseTel: String?
    ) {
        if(isAttachmentSizeExceeded()){
            return
        }
        // The Y/N notify flag is stored as reportContactNotification together with the phone
        // number and the remark.
        val occurTime = if(notifyContact)"Y" else "N"
        val formArg5 = FormArg5(
            caseTel = caseTel,
            caseMark = caseRemark,
            reportContactNotification = occurTime
        )
        val formArg = formArgSerializer.toJson(formArg5)
        submitCase(
            locationText,
            latlng,
            caseSubjectText,
            caseDescribeText,
            reportContact,
            formArg
        )
    }

    override fun submitCaseWithFormArg4(
        locationText: String?,
        caseSubjectText: String?,
        caseDescribeText: String?,
        latlng: LatLng?,
        reportContact: Boolean,
        notifyContact: Boolean,
        polluterType: PolluterType,
        polluterCode: String,
        newTypeOther: String?,
        pollutionContent: String?,
        carLicenseCode: String?,
        carLicenseFirstTwo: String?,
        carLicense: String?
    ) {
        if(isAttachmentSizeExceeded()){
            return
        }
        // Pollution codes are joined with commas in selection order. The value stays an empty
        // string when no pollution selection was restored.
        var pollutionTypeStr = ""
        pollutionSelectData?.let {
            val sb = java.lang.StringBuilder()
            val list = it.options
            list.forEachIndexed { index, pollutionOption ->
                val code = pollutionOption.code
                if(index != list.size -1){
                    sb.append("$code,")
                }else {
                    sb.append(code)
                }
            }
            pollutionTypeStr = sb.toString()
        }
        val occurTime = if(notifyContact)"Y" else "N"
        // FormArg4 is built from positional arguments, and only the last one is named. The order
        // here must match the FormArg4 constructor, or the values land in the wrong fields.
        val polluterTimeInt = polluterType.code
        val formArg4 = FormArg4(
            carLicense,
            polluterTimeInt,
            carLicenseCode,
            carLicenseFirstTwo,
            pollutionTypeStr,
            newTypeOther,
            polluterCode,
            pollutionContent,
            reportContactNotification = occurTime
        )
        val formArg = formArgSerializer.toJson(formArg4)
        Logger.debug("formArg:$formArg4")
        submitCase(
            locationText,
            latlng,
            caseSubjectText,
            caseDescribeText,
            reportContact,
            formArg
        )
    }

    override fun submitCaseWithFormArg2(
        locationText: String?,
        caseSubjectText: String?,
        caseDescribeText: String?,
        latlng: LatLng?,
        reportContact: Boolean,
        notifyContact: Boolean,
        questionCode: String,
        undertakerTime: String?,
        garbageTime: String?
    ) {
        if(isAttachmentSizeExceeded()){
            return
        }
        // questionCode is sent as caseCatsCount together with the two time strings and the Y/N
        // flag.
        val occurTime = if(notifyContact) "Y" else "N"
        val formArg2 = FormArg2(
            garbageTime = garbageTime,
            undertakerTime = undertakerTime,
            caseCatsCount = questionCode,
            reportContactNotification = occurTime
        )
        val formArg = formArgSerializer.toJson(formArg2)
        submitCase(
            locationText,
            latlng,
            caseSubjectText,
            caseDescribeText,
            reportContact,
            formArg
        )
    }

    override fun submitCaseWithFormArg3(
        locationText: String?,
        caseSubjectText: String?,
        caseDescribeText: String?,
        latlng: LatLng?,
        reportContact: Boolean,
        notifyContact: Boolean,
        caseHappenedDay: Boolean,
        polluterType: PolluterType,
        polluterCode: String,
        polluterContent: String?,
        polluterName: String?
    ) {
        if(isAttachmentSizeExceeded()){
            return
        }
        val occurTime = if(notifyContact) "Y" else "N"
        // caseHappenedDay plays the isToday role: true gives "0|||", and false builds the string
        // from datePair and occurTimeData.
        val timeStr = buildOccurTimeString(caseHappenedDay)
        val polluterTimeInt = polluterType.code

        val formArg3 = FormArg3(
            polluterType = polluterTimeInt,
            polluterContent = polluterContent,
            polluterTime = timeStr,
            polluterKind = polluterCode,
            caseContact = occurTime,
            polluterName = polluterName
        )
        val formArg = formArgSerializer.toJson(formArg3)
        Logger.debug("formArg:$formArg")
        submitCase(
            locationText,
            latlng,
            caseSubjectText,
            caseDescribeText,
            reportContact,
            formArg
        )
    }

    /**
     * Only formType "1" produces a formArg. Any other type, null included, submits with a null
     * formArg.
     */
    override fun submitCaseWithFormArg1(
        locationText: String,
        caseSubjectText: String,
        caseDescribeText: String,
        latlng: LatLng?,
        reportContact: Boolean,
        notifyContact: Boolean
    ) {
        Logger.debug("totalSize:${totalAttachmentSize}")
        if(isAttachmentSizeExceeded()){
            return
        }
        var formArg: String? = null
        if(formType == "1") {
            val occurTime = if(notifyContact) "Y" else "N"
            val formArg1 = FormArg1(
                reportContactNotification = occurTime
            )
            formArg = formArgSerializer.toJson(formArg1)
        }
        submitCase(
            locationText,
            latlng,
            caseSubjectText,
            caseDescribeText,
            reportContact,
            formArg
        )
    }

    /**
     * Shared guard for every submit path. It shows the warning itself, so callers only have to
     * return.
     */
    private fun isAttachmentSizeExceeded(): Boolean {
        val exceeded = totalAttachmentSize > maxAttachmentSize
        if(exceeded){
            view.showWarningDialog(
                view.getString(R.string.warning),
                view.getString(R.string.error_attachment_over_size))
        }
        return  exceeded
    }

    private fun submitCase(
        locationText: String?,
        latlng: LatLng?,
        caseSubjectText: String?,
        caseDescribeText: String?,
        reportContact: Boolean,
        formArg: String?
    ) {
        // With no user yet, the submission is dropped before the loading indicator appears.
        val user = user?: return
        view.showLoading()
        // Longitude and latitude are null when no map point was picked. The device's ANDROID_ID is
        // sent as well, and the !! on hashMbrId throws if the account data lacks it.
        val createCaseRequest = CreateCaseRequest(
            categoryUID,
            caseSubjectText,
            caseDescribeText,
            accountData.hashMbrId!!,
            user.name,
            user.idNo,
            user.phoneNo,
            user.email,
            locationText,
            latlng?.longitude,
            latlng?.latitude,
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID),
            reportContact,
            ext1 = formType?:"0",
            formArg = formArg
        )

        // Filled on the main thread as each encoded attachment arrives. It is set on the request
        // only when the stream completes, and the order of the attachment list is kept.
        val base64AttachmentList = mutableListOf<Attachment>()
        // Encode every attachment off the main thread, then send the case once all are done
        val subscribe = io.reactivex.rxjava3.core.Observable.fromIterable(attachments)
            .observeOn(xi.IoScheduler.io)
            .map { attachment ->
                attachment.content = attachment.uri?.let { uri ->
                    context.contentResolver.openInputStream(uri)?.use { input ->
                        Base64.encodeToString(input.readBytes(), Base64.NO_WRAP)
                    }
                }
                // The objects in attachments are changed in place, so their content stays set
                // after submission. An attachment with no uri, or whose stream cannot be opened,
                // gets null content.
                attachment
            }
            .observeOn(ii.Schedulers.mainThread())
            .subscribe(
                {
                    base64AttachmentList.add(it)
                },
                {
                    // Anything encoded so far is dropped, the case is not sent and the error is
                    // shown to the user.
                    base64AttachmentList.clear()
                    defaultErrorHandle(view)(it)
                },
                {
                    // Completion also fires for an empty attachment list, so a case with no
                    // attachments is sent with an empty list.
                    createCaseRequest.attachments = base64AttachmentList
                    createGalnoVikCase(createCaseRequest)
                },
                mi.RxDefaults.emptyConsumer
            )
        // Tracked in the presenter's disposables together with the later create call.
        disposables.add(subscribe)
    }

    private fun createGalnoVikCase(createCaseRequest: CreateCaseRequest) {
        // hideLoading is attached through the SingleOnSuccess wrapper around the create call.
        val single = ri.SingleOnSuccess(caseRepository.createCase(createCaseRequest).observeOn(ii.Schedulers.mainThread())) {
            view.hideLoading()
        }
        // Responses without data are ignored; responses with data go to CreateCaseResultHandler.
        // Errors go to defaultErrorHandle.
        val observer = ConsumerSingleObserver<BasicResponse<GalnoVikResponse<CreateCaseResponse>>>(
            { response ->
                response.data?.let(CreateCaseResultHandler(response, this))
            },
            defaultErrorHandle(view)
        )
        // The observer is typed to the response, while the wrapped single is subscribed as Any?.
        // The cast relies on the single emitting that same response type.
        single.subscribe(observer as io.reactivex.rxjava3.core.SingleObserver<Any?>)
        disposables.add(observer)
    }

    override fun openAttachmentPicker(s: String) {
        Logger.debug("totalSize:${totalAttachmentSize}")
        // Uses the same strict test as isAttachmentSizeExceeded, so a total of exactly 40 MB still
        // allows another pick.
        if(totalAttachmentSize > maxAttachmentSize){
            val title = context.getString(R.string.warning)
            val errorMsg = view.getString(R.string.error_attachment_over_size)
            view.showWarningDialog(title, errorMsg)
            return
        }
        if(attachments.size == maxAttachmentCount){
            val title = context.getString(R.string.warning)
            val errorMsg = view.getString(R.string.error_attachment_over_10_file)
            view.showWarningDialog(title, errorMsg)
            return
        }
        try {
            // Any string other than the four known ones opens video capture with
            // defaultRequestCode. onAttachmentResult ignores that code, so such a result is never
            // attached.
            val pair = when(s){
                "audio" -> {
                    val intent = Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION)
                    Pair(intent, audioRequestCode)
                }
                "video" ->{
                    val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                    // Quality 1 asks for high-quality video, and the duration limit is 60 seconds.
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60)
                    Pair(intent, videoRequestCode)
                }
                "album" -> {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "image/*"
                    Pair(intent, albumRequestCode)
                }
                "picture" -> {
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // The camera writes into a new cache file shared through the
                    // packageName.fileprovider authority. Read permission is granted, and photoUri
                    // is kept because the capture result need not carry the uri.
                    val photoFile = createImageFile()
                    val photoUri = FileProvider.getUriForFile(context,
                        context.packageName + ".fileprovider", photoFile)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    this.photoUri = photoUri
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    Pair(intent, pictureRequestCode)
                }
                else ->{
                    val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                    Pair(intent, defaultRequestCode)
                }
            }

            view.startPickerActivity(pair.first, pair.second)
        }catch (e: Exception){
            // Any exception here, for example from creating the image file, is only recorded to
            // Crashlytics; the user sees no dialog.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onStartSubmit() {
    }

    override fun onAttachmentResult(requestCode: Int, data: Intent?) {
        // The file names come from the current milliseconds plus an extension chosen by kind. A
        // camera photo instead keeps the temp file name from createImageFile.
        val attachment = when(requestCode){
            videoRequestCode -> {
                Logger.debug("data uri = ${data?.data}")
                val fileName = System.currentTimeMillis().toString() + ".mp4"
                Attachment(fileName, "video", data?.data)
            }
            audioRequestCode -> {
                Logger.debug("data uri = ${data?.data}")
                val fileName = System.currentTimeMillis().toString() + ".mp4"
                Attachment(fileName, "audio", data?.data)
            }
            albumRequestCode -> {
                Logger.debug("data uri = ${data?.data}")
                val fileName = System.currentTimeMillis().toString() + ".png"
                Attachment(fileName, "album", data?.data)
            }
            pictureRequestCode -> {
                Logger.debug("data uri${photoUri}")
                Logger.debug("currentPhotoName:$currentPhotoName")
                Attachment(currentPhotoName, "picture", photoUri)
            }
            else ->{
                // Unknown codes, defaultRequestCode included, add nothing.
                null
            }
        }
        attachment?.let {
            // The size is read from the provider's OpenableColumns.SIZE. If the cursor is null,
            // lacks that column or has no rows, the size counts as 0 and the attachment is still
            // added.
            val fileSize = it.uri?.let { uri ->
                val cursor = context.contentResolver.query(uri, null, null, null, null)
                var size = 0L
                val index = cursor?.getColumnIndex(OpenableColumns.SIZE)
                if(cursor != null && index != null && index >= 0 && cursor.moveToFirst()){
                    size = cursor.getLong(index)
                }
                cursor?.close()
                size
            }?: 0L
            Logger.debug("fileSize:${fileSize}")
            totalAttachmentSize += fileSize
            // The size is stored on the attachment so that removeAttachment subtracts exactly what
            // was added here.
            it.size = fileSize
            attachments.add(it)
            view.addAttachment(it)
        }
    }

    /**
     * Keeps totalAttachmentSize in step with the list by subtracting the size recorded in
     * onAttachmentResult.
     */
    override fun removeAttachment(attachment: Attachment) {
        attachments.remove(attachment)
        totalAttachmentSize -= attachment.size
    }

    /**
     * Files go in cacheDir/pic, which is created on first use. createTempFile adds a random part
     * to the timestamp prefix, and the chosen name is kept for the picture attachment.
     */
    private fun createImageFile(): File {
        val sdf = SimpleDateFormat("yyyyMMdd_HHmmss")
        val currentTime = sdf.format(Date())
        val  photoFile = File(context.cacheDir, "pic").apply {
            if(!this.exists()) {
                this.mkdir()
            }
        }
        return File.createTempFile(currentTime, ".jpg", photoFile).also {
            currentPhotoName = it.name
        }
    }

    /**
     * Titles are separated by 、, except that an "Other" entry is shown as title, the colon string
     * and otherData, with no 、 after it. Titles A and Other with text x give A、Other, then the
     * colon string, then x.
     */
    override fun restoreAnimalsSelection(bundle: Bundle) {
        animalsSelectData = bundle.getParcelable<AnimalsSelectData>("animalsSelectData")!!
        val sb = StringBuilder()
        val selectionList = animalsSelectData!!.list
        for (index in selectionList.indices) {
            val title = selectionList[index].title
            val code = selectionList[index].code
            if(code == "Other"){
                sb.append("$title${view.getString(R.string.colon)}${selectionList[index].otherData}")
            } else if(index != selectionList.size -1){
                sb.append("$title、")
            }else {
                sb.append(title)
            }
        }
        view.showAnimalsSelection(sb.toString())
    }

    /**
     * Reopens the occur-time picker and passes the current occurTimeData under "selectedData", the
     * key that restoreOccurTimeSelection reads.
     */
    override fun onSaveAnimalsState() {
        val bundle = Bundle()
        occurTimeData?.let {
            bundle.putParcelable("selectedData", it)
        }
        view.openOccurTimeSelection(bundle)
    }

    /**
     * Reopens the animal picker with the current selection under "animalsSelectData", the key that
     * restoreAnimalsSelection reads.
     */
    override fun onSaveAnimalsStateAgain() {
        val bundle = Bundle()
        animalsSelectData?.let {
            bundle.putParcelable("animalsSelectData", it)
        }
        view.openAnimalsSelection(bundle)
    }

    /**
     * Uses the same "selectedData" key as the occur-time picker, but hands it to the pollution
     * picker, whose result restorePollutionSelection reads.
     */
    override fun onSavePollutionState() {
        val bundle = Bundle()
        pollutionSelectData?.let {
            bundle.putParcelable("selectedData", it)
        }
        view.openPollutionSelection(bundle)
    }

    override fun restorePollutionSelection(bundle: Bundle) {
        // The !! throws if the returned bundle has no selection. Titles are joined with 、 and no
        // trailing separator.
        pollutionSelectData = bundle.getParcelable<PollutionSelectData>("selectedData")!!
        val sb = StringBuilder()
        val list = pollutionSelectData!!.options
        list.forEachIndexed{ index, pollutionOption ->
            sb.append(pollutionOption.title)
            if(index != list.size -1){
                sb.append("、")
            }
        }
        view.showPollutionSelection(sb.toString())
    }

    /**
     * Stores the range for buildOccurTimeString and shows it in the same start~end form used
     * there.
     */
    override fun setOccurTimeRange(pair: Pair<Long, Long>) {
        datePair = pair
        val start = dateFormat.format(Date(pair.first))
        val end = dateFormat.format(Date(pair.second))
        view.showOccurDateRange("$start~$end")
    }
}
