/*
 * Text watcher shared by several forms, where kind picks both the expected type of target and the
 * behaviour. Kinds 1 to 6 rewrite a field containing "+886" into local form, and kind 0 strips
 * spaces from a phone field, all while the text changes. Any other kind shows or hides a
 * CustomTextInputEditText's clear icon after each edit. target is cast on every callback, so a
 * target of the wrong type for its kind throws ClassCastException on the first edit.
 */
package app.listeners

import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.text.TextWatcher
import app.binding.ApplyCardViews
import app.binding.ContactInfoBinding
import app.binding.ForgetPasswordBinding
import app.binding.FormBinding
import app.binding.PhoneAuthSignUpBinding
import app.binding.PhoneAuthUpgradeMemberBinding
import com.google.android.material.textfield.TextInputEditText
import gov.alvavo.card.view.CustomTextInputEditText
import gov.alvavo.card.view.text.DataInputLayout

class FieldWatcher(val kind: Int, val target: Any) : TextWatcher {

    /**
     * Kinds 0 to 6 do all their work in onTextChanged. For any other kind, target must be a
     * CustomTextInputEditText.
     */
    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0, 1, 2, 3, 4, 5, 6 -> {}
            else -> {
                val customEditText = target as CustomTextInputEditText
                // With the clear button enabled, an empty field has no end drawable and a
                // non-empty one shows rightBtnIcon there. The icon appears with the first
                // character and goes when the text is emptied. The start, top and bottom drawables
                // are set to null each time as well.
                if (customEditText.clearBtnEnabled) {
                    if (TextUtils.isEmpty(customEditText.text)) {
                        customEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null
                        )
                    } else {
                        customEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            customEditText.resources.getDrawable(customEditText.rightBtnIcon, null),
                            null
                        )
                    }
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // setText inside this callback fires the watcher again for the new text. Each branch calls
        // setText only when its rewrite changes something, and that is what ends the second pass.
        when (kind) {
            4 -> {
                val editText = (target as PhoneAuthUpgradeMemberBinding).phoneInput
                val n = editText.text!!
                // Example: "+886912345678" becomes "0912345678". Every occurrence is replaced and
                // the result trimmed; text without "+886" is left as typed.
                if (n.indexOf("+886") != -1) {
                    val newText =
                        (editText.text.toString().replace("+886", "0", false)).trim()
                    editText.setText(newText)
                }
            }
            0 -> {
                // Phone field: strip spaces as they are typed
                val editText = target as TextInputEditText
                val oldText = editText.text!!.toString()
                val newText = editText.text!!.toString().replace(" ", "", false)
                // Comparing first stops the re-entry caused by setText; without it, each pass
                // would set the text again and recurse. Example: "0912 345" becomes "0912345", and
                // the cursor is moved to the end of the new text.
                if (oldText != newText) {
                    editText.setText(newText)
                    val editable = editText.text!!
                    Selection.setSelection(editable, editable.length)
                }
            }
            1 -> {
                val editText = (this.target as ApplyCardViews).phoneInput
                val n = editText.text!!
                if (n.indexOf("+886") != -1) {
                    val newText =
                        (editText.text.toString().replace("+886", "0", false)).trim()
                    editText.setText(newText)
                }
            }
            2 -> {
                // Here the field is reached through the DataInputLayout's editText, with the same
                // rewrite.
                val textInputLayout: DataInputLayout = (target as ForgetPasswordBinding).phoneLayout
                val n = textInputLayout.editText.text!!
                if (n.indexOf("+886") != -1) {
                    val newText = (
                        textInputLayout.editText.text.toString().replace("+886", "0", false)
                    ).trim()
                    textInputLayout.editText.setText(newText)
                }
            }
            3 -> {
                val editText = (target as PhoneAuthSignUpBinding).phoneInput
                val n = editText.text!!
                if (n.indexOf("+886") != -1) {
                    val newText =
                        (editText.text.toString().replace("+886", "0", false)).trim()
                    editText.setText(newText)
                }
            }
            6 -> {
                val editText = (target as ContactInfoBinding).phoneInput
                val n = editText.text!!
                if (n.indexOf("+886") != -1) {
                    val newText =
                        (editText.text.toString().replace("+886", "0", false)).trim()
                    editText.setText(newText)
                }
            }
            5 -> {
                // The same prefix rewrite is applied to the form's passwordInput field.
                val editText = (target as FormBinding).passwordInput
                val n = editText.text!!
                if (n.indexOf("+886") != -1) {
                    val newText =
                        (
                            editText.text.toString().replace(
                            "+886",
                            "0",
                            false
                        )
                        ).trim()
                    editText.setText(newText)
                }
            }
            else -> {}
        }
    }

    private fun afterTextFifth(editable: Editable?) {}

    private fun afterTextFirst(editable: Editable?) {}

    private fun afterTextSecond(editable: Editable?) {}

    private fun afterTextThird(editable: Editable?) {}

    private fun afterTextFourth(editable: Editable?) {}

    private fun afterTextSeventh(editable: Editable?) {}

    private fun afterTextSixth(editable: Editable?) {}

    private fun changedEighth(start: Int, count: Int, after: Int, s: CharSequence?) {}

    private fun changedFifth(start: Int, count: Int, after: Int, s: CharSequence?) {}

    private fun changedFirst(start: Int, count: Int, after: Int, s: CharSequence?) {}

    private fun changedNinth(start: Int, count: Int, after: Int, s: CharSequence?) {}

    private fun changedSecond(start: Int, count: Int, after: Int, s: CharSequence?) {}

    private fun changedThird(start: Int, count: Int, after: Int, s: CharSequence?) {}

    private fun changedFourth(start: Int, count: Int, after: Int, s: CharSequence?) {}

    private fun changedSeventh(start: Int, count: Int, after: Int, s: CharSequence?) {}

    private fun changedSixth(start: Int, count: Int, after: Int, s: CharSequence?) {}
}
