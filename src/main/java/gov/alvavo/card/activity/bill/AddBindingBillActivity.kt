/*
 * Screen for binding a new bill. onCreate builds an ActivityStateObserver presenter from the
 * service API, the live data manager and the current language, and registers it with
 * lifecycleHelper. It then wires the help icon and the save button to BindingBillClickListener
 * with codes 0 and 1. showFields shows one input field and, when the field has options, records a
 * FieldsItem whose data is filled from a picker dialog. The many extra properties are second names
 * for the same backing fields (url, paymentItem, fieldsItems, deviceInfo, activityTask), so
 * writing through either name changes the same state.
 */
package gov.alvavo.card.activity.bill

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.listeners.BaseAppBarActivity
import app.ui.listener.BindingBillClickListener
import billui.PickedDate
import app.binding.AddBindingBillBinding
import com.bumptech.glide.NotNullCheck
import datepicker.DatePickerDialog
import app.dialog.PickData
import app.formdata.Fields
import gov.alvavo.card.R
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.api.entity.bill.paytaipei.FieldOption
import gov.alvavo.card.api.entity.bill.paytaipei.FieldsItem
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem
import app.bill.ActivityStateObserver
import strings.StringUtils
import app.ui.TextInputFilter
import util.ResourceUtils
import app.widget.TitledDialogController
import java.text.SimpleDateFormat
import java.util.Locale

class AddBindingBillActivity : BaseAppBarActivity() {
    val binding by lazy(LazyThreadSafetyMode.NONE) { AddBindingBillBinding.inflate(layoutInflater) }
    var activityTask: ActivityStateObserver? = null
    val fieldsItems = arrayListOf<FieldsItem>()
    var paymentItem: PaymentItem? = null
    /**
     * Default picker date of year 2000, month 0, day 1, exposed as selectedDate.
     */
    val deviceInfo = PickedDate().apply {
        year = 2000
        month = 0
        day = 1
    }
    /**
     * Formats dates as eight digits, so 5 March 2021 becomes "20210305".
     */
    val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.TAIWAN)
    var datePicker: DatePickerDialog? = null
    var datePickerDialog get() = datePicker; set(v) { datePicker = v }
    val fieldItems get() = fieldsItems
    var url: String? = null

    companion object {}


    /**
     * Once url has been set through redirectUrl, closing this screen opens TPSWebViewActivity with
     * that url in the "url" extra, with no transition animation, and leaves through
     * finishActivity2 instead of super.finish.
     */
    override fun finish() {
        if (url!=null){
            val intent = Intent(this, TPSWebViewActivity::class.java)
            intent.putExtra("url", url)
            startActivity(intent)
            overridePendingTransition(0, 0)
            finishActivity2()
        }else{
            super.finish()
        }


    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupAppBar(binding.appBar)

        title = getString(R.string.add_bind_payment)
        (binding.appBar.titleView as android.widget.TextView).text = getString(R.string.add_bind_payment)
        logEvent("payment_addbill_view", null)

        // Without the app component no presenter can be built, so the app is restarted;
        // activityTask stays null and reading presenter would then throw.
        if (getAppInstance().component == null) {
            restartApp()
        } else {
            val component = getAppInstance().component!!
            val language = languageString
            val parentComponent = component.parentComponent

            val presenter = ActivityStateObserver(
                this,
                parentComponent.serviceApiProvider.get(),
                parentComponent.liveDataManagerProvider.get(),
                language
            )
            activityTask = presenter
            // Registering with lifecycleHelper ties the presenter to this activity's lifecycle.
            lifecycleHelper.add(presenter)

            (binding.appBar.iconView as android.widget.ImageView).apply {
                visibility = View.VISIBLE
                contentDescription = getString(R.string.view_help)
                setImageDrawable(
                    ResourceUtils.getDrawableCompat(
                        this@AddBindingBillActivity.resources, R.drawable.ic_help
                    )
                )
                // The same listener class serves both buttons and tells them apart by code: 0 here
                // for help, 1 for save.
                setOnClickListener(BindingBillClickListener(this@AddBindingBillActivity, 0))
            }

            binding.saveButton.setOnClickListener(
                BindingBillClickListener(
                    this@AddBindingBillActivity, 1
                )
            )

            NotNullCheck.k(binding.imageView)
            NotNullCheck.k(binding.recyclerView)
        }
    }


    fun showFields(field: Fields) {
        binding.container.visibility = View.VISIBLE
        binding.titleView.text = field.fieldName
        binding.inputView.hint = field.fieldHint
        // The dialog is titled with the field hint and is only attached to the input when the
        // field has options.
        val dialogController = TitledDialogController(this, field.fieldHint, false)

        val options = field.fieldOption
        // A field without options only updates the label and hint, and no FieldsItem is added for
        // it.
        if (!options.isNullOrEmpty()) {
            // The item starts with an empty first value; the lambda below keeps a reference to
            // this same object, so a later pick updates the entry already in fieldsItems.
            val item = FieldsItem("", field.fieldId, field.fieldName)
            fieldsItems.add(item)

            val pickItems = options.map {
                // Matches "zh" and any tag starting with it, ignoring case, and shows optionName;
                // every other language shows optionEngName.
                val isChinese = StringUtils.startsWith(languageString, "zh", true)
                PickData(it,
                    if (isChinese) it.optionName else it.optionEngName)
            }

            dialogController.setItems(pickItems, null)
            dialogController.setOnThrottledClickListener(
                binding.inputView,
                TextInputFilter(3)
            )
            // A pick stores the option id in the item's data and shows the picked label in the
            // input.
            dialogController.onItemSelected = {
                val option = it.data as FieldOption
                item.data = option.optionId
                binding.inputView.setText(it.text)
            }
        }
    }


    var redirectUrl: String?
        get() = url
        set(value) { url = value }

    fun obtainBinding() = binding

    var selectPayTypeRes: PaymentItem?
        get() = paymentItem
        set(value) { paymentItem = value }

    val selectItemInfoList get() = fieldsItems

    /**
     * Throws if onCreate took the restartApp path.
     */
    val presenter: ActivityStateObserver get() = activityTask!!

    val selectedDate get() = deviceInfo

    val composite get() = activityDisposables

    /**
     * Another name for showFields.
     */
    fun addPaymentField(field: Fields) = showFields(field)
}
