/*
 * Feeds password typing into the rule display. An rxbinding change event supplies its text, and
 * any other value is used as it is. Only kind 2 acts: it updates the password rules shown.
 */
package signup

import app.binding.TextInputFormBinding
import com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent
import gov.alvavo.card.activity.register.PhoneAuthSettingPwdActivity
import io.reactivex.rxjava3.functions.Consumer

class PasswordTextConsumer(val activity: PhoneAuthSettingPwdActivity, val kind: Int, val binding: TextInputFormBinding) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val text = (value as? TextViewTextChangeEvent)?.text ?: value
        when (kind) {
            2 -> activity.pwdRulesViewHolder.updatePasswordRules(text.toString())
        }
    }
}
