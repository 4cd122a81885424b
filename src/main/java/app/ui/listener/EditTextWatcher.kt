/*
 * Acts on text changes according to mode. Only afterTextChanged does work; the before and during
 * callbacks are empty. Mode 0 moves focus across a row of fixed-length fields in
 * QueryWaterFeeActivity. Any other mode syncs a card list's search text and its clear icon. The
 * three Any parameters are cast differently in each mode, so their runtime types must match the
 * chosen mode.
 */
package app.ui.listener

import android.content.res.Resources
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import app.adapter.CardListAdapter
import app.binding.CardBinding2
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import gov.alvavo.card.R
import gov.alvavo.card.activity.bill.QueryWaterFeeActivity

class EditTextWatcher(
   private val source: Any,
   private val sink: Any,
   private val context: Any,
   private val mode: Int
) : TextWatcher {
   override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
      when (mode) {
         0 -> {
         }
      }
   }

   override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
      when (mode) {
         0 -> {
         }
      }
   }

   override fun afterTextChanged(editable: Editable) {
      when (mode) {
         0 -> {
            val input = (source as TextInputEditText)
            // A full field moves focus on (or hides the keyboard), an emptied one moves back
            if (input.text!!.length == (sink as EditTextLinkData).maxTextLength) {
               val activity = context as QueryWaterFeeActivity
               var isNextFocus = true
               for (editTextLinkData: EditTextLinkData in activity.inputFields) {
                  if (editTextLinkData.editText.text!!.length != editTextLinkData.maxTextLength) {
                     isNextFocus = false
                     break
                  }
               }
               if (isNextFocus) {
                  (activity.getSystemService("input_method") as InputMethodManager)
                     .hideSoftInputFromWindow(input.windowToken, 0)
               } else {
                  sink.nextEditText?.requestFocus() ?: run {
                     (activity.getSystemService("input_method") as InputMethodManager)
                        .hideSoftInputFromWindow(input.windowToken, 0)
                  }
               }
            } else if (input.text!!.isEmpty()) {
               // Deleting the last character moves focus back. A first field has no preEditText,
               // so it simply keeps focus.
               sink.preEditText?.requestFocus()
            }
         }
         else -> {
            val cardBinding = source as CardBinding2
            (cardBinding.contentView as MaterialRadioButton).isChecked = true
            val editText = cardBinding.secondaryView as TextInputEditText
            (sink as CardListAdapter).searchText = editText.text.toString()
            // The end drawable is the close icon only while text is present. Empty text clears it,
            // and the other three drawable slots stay null.
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(
               null,
               null,
               if (TextUtils.isEmpty(editText.text)) null else (context as Resources)
                  .getDrawable(
                     R.drawable.ic_close_black
                  ), null
            )
         }
      }
   }
}
