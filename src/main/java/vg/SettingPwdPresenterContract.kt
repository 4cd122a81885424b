package vg

/** Request of the residence-permit route's password step. */
interface SettingPwdPresenterContract {
    fun registerAccount(pwd: String?, pwdConfirm: String?)
}
