/*
 * Holds a required park value and three reply flags, each written by Gson under its SerializedName
 * key; the flags default to "N". The companion holds the park choices "1" to "29". A renamed
 * getter exposes that list to Java callers.
 */
package gov.alvavo.card.api.entity.galnovik

import com.google.gson.annotations.SerializedName

data class FormArg7(
    @SerializedName("Park")
    val park: String,
    @SerializedName("TextReply")
    val textReply: String = "N",
    @SerializedName("TelReply")
    val telReply: String = "N",
    @SerializedName("InspectorGo")
    val inspectorGo: String = "N"
) {
    /**
     * The list runs in numeric order, but the resource ids rise in text order of the values. For
     * example, "10" takes 2131953169, right after "1" at 2131953168, and "2" comes only at
     * 2131953179, after "19".
     */
    companion object {
        // First argument is a string resource id for the option's label
        val ParkOptions: List<OptionData> = listOf(
            OptionData(2131953168, "1"),
            OptionData(2131953179, "2"),
            OptionData(2131953190, "3"),
            OptionData(2131953191, "4"),
            OptionData(2131953192, "5"),
            OptionData(2131953193, "6"),
            OptionData(2131953194, "7"),
            OptionData(2131953195, "8"),
            OptionData(2131953196, "9"),
            OptionData(2131953169, "10"),
            OptionData(2131953170, "11"),
            OptionData(2131953171, "12"),
            OptionData(2131953172, "13"),
            OptionData(2131953173, "14"),
            OptionData(2131953174, "15"),
            OptionData(2131953175, "16"),
            OptionData(2131953176, "17"),
            OptionData(2131953177, "18"),
            OptionData(2131953178, "19"),
            OptionData(2131953180, "20"),
            OptionData(2131953181, "21"),
            OptionData(2131953182, "22"),
            OptionData(2131953183, "23"),
            OptionData(2131953184, "24"),
            OptionData(2131953185, "25"),
            OptionData(2131953186, "26"),
            OptionData(2131953187, "27"),
            OptionData(2131953188, "28"),
            OptionData(2131953189, "29"),
        )

        /**
         * Returns the same list as ParkOptions. JvmName renames its Java getter to
         * parkOptionsList, because otherwise it would clash with the getParkOptions getter
         * generated for ParkOptions.
         */
        @get:JvmName("parkOptionsList") val parkOptions: List<OptionData> get() = ParkOptions
    }

    /**
     * Sets park from caserkg and inspectorGo from reportContactNotification. textReply and
     * telReply stay "N".
     */
    constructor(caserkg: String, reportContactNotification: String) : this(park = caserkg, inspectorGo = reportContactNotification)
}
