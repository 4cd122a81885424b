package model

/** A 1999 case category: icon, case type id, Chinese and English name, analytics type name. */
data class CaseCategory(
    val icon: Int,
    val uid: String,
    val nameZh: String,
    val nameEn: String,
    val typeName: String,
)
