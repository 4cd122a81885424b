/*
 * Holds one Gson-mapped row of a form document with type, name, content, file URL and file data.
 * Only type, name and content can be read through getters; the file URL and file data are kept
 * private with no accessor.
 */
package app.formdata

import com.google.gson.annotations.SerializedName

data class FieldsData(@field:SerializedName("fieldType") private val fieldType: String = "text",
                      @field:SerializedName("fieldName") private val fieldName: String = "",
                      @field:SerializedName("fieldContent") private val fieldContent: String = "",
                      @field:SerializedName("fieldFileUrl") private val fieldFileUrl: String? = "",
                      @field:SerializedName("fieldFileData") private val fieldFileData: ArrayList<Any> = arrayListOf()) {

    fun getFieldType(): String {
        return fieldType
    }

    /** A document row's label and text. */
    fun getFieldName(): String = fieldName
    fun getFieldContent(): String = fieldContent
}
