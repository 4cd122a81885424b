/*
 * Carries another form's answers for Gson, with every property nullable and defaulting to null,
 * plus a companion list of polluter choices. The secondary constructor fills six of the eight
 * fields from differently named arguments and leaves textReply and telReply null.
 */
package gov.alvavo.card.api.entity.galnovik

import com.google.gson.annotations.SerializedName
import gov.alvavo.card.R

data class FormArg3(
    @SerializedName("Appointment") val appointment: Any? = null,
    @SerializedName("TextReply") val textReply: String? = null,
    @SerializedName("PulluterName") val pulluterName: String? = null,
    @SerializedName("TelReply") val telReply: String? = null,
    @SerializedName("PollutionTime") val pollutionTime: String? = null,
    @SerializedName("PulluterProf") val pulluterProf: String? = null,
    @SerializedName("InspectorGo") val inspectorGo: String? = null,
    @SerializedName("PulluterTel") val pulluterTel: String? = null
) {
    companion object {
        /**
         * Unlike FormArg2's numeric codes, each code here is the English category word, for
         * example "Hospital".
         */
        val PolluterOptions: List<OptionData> = listOf(
            OptionData(R.string.form_arg3_polluter_Industry, "Industry"),
            OptionData(R.string.form_arg3_polluter_Hospital, "Hospital"),
            OptionData(R.string.form_arg3_polluter_Transportation, "Transportation"),
            OptionData(R.string.form_arg3_polluter_Road, "Road"),
            OptionData(R.string.form_arg3_polluter_RecyclingPlant, "RecyclingPlant"),
            OptionData(R.string.form_arg3_polluter_Commerce, "Commerce"),
            OptionData(R.string.form_arg3_polluter_Animal, "Animal"),
            OptionData(R.string.form_arg3_polluter_Government, "Government"),
            OptionData(R.string.form_arg3_polluter_Construction, "Construction"),
            OptionData(R.string.form_arg3_polluter_WasteWaterPlants, "WasteWaterPlants"),
            OptionData(R.string.form_arg3_polluter_School, "School"),
            OptionData(R.string.form_arg3_polluter_Resident, "Resident"),
            OptionData(R.string.form_arg3_polluter_Public, "Public"),
            OptionData(R.string.form_arg3_polluter_Military, "Military"),
            OptionData(R.string.form_arg3_polluter_Other, "Other")
        )

        /**
         * Renamed on the JVM so its getter does not clash with the one for PolluterOptions. It
         * returns the same list.
         */
        @get:JvmName("polluterOptionsList") val polluterOptions: List<OptionData> get() = PolluterOptions
    }

    /**
     * Argument names differ from the fields they fill: polluterType goes to appointment,
     * polluterContent to pulluterTel, polluterKind to pulluterProf and caseContact to inspectorGo.
     */
    constructor(polluterType: Int, polluterContent: String?, polluterTime: String, polluterKind: String, caseContact: String, polluterName: String?) :
        this(appointment = polluterType, pulluterName = polluterName, pollutionTime = polluterTime, pulluterProf = polluterKind, inspectorGo = caseContact, pulluterTel = polluterContent)
}
