package app.biometric

import androidx.biometric.BiometricPrompt
import prompt.ToolbarBuilder

/** Shows the prompt that [info] describes, with [crypto] unlocked on success. */
fun BiometricPrompt.authenticate(info: ToolbarBuilder, crypto: BiometricPrompt.CryptoObject) =
    authenticate(info.promptInfo(), crypto)
