package app.dialog

import android.app.Dialog
import android.view.View
import app.binding.MultiCardBinding
import app.dialog.handlers.LambdaHandler
import app.ui.MultiRoleHolder
import gov.alvavo.card.view.CustomTextInputEditText

class InputDismissListener(val holder: MultiRoleHolder, val kind: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        // Kind 0 dismisses at once. Other kinds dismiss only after non-empty input reaches the
        // handler.
        when (kind) {
            0 -> {
                (holder.second as Dialog).dismiss()
            }
            else -> {
                val text = ((holder.third as MultiCardBinding).inputView as CustomTextInputEditText).text
                // Empty input does nothing, so the dialog stays open until text is entered.
                if (text != null && text.isNotEmpty()) {
                    (holder.first as LambdaHandler)(
                        ((holder.third as MultiCardBinding).inputView as CustomTextInputEditText).text.toString()
                    )
                    (holder.second as Dialog).dismiss()
                }
            }
        }
    }
}
