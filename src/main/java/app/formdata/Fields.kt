package app.formdata

/**
 * Only fieldId is required; fieldTips and fieldOption may be null.
 */
data class Fields(val fieldId: String,
                  val fieldName:String = "",
                  val fieldType: Int = 0,
                  val fieldTips: String? = "",
                  val fieldHint: String = "",
                  val fieldOption: List<Image>? = null){

}
