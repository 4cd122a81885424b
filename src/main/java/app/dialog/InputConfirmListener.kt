package app.dialog

import android.app.Dialog
import android.view.View
import app.binding.MultiCardBinding
import app.ui.MultiRoleHolder
import app.webview.ActionHandler2
import gov.alvavo.card.view.CustomTextInputEditText

class InputConfirmListener(val holder: MultiRoleHolder, val kind: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        // Kind 0 only dismisses. Other kinds pass non-empty input to the handler and leave the
        // dialog open.
        when (kind) {
            0 -> {
                (holder.second as Dialog).dismiss()
            }
            else -> {
                val text = ((holder.third as MultiCardBinding).inputView as CustomTextInputEditText).text
                // Empty or null input is ignored, so the handler never receives a blank string.
                if (text != null && text.isNotEmpty()) {
                    (holder.first as ActionHandler2)(
                        ((holder.third as MultiCardBinding).inputView as CustomTextInputEditText).text.toString()
                    )
                }
            }
        }
    }
}
