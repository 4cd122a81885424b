/*
 * Holds an occurrence time, an animal species, an animal name and three reply flags, each written
 * by Gson under its SerializedName key. animalSpecies defaults to an empty string and the flags
 * default to "N". The companion keeps one species choice list that all instances share.
 */
package gov.alvavo.card.api.entity.galnovik

import com.google.gson.annotations.SerializedName

data class FormArg6(
    @SerializedName("OccurTime")
    val occurTime: String? = null,
    @SerializedName("AnimalSpecies")
    val animalSpecies: String = "",
    @SerializedName("AnimalName")
    val animalName: String? = null,
    @SerializedName("TextReply")
    val textReply: String = "N",
    @SerializedName("TelReply")
    val telReply: String = "N",
    @SerializedName("InspectorGo")
    val inspectorGo: String = "N"
) {
    /**
     * animalSpeciesOptions pairs a label resource id with a value, in the order Dog, Cat, Unknown,
     * Other.
     */
    companion object {
        // First argument is a string resource id for the option's label
        val animalSpeciesOptions: List<OptionData> = listOf(
            OptionData(2131951713, "Dog"),
            OptionData(2131951712, "Cat"),
            OptionData(2131951715, "Unknown"),
            OptionData(2131951714, "Other")
        )
    }

    /**
     * caseDisturb fills animalSpecies, caseDisturbOt fills animalName and caseNotify fills
     * inspectorGo. textReply and telReply keep "N".
     */
    constructor(caseOccurTime: String?, caseDisturb: String, caseDisturbOt: String?, caseNotify: String) :
        this(occurTime = caseOccurTime, animalSpecies = caseDisturb, animalName = caseDisturbOt, inspectorGo = caseNotify)
}
