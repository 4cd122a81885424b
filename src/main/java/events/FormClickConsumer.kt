package events

import android.app.Activity
import android.content.Intent
import databinding.ActivityHelloTaipeiUserDataBinding
import io.reactivex.rxjava3.functions.Consumer

/** Confirm on the reporter form: ID number and phone go back to the caller; empty fields show an error. */
class FormClickConsumer(val activity: Activity, val kind: Int, val binding: ActivityHelloTaipeiUserDataBinding) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val idNo = binding.nameInput.text?.toString().orEmpty().trim()
        val phone = binding.passwordInput.text?.toString().orEmpty().trim()
        when {
            idNo.isEmpty() -> binding.nameInput.error = binding.nameInput.hint
            phone.isEmpty() -> binding.passwordInput.error = binding.passwordInput.hint
            else -> {
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("idNo", idNo).putExtra("phone", phone))
                activity.finish()
            }
        }
    }
}
