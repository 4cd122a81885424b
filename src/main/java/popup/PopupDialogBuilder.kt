/*
 * Inflates the popup layout once and holds its flags and button listeners. Its methods change or
 * read views inside that single content view, which the dialog's button listeners also read.
 */
package popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import gov.alvavo.card.R

class PopupDialogBuilder(val context: Context) {
    val contentView: View = LayoutInflater.from(context).inflate(R.layout.view_popup_dialog, null, false)
    var hasTitle = false
    var hasLeftButton = false
    var hasRightButton = false
    var cancelable = true
    var leftListener: Any? = null
    var rightListener: Any? = null

    fun showInput(show: Boolean) {
        contentView.findViewById<View>(R.id.popup_input).visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setMessage(message: String) {
        contentView.findViewById<TextView>(R.id.popup_message).text = message
    }

    /**
     * Reads the six pin fields in order, so index 0 is popup_pin1; an empty field gives an empty
     * string.
     */
    fun inputParts(): List<String> = listOf(R.id.popup_pin1, R.id.popup_pin2, R.id.popup_pin3, R.id.popup_pin4, R.id.popup_pin5, R.id.popup_pin6)
        .map { contentView.findViewById<EditText>(it).text.toString() }
}
