package contract

/** Request of the ID-card route's password step. */
interface IdCardAuthSettingPwdContract {
    fun registerAccount(password: String, nickname: String?)
}
