package app.sip

import android.text.Editable
import android.text.TextWatcher
import app.dispatch.SinetCallUtils
import app.util2.AppUtils

class DtmfWatcher(val accountId: Long) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Only the first inserted character is used, so a paste of several characters sends one
        // digit. A text set over a shorter one (the keypad sets the whole number dialled so far)
        // brings its new digit after the part it replaced.
        val digitStr = s.subSequence(if (before in 1 until count) start + before else start, start + count).toString()
        if (digitStr.length > 0) {
            val digit = digitStr.get(0)
            // accountId is used as the call id for the lookup.
            val call = SinetCallUtils.findCallById(accountId)
            if (call == null) {
                AppUtils.logError("dtmfWatcher did not find call ${accountId}")
            } else {
                AppUtils.logDebug("Got DTMF digit \'${digit}\'")
                // Only 0-9, * and # are sent to the call. Other characters are logged and dropped.
                if ((digit >= '0' && digit <= '9') ||
                        (digit == '*') || (digit == '#'))
                    call.sendDigit(digit)
            }
        }
    }
    override fun afterTextChanged(s: Editable) {}
}
