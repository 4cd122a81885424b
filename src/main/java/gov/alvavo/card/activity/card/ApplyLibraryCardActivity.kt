/*
 * Runs the library card application screen. onCreate inflates the layout, checks that each
 * required view is present, and collects those views into ApplyCardViews. If the app component
 * exists, it then builds a ScreenLifecycleObserver presenter from the session's API service and
 * user data, and wires up the city, township and village pickers and the click and text listeners.
 * updateCityZones fills the city picker and clears the lower levels when no city is chosen.
 * onActivityResult passes a returned phone number into the presenter's ApplyData and requests a
 * verification code.
 */
package gov.alvavo.card.activity.card


import gov.alvavo.card.activity.PresenterLifecycleHelper
import agreement.ApplyData
import agreement.ScreenLifecycleObserver
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import app.binding.AppBarBinding
import app.binding.ApplyCardViews
import app.binding.CleansingPackageView
import android.content.DialogInterface.OnClickListener
import app.dialog.PickData
import app.dialog.handlers.DismissListener
import app.dispatch7.ApplyCardClickListener
import app.dispatch7.ApplyCardToggleListener
import app.dispatch7.CityZoneSelectionCallback
import app.dispatch7.ZoneSelectionValidator
import app.event.SystemUtils
import app.listeners.BaseAppBarActivity
import app.listeners.FieldWatcher
import rx.DisposableContainer
import app.ui.TextInputFilter
import app.webview.ActionHandler2
import app.widget.TitledDialogController
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.CityZoneData
import gov.alvavo.card.mvp.presenter.DialogClickHandler
import gov.alvavo.card.view.CustomTextInputEditText

class ApplyLibraryCardActivity : BaseAppBarActivity() {

    /**
     * Assigned only when the app component exists in onCreate. After the restartApp path, reading
     * it here, in onActivityResult or through zoneController throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: ScreenLifecycleObserver

    lateinit var viewBinding: ApplyCardViews
    /**
     * Cleared in onDestroy, so any subscription added here ends with the activity.
     */
    val disposables = DisposableContainer()

    private var isFormEnabled = true
    @JvmField var isCityZoneLoaded = false
    private var isTownshipLoaded = false

    lateinit var cityZoneDataPicker: TitledDialogController
    lateinit var townshipZoneDataPicker: TitledDialogController
    lateinit var villageZoneDataPicker: TitledDialogController
    private lateinit var addressZoneDataPicker: TitledDialogController
    private lateinit var adapter: TitledDialogController
    private lateinit var dialogListener: OnClickListener

    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_VALUE = 0
    }

    /**
     * Matches a 0 prefix, 1 to 3 digits, a hyphen, 5 to 8 digits, and an optional # with 1 to 5
     * digits. For example, "02-12345678#123" matches, and "2-12345678" fails because it lacks the
     * leading 0.
     */
    private val phonePattern = "^0\\d{1,3}-\\d{5,8}(#\\d{1,5})?$"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and attachToRoot false, so the view is only attached later by
        // setContentView.
        val root = layoutInflater.inflate(R.layout.activity_apply_card, null, false)
        // 依序檢查必要的 view，缺少時拋出例外
        val appBarBinding = AppBarBinding.bind(findRequiredView(root, R.id.app_bar))
        val tvApply = findRequiredView(root, 2131362265) as TextView
        findRequiredView(root, 2131362274)
        val clTitle = findRequiredView(root, 2131362275) as ConstraintLayout
        findRequiredView(root, 2131362277)
        val clDate = findRequiredView(root, 2131362278) as ConstraintLayout

        // The children that follow are looked up inside the included layout's subtree, not the
        // whole screen.
        val includeView = findRequiredView(root, R.id.include)
        findRequiredView(includeView, 2131362298)
        val actvLibrary = findRequiredView(includeView, 2131362300) as TextInputEditText
        findRequiredView(includeView, 2131362301)
        val cbAgree = findRequiredView(includeView, 2131362532) as CheckBox
        findRequiredView(includeView, 2131362533)
        findRequiredView(includeView, 2131362534)
        val gpTownship = findRequiredView(includeView, 2131362535) as Group
        val includeRoot = includeView as ConstraintLayout
        findRequiredView(includeView, 2131362802)
        val customInput = findRequiredView(includeView, 2131362803) as CustomTextInputEditText
        findRequiredView(includeView, 2131362804)
        // The only view here that is optional: it uses the nullable lookup directly, so a missing
        // guideline gives null instead of throwing.
        val guidelineHorizontal = SystemUtils.findViewByIdRecursive(includeView, 2131362894) as Guideline?
        findRequiredView(includeView, 2131364235)
        val imgHelp = findRequiredView(includeView, 2131364298) as ImageView
        val clAddress = findRequiredView(includeView, 2131364301) as ConstraintLayout
        val tvAddressHint = findRequiredView(includeView, 2131364303) as TextView
        findRequiredView(includeView, 2131364345)
        val townshipInput = findRequiredView(includeView, 2131364346) as TextInputEditText
        findRequiredView(includeView, 2131364347)
        val tvVillageHint = findRequiredView(includeView, 2131364549) as TextView
        findRequiredView(includeView, 2131364550)
        val villageInput = findRequiredView(includeView, 2131364551) as TextInputEditText
        findRequiredView(includeView, 2131364552)
        val includeBinding = CleansingPackageView(
            includeRoot, actvLibrary, cbAgree, gpTownship, includeRoot, customInput, imgHelp, clAddress,
            tvAddressHint, townshipInput, tvVillageHint, villageInput
        )

        findRequiredView(root, 2131362677)
        val etTitle = findRequiredView(root, 2131362678) as TextInputEditText
        val btnApply = findRequiredView(root, 2131362696) as MaterialButton
        val gpCard = findRequiredView(root, 2131363280) as Group
        findRequiredView(root, 2131363281)
        val tvCardMessage = findRequiredView(root, 2131363282) as TextView
        findRequiredView(root, 2131363510)
        val etContact = findRequiredView(root, 2131363511) as TextInputEditText
        val imgHelpCardNumber = findRequiredView(root, 2131363632) as TextView
        val tvCardNumberHint = findRequiredView(root, 2131363633) as TextView
        findRequiredView(root, 2131363639)
        val actvCardNumber = findRequiredView(root, 2131363642) as CustomTextInputEditText
        val tilCardNumber = findRequiredView(root, 2131363643) as TextInputLayout
        findRequiredView(root, 2131363914)
        val llAgreement = findRequiredView(root, 2131363915) as LinearLayout
        val etRemark = findRequiredView(root, 2131363916) as TextInputEditText
        val cbApply = findRequiredView(root, 2131364127) as CheckBox
        findRequiredView(root, 2131364235)
        findRequiredView(root, 2131364236)
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        val cl_screen = root as ConstraintLayout

        // Built only after every required lookup has succeeded, so a missing view fails before
        // anything is shown.
        viewBinding = ApplyCardViews(
            cl_screen, appBarBinding, tvApply, clTitle, clDate, includeBinding, etTitle, btnApply, gpCard,
            tvCardMessage, etContact, imgHelpCardNumber, tvCardNumberHint, actvCardNumber, tilCardNumber,
            llAgreement, etRemark, cbApply
        )

        setContentView(cl_screen)
        setToolbar(viewBinding.appBar.toolbar)
        val appName = getString(R.string.app_library_name)

        // 設定標題
        title = appName

        // 設定 toolbar 標題
        viewBinding.appBar.toolbarTitle.text = appName

        // 初始化 AppBar
        setupAppBar(viewBinding.appBar)

        // Without a component, the app is restarted, and none of the presenter, pickers or
        // listeners below are created.
        if (getAppState().component == null) {
            restartApp()
        } else {
            val component = getAppState().component!!
            val sessionComponent = component.parent
            val apiService = sessionComponent.taipeiCardServiceApiProvider.get()
            val userDataLiveData = sessionComponent.userDataLiveDataProvider.get()
            presenter = ScreenLifecycleObserver(this, apiService, userDataLiveData)

            // Lets the helper tie the presenter to this screen's lifecycle.
            PresenterLifecycleHelper.attach(presenter)

            // Hides z_SvClean and shows the agreement checkbox with its label instead.
            viewBinding.include.z_SvClean.visibility = View.GONE
            viewBinding.include.z_CbClean.visibility = View.VISIBLE
            viewBinding.include.z_CbClean.text = getString(R.string.apply_bag_agree)

            // One listener type serves both views, told apart only by the integer argument.
            viewBinding.include.z_ClPrivacy.setOnClickListener(ApplyCardClickListener(this, 0))
            viewBinding.include.z_ClCondition.setOnClickListener(ApplyCardClickListener(this, 1))

            // The selection callback gets the include binding, this activity and index 0. Clicks
            // on actvCity are throttled and opened through TextInputFilter(3).
            cityZoneDataPicker = TitledDialogController(this, getString(R.string.city_zone), false).apply {
                onItemSelected = CityZoneSelectionCallback(viewBinding.include, this@ApplyLibraryCardActivity, 0)
                setOnThrottledClickListener(viewBinding.include.actvCity, TextInputFilter(3))
            }

            // Unlike the city picker, this one also runs a ZoneSelectionValidator on click, with
            // index 0.
            townshipZoneDataPicker = TitledDialogController(this, getString(R.string.township_zone), false).apply {
                onItemSelected = CityZoneSelectionCallback(viewBinding.include, this@ApplyLibraryCardActivity, 1)
                onClick = ZoneSelectionValidator(this@ApplyLibraryCardActivity, 0)
                setOnThrottledClickListener(viewBinding.include.actvTownship, TextInputFilter(3))
            }

            villageZoneDataPicker = TitledDialogController(this, getString(R.string.edit_address_info_village_zone_data_picker), true).apply {
                // The method reference binds one ActionHandler2 instance, made here with the
                // include binding, for every village selection.
                onItemSelected = ActionHandler2(15, viewBinding.include)::invoke
                // Same validator type as the township picker, but with index 1.
                onClick = ZoneSelectionValidator(this@ApplyLibraryCardActivity, 1)
                setOnThrottledClickListener(viewBinding.include.actvVillage, TextInputFilter(3))
            }

            viewBinding.tvApply.setOnClickListener(ApplyCardToggleListener(viewBinding, this, 0))
            viewBinding.imgHelpCardNumber.setOnClickListener(ApplyCardToggleListener(viewBinding, this, 1))

            // Watches only the card number field; the other inputs have no watcher here.
            val watcher = FieldWatcher(1, viewBinding)
            viewBinding.actvCardNumber.addTextChangedListener(watcher)
        }
    }

    /**
     * Searches the whole subtree under parent. On a miss, it turns the id into its resource name
     * for the error message, and getResourceName itself throws Resources.NotFoundException if the
     * id is not a resource.
     */
    private fun findRequiredView(parent: View, id: Int): View {
        val childById = SystemUtils.findViewByIdRecursive<View>(parent, id)
        if (childById != null) return childById

        val name = parent.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }

    /**
     * Replaces the city list with one PickData per entry, each labeled with its name. With a
     * selected city, that city is marked as chosen. With null, the township and village lists are
     * emptied and the address group and text are hidden. For example, an empty list with null
     * leaves every picker empty.
     */
    fun updateCityZones(data: List<CityZoneData>, selectedCity: CityZoneData?) {
        val listItem: List<PickData> = data.map {
            PickData(it, it.name)
        }
        cityZoneDataPicker.setItems(listItem, null)
        if (selectedCity != null) {
            // A new PickData wraps the selected city, so whether it matches a list item depends on
            // how PickData compares items.
            val item = PickData(selectedCity, selectedCity.name)
            cityZoneDataPicker.updateSelection(item)
        } else {
            townshipZoneDataPicker.setItems(null, null)
            villageZoneDataPicker.setItems(null, null)
            viewBinding.include.gAddress.visibility = View.GONE
            viewBinding.include.tvAddress.visibility = View.GONE
        }
    }

    fun showConfirmDialog() {
        // Shows the address input dialog with OK and Cancel labels. The click handler receives
        // this activity, and the dismiss listener gets no reference to it.
        showInputDialog(
            getString(R.string.input_address_title),
            getString(R.string.input_address_Message),
            -1,
            DialogClickHandler(5, this),
            DismissListener(18),
            getString(R.string.huanglitem_dialog_ok),
            getString(R.string.huanglitem_dialog_cancel)
        )
    }

    /**
     * requestCode is not checked, so any OK result reaches this point. Any other result code is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) return
        val p = presenter
        // Returns early when the presenter holds no attachment. A non-ApplyData attachment makes
        // this cast throw.
        val applyData = p.attachments as ApplyData? ?: return

        if (data != null) {
            // An Intent without extras throws NullPointerException here.
            val ext = data.extras!!
            val phone = ext.getString("phone", "").orEmpty()
            // An empty or missing phone sends nothing. A non-empty one first overwrites cellphone,
            // so the code goes to the new number.
            if (phone.isNotEmpty()) {
                applyData.cellphone = phone
                p.requestVerificationCode(applyData)
            }
        } else {
            // 沒有回傳資料時直接送驗證碼
            p.requestVerificationCode(applyData)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and stops every subscription held in disposables.
        disposables.clear()
    }
    /**
     * The backing value for addressData. Both names read and write the same state.
     */
    var selectedAddressData: app.formdata.AddressData? = null
    var hasPhone = false
    var hasAddress = false

    /**
     * These expose viewBinding and the village picker under other names, so they are the same
     * objects.
     */
    val applyCardViews: ApplyCardViews get() = viewBinding
    val zoneDataPicker: TitledDialogController get() = villageZoneDataPicker
    /**
     * Only forwards to updateCityZones, with the same arguments and behavior.
     */
    fun setupCityZonePicker(data: List<CityZoneData>, selectedCity: CityZoneData?) = updateCityZones(data, selectedCity)
    /** The new address typed into the form: the city, township and village picked, and the street. */
    fun typedAddress() = with(viewBinding.include) { app.formdata.AddressData(city = actvCity.text.toString(), town = actvTownship.text.toString(), village = actvVillage.text.toString(), street = etAddress.text.toString()) }
    var addressData: app.formdata.AddressData? get() = selectedAddressData; set(v) { selectedAddressData = v }
    var occupationPicker: TitledDialogController? = null
    var educationPicker: TitledDialogController? = null
    /**
     * Returns the lateinit presenter, so it carries the same precondition as reading presenter.
     */
    val zoneController get() = presenter
    /**
     * Called by onCreate to find out whether the app component exists before the presenter is
     * built.
     */
    fun getAppState() = app()
    @JvmField var optionSelected = false
}
