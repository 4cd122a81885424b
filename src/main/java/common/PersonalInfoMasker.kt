package common

/** Hides most of a personal datum on the profile screen: the ends stay readable, the middle becomes '*'. */
object PersonalInfoMasker {
    private fun mask(value: String?, keepStart: Int, keepEnd: Int): String {
        val text = value ?: return ""
        if (text.length <= keepStart + keepEnd) return text.take(keepStart) + "*".repeat(maxOf(0, text.length - keepStart))
        return text.take(keepStart) + "*".repeat(text.length - keepStart - keepEnd) + text.takeLast(keepEnd)
    }

    fun maskName(name: String?) = mask(name, 1, if ((name?.length ?: 0) > 2) 1 else 0)

    fun maskEmail(email: String?): String {
        val at = email?.indexOf('@') ?: -1
        return if (at < 0) mask(email, 2, 0) else mask(email!!.substring(0, at), 2, 0) + email.substring(at)
    }

    fun maskPhone(phone: String?) = mask(phone, 4, 3)

    /** The year stays; month and day are hidden. */
    fun maskBirthday(birthday: String?) = birthday?.let { it.take(5) + it.drop(5).replace(Regex("\\d"), "*") } ?: ""

    fun maskIdNo(idNo: String?) = mask(idNo, 4, 2)
}
