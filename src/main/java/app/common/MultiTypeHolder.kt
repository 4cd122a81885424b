/*
 * Applies one of two identity-card editing steps when an Rx value arrives. host, data and target
 * are untyped and cast inside each branch, so pairing them wrongly for the kind fails with
 * ClassCastException at accept time. Kind 17 ignores the value; every other kind reads it as a
 * Boolean edit flag.
 */
package app.common

import android.view.View
import app.binding.ExtendedFormInputBinding
import app.binding.FormInputBinding
import gov.alvavo.card.activity.register.IdCardDataEditActivity
import gov.alvavo.card.api.entity.OCRIdentifyData
import io.reactivex.rxjava3.functions.Consumer

class MultiTypeHolder(@JvmField val host: Any?, @JvmField val data: Any?, @JvmField val target: Any?, @JvmField val kind: Int) : Consumer<Any?> {

    override fun accept(value: Any?) {
        when (kind) {
            // The ID-card review's edit button: the revise page (isDateValid), the read values give way to their
            // fields, and the two dates get pickers that start at the read dates (yyyyMMdd).
            17 -> {
                val activity = host as IdCardDataEditActivity
                val ocrData = data as OCRIdentifyData
                val binding = target as FormInputBinding
                activity.isDateValid = true
                for (v in arrayOf(binding.tvIdNo, binding.tvFullName, binding.tvBirthday, binding.tvIssueDate)) v.visibility = View.GONE
                for (v in arrayOf(binding.receiveEmailWrapper2, binding.receiveEmailWrapper, binding.contactNameWrapper, binding.receiveNameWrapper)) v.visibility = View.VISIBLE
                activity.setupDatePicker(ocrData.birthday, activity.birthDateItem, binding.edtBirthday)
                activity.setupDatePicker(ocrData.issueDate, activity.issueDateItem, binding.edtIssueDate)
            }
            else -> {
                val ocrData = data as OCRIdentifyData
                val binding = target as ExtendedFormInputBinding
                // A null or non-Boolean value throws here.
                val editing = value as Boolean
                // INVISIBLE keeps the name's space, so swapping it with the input wrapper does not
                // shift the layout.
                binding.tvName.visibility = if (editing) View.INVISIBLE else View.VISIBLE
                binding.receiveEmailWrapper.visibility = if (editing) View.VISIBLE else View.INVISIBLE
                // Only when leaving edit mode is the input reset to the read full name, which
                // discards any typed text.
                if (!editing) binding.editIdName.setText(ocrData.fullName)
            }
        }
    }
}
