/*
 * Runs three different screens from one presenter class: the constructor that is called fixes
 * screenType, which selects the library-card application form (0), case details (1) or
 * contact-info editing (2). The untyped fields state, dataSource, items, holder and attachments
 * hold different objects on each screen, and the typed getters only cast them. setup fills the
 * fields from intent extras or builds the pickers and starts the city-zone request. onSubmit,
 * sendApplication, syncAddress and submitVerification send the application form. Requests are
 * added to disposables, which onDestroy clears directly on the application form and otherwise
 * leaves to the base class.
 */
package agreement

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.util.callback.ActionLambda
import app.ui.TaskDispatcher
import app.agreement.BaseActivityPresenter
import app.biometric.ApiService
import app.binding.ImageFrameBinding
import app.dispatch8.CallbackDispatcher
import app.dialog.PickData
import app.click.ObserverFunctionAdapter
import config.AppConfig
import app.core.UserViewModel
import app.deeplink.ForwardIntentAction
import app.di.ActivityActionHandler
import app.lang.Functions
import app.dispatch7.TextFieldUpdater
import functional.ResultConsumer
import callbacks.ResultHandler
import app.listeners.BaseActivity
import app.listeners.FieldWatcher
import app.widget.TitledDialogController as PickerDialog
import schedulers.SchedulerProvider
import dialog.DialogUtils
import app.toolbar.AbstractToolbarController
import app.ui.TextInputFilter
import strings.StringUtils
import app.log.Logger2
import app.util.sort.ArrayUtils
import gov.alvavo.card.account.authenticator.ContactType
import gov.alvavo.card.activity.card.ApplyLibraryCardActivity
import gov.alvavo.card.activity.card.VerifyMyPhoneDataActivity
import gov.alvavo.card.activity.service.ht.GalnoVikCaseDetailsActivity
import gov.alvavo.card.activity.user.EditMyContactInfoActivity
import gov.alvavo.card.api.entity.galnovik.MyCaseDetails
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import rxstub.SingleOp
import java.net.URLDecoder
import java.util.ArrayList
import java.util.HashMap

class ScreenLifecycleObserver : BaseActivityPresenter {

    // 0: library card application, 1: Hello Taipei case details, 2: contact info editing
    val screenType: Int
    /**
     * view is exposed as a JVM field and cast to the concrete activity in each branch, so the cast
     * must match the constructor that was used.
     */
    @JvmField val view: BaseActivity
    val presenter: ApiService

    /**
     * By screen, state holds the UserViewModel (0, 2) or the case hash number (1). dataSource
     * holds the occupation list (0), case details (1) or SharedPreferences (2). items holds the
     * education list (0), request attachments (1) or an empty string (2). holder holds the
     * ActivityActionHandler (0), AppConfig (1) or the old contact value (2). attachments holds the
     * reply-attachment map (1), the ContactType (2) or a submitted ApplyData (0).
     */
    var state: Any? = null
    var dataSource: Any? = null
    var items: Any? = null
    var holder: Any? = null
    var attachments: Any? = null
    /**
     * These getters cast on every read and fit only the case-details screen's contents.
     */
    val caseDetails get() = dataSource as MyCaseDetails?
    val caseFiles get() = items as ArrayList<attachments.Attachment>
    val caseReplies get() = attachments as HashMap<String, ArrayList<attachments.Attachment>>
    val caseId get() = state as String?
    val api get() = presenter

    /**
     * Case-details screen: the attachment list and reply map start empty, and setup fills them
     * from the attachment cache.
     */
    constructor(activity: GalnoVikCaseDetailsActivity, apiService: ApiService) {
        screenType = 1
        view = activity
        presenter = apiService
        items = ArrayList<Any>()
        attachments = HashMap<Any, Any>()
        holder = AppConfig.instance
    }

    /**
     * Contact-editing screen: items is an empty string, and holder and attachments stay null until
     * setup reads the intent extras.
     */
    constructor(activity: EditMyContactInfoActivity, apiService: ApiService, preferences: SharedPreferences, viewModel: UserViewModel) {
        screenType = 2
        view = activity
        presenter = apiService
        dataSource = preferences
        state = viewModel
        items = ""
    }

    /**
     * Application form: dataSource and items hold the occupation and education choices as code and
     * label PickData pairs, in this order.
     */
    constructor(activity: ApplyLibraryCardActivity, apiService: ApiService, viewModel: UserViewModel) {
        screenType = 0
        view = activity
        presenter = apiService
        state = viewModel
        dataSource = ArrayUtils.asList(arrayOf(
            PickData("A", activity.getString(2131952739)),
            PickData("B", activity.getString(2131952741)),
            PickData("G", activity.getString(2131952742)),
            PickData("H", activity.getString(2131952743)),
            PickData("I", activity.getString(2131952744)),
            PickData("K", activity.getString(2131952745)),
            PickData("S", activity.getString(2131952746)),
            PickData("T", activity.getString(2131952747)),
            PickData("Y", activity.getString(2131952748)),
            PickData("O", activity.getString(2131952740))
        ))
        items = ArrayUtils.asList(arrayOf<PickData>(
            PickData("N", activity.getString(2131952096)),
            PickData("E", activity.getString(2131952097)),
            PickData("J", activity.getString(2131952098)),
            PickData("H", activity.getString(2131952099)),
            PickData("U", activity.getString(2131952100)),
            PickData("M", activity.getString(2131952101)),
            PickData("O", activity.getString(2131952102))
        ))
        // holder is registered with the ApiService in setup and unregistered in onDestroy.
        holder = ActivityActionHandler(1, this)
    }

    override fun setup(owner: LifecycleOwner) {
        var bundle: Bundle? = null
        val baseView = view
        when (screenType) {
            0 -> {
                val activity = baseView as ApplyLibraryCardActivity
                activity.showLoading()
                val apiService = presenter
                apiService.registerCallback(holder as ActivityActionHandler)
                val applyCallback = ApplyCardCallback(this, 0)
                // ApplyCardCallback branch 0 receives the view model's updates through the
                // observer adapter, with the activity as lifecycle owner.
                val liveDataObserver = ObserverFunctionAdapter(11, applyCallback)
                (state as UserViewModel).observe(activity, liveDataObserver)
                // The city list (utils/twcityzone) observer is added to disposables so that onDestroy's clear()
                // disposes it together with the screen.
                val request = apiService.fetchCityZones("")
                val scheduler = SchedulerProvider.mainThread()
                // The response is delivered on the main thread and mapped through ViewLogTag.
                // ResultHandler 9 gets the result, and errors go to the activity's error handler.
                val observed = SingleOp(request, 0, scheduler)
                val mapper = ViewLogTag(this)
                val mapped = SingleOp(observed, 3, mapper)
                val resultHandler = ResultHandler(9, this)
                val errorHandler = AbstractToolbarController.errorHandler(activity)
                val observer: ConsumerSingleObserver<*> = mapped.d(resultHandler, ResultConsumer(errorHandler, 1))
                disposables.add(observer)
                // Both pickers are built the same way: titled, filled from the constructor's
                // lists, bound to their input with TextInputFilter(3), and stored on the activity.
                // A TextFieldUpdater with a different mode number for each picker writes a
                // selection into its input.
                val occupations = dataSource as List<PickData>
                val occupationInput = activity.applyCardViews.occupationInput
                val occupationTitle = activity.getString(2131951850)
                val occupationPicker = PickerDialog(activity, occupationTitle, false)
                occupationPicker.onSelectListener = TextFieldUpdater(occupationInput, 1)
                occupationPicker.setItems(occupations, null)
                occupationPicker.bindTo(occupationInput, TextInputFilter(3))
                activity.occupationPicker = occupationPicker
                val educations = items as List<PickData>
                val educationInput = activity.applyCardViews.educationInput
                val educationTitle = activity.getString(2131953233)
                val educationPicker = PickerDialog(activity, educationTitle, false)
                educationPicker.onSelectListener = TextFieldUpdater(educationInput, 0)
                educationPicker.setItems(educations, null)
                educationPicker.bindTo(educationInput, TextInputFilter(3))
                activity.educationPicker = educationPicker
                return
            }
            1 -> {
                val activity = baseView as GalnoVikCaseDetailsActivity
                val intent = activity.intent
                if (intent != null) bundle = intent.extras
                // bundle starts null, so this screen needs an intent with extras or the !! throws;
                // the case data and hash number both come from those extras.
                dataSource = bundle!!.getParcelable<MyCaseDetails>("caseData")
                state = bundle.getString("caseHashNo")
                val store = cache.AttachmentCache.store
                // Cached attachments are merged into the constructor's empty collections only when
                // present, so a missing entry leaves them empty.
                val list = store.removeEntry("requestAttachment") as List<Any>?
                val map = store.removeEntry("replyAttachments") as Map<Any, Any>?
                if (map != null) {
                    (attachments as HashMap<Any, Any>).putAll(map)
                }
                if (list != null) {
                    (items as ArrayList<Any>).addAll(list)
                }
                return
            }
        }
        // Only screen 2 gets past the when, and it also needs extras or the !! throws.
        val activity = baseView as EditMyContactInfoActivity
        val intent = activity.intent
        val extras: Bundle?
        extras = if (intent != null) {
            intent.extras
        } else {
            null
        }
        extras!!
        val redirect = extras.getString("redirect")
        if (redirect != null) {
            // A redirect extra is URL-decoded into the activity's webUrl, and the toolbar's back
            // control is hidden in favour of a visible close button.
            val decoded = URLDecoder.decode(redirect)
            activity.webUrl = decoded
            val toolbar = activity.requireBinding().toolbar
            val closeView = toolbar.closeButton
            val backView = toolbar.backButton
            ((backView as ImageFrameBinding).frame as FrameLayout).visibility = View.INVISIBLE
            val closeButton = closeView as ImageView
            closeButton.visibility = View.VISIBLE
            val resources = activity.resources
            closeButton.setImageDrawable(resources.getDrawable(2131231072, null))
            closeButton.contentDescription = activity.getString(2131951915)
            closeButton.setOnClickListener(ActionLambda(activity, 1))
        }
        val serializable = extras.getSerializable("type")
        attachments = serializable as ContactType
        // holder takes the current contact value, which is an empty string when the extra is
        // missing or null.
        holder = extras.getString("data", "")
        val preferences = dataSource as SharedPreferences
        preferences.getString("rememberAccount", "")
        Logger2.log()
        if (holder as String? == null) {
            throw UninitializedPropertyAccessException("lateinit property oldData has not been initialized")
        }
        Logger2.log()
        val savedData = holder as String? ?: throw UninitializedPropertyAccessException("lateinit property oldData has not been initialized")
        savedData.equals(preferences.getString("rememberAccount", ""))
        val contactType = attachments as ContactType? ?: throw UninitializedPropertyAccessException("lateinit property contactType has not been initialized")
        val oldData = holder as String? ?: throw UninitializedPropertyAccessException("lateinit property oldData has not been initialized")
        activity.contactType = contactType
        val binding = activity.requireBinding()
        val hiddenLabel = binding.currentLabel
        // A blank old value hides the current-value label and text; otherwise the label is shown
        // and the text is set to the old value.
        if (StringUtils.isBlank(oldData)) {
            hiddenLabel.visibility = View.GONE
            binding.currentValue.visibility = View.GONE
        } else {
            val shownLabel = binding.currentLabel
            shownLabel.visibility = View.VISIBLE
            binding.currentValue.text = oldData
        }
        binding.input.requestFocus()
        // The ContactType ordinal picks the form: 0 sets up email entry and logs a profile view
        // event, 1 sets up phone entry with SMS consent, and any other ordinal throws.
        val ordinal = contactType.ordinal
        val label = binding.currentLabel
        val toolbar = binding.toolbar
        val description = binding.description
        val input = binding.input
        val title = toolbar.title as TextView
        when (ordinal) {
            0 -> {
                activity.analytics().logEvent("personalprofile_email_view", null)
                activity.setTitle(activity.getString(2131952103))
                title.text = activity.getString(2131952103)
                label.text = activity.getString(2131952103)
                description.text = activity.getString(2131952899)
                input.hint = activity.getString(2131952897)
                input.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                input.setAutofillHints("emailAddress")
                AbstractToolbarController.showKeyboard(input)
            }
            1 -> {
                activity.setTitle(activity.getString(2131952569))
                title.text = activity.getString(2131952569)
                label.text = activity.getString(2131952569)
                description.text = activity.getString(2131952380)
                // When there is no old number, the description set just above is replaced with the
                // same prompt text used as the hint.
                if (StringUtils.isBlank(oldData)) {
                    description.text = activity.getString(2131953047)
                } else {
                    description.text = activity.getString(2131952380)
                }
                input.hint = activity.getString(2131953047)
                input.inputType = InputType.TYPE_CLASS_NUMBER
                val filter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
                Logger2.log()
                // SMS user consent starts with no sender filter (null), and the task's success
                // result is passed to ForwardIntentAction 22.
                val consentTask = DialogUtils.getClient(activity).startSmsUserConsent(null)
                val forwardAction = ForwardIntentAction(22)
                consentTask.addOnSuccessListener(TaskDispatcher(1, forwardAction))
                val sdkInt = Build.VERSION.SDK_INT
                input.setAutofillHints("phoneNumberDevice")
                input.addTextChangedListener(FieldWatcher(6, binding))
                AbstractToolbarController.showKeyboard(input)
                // From Android 13 the receiver must be registered with an explicit export flag. It
                // is exported so Play services can deliver the broadcast, and the permission
                // argument accepts only senders that hold that permission.
                if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                    activity.registerReceiver(activity.smsReceiver, filter, "com.google.android.gms.auth.api.phone.permission.SEND", null, Context.RECEIVER_EXPORTED)
                } else {
                    activity.registerReceiver(activity.smsReceiver, filter, "com.google.android.gms.auth.api.phone.permission.SEND", null)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * With verifyPhone set, the phone-verification screen opens under request code 200 instead of
     * sending now; a null phone throws at the !!. The loader is shown and hidden within this call.
     */
    fun onSubmit(application: CardInfoClickListener, verifyPhone: Boolean) {
        if (verifyPhone) {
            val activity = view as ApplyLibraryCardActivity
            activity.showLoading()
            val callback = Functions(13, this)
            val viewModel = state as UserViewModel
            // The view model's request runs with Functions 13 as its callback before the phone
            // screen is started.
            viewModel.execute(callback, viewModel.createRequest(activity))
            val bundle = Bundle()
            val phone = application.phone!!
            bundle.putString("phone", phone)
            activity.hideLoading()
            val intent = Intent(activity, VerifyMyPhoneDataActivity::class.java)
            intent.putExtras(bundle)
            activity.startActivityForResult(intent, 200)
            activity.overridePendingTransition(2130772031, 2130772032)
        } else {
            sendApplication(application)
        }
    }

    fun sendApplication(application: CardInfoClickListener) {
        application.toString()
        Logger2.log()
        val occupation = application.occupation
        val phone = application.phone
        val address = application.address
        val email = application.email
        // The application fields go to applyLibraryCard as occupation, education, address, phone,
        // email, and the response is handled by ViewLogTag on the main thread.
        val request = presenter.applyLibraryCard(occupation, application.education, address, phone, email)
        val scheduler = SchedulerProvider.mainThread()
        val observed = SingleOp(request, 0, scheduler)
        val resultHandler = ViewLogTag(this)
        val errorHandler = AbstractToolbarController.errorHandler(this.view as ApplyLibraryCardActivity)
        val observer: ConsumerSingleObserver<*> = observed.d(resultHandler, ResultConsumer(errorHandler, 1))
        disposables.add(observer)
    }

    /**
     * Only the application form clears disposables and unregisters its handler here, and it
     * returns before super.onDestroy; the other screens go straight to the base class.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        when (screenType) {
            0 -> {
                disposables.clear()
                presenter.unregisterCallback(holder as ActivityActionHandler)
                return
            }
        }
        super.onDestroy(owner)
    }
    /** A new address typed into the form is saved to the profile first; its response (UserLoadCallback) then sends the application. */
    fun syncAddress(applyData: ApplyData, verifyPhone: Boolean) {
        val activity = view as ApplyLibraryCardActivity
        activity.showLoading()
        // The address sync is delivered on the main thread, and defaultResponseHandler runs
        // UserLoadCallback, which holds the form and the verifyPhone choice, when the sync
        // succeeds.
        val observed = SingleOp(presenter.syncAddress(applyData.addressData), 0, SchedulerProvider.mainThread())
        disposables.add(observed.d({ (it as gov.alvavo.card.api.entity.CommonResponse).defaultResponseHandler(activity, onSuccess = UserLoadCallback(this, applyData, verifyPhone)) },
            ResultConsumer(AbstractToolbarController.errorHandler(activity), 1)))
    }
    /**
     * activity and screen both return view without a cast.
     */
    val activity get() = view
    val screen get() = view

    /**
     * Returns attachments uncast; it is a ContactType only on the contact-editing screen after
     * setup.
     */
    val contactType get() = attachments
    /**
     * Builds the listener from ApplyData in the same argument order submitVerification uses and
     * sends it at once, with no phone check.
     */
    fun requestVerificationCode(applyData: ApplyData) = sendApplication(CardInfoClickListener(applyData.occupationData, applyData.educationData, applyData.addressData, applyData.cellphone, applyData.phone))
    /** The form is kept (attachments) for the phone check's result, which sends it. */
    fun submitVerification(card: ApplyData, verifyPhone: Boolean) {
        attachments = card
        onSubmit(CardInfoClickListener(card.occupationData, card.educationData, card.addressData, card.cellphone, card.phone), verifyPhone)
    }
}
