package contract

import androidx.lifecycle.DefaultLifecycleObserver

/** A card service agreement's presenter: the continue button adds or applies for the card. */
interface AddCardServiceAgreementContract : DefaultLifecycleObserver {
    fun onContinueBtnClick()
}
