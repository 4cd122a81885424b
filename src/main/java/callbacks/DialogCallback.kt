package callbacks

import android.content.DialogInterface
import app.action.Hosts
import ui.BaseView

/**
 * A message dialog's button/dismiss callback: closes the dialog; kind 29 (a card prepared) also
 * closes the screen. As a response's success callback it does nothing more.
 */
class DialogCallback @JvmOverloads constructor(val kind: Int, val target: Any? = null) :
    DialogInterface.OnClickListener, DialogInterface.OnDismissListener, (Any?) -> Unit, () -> Unit {
    override fun onClick(dialog: DialogInterface?, which: Int) { dialog?.dismiss(); invoke() }
    override fun onDismiss(dialog: DialogInterface?) {}
    override fun invoke(value: Any?) {}
    override fun invoke() {
        if (kind == 29) (Hosts.of(target) as? BaseView)?.finish()
    }
}
