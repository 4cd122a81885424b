package runners

import android.view.View
import app.binding.AddBindingBillBinding
import app.formdata.Fields
import androidx.core.widget.doAfterTextChanged
import app.kinds.Kind
import gov.alvavo.card.activity.bill.AddBindingBillActivity
import gov.alvavo.card.api.entity.bill.paytaipei.FieldsItem

/** Kind 14: a one-line text field of the add-a-saved-bill form (its binding, the field, the screen) is shown with its hint, and what is typed is the field's data. */
class FieldSetupRunnable(target: Any?, extra: Any?, more: Any?, kind: Int) : Kind(kind, target, extra, more) {
    override fun call(value: Any?): Any? {
        if (kind != 14) return forward(value)
        val binding = target as AddBindingBillBinding
        val field = extra as Fields
        val item = FieldsItem("", field.fieldId, field.fieldName)
        (more as AddBindingBillActivity).selectItemInfoList.add(item)
        binding.oneLine.visibility = View.VISIBLE
        binding.one.hint = field.fieldHint
        binding.one.doAfterTextChanged { item.fieldData = it.toString() }
        return null
    }
}
