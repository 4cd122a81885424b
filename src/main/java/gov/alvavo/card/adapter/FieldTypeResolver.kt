/*
 * Maps a type name to its QRCodeFieldType, falling back to TEXT.
 */
package gov.alvavo.card.adapter

object FieldTypeResolver {

    @JvmStatic
    fun fromTypeName(typeName: String) = QRCodeFieldType.values().firstOrNull { type ->
        type.typeName == typeName
    } ?: QRCodeFieldType.TEXT
}
