/*
 * Runs a case-submission form whose visible sections and required fields depend on a numeric case
 * type. onCreate inflates the layout and calls initImageViews, which builds the presenter, the
 * shared date range picker and the send, draft, address and attachment controls; setCaseType then
 * reveals the sections and pickers for one type. Pickers store chosen options in fields such as
 * questionOption, parkOption and polluterOption. The map screen hands back an address and LatLng
 * through analyticsStore under "mapAddress" and "mapLatLng". submitCase checks these fields for
 * the type and passes them to one of the presenter's submit methods.
 */
package gov.alvavo.card.activity.service.ht

import androidx.activity.result.contract.ActivityResultContracts
import app.adapter.ImagePickerAdapter
import android.app.Activity
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import java.util.Calendar
import java.util.TimeZone

import androidx.core.content.res.ResourcesCompat
import androidx.core.util.Pair

import app.listeners.BaseAppBarActivity
import app.listeners.DialogConfig

import com.google.android.gms.maps.model.LatLng
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import app.binding.CreateGalnoVikCaseBinding
import app.binding.PersonalDataFormBinding

import ext.onFocused

import gov.alvavo.card.R
import gov.alvavo.card.api.entity.galnovik.FormArg2
import gov.alvavo.card.api.entity.galnovik.FormArg3
import gov.alvavo.card.api.entity.galnovik.FormArg7
import gov.alvavo.card.api.entity.galnovik.GalnoVikType
import gov.alvavo.card.api.entity.galnovik.OptionData
import gov.alvavo.card.api.entity.galnovik.RegionDataItem
import gov.alvavo.card.api.entity.galnovik.RegionResponse

import io.reactivex.rxjava3.disposables.CompositeDisposable

import logging.Logger

import app.dispatch6.CreateCasePresenter

import app.dialog.PickData

import storage.analyticsStore

import app.event.CommonUtils

import app.widget.StatusListener
import app.widget.TitledDialogController

/**
 * Implements StatusListener by forwarding status messages to the presenter.
 */
class CreateGalnoVikCaseActivity : BaseAppBarActivity(), StatusListener {

    companion object {

        /**
         * Serves two roles: the default case type when setCaseType gets null or empty text, and
         * the request code that onActivityResult treats as a finished submission, closing this
         * screen with RESULT_OK.
         */
        const val DEFAULT_INT = 0
        /**
         * Lets callers outside the class open the map picker for a field; a null field or any
         * EditText that is not a TextInputEditText makes the cast throw.
         */
        fun openMapPicker(activity: CreateGalnoVikCaseActivity, text: android.widget.EditText?) = activity.openMapPicker(text as TextInputEditText)
    }

    /**
     * Assigned in initImageViews from the application component; launcher callbacks and click
     * handlers all reach it, so using it before that point, or after the component check chose
     * restartApp, throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: CreateCasePresenter

    /**
     * Inflated once on first access; onCreate sets its root as the content view, so every later
     * view lookup uses this same hierarchy.
     */
    val binding: CreateGalnoVikCaseBinding by lazy {
        CreateGalnoVikCaseBinding.inflate(layoutInflater)
    }
    /**
     * Chooses both the sections shown in setCaseType and the checks and submit branch in
     * submitCase; 0 is the general form, 1 to 8 are typed forms, and any other value falls to the
     * default submit branch.
     */
    var caseType = 0
    /**
     * Picker selections, null until an item is picked; submitCase requires questionOption for type
     * 2, parkOption for type 7 and polluterOption for types 3 and 4, while secondaryOption stays
     * optional.
     */
    var questionOption: OptionData? = null
    var parkOption: OptionData? = null
    var secondaryOption: OptionData? = null
    var polluterOption: OptionData? = null

    /**
     * Event date and time, -1 until the date range picker and time picker are confirmed; the month
     * comes from Calendar.MONTH and is zero-based, so March is 2. Pollution and soil submissions
     * receive these values unchanged, -1 included.
     */
    var selectedYear = -1
    var selectedMonth = -1
    var selectedDay = -1
    var selectedHour = -1
    var selectedMinute = -1
    /**
     * Attachment adapter; initImageViews subscribes to its item-click and view-event streams and
     * forwards them to the presenter.
     */
    val imageAdapter = ImagePickerAdapter(true)
    /**
     * Dismissed in onDestroy if still showing, so the window does not outlive the activity.
     */
    var dialog: Dialog? = null
    /**
     * Result launchers must be registered before the activity starts, which is why they are field
     * initializers; each passes its raw result to a matching presenter handler.
     */
    val cropImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result ->
            presenter.handleCropImageResult(result)
        }

    val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result ->
            presenter.handlePickImageResult(result)
        }

    val pickVideoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result ->
            presenter.handlePickVideoResult(result)
        }

    val pickFileLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission())
        { result ->
            presenter.handlePickFileResult(result)
        }

    /**
     * launchIntent sends ACTION_GET_CONTENT intents here with the intent's MIME type; the picked
     * Uri, or null on cancel, goes to the presenter.
     */
    val getContentLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { result ->
        presenter.handleGetContentResult(result)
    }

    var polluterPicker: TitledDialogController? = null
    /**
     * Holds the subscriptions to imageAdapter's streams made in initImageViews.
     */
    val disposables39 = CompositeDisposable()
    var cityPicker: TitledDialogController? = null
    var optionPicker: TitledDialogController? = null
    /**
     * One date range picker shared by the pollution, soil and occurrence date fields; it is built
     * in initImageViews, and the safe calls mean taps before then do nothing.
     */
    var datePickerDialog: MaterialDatePicker<Pair<Long, Long>>? = null
    /**
     * Region IDs are sent only with soil (type 4) submissions; selectedRegion is set by the city
     * picker from setupRegionViews.
     */
    var selectedRegion: RegionDataItem? = null
    var selectedSubRegion: RegionDataItem? = null
    /**
     * Coordinates picked on the map. They are kept only while the address text matches
     * lastAddress; openMapPicker and submitCase clear them otherwise, so a stale point is never
     * paired with an edited address.
     */
    var selectedLatLng: LatLng? = null
    /**
     * Address text the map screen last returned, compared with the field's current text to detect
     * manual edits.
     */
    var lastAddress = ""
    var timePickerDialog: TimePickerDialog? = null

    /**
     * Parses city.json in setupRegionViews and is also exposed through jsonParser.
     */
    val gson = Gson()

    var questionPicker: TitledDialogController? = null


    //region
    var regionPicker: TitledDialogController? = null

    //park
    var parkPicker: TitledDialogController? = null

    /**
     * Used for types 3 and 4. Builds the polluter picker from FormArg3.polluterOptions with
     * localized titles; a pick stores its OptionData in polluterOption and shows the title in
     * inputTwelfth. Also makes inputFirst open the shared date range picker and inputFifth open
     * the map picker.
     */
    private fun setupPolluterViews(binding: PersonalDataFormBinding) {
        polluterPicker =
            TitledDialogController(this, getString(R.string.message_hint_pollution), false)
        val polluterItems = FormArg3.polluterOptions.map {
            PickData(
                title = getString(it.title),
                data = it
            )
        }
        polluterPicker?.setItems(polluterItems, null)
        polluterPicker?.setOnThrottledClickListener(
            view = binding.inputTwelfth,
            block = {})
        // The cast holds because every item's data came from polluterOptions.
        polluterPicker?.onItemSelected = {
            polluterOption = it.data as OptionData
            binding.inputTwelfth.setText(it.title)
        }
        binding.inputFirst.setOnClickListener {
            datePickerDialog?.show(supportFragmentManager, null)
        }
        binding.inputFifth.setOnClickListener {
            openMapPicker(binding.inputFifth)
        }
    }


    /**
     * Gives the map screen the current field text and, while still valid, the previous coordinates
     * through analyticsStore, then starts it with request code 9999; onActivityResult reads the
     * same keys back. Both keys are removed first so an older LatLng cannot carry into this
     * session. Example: lastAddress is "A" and the field holds "B", so selectedLatLng is cleared
     * and only "B" is stored.
     */
    private fun openMapPicker(textInputEditText: TextInputEditText) {
        val intent = Intent(this, GalnoVikMapActivity::class.java)
        val newAddress = textInputEditText.text.toString()
        analyticsStore.removeEntry("mapLatLng")
        analyticsStore.removeEntry("mapAddress")
        // Unlike submitCase, an empty field keeps the old coordinates here; only a non-empty,
        // edited address clears them.
        if (!newAddress.equals(lastAddress) && !TextUtils.isEmpty(newAddress)) {
            selectedLatLng = null
        }
        analyticsStore.putEntry(textInputEditText.text.toString(), "mapAddress")
        selectedLatLng?.let {
            analyticsStore.putEntry(it, "mapLatLng")

        }
        startActivityForResult(intent, 9999)
        // The slide-up entry pairs with the slide-down exit applied in finish.
        overridePendingTransition(R.anim.slide_up, R.anim.fade_out)
    }


    /**
     * Overriding finish applies the fade-in and slide-down exit on every close path, including
     * closePage, the back dialog and a finished submission.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.slide_down)

    }

    fun launchIntent(
        requestCode: Int,
        intent: Intent
    ) {
        if (intent.action == Intent.ACTION_GET_CONTENT) {
            getContentLauncher.launch(intent.type ?: "*/*")
        } else if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(
                intent,
                requestCode
            )
        } else {
            showMessage(getString(R.string.hint_title), getString(R.string.message_open_picker_error))
        }
    }

    /**
     * Shows the occurrence section for type 3, and for type 6 through setupAnimalViews.
     * submitButton and the link span both call presenter.selectOccurrence. inputFourteenth opens
     * the shared date range picker, so a date picked here fills the same selectedYear to
     * selectedMinute fields as setupPolluterViews.
     */
    private fun setupOccurrenceViews(binding: PersonalDataFormBinding){
        binding.layoutEleventh.visibility = View.VISIBLE
        binding.radioFifth.setOnCheckedChangeListener { _, _ ->
            binding.inputFourteenth.clearFocus()
        }
        binding.submitButton.setOnClickListener {
            presenter.selectOccurrence()
        }
        CommonUtils.setLinkifyWithColor(
            binding.labelFirst,
            binding.labelFifth.text.toString(),
            "selectoccurrence://",
            R.color.orange_default
        ) {
            presenter.selectOccurrence()
        }

        binding.inputFourteenth.setOnClickListener {
            datePickerDialog?.show(supportFragmentManager, null)
        }
    }

    /**
     * Status text from the widget, null included, is forwarded unchanged.
     */
    override fun onStatus(message: String?) {
        presenter.onStatusMessage(message)
    }

    override fun onDone() {
        presenter
    }

    /**
     * Checks the form for the current caseType and stops at the first failure with a message. The
     * checks run in a fixed order, so the message shown is for the earliest failing field. On
     * success it calls the presenter's submit method for the type, passing fromSaveDraft as
     * saveDraft, so the send and draft buttons share this path. Example: type 3 with empty content
     * stops at the content check before any pollution check.
     */
    fun submitCase(fromSaveDraft: Boolean) {
        // The general form (type 0) needs a title; typed forms need content and an address
        // instead.
        if (TextUtils.isEmpty(binding.titleInput.text) && caseType == 0) {
            showMessage(getString(R.string.hint_title), getString(R.string.message_input_title))
            return
        }
        if (TextUtils.isEmpty(binding.contentInput.text) && caseType != 0) {
            showMessage(getString(R.string.hint_title), getString(R.string.message_input_content))
            return
        }
        if (TextUtils.isEmpty(binding.addressInput.editText.text) && caseType != 0) {
            showMessage(getString(R.string.hint_title), getString(R.string.message_hint_address))
            return
        }
        // The !! on questionOption, parkOption and polluterOption in the when below rely on these
        // checks for types 2, 7, 3 and 4.
        if (caseType == 2 && questionOption == null) {
            showMessage(getString(R.string.hint_title), getString(R.string.message_hint_question))
            return
        }
        if (caseType == 7 && parkOption == null) {
            showMessage(getString(R.string.hint_title), getString(R.string.message_hint_park))
            return
        }
        if (caseType == 3) {
            if (TextUtils.isEmpty(binding.form.inputTwelfth.text)) {
                showMessage(
                    getString(R.string.hint_title),
                    getString(R.string.message_hint_pollution)
                )
                return
            }
        }
        if (caseType == 8) {
            if (TextUtils.isEmpty(binding.form.inputSixth.text)) {
                showMessage(
                    getString(R.string.hint_title),
                    getString(R.string.message_hint_other)
                )
                return
            }
        }
        if ((caseType == 3 || caseType == 4) && polluterOption == null) {
            showMessage(getString(R.string.hint_title), getString(R.string.message_hint_pollution))
            return
        }
        // The 4000-character limit applies to every type; the !! assumes the content field always
        // holds an Editable.
        if (binding.contentInput.text!!.length > 4000) {
            showMessage(getString(R.string.hint_title), getString(R.string.message_content_length))
            return
        }
        // Coordinates survive only if the address still equals what the map returned, and an empty
        // address always drops them. Example: the map returned "X", the user edits it to "X1", so
        // latLng is sent as null and only the text reaches the presenter.
        val newAddress = binding.addressInput.editText.text.toString()
        if (!newAddress.equals(lastAddress) || TextUtils.isEmpty(newAddress)) {
            selectedLatLng = null
        }
        // Each branch passes the shared address, title, content, latLng, mobile and draft values
        // plus its own section's fields; hasParam comes from radioSixth in every branch but the
        // default, which sends false.
        when (caseType) {

            1 -> {
                presenter.submitForm(
                    address = binding.addressInput.editText.text.toString(),
                    title = binding.titleInput.text.toString(),
                    content = binding.contentInput.text.toString(),
                    latLng = selectedLatLng,
                    useMobile = binding.mobileCheckBox.isChecked,
                    hasParam = binding.form.radioSixth.isChecked,
                    saveDraft = fromSaveDraft,
                )
            }

            2 -> {
                // regionCode may be null because the region picker is optional for this type.
                presenter.submitPesticideForm(
                    address = binding.addressInput.editText.text.toString(),
                    title = binding.titleInput.text.toString(),
                    content = binding.contentInput.text.toString(),
                    latLng = selectedLatLng,
                    useMobile = binding.mobileCheckBox.isChecked,
                    hasParam = binding.form.radioSixth.isChecked,
                    saveDraft = fromSaveDraft,
                    questionCode = questionOption!!.code,
                    regionCode = secondaryOption?.code,
                    photoId = binding.form.inputSeventh.text.toString(),
                    isTaipeiCase = binding.form.radioThird.isChecked,
                )
            }

            3 -> {
                // Date parts are passed as stored, so -1 reaches the presenter when no date was
                // picked.
                presenter.submitPollutionForm(
                    address = binding.addressInput.editText.text.toString(),
                    title = binding.titleInput.text.toString(),
                    content = binding.contentInput.text.toString(),
                    latLng = selectedLatLng,
                    useMobile = binding.mobileCheckBox.isChecked,
                    hasParam = binding.form.radioSixth.isChecked,
                    saveDraft = fromSaveDraft,
                    isOccurrence = binding.form.radioFirst.isChecked,
                    polluterCode = polluterOption!!.code,
                    selectedHour = selectedHour,
                    selectedMinute = selectedMinute,
                    selectedYear = selectedYear,
                    selectedMonth = selectedMonth,
                    selectedDay = selectedDay,
                    questionId = binding.form.inputTenth.text.toString(),
                    phoneNumber = binding.form.inputEleventh.text.toString()
                )
            }

            4 -> {
                presenter.submitSoilForm(
                    address = binding.addressInput.editText.text.toString(),
                    title = binding.titleInput.text.toString(),
                    content = binding.contentInput.text.toString(),
                    latLng = selectedLatLng,
                    useMobile = binding.mobileCheckBox.isChecked,
                    hasParam = binding.form.radioSixth.isChecked,
                    saveDraft = fromSaveDraft,
                    selectedHour = selectedHour,
                    selectedMinute = selectedMinute,
                    selectedYear = selectedYear,
                    selectedMonth = selectedMonth,
                    selectedDay = selectedDay,
                    polluterCode = polluterOption!!.code,
                    questionId = binding.form.inputTenth.text.toString(),
                    phoneNumber = binding.form.inputEleventh.text.toString(),
                    regionId = selectedRegion?.regionID,
                    subRegionId = selectedSubRegion?.regionID,
                    location = binding.form.inputSecond.text.toString()
                )
            }

            5 -> {
                // Phone and site come from inputSixteenth and inputFifteenth, the same fields type
                // 8 reads.
                presenter.submitToxicForm(
                    address = binding.addressInput.editText.text.toString(),
                    title = binding.titleInput.text.toString(),
                    content = binding.contentInput.text.toString(),
                    latLng = selectedLatLng,
                    useMobile = binding.mobileCheckBox.isChecked,
                    hasParam = binding.form.radioSixth.isChecked,
                    saveDraft = fromSaveDraft,
                    phoneNumber = binding.form.inputSixteenth.text.toString(),
                    site = binding.form.inputFifteenth.text.toString()
                )
            }

            6 -> {
                //動物
                presenter.submitAnimalForm(
                    address = binding.addressInput.editText.text.toString(),
                    title = binding.titleInput.text.toString(),
                    content = binding.contentInput.text.toString(),
                    latLng = selectedLatLng,
                    useMobile = binding.mobileCheckBox.isChecked,
                    hasParam = binding.form.radioSixth.isChecked,
                    saveDraft = fromSaveDraft,
                    isOccurrence = binding.form.radioFirst.isChecked,
                )
            }

            7 -> {
                //公園
                presenter.submitParkForm(
                    address = binding.addressInput.editText.text.toString(),
                    title = binding.titleInput.text.toString(),
                    content = binding.contentInput.text.toString(),
                    latLng = selectedLatLng,
                    useMobile = binding.mobileCheckBox.isChecked,
                    hasParam = binding.form.radioSixth.isChecked,
                    saveDraft = fromSaveDraft,
                    parkCode = parkOption!!.code,
                )
            }

            8 -> {
                // date is the raw text of inputSixth, which the checks require to be non-empty for
                // this type, not the selected date parts.
                presenter.submitOtherForm(
                    address = binding.addressInput.editText.text.toString(),
                    title = binding.titleInput.text.toString(),
                    content = binding.contentInput.text.toString(),
                    latLng = selectedLatLng,
                    useMobile = binding.mobileCheckBox.isChecked,
                    hasParam = binding.form.radioSixth.isChecked,
                    saveDraft = fromSaveDraft,
                    phoneNumber = binding.form.inputSixteenth.text.toString(),
                    site = binding.form.inputFifteenth.text.toString(),
                    point = binding.form.inputSeventeenth.text.toString(),
                    date = binding.form.inputSixth.text.toString()
                )
            }

            else -> {
                //默认
                presenter.submitForm(
                    address = binding.addressInput.editText.text.toString(),
                    title = binding.titleInput.text.toString(),
                    content = binding.contentInput.text.toString(),
                    latLng = selectedLatLng,
                    useMobile = binding.mobileCheckBox.isChecked,
                    hasParam = false,
                    saveDraft = fromSaveDraft,
                )
            }
        }
    }



    /**
     * For type 6: shows the animal section, makes both the linked label and buttonThird call
     * presenter.selectAnimals, then adds the occurrence section through setupOccurrenceViews,
     * which sets layoutEleventh visible again.
     */
    private fun setupAnimalViews(binding: PersonalDataFormBinding) {
        binding.layoutTenth.visibility = View.VISIBLE

        CommonUtils.setLinkifyWithColor(
            binding.labelFifth,
            binding.labelFifth.text.toString(),
            "select://",
            R.color.orange_default
        ) {
            presenter.selectAnimals()
        }
        binding.buttonThird.setOnClickListener {
            presenter.selectAnimals()
        }
        binding.layoutEleventh.visibility = View.VISIBLE
        setupOccurrenceViews(binding)
    }

    /**
     * For type 2: builds two pickers from FormArg2. The question picker writes questionOption and
     * inputThirteenth, and the region picker writes secondaryOption and inputRegion. It then
     * reveals the three layouts that hold them. submitCase requires only the question.
     */
    internal fun setupPesticideViews(binding: PersonalDataFormBinding) {
        questionPicker = TitledDialogController(
            this,
            getString(R.string.hint_question),
            false
        )
        val items = FormArg2.questionOptions.map {
            PickData(
                title = getString(it.title),
                data = it
            )
        }
        questionPicker?.setItems(items, null)
        questionPicker?.setOnThrottledClickListener(
            view = binding.inputThirteenth,
            block = {})
        questionPicker?.onItemSelected = {
            questionOption = it.data as OptionData
            binding.inputThirteenth.setText(it.title)
        }
        regionPicker = TitledDialogController(this, getString(R.string.hint_region), false)
        val regions = FormArg2.regionOptions.map {
            PickData(
                title = getString(it.title),
                data = it
            )
        }
        regionPicker?.setItems(regions, null)
        regionPicker?.setOnThrottledClickListener(
            view = binding.inputRegion,
            block = {})
        regionPicker?.onItemSelected = {
            secondaryOption = it.data as OptionData
            binding.inputRegion.setText(it.title)
        }
        binding.layoutFifth.visibility = View.VISIBLE
        binding.layoutNinth.visibility = View.VISIBLE
        binding.layoutSecond.visibility = View.VISIBLE
    }


    /**
     * Parses the type text and lays out the form; non-numeric text throws NumberFormatException.
     * For any non-zero type the address field stops taking typed input and opens the map on click,
     * the typed sections are shown and the general ones hidden. Type 0 leaves the layout as
     * inflated. Sections are only ever made visible, so a second call adds to the first. Example:
     * "4" shows containerFirst, layoutFirst, layoutEighth, the polluter picker and the city
     * picker.
     */
    fun setCaseType(caseType: String?) {
        val type = if (!TextUtils.isEmpty(caseType)) {
            caseType!!.toInt()
        } else {
            DEFAULT_INT
        }
        this.caseType = type
        if (type != DEFAULT_INT) {
            binding.addressInput.editText.isFocusable = false
            binding.addressInput.editText.setOnClickListener {
                openMapPicker(binding.addressInput.editText)
            }
            binding.form.layoutThird.visibility = View.VISIBLE
            binding.addressLayout.visibility = View.VISIBLE
            binding.typedFormLayout.visibility = View.VISIBLE
            binding.generalTitleLayout.visibility = View.GONE
            binding.generalNoticeLayout.visibility = View.GONE
            binding.generalTypeLayout.visibility = View.GONE
            when (this.caseType) {
                2 -> {
                    setupPesticideViews(binding.form)
                }

                3 -> {
                    binding.form.containerFirst.visibility = View.VISIBLE
                    setupPolluterViews(binding.form)
                    setupOccurrenceViews(binding.form)
                }

                4 -> {
                    binding.form.containerFirst.visibility = View.VISIBLE
                    binding.form.layoutFirst.visibility = View.VISIBLE
                    binding.form.layoutEighth.visibility = View.VISIBLE
                    setupPolluterViews(binding.form)
                    binding.form.buttonSecond.setOnClickListener {
                        presenter.selectPollution()
                    }
                    CommonUtils.setLinkifyWithColor(
                        binding.form.labelThird,
                        binding.form.labelFifth.text.toString(),
                        "selectpollution://",
                        R.color.orange_default
                    ) {
                        presenter.selectPollution()
                    }
                    setupRegionViews()
                }

                5 -> {
                    binding.form.layoutTwelfth.visibility = View.VISIBLE
                }

                6 -> {
                    setupAnimalViews(binding.form)
                }

                // The park picker is created only here, so parkOption can be set only for type 7.
                7 -> {
                    binding.form.layoutSeventh.visibility = View.VISIBLE
                    parkPicker = TitledDialogController(this, getString(R.string.message_hint_park), false)
                    val items = FormArg7.parkOptions.map {
                        PickData(
                            title = getString(it.title),
                            data = it
                        )
                    }
                    parkPicker?.setItems(items, null)
                    parkPicker?.setOnThrottledClickListener(
                        view = binding.form.inputNinth,
                        block = {})
                    parkPicker?.onItemSelected = {
                        parkOption = it.data as OptionData
                        binding.form.inputNinth.setText(it.title)
                    }
                }

                8 -> {
                    binding.form.layoutFourth.visibility = View.VISIBLE
                    binding.form.layoutTwelfth.visibility = View.VISIBLE
                }
            }
        }
    }

    //圖片
    private fun initImageViews() {
        // Without the component the presenter cannot be built, so the app restarts and the rest of
        // setup is skipped, leaving presenter unassigned.
        if (applicationInstance.component == null) {
            restartApp()
            return
        }
        presenter = applicationInstance.component!!.createGalnoVikCasePresenter(this, languageString)
        // Registering the presenter as a lifecycle observer lets it receive this activity's
        // lifecycle events.
        lifecycle.addObserver(presenter)
        // The default range runs from the first day of the current month to today, both in UTC
        // milliseconds. Confirming it stores the first day picked and opens a time picker.
        datePickerDialog = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText(getString(R.string.hint_date_picker))
            .setSelection(
                Pair(
                    MaterialDatePicker.thisMonthInUtcMilliseconds(),
                    MaterialDatePicker.todayInUtcMilliseconds()
                )
            )
            .build()
        datePickerDialog?.addOnPositiveButtonClickListener {
            // Picker selections are UTC-midnight milliseconds, so a UTC calendar yields the
            // calendar day picked; a local calendar could move it back a day in zones west of UTC.
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendar.timeInMillis = it.first
            selectedYear = calendar.get(Calendar.YEAR)
            selectedMonth = calendar.get(Calendar.MONTH)
            selectedDay = calendar.get(Calendar.DAY_OF_MONTH)
            val now = Calendar.getInstance()
            // The time picker opens at the current local hour and minute in 24-hour mode;
            // dismissing it leaves selectedHour and selectedMinute as they were, -1 if never set.
            timePickerDialog = TimePickerDialog(this, { _, hourOfDay, minute ->
                selectedHour = hourOfDay
                selectedMinute = minute
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true)
            timePickerDialog?.show()
        }
        binding.optionGroup.setOnCheckedChangeListener { _, _ ->
            binding.addressInput.clearFocus()
        }
        // Send and draft share submitCase and differ only in the saveDraft flag.
        binding.sendButton.setOnClickListener {
            submitCase(false)
        }
        binding.draftButton.setOnClickListener {
            submitCase(true)
        }

        val addressEditText = binding.addressInput.editText
        addressEditText.onFocused {
            openMapPicker(addressEditText)
        }
        binding.attachmentLayout.visibility = View.VISIBLE
        binding.addAttachmentButton.setOnClickListener {
            presenter.showAttachmentPicker()
        }
        binding.attachmentList.adapter = imageAdapter
        // itemClickSubject is nullable and asserted here; hide() exposes only the Observable side,
        // so subscribers cannot emit into the adapter. Item clicks are treated as delete requests.
        disposables39.add(imageAdapter.itemClickSubject!!.hide().subscribe {
            presenter.deleteItem(it)
        })
        disposables39.add(imageAdapter.viewEventSubject.hide().subscribe {
            presenter.handleViewEvent(it)
        })

        binding.attachmentList.visibility = View.VISIBLE
    }

    /**
     * Reads and parses assets/city.json into a RegionResponse on the calling thread at each call,
     * then fills the city picker. Titles use regionName when languageString is "zh_tw" or "zh" and
     * regionNameUS otherwise. A missing asset or malformed JSON throws. Picking a city sets
     * selectedRegion, which soil submissions send as regionId.
     */
    fun setupRegionViews() {
        val json = assets
            .open("city.json")
            .bufferedReader()
            .use { it.readText() }
        // The TypeToken captures the generic type so Gson can build a RegionResponse.
        val type = object : TypeToken<RegionResponse>() {}.type
        val response: RegionResponse = gson.fromJson(json, type)
        val occurrenceSelectionDialog = response.data
        cityPicker = TitledDialogController(this, getString(R.string.hint_city), false)
        val items = occurrenceSelectionDialog.map {
            PickData(
                title = if (languageString.equals("zh_tw") || languageString.equals("zh")) {
                    it.regionName
                } else it.regionNameUS,
                data = it
            )
        }
        cityPicker?.setItems(items, null)
        cityPicker?.setOnThrottledClickListener(
            view = binding.form.inputThird,
            block = {})
        cityPicker?.onItemSelected = {
            selectedRegion = it.data as RegionDataItem
            binding.form.inputThird.setText(it.title)
        }
    }

    /**
     * Back does not close the screen directly: a confirm dialog appears, its left (OK) button
     * calls finish and its right (cancel) button does nothing.
     */
    override fun onBackPressed() {
        val title = getString(R.string.hint_title)
        val message = getString(R.string.message_exit)
        val cancel = getString(R.string.hint_cancel)
        val ok = getString(R.string.hint_ok)
        showDialog(
            DialogConfig(
            title = title,
            message = message,
            leftButtonText = ok,
            rightButtonText = cancel,
            leftButtonListener = { finish() },
            rightButtonListener = {}
        ))
    }

    /**
     * The content view and toolbar are set before initImageViews, which attaches listeners to the
     * bound views and creates the presenter; the action group reads presenter only when tapped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.appBar.header)
        title = getString(R.string.hint_go_to_website)
        binding.appBar.title.text = getString(R.string.hint_go_to_website)
        binding.appBar.action.group.apply{
            visibility = View.VISIBLE
            setOnClickListener { presenter.showIntroduction() }
        }
        binding.appBar.icon.setImageDrawable(
            ResourcesCompat.getDrawable(resources, R.drawable.app_bar_vote, null)
        )
        initImageViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.takeIf { it.isShowing }?.dismiss()
    }

    /**
     * Only RESULT_OK results are handled, and others are ignored. Code 0 closes this screen with
     * success, 9998 shows the chosen category, 9999 reads the map result, and every other code,
     * including those from launchIntent, goes to the presenter.
     */
    override fun onActivityResult(requestCode: Int,
                                  resultCode: Int,
                                  data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode){
                DEFAULT_INT -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                9998 -> {
                    // This result must carry a GalnoVikType under "galnoVikType". Missing
                    // extras throw here.
                    val type = data!!.extras!!.getParcelable<GalnoVikType>("galnoVikType")!!
                    binding.categoryText.visibility = View.VISIBLE
                    // Uses the same language choice as setupRegionViews: "zh" or "zh_tw" shows
                    // categoryName, anything else categoryNameUS.
                    if (languageString.equals("zh") || languageString.equals("zh_tw")) {
                        binding.categoryText.text = type.categoryName
                    } else {
                        binding.categoryText.text = type.categoryNameUS
                    }
                }
                9999 -> {
                    // Both keys must have been written by the map screen, or the cast throws.
                    // Updating lastAddress keeps selectedLatLng valid until the address text
                    // changes.
                    val address = analyticsStore.getEntry("mapAddress")!! as String
                    binding.addressInput.editText.setText(address)
                    lastAddress = address
                    selectedLatLng = analyticsStore.getEntry("mapLatLng")!! as LatLng
                }
                else -> {
                    Logger.i(data.toString())
                    presenter.handleActivityResult(data, requestCode)
                }
            }

        }

    }

    /**
     * Language of the first configured locale, such as "en"; separate from languageString, which
     * the rest of the class reads.
     */
    val languageCode: String get() = resources.configuration.locales[0].language
    fun caseData() = presenter

    /**
     * Another name for optionPicker: both read and write the same field.
     */
    var subRegionPicker: TitledDialogController?
        get() = optionPicker
        set(value) { optionPicker = value }

    fun closePage() = finish()


    /**
     * Returns the same Gson instance as gson.
     */
    val jsonParser: Gson get() = gson
    /**
     * Passes its arguments unchanged to showMessageDialog.
     */
    fun showIconDialog(title: String, message: String, icon: Int, listener: android.content.DialogInterface.OnClickListener?, buttonText: String?) =
        showMessageDialog(title, message, icon, listener, buttonText)

    /**
     * caseData and casePresenter both return presenter and throw if it has not been assigned yet.
     */
    fun casePresenter() = presenter
}
