package vg

/** Request of the basic account's password step. */
interface AccountSettingPwdContract {
    fun registerAccount(pwd: String, confirmPwd: String)
}
