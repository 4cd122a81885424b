/*
 * Turns a finished pattern into a code and, by the presenter's mode, either records a new pattern
 * in two matching passes or uses the code as the key that decrypts the stored credentials. The
 * presenter keeps the first pass's code between calls, so a second call compares against it.
 */
package callbacks

import android.util.Base64
import app.event.GraphicUnlockEvent
import app.event.MiscUtils
import bus.EventBus2
import com.andrognito.patternlockview.PatternLockView
import com.andrognito.patternlockview.listener.PatternLockViewListener
import gov.alvavo.card.R
import gov.alvavo.card.activity.GraphicUnlockActivity
import gov.alvavo.card.mvp.presenter.DialogClickHandler
import gov.alvavo.card.mvp.presenter.GraphicLoginHelper
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

/**
 * A finished pattern on the unlock screen. Setting: the first pattern is kept and asked again, the
 * same pattern a second time encrypts the stored credentials under it. Unlock: a pattern that
 * decrypts the stored credentials posts them in a GraphicUnlockEvent and closes the screen.
 */
class GraphicPatternListener(private val activity: GraphicUnlockActivity) : PatternLockViewListener {
    /**
     * Only a completed pattern matters; start, progress and clear do nothing.
     */
    override fun onStarted() {}

    override fun onProgress(progressPattern: List<PatternLockView.Dot>) {}

    override fun onCleared() {}

    override fun onComplete(pattern: List<PatternLockView.Dot>) {
        val view = activity.binding.patternView
        val code = MiscUtils.patternToString(view, ArrayList(pattern))
        val helper = activity.presenter
        if (helper.isSetting) {
            // A second pass unlike the first is shown as wrong and the first code is kept, so the
            // user can try again.
            when (helper.pattern) {
                null -> {
                    helper.pattern = code
                    activity.showMessage()
                }
                code -> {
                    helper.saveGraphicLogin()
                    activity.showDialog(activity.getString(R.string.pattern_login_setting_completed), "", R.drawable.ic_check, DialogClickHandler(3, helper))
                }
                else -> wrong(view)
            }
        } else {
            // Any exception while reading, decoding or decrypting the stored values, including one
            // from a wrong key, counts as a wrong pattern and stops here.
            val credentials = try {
                val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                val iv = Base64.decode(helper.preferences.getString("graphicIV", ""), Base64.DEFAULT)
                cipher.init(Cipher.DECRYPT_MODE, GraphicLoginHelper.createKey(code), IvParameterSpec(iv))
                String(cipher.doFinal(Base64.decode(helper.preferences.getString("graphicLogin", ""), Base64.DEFAULT)))
            } catch (e: Exception) {
                wrong(view)
                return
            }
            // Credentials are posted only after a decryption that did not throw.
            EventBus2.post(GraphicUnlockEvent(credentials))
            activity.finish()
        }
    }

    /**
     * Marks the drawn pattern wrong and swaps the title for the wrong-pattern message.
     */
    private fun wrong(view: PatternLockView) {
        view.setViewMode(PatternLockView.PatternViewMode.WRONG)
        activity.binding.titleText.text = activity.getString(R.string.graphic_unlock_wrong)
    }
}
