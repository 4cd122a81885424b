package prompt

import androidx.biometric.BiometricPrompt

/** The texts of a biometric prompt; [promptInfo] builds them into the library's PromptInfo. */
class ToolbarBuilder {
    var title: CharSequence = ""
    var subtitle: CharSequence? = null
    var description: CharSequence? = null
    var message: CharSequence?
        get() = description
        set(value) {
            description = value
        }
    var buttonText: CharSequence = ""

    fun build(): ToolbarBuilder = this

    fun promptInfo(): BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle(title).setSubtitle(subtitle).setDescription(description)
        .setNegativeButtonText(buttonText).build()
}
