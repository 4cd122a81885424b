/*
 * Thin chainable wrapper over AlertDialog.Builder. Each setter returns this builder, and build
 * applies cancelable last.
 */
package alerts

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class AlertBuilder(val context: Context) {
    private val builder = AlertDialog.Builder(context)
    /**
     * Read only in build, so it can be changed at any point before build is called.
     */
    var cancelable = true

    fun setTitle(title: String) = apply { builder.setTitle(title) }

    fun setMessage(message: String) = apply { builder.setMessage(message) }

    fun setIcon(iconRes: Int) = apply { builder.setIcon(iconRes) }

    fun setPositive(text: String, listener: DialogInterface.OnClickListener?) = apply { builder.setPositiveButton(text, listener) }

    fun setNegative(text: String, listener: DialogInterface.OnClickListener?) = apply { builder.setNegativeButton(text, listener) }

    fun build(): Dialog = builder.setCancelable(cancelable).create()
}
