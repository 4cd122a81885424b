/*
 * Links a text field to its neighbours and its maximum length.
 */
package app.ui.listener

import com.google.android.material.textfield.TextInputEditText

data class EditTextLinkData(
   val editText: TextInputEditText,
   val nextEditText: TextInputEditText?,
   val preEditText: TextInputEditText?,
   val maxTextLength: Int
)
