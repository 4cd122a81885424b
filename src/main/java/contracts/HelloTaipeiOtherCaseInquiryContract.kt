package contracts

import androidx.lifecycle.DefaultLifecycleObserver

/** Other-case inquiry presenter: looks up the cases filed under an id number and e-mail. */
interface HelloTaipeiOtherCaseInquiryContract : DefaultLifecycleObserver {
    fun queryOtherCases(idNumber: String, email: String)
}
