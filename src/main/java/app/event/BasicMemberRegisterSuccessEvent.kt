package app.event

/**
 * @param account 账号
 * @param pwd 密码
 */
data class BasicMemberRegisterSuccessEvent(val account: String, val pwd: String?)
