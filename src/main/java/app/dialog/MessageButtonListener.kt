package app.dialog

import android.view.View

class MessageButtonListener (val builder: MessageDialogBuilder, val kind: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        // Kinds 0 and 2 assume a listener is set; the builder picks them only then. Kinds 1 and 3
        // just dismiss.
        when(kind) {
            0 -> {
                builder.primaryListener!!.onClick(v)
                builder.dialog!!.dismiss()
            }
            1 -> {
                builder.dialog!!.dismiss()
            }
            2 -> {
                builder.secondaryListener!!.onClick(v)
                builder.dialog!!.dismiss()
            }
            3 -> {
                builder.dialog!!.dismiss()
            }
            else -> {
                builder.primaryListener?.onClick(v)
                builder.dialog!!.dismiss()
            }
        }
    }
}
