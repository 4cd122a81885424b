package sip

import android.text.Editable
import android.text.TextWatcher
import com.sinet.sinetsip.Api

/** Sends each digit typed into the dial pad during a call as a DTMF tone. */
class CallWatcher(private val callp: Long) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null && count > 0) Api.call_send_digit(callp, s[start + count - 1])
    }

    override fun afterTextChanged(s: Editable?) {}
}
