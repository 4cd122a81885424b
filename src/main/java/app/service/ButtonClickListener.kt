package app.service

import android.view.View
import app.binding.VoipBinding

/** The call screen's keypad toggle: 0 shows the dial pad, 1 hides it. */
class ButtonClickListener(val binding: VoipBinding, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.keypadLayout.visibility = if (mode == 0) View.VISIBLE else View.GONE
        binding.keypadButton.visibility = if (mode == 0) View.GONE else View.VISIBLE
    }
}
