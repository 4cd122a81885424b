package vg

import androidx.lifecycle.DefaultLifecycleObserver

/** Phone verification presenter: ask for a code, then verify it. */
interface VerifyMyPhoneDataContract : DefaultLifecycleObserver {
    fun getVerifyCode(phone: String)
    fun verifyData(code: String)
}
