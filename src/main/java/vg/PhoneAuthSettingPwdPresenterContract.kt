package vg

/** Request of the Mobile-ID route's password step. */
interface PhoneAuthSettingPwdPresenterContract {
    fun registerAccount(pwd: String?, confirmPwd: String?)
}
