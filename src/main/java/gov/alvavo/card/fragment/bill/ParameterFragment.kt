/*
 * Builds a bill-payment parameter form from the PaymentItem in the fragment arguments. It renders
 * the item's HTML information, then creates one input view per field: text, select dialog or date
 * picker. Each view is stored in fieldViewMap, keyed by the localized Fields object that
 * toFieldData builds. Item id 2 skips the generic loop and fills two fixed layout slots instead.
 * Both presenter and fieldViewMap are only usable after onViewCreated has run, since the presenter
 * is created there and the map is filled there.
 */
package gov.alvavo.card.fragment.bill

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.home.ui.BaseActivityFragment
import app.home.ui.MessageLifecycleObserver
import app.dispatch5.AppUtils
import app.click.ActionClickListener
import app.click.ActivityClickListener
import app.agreement.IntentHandlerView
import app.widget.TitledDialogController
import app.ui.TextInputFilter
import app.formdata.Fields
import app.formdata.PaymentQueryData
import app.dialog.handlers.LambdaHandler
import inject.ParameterComponent
import inject.ParameterModule
import listeners.CheckedChangeListener
import logging.LoggerHolder
import app.dialog.PickData
import app.ticket.widget.InputFieldView

import gov.alvavo.card.R
import gov.alvavo.card.TaipeiCardApplication
import app.listeners.BaseActivity
import gov.alvavo.card.activity.bill.PayTaipeiActivity
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentFieldsItem
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem
import gov.alvavo.card.databinding.FragmentBillParameterBinding
import gov.alvavo.card.view.text.CustomInputText

import java.util.Calendar
import java.util.Date

class ParameterFragment : BaseActivityFragment(), IntentHandlerView {

    /**
     * Assigned in onViewCreated from the "paymentItem" argument; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paymentItem: PaymentItem
    /**
     * Compared against exactly "zh_tw" and "zh" to choose Chinese or English texts; any other
     * value selects English.
     */
    private lateinit var language: String
    private val viewBinding by AppUtils.createBinderWrapper(FragmentBillParameterBinding::bind)
    private var subscription: MessageLifecycleObserver? = null
    /**
     * Throws through !! until onViewCreated assigns subscription, and keeps throwing if setup
     * stopped early at the appComponent check.
     */
    val presenter get() = subscription!!
    /**
     * Maps each field to the view that holds its entered value: an edit text, a click field, a
     * value field or the summary text.
     */
    val fieldViewMap: HashMap<Any, View> = hashMapOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bill_parameter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val act = activity as BaseActivity
        language = act.getLanguageString()
        val app: TaipeiCardApplication? = requireActivity().application as TaipeiCardApplication
        // Without an appComponent the alert is dismissed and setup stops, so paymentItem and the
        // presenter stay unset.
        app?.appComponent ?: run { dismissAlert() ; return }
        paymentItem = requireArguments().getParcelable("paymentItem")!!
        val component = app!!.appComponent!!
        val module = ParameterModule(this, paymentItem)
        val parentComponent = component.appComponent
        // The presenter comes from the parent component plus a module holding this fragment and
        // the item.
        subscription = ParameterComponent(parentComponent, module, 6, false).presenter()
        val fields = paymentItem.fields
        val content = paymentItem.itemInformation
        val htmlString = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT).toString().replace("</h3>", "</h5>").replace("<h3>", "<h5>")
        // Values from an earlier query, used to prefill the fields
        val paymentQueryData : PaymentQueryData? = requireArguments().getParcelable("paymentQueryData")
        // Only type 1 query data prefills the form; any other type, or no query data, leaves
        // oldData null.
        val oldData = if(paymentQueryData!=null && paymentQueryData.type == 1) { paymentQueryData.data } else { null }

        // The tips view is shown only for items where allowExpired is false.
        viewBinding.tipsView.visibility = if (paymentItem.allowExpired) View.GONE else View.VISIBLE

        LoggerHolder.logger.d("htmlString:" + htmlString)
        val spanned = Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT)
        viewBinding.htmlInfo.setText(spanned)
        // Hidden when the parsed text is blank, for example when the item information is empty.
        viewBinding.htmlInfo.visibility = if (spanned.isBlank()) View.GONE else View.VISIBLE
        viewBinding.confirmButton.setOnClickListener(ActionClickListener(3, this))

        // With no fields, only the info text and confirm button are set up and fieldViewMap stays
        // empty.
        if (fields.isEmpty()) return
        // Item 2 uses the fixed two-field layout
        if (paymentItem.itemId == 2) {
            val fieldNumFields : PaymentFieldsItem = fields.first { it.fieldType == 0 }
            // Prefill ids are matched case-insensitively against the field id.
            val fieldNumData : app.formdata.DataItem? = oldData?.firstOrNull { it.getId().equals(fieldNumFields.fieldId, true) }
            val payOptionFields : PaymentFieldsItem = fields.first { it.fieldType == 1 }
            val payOptionData : app.formdata.DataItem? = oldData?.firstOrNull { it.getId().equals(payOptionFields.fieldId, true) }
            val numFields = fieldNumFields.toFieldData()
            val payOptionFiled = payOptionFields.toFieldData()
            // Both labels and both hints come from the type-0 field; the type-1 field's own texts
            // are not shown.
            val payOptionName = if (language == "zh_tw") {fieldNumFields.fieldTips} else {if (language == "zh") fieldNumFields.fieldTips else fieldNumFields.fieldEngTips}
            val fieldHint = if (language == "zh_tw") {fieldNumFields.fieldHint} else {if (language == "zh") fieldNumFields.fieldHint else fieldNumFields.fieldEngHint}

            viewBinding.summaryText.text = ""
            fieldViewMap[numFields] = viewBinding.inputOne.getBinding().textField
            fieldViewMap[payOptionFiled] = viewBinding.summaryText

            viewBinding.labelOne.text = payOptionName
            viewBinding.inputOne.setInputTextHint(fieldHint)
            viewBinding.labelTwo.text = payOptionName
            viewBinding.inputTwo.setInputTextHint(fieldHint)
            viewBinding.layoutTwo.visibility = View.VISIBLE
            viewBinding.radioOne.setOnCheckedChangeListener(CheckedChangeListener(viewBinding, this@ParameterFragment, numFields, 2))
            // The listener is attached before this line, so prefilling "C" fires it for radioOne;
            // "M" checks radioTwo, and any other value or null checks neither.
            if (payOptionData?.getData().equals("C")) viewBinding.radioOne.isChecked = true
            else if (payOptionData?.getData().equals("M")) viewBinding.radioTwo.isChecked = true

            if (fieldNumData != null) {
                var numView = fieldViewMap[numFields] as TextView?
                if (numView != null) {
                    numView.text = fieldNumData.getData()
                }
            }
            // Returning here stops the generic loop from adding duplicate views for this item.
            return
        }

        // Views are appended in field order; types other than 0, 1, 2 and 4 get neither a view nor
        // a map entry.
        fields.forEach { t ->
            val field = t.toFieldData()
            val oldFieldData = oldData?.firstOrNull { it.getId().equals(field.fieldId, true) }

            val eachFieldName = field.fieldName
            val fieldHint = field.fieldHint
            when (t.fieldType) {
                0 -> { // Just Input
                    val inputText = CustomInputText(requireContext())
                    inputText.inflateViews()
                    inputText.setInputTextHint(fieldHint)
                    inputText.setInputTextLabel(eachFieldName)
                    inputText.setInputTextTips(field.fieldTips)
                    // A missing prefill value leaves the edit text empty.
                    inputText.getBinding().editText.setText(oldFieldData?.getData())
                    fieldViewMap[field] = inputText.getBinding().editText
                    viewBinding.fieldContainer.addView(inputText)
                }
                1, 4 -> { // Select
                    addSelectField(field, oldFieldData?.getData())
                }
                2 -> { // Date
                    val inputField = InputFieldView(requireContext())
                    inputField.hasStroke = false
                    inputField.setInputTextHint(fieldHint)
                    inputField.setInputTextLabel(eachFieldName)
                    inputField.rightBtnResource = R.drawable.keys_calendar
                    fieldViewMap[field] = inputField.getBinding().clickField as View
                    viewBinding.fieldContainer.addView(inputField)
                    // The picker starts from the current time, while any prefilled value is shown
                    // as the stored string.
                    val commonDate = Date()
                    val calendar = Calendar.getInstance()
                    calendar.time = commonDate
                    inputField.getBinding().clickField.setText(oldFieldData?.getData())
                    inputField.getBinding().clickField.setOnClickListener(ActivityClickListener(this, calendar, inputField, 1))
                } else -> {}
            }
        }
    }

    /**
     * Restarts PayTaipeiActivity with the given bundle as its extras.
     */
    override fun onRestore(bundle: Bundle?) {
        val restoreIntent = Intent(requireContext(), PayTaipeiActivity::class.java)
        restoreIntent.putExtras(bundle)
        startActivity(restoreIntent)
    }

    override fun handleIntent(intent: Intent?) {
    }

    override fun refresh() {
    }

    private fun PaymentFieldsItem.toFieldData() : Fields {
        // "zh" (any case) and "zh_tw" take the Chinese name; otherwise the English name is used, falling
        // back to the Chinese one when it is empty. Tips and hint below have no such fallback.
        val fieldName = if(language.equals("zh", ignoreCase = true) || language == "zh_tw") {this.fieldName} else {
            if(this.fieldEngName.isEmpty()) {
                this.fieldName
            } else {
                this.fieldEngName
            }
        }

        // Unlike the name check above, "zh" is matched case-sensitively here, so "ZH" gets the
        // Chinese name but the English tips and hint.
        val fieldTips = if(language == "zh_tw") {this.fieldTips} else {if(language == "zh") this.fieldTips else this.fieldEngTips}
        val fieldHint = if(language == "zh_tw") {this.fieldHint} else {if(language == "zh") this.fieldHint else this.fieldEngHint}
        // fieldOption is passed through unchanged; select fields depend on it being non-null.
        return Fields(fieldId, fieldName, fieldType, fieldTips, fieldHint, this.fieldOption)
    }

    /**
     * Builds a dropdown row and a dialog listing the field's options; choosing an option writes
     * its id and title into the row.
     */
    private fun addSelectField(field: Fields, fieldData: String?) {
        val inputField = InputFieldView(requireContext())
        inputField.hasStroke = false
        val fieldHint = field.fieldHint
        inputField.setInputTextHint(fieldHint)
        inputField.setInputTextLabel(field.fieldName)
        inputField.rightBtnResource = R.drawable.keys_drop_down
        fieldViewMap[field] = inputField.getBinding().valueField as View
        viewBinding.fieldContainer.addView(inputField)

        val dialog = TitledDialogController(requireActivity(), fieldHint, false)
        var defaultSelection: PickData? = null
        // Throws if a select field has no option list; if several option ids match the prefill,
        // the last one becomes the default.
        val selectFieldList: List<PickData> = field.fieldOption!!.map {
            // Only exactly "zh_tw" or "zh" shows Chinese option names, so "ZH" shows the English
            // ones.
            val optionName = if (language != "zh_tw" && language != "zh") it.optionEngName else it.optionName
            val pickItem = PickData(data = it.optionId, title = optionName)
            fieldData?.let { dataOption ->
                if(dataOption.equals(it.optionId, true)) { defaultSelection = pickItem }
            }
            pickItem
        }
        dialog.setItems(selectFieldList, null)
        dialog.onItemSelected = { selected: PickData ->
            inputField.setValue(selected.data, selected.title)
        }
        // Taps on the click field open the dialog, throttled through TextInputFilter(3).
        dialog.setOnThrottledClickListener(inputField.getBinding().clickField, TextInputFilter(3))
        // Preselects the prefilled option only when some option id matched fieldData.
        defaultSelection?.let { dialog.updateSelection(it) }
    }

    companion object
}
