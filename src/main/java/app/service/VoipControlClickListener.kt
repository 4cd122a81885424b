/*
 * Handles the two call-control buttons of the VoIP screen. The public constructors differ only in
 * argument order, and that order picks the mode: (binding, activity) gives mode 1, which toggles
 * mute, and (activity, binding) gives mode 0, which toggles the speakerphone. Each click flips the
 * state and swaps the button's icon to match.
 */
package app.service

import android.view.View
import app.binding.VoipBinding
import app.event.CommonUtils
import com.sinet.sinetsip.Api
import com.sinet.sinetsip.SinetsipService
import gov.alvavo.card.R
import gov.alvavo.card.activity.service.VoipActivity

class VoipControlClickListener private constructor(private val mode: Int, private val binding: VoipBinding, private val activity: VoipActivity): View.OnClickListener {

    constructor(binding: VoipBinding, activity: VoipActivity): this(1, binding, activity)

    constructor(activity: VoipActivity, binding: VoipBinding): this(0, binding, activity)

    override fun onClick(target: View?) {
        when(mode) {
            // Mute toggle
            1 -> {
                var call_on_hold = false
                // Takes the most recent call of the first user agent, or null when it has no
                // calls; uas must hold at least one agent.
                val call = SinetsipService.uas[0].calls().let {
                    if (it.isNotEmpty()) {
                        it[it.count() - 1]
                    } else {
                        null
                    }
                }
                // With no call, call_on_hold stays false, so the click takes the mute branch.
                if (call != null) call_on_hold = Api.call_ismuted(call.callp)
                if (call_on_hold) {
                    Api.calls_mute(false)
                    binding.muteButton.setImageDrawable(CommonUtils.getDrawableCompat(activity.resources, R.drawable.voice_icon))
                } else {
                    Api.calls_mute(true)
                    binding.muteButton.setImageDrawable(CommonUtils.getDrawableCompat(activity.resources, R.drawable.voice_icon_off))
                }
            }
            // Speakerphone toggle
            0 -> {
                activity.am.let {
                    // The flag is flipped first and then read back, so the icon follows the value
                    // the audio manager reports after the change.
                    it.isSpeakerphoneOn = !it.isSpeakerphoneOn
                    if (activity.am.isSpeakerphoneOn) {
                        binding.speakerButton.setImageDrawable(CommonUtils.getDrawableCompat(activity.resources, R.drawable.translate_icon_selected))
                    } else {
                        binding.speakerButton.setImageDrawable(CommonUtils.getDrawableCompat(activity.resources, R.drawable.translate_icon))
                    }
                }
            }
        }
    }
}
