/*
 * Watches a phone field and enables a button while the field has text; the constructor's argument
 * order picks the mode. Mode 0 also rewrites a +886 prefix to 0 and clears the field error, while
 * mode 1 only toggles the second button. The before and after callbacks do nothing in either mode.
 */
package app.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import app.binding.DataInputBinding
import com.google.android.material.textfield.TextInputEditText

class PhoneTextWatcher : TextWatcher {

    /**
     * 0 from the (phoneInput, binding) constructor, 1 from (binding, phoneInput); only the
     * parameter order tells them apart.
     */
    @JvmField
    val mode: Int
    @JvmField
    val binding: DataInputBinding
    @JvmField
    val phoneInput: TextInputEditText

    constructor(phoneInput: TextInputEditText, binding: DataInputBinding) {
        this.mode = 0
        this.binding = binding
        this.phoneInput = phoneInput
    }

    constructor(binding: DataInputBinding, phoneInput: TextInputEditText) {
        this.mode = 1
        this.binding = binding
        this.phoneInput = phoneInput
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        handleBeforeEdit(start, count, after, sequence)
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        handleOnEdit(sequence)
    }

    override fun afterTextChanged(editable: Editable?) {
        handleAfterEdit(editable)
    }

    private fun handleBeforeEdit(start: Int, count: Int, after: Int, sequence: CharSequence?) {
        if (mode != 0) {
            handleBeforeEditAlt(start, count, after, sequence)
            return
        }
    }

    private fun handleBeforeEditAlt(start: Int, count: Int, after: Int, sequence: CharSequence?) {

    }

    private fun handleOnEdit(sequence: CharSequence?) {
        when (mode) {
            0 -> {
                var phoneText = phoneInput.text
                val removePrefix = "+886"
                // Every +886 becomes 0, e.g. +886912345678 becomes 0912345678; setText calls this
                // watcher again, which finds no prefix the second time, so it does not loop. The
                // !! throws if the text is null.
                if (phoneText!!.indexOf(removePrefix) != -1) {
                    phoneInput.setText(phoneText.toString().replace(removePrefix, "0").trim())
                    phoneText = phoneInput.text
                }
                val isTextEmpty = TextUtils.isEmpty(phoneText)
                binding.firstButton.isEnabled = !isTextEmpty
                //設手機號碼錯誤訊息為空白
                if(!isTextEmpty) {
                    binding.firstInput.error = ""
                }
            }
            else -> binding.secondButton.isEnabled = !TextUtils.isEmpty(phoneInput.text)
        }
    }

    private fun handleAfterEdit(editable: Editable?) {
        if (mode != 0) {
            handleAfterEditAlt(editable)
            return
        }
    }

    private fun handleAfterEditAlt(editable: Editable?) {

    }

}
