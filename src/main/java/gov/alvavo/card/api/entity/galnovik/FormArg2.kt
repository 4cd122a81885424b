/*
 * Holds one form's answers for Gson, with each property bound to a fixed JSON key by
 * @SerializedName. The companion keeps choice lists that pair a string resource with a code
 * string. The secondary constructor fills four fields, and the rest keep their defaults.
 */
package gov.alvavo.card.api.entity.galnovik

import com.google.gson.annotations.SerializedName
import gov.alvavo.card.R

data class FormArg2(
    @SerializedName("Appointment") val appointment: String? = null,
    @SerializedName("Addr3") val addr3: String? = null,
    @SerializedName("Agreement") val agreement: String? = null,
    @SerializedName("Addr1") val addr1: String? = null,
    @SerializedName("Addr2") val addr2: String? = null,
    @SerializedName("Question") val question: String = "",
    @SerializedName("TextReply") val textReply: String = "N",
    @SerializedName("TelReply") val telReply: String = "N",
    @SerializedName("InspectorGo") val inspectorGo: String = "N"
) {
    companion object {
        /**
         * Codes start at "1", so the second entry sits at index 1 but carries code "2".
         */
        val QuestionOptions: List<OptionData> = listOf(
            OptionData(R.string.form_arg2_question_viewPollutionSource, "1"),
            OptionData(R.string.form_arg2_question_continueMonitor, "2")
        )

        /**
         * Codes run from "1" to "17" in list order, each equal to its index plus one.
         */
        val RegionOptions: List<OptionData> = listOf(
            OptionData(R.string.form_arg2_region_ZhongZheng, "1"),
            OptionData(R.string.form_arg2_region_DaTong, "2"),
            OptionData(R.string.form_arg2_region_ZhongShan, "3"),
            OptionData(R.string.form_arg2_region_SongShan, "4"),
            OptionData(R.string.form_arg2_region_DaAn, "5"),
            OptionData(R.string.form_arg2_region_WanHua, "6"),
            OptionData(R.string.form_arg2_region_XinYi, "7"),
            OptionData(R.string.form_arg2_region_ShiLin, "8"),
            OptionData(R.string.form_arg2_region_BeiTou, "9"),
            OptionData(R.string.form_arg2_region_NeiHu, "10"),
            OptionData(R.string.form_arg2_region_NanGang, "11"),
            OptionData(R.string.form_arg2_region_WenShan, "12"),
            OptionData(R.string.form_arg2_region_ShuangLian, "13"),
            OptionData(R.string.form_arg2_region_JingMei, "14"),
            OptionData(R.string.form_arg2_region_DaDaoCheng, "15"),
            OptionData(R.string.form_arg2_region_GuTing, "16"),
            OptionData(R.string.form_arg2_region_TianMu, "17")
        )

        /**
         * Without JvmName, this getter and the one for QuestionOptions would both compile to
         * getQuestionOptions and clash on the JVM. Both return the same list.
         */
        @get:JvmName("questionOptionsList") val questionOptions: List<OptionData> get() = QuestionOptions
        @get:JvmName("regionOptionsList") val regionOptions: List<OptionData> get() = RegionOptions
    }

    /**
     * Unset fields keep their defaults: addr1, addr2 and agreement stay null, and textReply and
     * telReply stay "N".
     */
    constructor(garbageTime: String?, undertakerTime: String?, caseCatsCount: String, reportContactNotification: String) :
        this(appointment = garbageTime, addr3 = undertakerTime, question = caseCatsCount, inspectorGo = reportContactNotification)
}
