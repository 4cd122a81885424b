/*
 * Drives a case-submission form screen. onCreate fills the form from one of two sources: a
 * parcelled DartData draft, which restores the category, attachments, location and per-form-type
 * fields, or plain category extras. It then observes caseViewModel.repository. User actions arrive
 * through onStatus, the picker open and result methods, and handleActivityResult; these launch
 * capture or selection intents and fold the results into attachments, the running
 * totalAttachmentSize and the selected* fields. Submission runs from submitForm or a typed submit*
 * method through sendTypedForm to sendCase, which builds a CreateCaseRequest and uploads
 * attachments that have a local uri. onCreate must run before anything else because the lateinit
 * categoryUID, categoryName and accountData are set only there.
 */
package app.dispatch6

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.provider.Settings
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import app.agreement.BaseActivityPresenter
import app.api.PlatformServiceClient
import presenter.ErrorCallbacks
import functional.ResultConsumer
import app.biometric.ApiService
import app.biometric.DateUtils
import app.allatia.PollutionData
import app.allatia.TimePeriodData
import app.click.ObserverFunctionAdapter
import app.core.OnCaseStatusConsumer
import app.core.AppDependencies
import app.dialog.handlers.LambdaHandler
import app.dispatch3.DialogBuilder
import app.galnoVik.CaseFormClickListener
import attachments.Attachment as AttachmentItem
import app.galnovik.model.FlaggedPayload
import app.galnovik.model.PairPayload
import app.galnovik.model.PollutionFormData
import app.galnovik.model.PollutionItemsFormData
import app.galnovik.model.QuadPayload
import app.galnovik.model.SelectionPayload
import app.galnovik.model.SinglePayload
import app.widget.StatusListener
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import gov.alvavo.card.R
import gov.alvavo.card.activity.service.ht.CreateGalnoVikCaseActivity
import gov.alvavo.card.activity.service.ht.SelectAnimalsActivity
import gov.alvavo.card.activity.service.ht.SelectPollutionItemActivity
import gov.alvavo.card.activity.service.ht.SelectTimePeriodActivity
import gov.alvavo.card.api.entity.galnovik.AnimalsSelectData
import gov.alvavo.card.api.entity.galnovik.CreateCaseRequest
import gov.alvavo.card.api.entity.galnovik.DartData
import gov.alvavo.card.api.entity.galnovik.DartRequest
import gov.alvavo.card.api.entity.galnovik.FormArg1
import gov.alvavo.card.api.entity.galnovik.FormArg2
import gov.alvavo.card.api.entity.galnovik.FormArg3
import gov.alvavo.card.api.entity.galnovik.FormArg4
import gov.alvavo.card.api.entity.galnovik.FormArg5
import gov.alvavo.card.api.entity.galnovik.FormArg6
import gov.alvavo.card.api.entity.galnovik.FormArg7
import gov.alvavo.card.api.entity.galnovik.FormArg8
import gov.alvavo.card.api.entity.galnovik.GalnoVikAccountData
import gov.alvavo.card.api.entity.galnovik.OptionData
import gov.alvavo.card.api.entity.galnovik.RegionDataItem
import gov.alvavo.card.api.entity.my.User
import rxstub.SingleOp
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import schedulers.SchedulerProvider
import app.mapper.ResponseMapper
import consumers.ListConsumer
import androidx.core.util.Pair as Pair2
import app.log.Logger2
import app.strings.ConfigStrings
import submission.UploadFailureConsumer

/**
 * Keeps the form state shared between the activity's pickers and launchers and the case API. The
 * activity serves as the view, as the launcher host and as the lifecycle owner for the LiveData
 * observers registered in onCreate.
 */
class CreateCasePresenter(
    val activity: CreateGalnoVikCaseActivity,
    val context: Context,
    val caseApi: ApiService,
    val draftStore: PlatformServiceClient,
    val caseViewModel: AppDependencies,
    val languageTag: String
) : BaseActivityPresenter(), StatusListener {

    /**
     * Request codes passed to activity.launchIntent. handleActivityResult dispatches on these same
     * fields, so each value must stay distinct; the video and default codes both produce a video
     * attachment.
     */
    val audioRequestCode = 1111
    val videoRequestCode = 2222
    val albumRequestCode = 3333
    val pictureRequestCode = 4444
    val defaultRequestCode = 5555

    /**
     * 40 MiB, which is 41,943,040 bytes. Both checks compare with a strict greater-than, so a
     * total of exactly 40 MiB still passes.
     */
    val maxTotalSize = 40 * 1024 * 1024
    /**
     * onStatus and addAttachment test this with equality, not with at-least, so the list stops
     * growing once it holds 10 entries.
     */
    val maxAttachmentCount = 10

    /**
     * Holds both restored server attachments, identified by remoteFileNo, and locally picked ones,
     * identified by uri. sendCase splits the list on those two fields.
     */
    val attachments = ArrayList<AttachmentItem>()

    /**
     * Serializes the FormArg objects into the formArg1 JSON string sent with the request.
     */
    val gson = Gson()

    /**
     * sendCase returns early while this is null, so it must be assigned before any submission.
     */
    var user: User? = null

    /**
     * Read from the intent extras on both branches of onCreate. sendCase and submitCase
     * force-unwrap its hashMbrId.
     */
    lateinit var accountData: GalnoVikAccountData

    /**
     * Non-null only when the screen was opened with a draft. It picks the restore path in
     * onCreate, supplies uncSeqNo to the request, and makes submitCase skip the queryDartData
     * lookup.
     */
    var dartData: DartData? = null

    /**
     * A string code that selects the form variant. onCreate maps an empty draft value to "0",
     * sendCase sends "0" when this is null, and "1" adds the FormArg1 argument in both submitForm
     * overloads.
     */
    var caseFormType: String? = null

    /**
     * Assigned only in onCreate. Reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var categoryName: String
    lateinit var categoryUID: String

    /**
     * Formats day ranges for both the visible date field and the submitted time string, giving the
     * shape yyyy/MM/dd~yyyy/MM/dd.
     */
    val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)
    /**
     * Holds the start and end as epoch milliseconds of any Number type. Every reader casts to
     * Number and calls toLong.
     */
    var selectedDatePair: Pair2<*, *>? = null
    var selectedAnimals: AnimalsSelectData? = null
    var selectedPollutionItems: PollutionData? = null
    var selectedTimePeriod: TimePeriodData? = null
    /**
     * Sum of the byte sizes measured by addAttachment. deleteItem subtracts from it, and the
     * attachmentsSize property reads and writes it directly.
     */
    var totalAttachmentSize = 0L
    /**
     * These two fields remember the FileProvider uri and the temp file name from the last camera
     * launch. handleActivityResult uses them instead of the result intent, because the photo was
     * written to EXTRA_OUTPUT.
     */
    var photoUri: Uri? = null
    var lastPhotoName: String? = null

    /**
     * Used only for the fallback attachment name when neither the provider nor the uri yields one.
     */
    val fileNameFormat = SimpleDateFormat("yyyyMMdd_HHmmssSSSS", Locale.TAIWAN)

    companion object {
        @JvmStatic
        fun getFileExtension(context: Context, uri: Uri): String? {
            val contentResolver = context.contentResolver
            val mime = MimeTypeMap.getSingleton()
            return mime.getExtensionFromMimeType(contentResolver.getType(uri))
        }
    }

    /**
     * Creates an empty .jpg under cacheDir/pic. createTempFile appends a random suffix to the
     * timestamp prefix, so two calls within the same second still get different names. onStatus
     * turns the file into a FileProvider uri, which throws if the provider's paths do not cover
     * this directory; that exception is caught there.
     */
    @Throws(IOException::class)
    fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val directoryPath = File(context.cacheDir, "pic")
        if (!directoryPath.exists()) {
            // mkdir creates only the last directory level; cacheDir itself already exists.
            directoryPath.mkdir()
        }
        val image = File.createTempFile(timeStamp, ".jpg", directoryPath)
        // Recorded so the later capture result can name the attachment after this file.
        lastPhotoName = image.name
        return image
    }

    /**
     * Launches the capture or picker intent that matches text. The two guards run first, so once
     * the total exceeds 40 MiB or 10 attachments are held, no intent is sent and only a warning is
     * shown.
     */
    override fun onStatus(text: String) {
        Logger2.i()
        if (totalAttachmentSize > maxTotalSize) {
            val message = context.getString(R.string.exceeds_maximum_files)
            activity.showMessage(message, activity.getString(R.string.warning))
            return
        }
        if (attachments.size == maxAttachmentCount) {
            val message = context.getString(R.string.exceeds_maximum_files)
            activity.showMessage(message, activity.getString(R.string.warning_3))
            return
        }

        // Any exception while building or launching an intent, such as an IOException from
        // createImageFile, is only recorded to Crashlytics.
        try {
            when (text) {
                "audio" -> {
                    val recordIntent = Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION)
                    activity.launchIntent(audioRequestCode, recordIntent)
                }
                "video" -> {
                    val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE).apply {
                        // Quality 1 asks for high-quality video, and the duration limit is given
                        // in seconds, so recordings are capped at 60 s.
                        putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
                        putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60)
                    }
                    activity.launchIntent(videoRequestCode, takeVideoIntent)
                }
                "album" -> {
                    val mimeTypes = arrayOf(
                        "image/*", "video/mpeg", "video/x-ms-wmv", "video/mp4"
                    )
                    val selectMediaIntent = Intent(Intent.ACTION_GET_CONTENT)
                    selectMediaIntent.type = "image/*"
                    selectMediaIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                    selectMediaIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    activity.launchIntent(albumRequestCode, selectMediaIntent)
                }
                "picture" -> {
                    val takePictureIntent =
                        Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // The file is created before the intent is launched, so the camera app has a
                    // target to write into.
                    val photoFile: File = createImageFile()
                    val photoURI = FileProvider.getUriForFile(
                        context, context.packageName + ".fileprovider",
                        photoFile
                    )
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // Stored before launch because the result is matched back by request code
                    // alone.
                    photoUri = photoURI
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

                    activity.launchIntent(pictureRequestCode, takePictureIntent)
                }
                else -> {
                    val recordIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                    activity.launchIntent(defaultRequestCode, recordIntent)
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Passes the current selection under "selectedData" so the picker can preselect it. The result
     * returns through pickVideoLauncher to handlePickVideoResult and then to
     * onPollutionItemsSelected.
     */
    fun openPollutionItemPicker() {
        val bundle = Bundle()
        selectedPollutionItems?.let {
            bundle.putParcelable("selectedData", it)
        }
        val intent = Intent(activity, SelectPollutionItemActivity::class.java)
        intent.putExtras(bundle)
        activity.pickVideoLauncher.launch(intent)
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
    }

    /**
     * Joins the item titles with "、" between them, so titles A, B and C give A、B、C. It then shows
     * the group and hides its button. The bundle must hold "selectedData", or the !! throws.
     * onCreate also calls this when restoring a type "4" form.
     */
    fun onPollutionItemsSelected(data: Bundle) {
        selectedPollutionItems = data.getParcelable("selectedData")!!
        val sb = StringBuilder()
        selectedPollutionItems!!.run {
            val dataList = dataList
            for (it in dataList.indices) {
                sb.append(dataList[it].title)
                if (it != dataList.size - 1) {
                    sb.append("、")
                }
            }
        }

        val value = sb.toString()
        // The label shows text only; submitSoilForm later reads the codes from
        // selectedPollutionItems, not from this label.
        val formBinding = activity.binding.formBinding
        formBinding.groupSecond.visibility = View.VISIBLE
        formBinding.buttonSecond.visibility = View.GONE
        formBinding.labelFourth.text = value
    }

    /**
     * The result returns through pickImageLauncher to handlePickImageResult and then to
     * onTimePeriodSelected.
     */
    fun openTimePeriodPicker() {
        val bundle = Bundle()
        selectedTimePeriod?.let {
            bundle.putParcelable("selectedData", it)
        }
        val intent = Intent(activity, SelectTimePeriodActivity::class.java)
        intent.putExtras(bundle)
        activity.pickImageLauncher.launch(intent)
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
    }

    /**
     * Every period title is followed by "、", and the zero-padded time comes last. For example,
     * titles Morning and Night with hour 7 and min 5 give Morning、Night、07:05. buildSubmitParams
     * reads the same selectedTimePeriod for submission.
     */
    fun onTimePeriodSelected(data: Bundle) {
        selectedTimePeriod = data.getParcelable("selectedData")!!
        val sb = StringBuilder()

        selectedTimePeriod!!.run {
            val dataList = dataList
            for (it in dataList) {
                sb.append(it.title + "、")
            }
            sb.append(String.format("%02d:%02d", hour, min))
        }

        val value = sb.toString()
        val formBinding = activity.binding.formBinding
        formBinding.groupFirst.visibility = View.VISIBLE
        formBinding.submitButton.visibility = View.GONE
        formBinding.labelSecond.text = value
    }

    /**
     * Uses the key "animalsSelectData", unlike the other pickers. The result returns through
     * cropImageLauncher to handleCropImageResult and then to onAnimalsSelected.
     */
    fun openAnimalPicker() {
        val bundle = Bundle()
        selectedAnimals?.let {
            bundle.putParcelable("animalsSelectData", it)
        }
        val intent = Intent(activity, SelectAnimalsActivity::class.java)
        intent.putExtras(bundle)
        activity.cropImageLauncher.launch(intent)
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
    }

    /**
     * Joins the selected animal titles with "、". An entry whose code is "Other" is written as its
     * title, then the hint13 string, then its free-text otherData.
     */
    fun onAnimalsSelected(data: Bundle) {
        selectedAnimals = data.getParcelable("animalsSelectData")!!
        val sb = StringBuilder()
        selectedAnimals!!.run {
            val dataList = list
            for (it in dataList.indices) {
                val title = dataList[it].title
                if (dataList[it].code == "Other") {
                    sb.append("$title${activity.getString(R.string.hint13)}${dataList[it].otherData}")
                } else {
                    if (it != dataList.size - 1) {
                        sb.append("$title、")
                    } else {
                        sb.append(title)
                    }
                }
            }
        }

        val value = sb.toString()
        val formBinding = activity.binding.formBinding
        formBinding.groupThird.visibility = View.VISIBLE
        formBinding.buttonThird.visibility = View.GONE
        formBinding.labelSixth.text = value
    }

    /**
     * Stores the pair for buildSubmitParams and writes start~end into the date field. Both values
     * must be Numbers of epoch milliseconds, or the cast throws ClassCastException.
     */
    fun onDatePeriodSelected(datePair: Pair2<*, *>) {
        selectedDatePair = datePair
        val sb = StringBuilder()
        sb.append(dateFormat.format(Date((datePair.first as Number).toLong())))
        sb.append("~")
        sb.append(dateFormat.format(Date((datePair.second as Number).toLong())))
        val dataString = sb.toString()
        activity.binding.formBinding.inputFourteenth.setText(dataString)
    }

    override fun onDone() {}

    /**
     * Requires intent extras, or the !! throws. It fills the form from either the draft or plain
     * extras, then subscribes to caseViewModel.repository with the activity as lifecycle owner.
     */
    override fun onCreate(owner: LifecycleOwner) {
        val extras = activity.intent?.extras!!
        val dartData = extras.getParcelable<DartData>("dartData")
        this.dartData = dartData
        Logger2.i()
        // Draft branch: every visible field is rebuilt from the parcelled DartData.
        if (dartData != null) {

            activity.binding.toolbar.helpIcon.run {
                visibility = View.VISIBLE
                setOnClickListener(CaseFormClickListener(activity, 2))
            }

            categoryUID = dartData.itemTypeUid
            accountData = extras.getParcelable("accountData")!!
            // An empty draft form type becomes "0", the same value sendCase uses when the form
            // type is missing.
            caseFormType = if (dartData.caseFormType == "") "0" else dartData.caseFormType

            // Any tag other than exactly "zh_tw" or "zh" gets the US name. For example, "en" or
            // "zh_cn" shows itemTypeNameUS.
            categoryName = if (languageTag != "zh_tw" && languageTag != "zh") {
                dartData.itemTypeNameUS
            } else {
                dartData.itemTypeName
            }

            activity.binding.categoryInput.setText(categoryName)
            activity.setCaseType(caseFormType)

            // Restored attachments are built from server links and remoteFileNo rather than a
            // picked uri. sendCase later treats any attachment with a non-empty remoteFileNo as
            // already stored. Each still counts toward the 10-item cap in addAttachment.
            for (i in dartData.attchmentsData) {
                // Both links address the temporary case file by its saved file name and the
                // draft's uncSeqNo. One downloads the file; the other fetches it as base64.
                val url = ConfigStrings.get(1283491728335126829L) + "Front/Areas/Accept/DownloadFile.ashx?FileType=TempCase&FileName=" + i.saveFileNames + "&FormKey=" + dartData.uncSeqNo
                val base64 = ConfigStrings.get(1283491728335126829L) + "Front/Areas/Accept/ImgerToBase64.ashx?FileType=TempCase&FileName=" + i.saveFileNames + "&FormKey=" + dartData.uncSeqNo

                addAttachment(
                    AttachmentItem(
                        i.attachmentFileName,
                        remoteFileName = url,
                        remoteBase64 = base64,
                        remoteFileNo = i.attachmentFileNo
                    )
                )
            }

            val latLng = LatLng(dartData.locationLatitude, dartData.locationLongitude)

            // toFormData returns a payload whose runtime class matches formType. Each when branch
            // below casts to its expected class, so a mismatch throws ClassCastException.
            val formData = dartData.toFormData(context)
            val category = dartData.subject
            val content = dartData.content
            val address = dartData.location
            val protectInfo = dartData.isProtectUserProfile

            activity.binding.run {
                locationLayout.editText!!.setText(address)
                subjectInput.setText(category)
                contentInput.setText(content)

                // selectedLatLng and lastAddress are set so the activity keeps the draft's
                // location unless the user picks a new one.
                activity.selectedLatLng = latLng
                activity.lastAddress = address

                if (protectInfo) {
                    protectYes.isChecked = true
                } else {
                    protectNo.isChecked = true
                }

                formBinding.run {
                    // The payload's enabled flag chooses between the two radio buttons.
                    if (formData.enabled) {
                        radioSixth.isChecked = true
                    } else {
                        radioFourth.isChecked = true
                    }

                    // A formType with no branch here, such as "0" or "1", restores only the shared
                    // fields set above.
                    when (formData.formType) {
                        "2" -> (formData as FlaggedPayload).let {
                            // A picker selection is restored by finding the item whose OptionData
                            // code equals the stored code. If the picker is null or no code
                            // matches, the selection stays unchanged.
                            activity.regionPicker
                                ?.items
                                ?.find { i -> (i.data as OptionData).code == it.second }
                                ?.run { activity.regionPicker?.updateSelection(this) }
                            activity.questionPicker
                                ?.items
                                ?.find { i -> (i.data as OptionData).code == it.first }
                                ?.run { activity.questionPicker?.updateSelection(this) }
                            inputSeventh.setText(it.third)

                            if (it.flag) {
                                radioThird.isChecked = true
                            } else {
                                radioSecond.isChecked = true
                            }
                        }
                        "3" -> (formData as PollutionFormData).let {
                            inputTenth.setText(it.firstText)
                            inputEleventh.setText(it.secondText)
                            if (it.timeData.anytime) {
                                radioFirst.isChecked = true
                            } else {
                                radioFifth.isChecked = true
                                // A start date without an end date throws here, because of
                                // endDate!!.
                                it.timeData.startDate?.let { sd ->
                                    activity.presenter.onDatePeriodSelected(
                                        Pair2(
                                            sd.time,
                                            it.timeData.endDate!!.time
                                        )
                                    )
                                }
                                it.timeData.timePeriodData?.let { period ->
                                    val bundle = Bundle()
                                    bundle.putParcelable("selectedData", period)
                                    activity.presenter.onTimePeriodSelected(bundle)
                                }
                            }
                            activity.polluterPicker
                                ?.items
                                ?.find { i -> (i.data as OptionData).code == it.polluterCode }
                                ?.run { activity.polluterPicker?.updateSelection(this) }
                            // polluterOption!! throws if the activity has no polluter option at
                            // this point.
                            inputTwelfth.setText(activity.getString(activity.polluterOption!!.title))
                            // The stored date fills the date and time fields and the activity's
                            // selected* fields. Calendar.MONTH is zero-based, so May is stored as
                            // 4, and appointment reads it back the same way.
                            it.date?.let { date ->
                                inputFirst.setText(DateUtils.formatDate(date))
                                val instance = Calendar.getInstance()
                                instance.time = date
                                activity.selectedYear = instance.get(Calendar.YEAR)
                                activity.selectedMonth = instance.get(Calendar.MONTH)
                                activity.selectedDay = instance.get(Calendar.DAY_OF_MONTH)
                                activity.selectedHour = instance.get(Calendar.HOUR_OF_DAY)
                                activity.selectedMinute = instance.get(Calendar.MINUTE)
                                inputFifth.setText(String.format("%02d:%02d", activity.selectedHour, activity.selectedMinute))
                            }
                        }
                        "4" -> (formData as PollutionItemsFormData).let {
                            inputTenth.setText(it.firstText)
                            inputEleventh.setText(it.secondText)

                            activity.polluterPicker
                                ?.items
                                ?.find { i -> (i.data as OptionData).code == it.polluterCode }
                                ?.run { activity.polluterPicker?.updateSelection(this) }
                            inputTwelfth.setText(activity.getString(activity.polluterOption!!.title))

                            // Wrapping the stored items in PollutionData and passing them through
                            // onPollutionItemsSelected sets selectedPollutionItems, which
                            // submitSoilForm joins into pollutionItem.
                            val bundle = Bundle()
                            bundle.putParcelable("selectedData", PollutionData(ArrayList(it.items)))
                            activity.presenter.onPollutionItemsSelected(bundle)

                            // Region pickers are matched on RegionDataItem.regionID, not on
                            // OptionData codes.
                            activity.cityPicker
                                ?.items
                                ?.find { i -> (i.data as RegionDataItem).regionID == it.regionCode }
                                ?.run { activity.cityPicker?.updateSelection(this) }

                            activity.optionPicker
                                ?.items
                                ?.find { i -> (i.data as RegionDataItem).regionID == it.subRegionCode }
                                ?.run { activity.optionPicker?.updateSelection(this) }

                            inputSecond.setText(it.detailText)

                            it.date?.let { date ->
                                inputFirst.setText(DateUtils.formatDate(date))
                                val instance = Calendar.getInstance()
                                instance.time = date
                                activity.selectedYear = instance.get(Calendar.YEAR)
                                activity.selectedMonth = instance.get(Calendar.MONTH)
                                activity.selectedDay = instance.get(Calendar.DAY_OF_MONTH)
                                activity.selectedHour = instance.get(Calendar.HOUR_OF_DAY)
                                activity.selectedMinute = instance.get(Calendar.MINUTE)
                                inputFifth.setText(String.format("%02d:%02d", activity.selectedHour, activity.selectedMinute))
                            }
                        }
                        "5" -> (formData as PairPayload).let {
                            inputSixteenth.setText(it.first)
                            inputFifteenth.setText(it.second)
                        }
                        "6" -> (formData as SelectionPayload).let {
                            if (it.source.anytime) {
                                radioFirst.isChecked = true
                            } else {
                                Logger2.i()
                                radioFifth.isChecked = true
                                it.source.startDate?.let { sd ->
                                    activity.presenter.onDatePeriodSelected(
                                        Pair2(
                                            sd.time,
                                            it.source.endDate!!.time
                                        )
                                    )
                                }
                                it.source.timePeriodData?.let { period ->
                                    val bundle = Bundle()
                                    bundle.putParcelable("selectedData", period)
                                    activity.presenter.onTimePeriodSelected(bundle)
                                }
                            }

                            val bundle = Bundle()
                            bundle.putParcelable("animalsSelectData", it.selection)
                            activity.presenter.onAnimalsSelected(bundle)
                        }
                        "7" -> (formData as SinglePayload).let {
                            // The park picker is matched on the single stored code.
                            activity.parkPicker
                                ?.items
                                ?.find { i -> (i.data as OptionData).code == it.value }
                                ?.run { activity.parkPicker?.updateSelection(this) }
                        }
                        "8" -> (formData as QuadPayload).let {
                            inputSixteenth.setText(it.first)
                            inputFifteenth.setText(it.second)
                            inputSeventeenth.setText(it.third)
                            inputSixth.setText(it.fourth)
                        }
                    }
                }
            }
        } else {
            // Without a draft, categoryUID, categoryName and accountData must all be present, or
            // the !! throws; formType may be absent.
            categoryUID = extras.getString("categoryUID")!!
            categoryName = extras.getString("categoryName")!!
            accountData = extras.getParcelable("accountData")!!
            caseFormType = extras.getString("formType")
            activity.binding.categoryInput.setText(categoryName)
            activity.setCaseType(caseFormType)
            // A case centre category tile names no form type: its category's case type gives it.
            if (caseFormType == null) caseViewModel.appContextHolder.value.observe(activity) { types ->
                caseFormType = ((types as Pair<*, *>).first as List<*>).map { (it as app.allatia.SelectTypeData).galnoVikType }
                    .find { it.categoryUID == categoryUID }?.formType
                // Runs on every emission, so the case type is re-applied whenever the type list
                // changes. If no entry matches categoryUID, it receives null.
                activity.setCaseType(caseFormType)
            }
        }

        // Registered after both branches, so it runs however the form was filled.
        caseViewModel.repository.observe(activity, ObserverFunctionAdapter(21, LambdaHandler(25, this)))
    }

    /**
     * Silently ignores the item once 10 are held. Its size comes from the resolver's
     * OpenableColumns.SIZE for its uri; a missing uri, cursor, column or row leaves the size at 0
     * bytes, which still counts toward the cap.
     */
    fun addAttachment(attachment: AttachmentItem) {
        if (attachments.size == maxAttachmentCount) return

        val uri = attachment.uri
        var size = 0L
        uri?.let {
            val returnCursor = context.contentResolver.query(uri, null, null, null, null)
            val sizeIndex = returnCursor?.getColumnIndex(OpenableColumns.SIZE)
            // The sizeIndex >= 0 check guards against getColumnIndex returning -1 for a missing
            // column.
            if (returnCursor != null && sizeIndex != null && sizeIndex >= 0 && returnCursor.moveToFirst()) size = returnCursor.getLong(sizeIndex)
            returnCursor?.close()
        }
        Logger2.i()

        // The total is updated before the item is added, so isSizeExceeded sees the new size
        // straight away.
        totalAttachmentSize += size
        attachment.size = size
        attachments.add(attachment)
        val itemList = activity.imageAdapter.items
        // In multiSelect mode the adapter list keeps one extra trailing cell after the
        // attachments, and new items are inserted in front of it.
        if (activity.imageAdapter.multiSelect) {
            // With 9 attachments plus the trailing cell, the list holds 10 entries, so the 10th
            // attachment replaces the trailing cell instead of being inserted.
            if (itemList.size == 10) {
                val lastIndex = itemList.size - 1
                itemList.removeAt(lastIndex)
                itemList.add(attachment)
                activity.imageAdapter.notifyItemChanged(lastIndex)
            } else {
                // For a list of n entries, the item goes in at index n-1. The cell it pushes to
                // index n is then marked changed so that cell redraws.
                val lastIndex = itemList.size - 1
                itemList.add(lastIndex, attachment)
                activity.imageAdapter.notifyItemInserted(lastIndex)
                activity.imageAdapter.notifyItemChanged(lastIndex + 1)
            }
        } else {
            itemList.add(attachment)
            activity.imageAdapter.notifyItemInserted(itemList.size - 1)
        }
    }

    /**
     * Uses a strict greater-than. When the total is exceeded it shows the warning and returns
     * true, so callers abort before sending anything.
     */
    fun isSizeExceeded(): Boolean {
        return if (totalAttachmentSize > maxTotalSize) {
            val message = activity.getString(R.string.exceeds_maximum_files)
            activity.showMessage(message, activity.getString(R.string.warning))
            true
        } else {
            false
        }
    }

    /**
     * Returns at once while user is null. It builds a CreateCaseRequest from the form, the user
     * profile and the device ANDROID_ID. It then collects the remoteFileNo of every server
     * attachment and uploads every attachment that has a local uri, adding their names to the same
     * list.
     */
    fun sendCase(
        content: String,
        location: LatLng?,
        subject: String,
        address: String,
        protectInfo: Boolean,
        formArg1: String?,
        forced: Boolean
    ) {
        val user = user ?: return

        activity.hideLoading()

        val itemTypeUid = categoryUID
        // uncSeqNo stays null for a new case and carries the draft number when editing one.
        val uncSeqNo = dartData?.uncSeqNo
        val latitude = location?.latitude
        val longitude = location?.longitude
        val hashMbrId = accountData.hashMbrId!!
        // Sent as equipCode. On recent Android versions ANDROID_ID is scoped to the app signing
        // key and the user.
        val equipCode = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val request = CreateCaseRequest(
            itemTypeUid,
            subject,
            address,
            hashMbrId,
            user.name,
            user.idNo,
            user.phoneNo,
            user.email,
            content,
            longitude,
            latitude,
            equipCode,
            protectInfo,
            caseFormType = caseFormType ?: "0",
            formArg1 = formArg1,
            uncSeqNo = uncSeqNo
        )

        val saveFileNames = arrayListOf<String?>()
        val testFiles1 = arrayListOf<AttachmentItem>()
        attachments.forEach {
            // Server attachments go first, so their file numbers come before the uploaded names in
            // saveFileNames.
            if (it.remoteFileNo != "") {
                testFiles1.add(it)
            }
        }
        testFiles1.forEach {
            saveFileNames.add(it.remoteFileNo)
        }

        val testFiles2 = arrayListOf<AttachmentItem>()
        attachments.forEach {
            // Only items picked on this device, which carry a uri, are uploaded; restored items
            // are not sent again.
            if (it.uri != null) {
                testFiles2.add(it)
            }
        }
        // Uploads local files one by one, collecting the returned file names before the case is created
        val disposable = io.reactivex.rxjava3.core.Observable.fromIterable(testFiles2)
            .observeOn(ResponseMapper.scheduler)
            .flatMap(AttachmentUploader(this))
            .subscribe(
                ListConsumer(saveFileNames),
                UploadFailureConsumer(request, saveFileNames, forced, this),
                UploadCompleteAction(request, saveFileNames, forced, this)
            )
        // Tracked in disposables together with the presenter's other subscriptions.
        disposables.add(disposable)
    }

    /**
     * Same three-stage SingleOp chain as submitCreateCase, but it calls createDartCase and hands
     * the reply to DartCaseMapper and ResponseConsumer. Errors go to ErrorCallbacks with a dialog
     * built on the activity.
     */
    fun submitDartCase(attach: CreateCaseRequest) {
        val observed = SingleOp(caseApi.createDartCase(attach), 0, SchedulerProvider.scheduler())
        val handled = SingleOp(observed, 3, DartCaseMapper(0, this))
        val observer = handled.subscribe(ResponseConsumer(this, 0), ErrorCallbacks(DialogBuilder.create(activity), 3))
        disposables.add(observer)
    }

    /**
     * Wraps caseApi.createCase with SchedulerProvider's scheduler, maps the reply through
     * CreateCaseMapper and delivers it to CreateCaseConsumer. Errors show through a dialog on the
     * activity.
     */
    fun submitCreateCase(attach: CreateCaseRequest) {
        val observed = SingleOp(caseApi.createCase(attach), 0, SchedulerProvider.scheduler())
        val handled = SingleOp(observed, 3, CreateCaseMapper(this, 0))
        val observer = handled.subscribe(CreateCaseConsumer(this, 0), ErrorCallbacks(DialogBuilder.create(activity), 3))
        disposables.add(observer)
    }

    /**
     * With no draft, it first queries the member's draft data by hashMbrId and passes the request
     * on to OnCaseStatusConsumer. With a draft, it creates the case directly.
     */
    fun submitCase(attach: CreateCaseRequest) {
        if (dartData == null) {
            val request = DartRequest(accountData.hashMbrId!!)
            val observer = SingleOp(caseApi.queryDartData(request), 0, SchedulerProvider.scheduler())
                .subscribe(OnCaseStatusConsumer(this, 20, attach), MidSession.INSTANCE)
            disposables.add(observer)
        } else {
            submitCreateCase(attach)
        }
    }

    /**
     * Builds a pipe-separated time string of the form flag|range|period codes|time. Anytime gives
     * "0|||". A range with period codes A and B at 7:05 gives "1|yyyy/MM/dd~yyyy/MM/dd|A,B|07:05".
     * With neither a range nor a period set, the result is "1||".
     */
    fun buildSubmitParams(isAnyTime: Boolean): String {
        val formArg1 = StringBuilder()
        if (isAnyTime) {
            formArg1.run {
                append("0|")
                append("|")
                append("|")
            }
        } else {
            formArg1.run {
                append("1|")
                // The elvis branches run only when the selection is null; the run block always
                // returns the builder.
                selectedDatePair?.let {
                    append("${dateFormat.format(Date((it.first as Number).toLong()))}~${dateFormat.format(Date((it.second as Number).toLong()))}|")
                } ?: append("|")
                selectedTimePeriod?.run {
                    dataList.forEachIndexed { index, i ->
                        append(i.code)
                        if (index != dataList.size - 1) append(",")
                    }
                    append("|")
                    append(String.format("%02d:%02d", hour, min))
                } ?: append("|")
            }
        }
        return formArg1.toString()
    }

    /**
     * Generic submit path. It aborts on an oversized total, then attaches a FormArg1 JSON only for
     * form type "1", with "Y" or "N" taken from isWrong.
     */
    fun submitForm(
        content: String,
        subject: String,
        address: String,
        location: LatLng,
        protectInfo: Boolean,
        isWrong: Boolean,
        forced: Boolean
    ) {
        Logger2.i()
        if (isSizeExceeded()) return

        val formArg1 = if (caseFormType == "1") {
            gson.toJson(FormArg1(null, null, if (isWrong) "Y" else "N"))
        } else {
            null
        }

        sendCase(content, location, subject, address, protectInfo, formArg1, forced)
    }

    var activeRequest: Any? = null
    val screen get() = activity

    val api get() = caseApi

    /**
     * Alternate entry points that forward to the methods above. onStatusMessage turns null into
     * "", which onStatus treats as the default video capture.
     */
    fun createCase(attach: CreateCaseRequest) = submitCreateCase(attach)
    fun selectAnimals() = openAnimalPicker()
    fun selectPollution() = openPollutionItemPicker()
    fun selectOccurrence() = openTimePeriodPicker()
    fun onStatusMessage(message: String?) = onStatus(message ?: "")

    /**
     * Read and write access to the running byte total, so collaborators can reset it directly.
     */
    var attachmentsSize: Long
        get() = totalAttachmentSize
        set(value) { totalAttachmentSize = value }

    /**
     * Converts flags to the "Y"/"N" strings used by inspectorGo and agreement.
     */
    private fun yn(flag: Boolean) = if (flag) "Y" else "N"

    /**
     * Shared tail of every typed submit: a size check, then Gson turns formArg into JSON, with
     * null staying null. useMobile is passed as protectInfo and saveDraft as forced.
     */
    private fun sendTypedForm(address: String, title: String, content: String, latLng: LatLng?, useMobile: Boolean, saveDraft: Boolean, formArg: Any?) {
        if (isSizeExceeded()) return
        // A typed form hides the subject field: its case is titled by its category.
        sendCase(content, latLng, title.ifEmpty { categoryName }, address, useMobile, formArg?.let { gson.toJson(it) }, saveDraft)
    }

    /**
     * Returns "" when any date part is negative, meaning no date was picked, and clamps a negative
     * hour or minute to 0. The month is zero-based as Calendar expects, so month 0 prints as 01,
     * and hour -1 with minute 7 prints as 00:07.
     */
    private fun appointment(year: Int, month: Int, day: Int, hour: Int, minute: Int): String {
        if (year < 0 || month < 0 || day < 0) return ""
        val calendar = Calendar.getInstance()
        calendar.set(year, month, day, maxOf(hour, 0), maxOf(minute, 0), 0)
        return SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN).format(calendar.time)
    }

    /**
     * An explicit formArg wins. Otherwise form type "1" gets a FormArg1 carrying only inspectorGo,
     * and other types send no form argument.
     */
    fun submitForm(address: String, title: String, content: String, latLng: LatLng?, useMobile: Boolean, hasParam: Boolean, saveDraft: Boolean, formArg: Any? = null) {
        sendTypedForm(address, title, content, latLng, useMobile, saveDraft,
            formArg ?: if (caseFormType == "1") FormArg1(inspectorGo = yn(hasParam)) else null)
    }

    /**
     * Parameter names differ from the FormArg2 fields. photoId fills addr3, regionCode fills
     * addr1, and isTaipeiCase becomes agreement as Y or N.
     */
    fun submitPesticideForm(address: String, title: String, content: String, latLng: LatLng?, useMobile: Boolean, hasParam: Boolean, saveDraft: Boolean,
                            questionCode: String, regionCode: String?, photoId: String, isTaipeiCase: Boolean) {
        sendTypedForm(address, title, content, latLng, useMobile, saveDraft, FormArg2(addr3 = photoId, agreement = yn(isTaipeiCase), addr1 = regionCode,
            question = questionCode, inspectorGo = yn(hasParam)))
    }

    /**
     * pollutionTime reuses buildSubmitParams with isOccurrence as the anytime flag, so it depends
     * on selectedDatePair and selectedTimePeriod. textReply and telReply are always "N".
     * polluterCode fills pulluterName, questionId fills pulluterTel and phoneNumber fills
     * pulluterProf.
     */
    fun submitPollutionForm(address: String, title: String, content: String, latLng: LatLng?, useMobile: Boolean, hasParam: Boolean, saveDraft: Boolean,
                            isOccurrence: Boolean, polluterCode: String, selectedHour: Int, selectedMinute: Int, selectedYear: Int, selectedMonth: Int,
                            selectedDay: Int, questionId: String, phoneNumber: String) {
        sendTypedForm(address, title, content, latLng, useMobile, saveDraft, FormArg3(
            appointment = appointment(selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute), textReply = "N",
            pulluterName = polluterCode, telReply = "N", pollutionTime = buildSubmitParams(isOccurrence), pulluterProf = phoneNumber,
            inspectorGo = yn(hasParam), pulluterTel = questionId))
    }

    /**
     * pollutionItem is the comma-joined codes from selectedPollutionItems, or "" when nothing was
     * chosen. The appointment is built by appointment, so an unpicked date sends "".
     */
    fun submitSoilForm(address: String, title: String, content: String, latLng: LatLng?, useMobile: Boolean, hasParam: Boolean, saveDraft: Boolean,
                       selectedHour: Int, selectedMinute: Int, selectedYear: Int, selectedMonth: Int, selectedDay: Int, polluterCode: String,
                       questionId: String, phoneNumber: String, regionId: String?, subRegionId: String?, location: String) {
        val items = selectedPollutionItems?.dataList?.joinToString(",") { it.code } ?: ""
        sendTypedForm(address, title, content, latLng, useMobile, saveDraft, FormArg4(addr3 = location,
            appointment = appointment(selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute), addr1 = regionId, addr2 = subRegionId,
            pollutionItem = items, pulluterName = polluterCode, pulluterProf = phoneNumber, pulluterTel = questionId, inspectorGo = yn(hasParam)))
    }

    /**
     * phoneNumber is sent as wasteName and site as wasteCount.
     */
    fun submitToxicForm(address: String, title: String, content: String, latLng: LatLng?, useMobile: Boolean, hasParam: Boolean, saveDraft: Boolean,
                        phoneNumber: String, site: String) {
        sendTypedForm(address, title, content, latLng, useMobile, saveDraft, FormArg5(wasteCount = site, wasteName = phoneNumber, inspectorGo = yn(hasParam)))
    }

    /**
     * animalSpecies joins every selected code with commas. animalName carries the otherData of the
     * "Other" entry, or null when none is selected.
     */
    fun submitAnimalForm(address: String, title: String, content: String, latLng: LatLng?, useMobile: Boolean, hasParam: Boolean, saveDraft: Boolean,
                         isOccurrence: Boolean) {
        val species = selectedAnimals?.list ?: emptyList()
        sendTypedForm(address, title, content, latLng, useMobile, saveDraft, FormArg6(occurTime = buildSubmitParams(isOccurrence),
            animalSpecies = species.joinToString(",") { it.code }, animalName = species.find { it.code == "Other" }?.otherData,
            inspectorGo = yn(hasParam)))
    }

    fun submitParkForm(address: String, title: String, content: String, latLng: LatLng?, useMobile: Boolean, hasParam: Boolean, saveDraft: Boolean,
                       parkCode: String) {
        sendTypedForm(address, title, content, latLng, useMobile, saveDraft, FormArg7(park = parkCode, inspectorGo = yn(hasParam)))
    }

    /**
     * phoneNumber fills wasteName, site fills wasteCount, point fills wasteOwnerName and date
     * fills tel2.
     */
    fun submitOtherForm(address: String, title: String, content: String, latLng: LatLng?, useMobile: Boolean, hasParam: Boolean, saveDraft: Boolean,
                        phoneNumber: String, site: String, point: String, date: String) {
        sendTypedForm(address, title, content, latLng, useMobile, saveDraft, FormArg8(tel2 = date, wasteCount = site, wasteName = phoneNumber,
            wasteOwnerName = point, inspectorGo = yn(hasParam)))
    }

    /**
     * Opens the attachment chooser only when CAMERA is granted. Otherwise it requests the
     * permission through pickFileLauncher, whose result reaches handlePickFileResult and reopens
     * this method if the permission was granted.
     */
    fun showAttachmentPicker() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED) {
            gov.alvavo.card.fragment.AddAttachmentFragment().show(activity.supportFragmentManager, "dialog")
        } else {
            activity.pickFileLauncher.launch(android.Manifest.permission.CAMERA)
        }
    }

    fun takePhoto() = onStatus("picture")
    fun pickPhoto() = onStatus("album")
    /**
     * Simulates a tap on the address field, so the location flow is whatever that field's click
     * handler starts.
     */
    fun requestLocation() = activity.binding.addressInput.editText.performClick()

    fun handlePickFileResult(granted: Boolean) {
        if (granted) showAttachmentPicker()
    }

    /**
     * Only a Boolean true opens the picker; any other value, including null, is ignored.
     */
    fun handleViewEvent(event: Any?) {
        if (event == true) showAttachmentPicker()
    }

    /**
     * Removes the item by equality and subtracts its size only when removal succeeded, which keeps
     * totalAttachmentSize in step with the list.
     */
    fun deleteItem(item: Any?) {
        val attachment = item as? AttachmentItem ?: return
        if (attachments.remove(attachment)) totalAttachmentSize -= attachment.size
    }

    fun showIntroduction() {
        activity.showMessage(activity.getString(R.string.hint_title), categoryName)
    }

    /**
     * Returns extras only for RESULT_OK, so a cancelled picker leaves the previous selection
     * unchanged.
     */
    private fun resultExtras(result: androidx.activity.result.ActivityResult): Bundle? =
        if (result.resultCode == android.app.Activity.RESULT_OK) result.data?.extras else null

    fun handleCropImageResult(result: androidx.activity.result.ActivityResult) {
        resultExtras(result)?.let { onAnimalsSelected(it) }
    }

    fun handlePickImageResult(result: androidx.activity.result.ActivityResult) {
        resultExtras(result)?.let { onTimePeriodSelected(it) }
    }

    fun handlePickVideoResult(result: androidx.activity.result.ActivityResult) {
        resultExtras(result)?.let { onPollutionItemsSelected(it) }
    }

    /**
     * Prefers the provider's DISPLAY_NAME, then the uri's last path segment, then a timestamp from
     * fileNameFormat. use closes the cursor even on the early return.
     */
    private fun attachmentName(uri: Uri): String {
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (index >= 0 && cursor.moveToFirst()) cursor.getString(index)?.let { return it }
        }
        return uri.lastPathSegment ?: fileNameFormat.format(Date())
    }

    private fun addUri(uri: Uri, type: String) {
        addAttachment(AttachmentItem(attachmentName(uri), type, uri))
    }

    /**
     * Any MIME type that does not start with "video", including an unknown type, counts as image.
     */
    private fun mediaType(uri: Uri): String {
        val mime = context.contentResolver.getType(uri) ?: ""
        return if (mime.startsWith("video")) "video" else "image"
    }

    fun handleGetContentResult(uri: Uri?) {
        uri?.let { addUri(it, mediaType(it)) }
    }

    /**
     * Dispatches on the request code alone. For pictures the intent is ignored, because the photo
     * was written to photoUri and lastPhotoName names it. Album results arrive as clipData when
     * several items were picked, otherwise as a single data uri, and each is typed by its MIME
     * type. Every path ends in addAttachment, which ignores items past the 10th.
     */
    fun handleActivityResult(data: Intent?, requestCode: Int) {
        when (requestCode) {
            pictureRequestCode -> photoUri?.let { addAttachment(AttachmentItem(lastPhotoName ?: attachmentName(it), "image", it)) }
            audioRequestCode -> data?.data?.let { addUri(it, "audio") }
            videoRequestCode, defaultRequestCode -> data?.data?.let { addUri(it, "video") }
            albumRequestCode -> {
                val clip = data?.clipData
                if (clip != null) {
                    for (i in 0 until clip.itemCount) addUri(clip.getItemAt(i).uri, mediaType(clip.getItemAt(i).uri))
                } else {
                    data?.data?.let { addUri(it, mediaType(it)) }
                }
            }
        }
    }
    val view get() = activity
    /**
     * Holds the area result delivered by the success callback below; this class only assigns it
     * there.
     */
    var measAreas: areas.AreaResult? = null
    fun onGetMeasAreasApiResponseSuccess(data: areas.AreaResult) { measAreas = data }
}
