package app.dialog

import android.view.View

class DialogClickListener(val builder: PickerDialogBuilder, val kind: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        // Both kinds dismiss afterwards, so createDialog must have run before any click.
        when(kind) {
            0 -> {
                builder.confirmListener?.onClick(v!!)
                builder.dialog!!.dismiss()
            }
            else -> {
                // The pick is reported only when an item is selected.
                builder.selectedItem?.let { selected ->
                    builder.selectListener?.bind(selected)
                }
                builder.dialog!!.dismiss()
            }
        }
    }
}
