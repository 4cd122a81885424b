package core

/** Masks personal data for display on the card screens: only the ends of a name or ID number and the birth year show. */
object PersonalDataFormatter {
    @JvmStatic
    fun maskName(name: String): String =
        if (name.length <= 2) name.take(1) + "*".repeat(maxOf(name.length - 1, 0)) else name.first() + "*".repeat(name.length - 2) + name.last()

    @JvmStatic
    fun maskIdNo(idNo: String): String =
        if (idNo.length <= 6) idNo.take(1) + "*".repeat(maxOf(idNo.length - 1, 0)) else idNo.take(3) + "*".repeat(idNo.length - 6) + idNo.takeLast(3)

    @JvmStatic
    fun formatBirthday(birthday: String): String = birthday.take(4) + "/**/**"
}
