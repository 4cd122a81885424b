package gf

/** The signed-in member being upgraded, as the Mobile-ID upgrade screen shows it. */
data class UserDataEntity(val userId: String?)
