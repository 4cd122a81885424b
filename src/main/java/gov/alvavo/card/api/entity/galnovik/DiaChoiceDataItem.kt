/*
 * Holds one answer choice for a survey question, with Gson mapping each property to its
 * capitalized JSON key. Parcelize generates the Parcelable code so an instance can be passed
 * through Android bundles. The companion adds a fixed list of seven answer options for question 2.
 */
package gov.alvavo.card.api.entity.galnovik

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import strings.StringKeys

/**
 * Only diaQueSeqNo is required. diaChoiceSeqNo may be null, and diaAnsTxt defaults to empty.
 * diaQueType defaults to S, and both choice content fields default to empty but also accept null.
 */
@Parcelize
data class DiaChoiceDataItem(
    @SerializedName("DiaQueSeqNo")
    val diaQueSeqNo: String,
    @SerializedName("DiaChoiceSeqNo")
    val diaChoiceSeqNo: String?,
    @SerializedName("DiaAnsTxt")
    val diaAnsTxt: String = "",
    @SerializedName("DiaQueType")
    val diaQueType: String = "S",
    @SerializedName("ChoiceCCont")
    val choiceCCont: String? = "",
    @SerializedName("ChoiceCContUS")
    val choiceCContUS: String? = ""
) : Parcelable {
    /**
     * The list is built once, when the companion is first used. Its numeric ids rise by one from
     * option 1 to option 7.
     */
    companion object {
        // Answer options for question 2 of the satisfaction survey: string resource id and its key
        val SatisfactionOptions2: List<OptionData> = listOf(
            OptionData(
                2131953117,
                StringKeys.fromKey("satisfaction_survey_q2_option_1")),
            OptionData(
                2131953118,
                StringKeys.fromKey("satisfaction_survey_q2_option_2")),
            OptionData(
                2131953119,
                StringKeys.fromKey("satisfaction_survey_q2_option_3")),
            OptionData(
                2131953120,
                StringKeys.fromKey("satisfaction_survey_q2_option_4")),
            OptionData(
                2131953121,
                StringKeys.fromKey("satisfaction_survey_q2_option_5")),
            OptionData(
                2131953122,
                StringKeys.fromKey("satisfaction_survey_q2_option_6")),
            OptionData(
                2131953123,
                StringKeys.fromKey("satisfaction_survey_q2_option_7"))
        )
    }
}
