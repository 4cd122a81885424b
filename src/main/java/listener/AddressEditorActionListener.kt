package listener

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.binding.ImageInputBinding
import gov.alvavo.card.activity.service.ht.GalnoVikMapActivity

/** The keyboard's search key looks up the typed address on the map. */
class AddressEditorActionListener(val activity: GalnoVikMapActivity, val binding: ImageInputBinding) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        val text = view.text.toString().trim()
        if (text.isNotEmpty()) {
            activity.lastAddress = text
            activity.searchAddress(text)
        }
        return true
    }
}
