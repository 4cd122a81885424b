/*
 * Holds one case record, read from JSON by Gson through the SerializedName keys and passed between
 * Android components as a Parcelable, and rebuilds the form payload for that case. toFormData
 * first builds a base payload from caseFormType and the inspector flag. It then wraps that base in
 * a type-specific payload, filled from caseFormArg. Comma-separated codes become lists with titles
 * taken from Context string resources. Any form type without its own branch gets the bare base
 * payload.
 */
package gov.alvavo.card.api.entity.galnovik

import android.content.Context
import android.os.Parcelable
import app.allatia.PollutionItem
import com.google.gson.annotations.SerializedName
import app.event.GeneralUtils
import gov.alvavo.card.R
import kotlinx.parcelize.Parcelize
import app.galnovik.model.FlaggedPayload
import app.galnovik.model.BasePayload as FormPayload
import app.galnovik.model.PairPayload
import app.galnovik.model.PollutionFormData
import app.galnovik.model.PollutionItemsFormData
import app.galnovik.model.QuadPayload
import app.galnovik.model.SinglePayload
import app.galnovik.model.TimeData
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Parcelize generates the Parcelable code from the constructor properties, so every property type,
 * including CaseFormArg and AttchmentsDataItem, must itself be parcelable.
 */
@Parcelize
data class DartData(
        @SerializedName("IsProtectUserProfile")
        val isProtectUserProfile: Boolean,
        @SerializedName("ApplyUser")
        val applyUser: String,
        @SerializedName("Address")
        val address: String,
        @SerializedName("ApplyUserGenderCode")
        val applyUserGenderCode: String,
        @SerializedName("ApplyUserAge")
        val applyUserAge: String,
        @SerializedName("AddressCode3")
        val addressCode3: String,
        @SerializedName("LanguageShow")
        val languageShow: String,
        @SerializedName("ItemTypeNameUS")
        val itemTypeNameUS: String,
        @SerializedName("ItemTypeName")
        val itemTypeName: String,
        @SerializedName("AddressRegionCode1")
        val addressRegionCode1: String,
        @SerializedName("AddressRegionCode2")
        val addressRegionCode2: String,
        @SerializedName("CaseFormArg")
        val caseFormArg: CaseFormArg,
        @SerializedName("TelAreacode")
        val telAreacode: String,
        @SerializedName("TelExtensioncode")
        val telExtensioncode: String,
        @SerializedName("TaipeiCityArea")
        val taipeiCityArea: String,
        @SerializedName("Subject")
        val subject: String,
        @SerializedName("ApplyUserId")
        val applyUserId: String,
        @SerializedName("ContactMphone")
        val contactMphone: String,
        @SerializedName("CaseFormType")
        val caseFormType: String,
        @SerializedName("Content")
        val content: String,
        @SerializedName("ContactEmail")
        val contactEmail: String,
        @SerializedName("AttchmentsData")
        val attchmentsData: List<AttchmentsDataItem> = mutableListOf(),
        @SerializedName("Tel")
        val tel: String,
        @SerializedName("LocationLatitude")
        val locationLatitude: Double,
        @SerializedName("LocationLongitude")
        val locationLongitude: Double,
        @SerializedName("ItemTypeUid")
        val itemTypeUid: String,
        @SerializedName("Location")
        val location: String,
        @SerializedName("UncSeqNo")
        val uncSeqNo: String
) : Parcelable {
    // Needs a Context to look up localized titles and to parse stored time values. Types 2, 3 and
    // 4 use !! on several caseFormArg fields, so a null in any of them throws NullPointerException
    // instead of returning a payload.
    fun toFormData(context: Context): FormPayload {
        val caseFormArg = caseFormArg
        val caseFormType = caseFormType
        // The inspector flag is true only when inspectorGo is exactly "Y"; "y", "N" or null all
        // give false.
        val base = FormPayload(caseFormType, caseFormArg.inspectorGo == "Y")
        // Wraps the base payload with the extra fields of the case's form type
        val formData: FormPayload = when (caseFormType) {
            "2" -> {
                // Type 2: agreement becomes true only for the exact value "Y". question must be
                // non-null. Missing addr1 or addr3 becomes an empty string.
                FlaggedPayload(
                        base,
                        caseFormArg.agreement!= null && caseFormArg.agreement == "Y",
                        caseFormArg.question!!,
                        caseFormArg.addr1 ?: "",
                        caseFormArg.addr3 ?: ""

                )
            }
            "3" -> {
                // Pattern is year/month/day then 24-hour hour:minute; text in any other shape
                // makes parse throw ParseException.
                val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN)
                // With no pollutionTime the time falls back to TimeData(15, false). caseDate stays
                // null when appointment is null or empty. The three pulluter fields fill
                // pollutionType, housePlate and streetName, in that order.
                PollutionFormData(
                        formPayload = base,
                        caseTime = if (caseFormArg.pollutionTime != null)
                            GeneralUtils.parseFilterParams(context, caseFormArg.pollutionTime) else
                            TimeData(15, false),
                        caseDate = if (caseFormArg.appointment.isNullOrEmpty()) null else sdf.parse(caseFormArg.appointment)!!,
                        pollutionType = caseFormArg.pulluterName!!,
                        housePlate = caseFormArg.pulluterTel!!,
                        streetName = caseFormArg.pulluterProf!!
                )
            }
            "4" -> {
                // pollutionItem holds comma-separated codes; "0,3,8" splits into three codes.
                // Nothing is trimmed, so " 3" later matches no branch.
                val selectedPollutionItems = caseFormArg.pollutionItem!!.split(",")
                // Filled in the order the codes appear, so the payload keeps the stored order.
                val mutablePollutions = mutableListOf<PollutionItem>()
                // Each code from "0" to "8" adds one item with its localized title, marked
                // selected. Unknown codes are dropped, and a repeated code adds a second identical
                // item. An empty string splits into a single "" and gives an empty list.
                selectedPollutionItems.forEach {itemCode ->
                    when (itemCode) {
                        "0" -> mutablePollutions.add(PollutionItem(
                                context.getString(R.string.pollution_item_code0),
                                "0",
                                true))
                        "1" -> mutablePollutions.add(PollutionItem(
                                context.getString(R.string.pollution_item_code1),
                                "1",
                                true))
                        "2" -> mutablePollutions.add(PollutionItem(
                                context.getString(R.string.pollution_item_code2),
                                "2",
                                true))
                        "3" -> mutablePollutions.add(PollutionItem(
                                context.getString(R.string.pollution_item_code3),
                                "3",
                                true))
                        "4" -> mutablePollutions.add(PollutionItem(
                                context.getString(R.string.pollution_item_code4),
                                "4",
                                true))
                        "5" -> mutablePollutions.add(PollutionItem(
                                context.getString(R.string.pollution_item_code5),
                                "5",
                                true))
                        "6" -> mutablePollutions.add(PollutionItem(
                                context.getString(R.string.pollution_item_code6),
                                "6",
                                true))
                        "7" -> mutablePollutions.add(PollutionItem(
                                context.getString(R.string.pollution_item_code7),
                                "7",
                                true))
                        "8" -> mutablePollutions.add(PollutionItem(
                                context.getString(R.string.pollution_item_code8),
                                "8",
                                true))
                    }

                }
                // Same pattern and empty-to-null rule as in type 3.
                val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN)
                // Here pulluterName fills houseNumber and pulluterTel fills addrDist, unlike the
                // mapping in type 3. Missing addr1, addr2 and addr3 become empty strings.
                PollutionItemsFormData(
                        formPayload = base,
                        caseDate = if (caseFormArg.appointment.isNullOrEmpty()) null else sdf.parse(caseFormArg.appointment)!!,
                        houseNumber = caseFormArg.pulluterName!!,
                        addrDist =  caseFormArg.pulluterTel!!,
                        streetName = caseFormArg.pulluterProf!!,
                        pollutionItems = mutablePollutions,
                        addrCity = caseFormArg.addr1 ?: "",
                        addrDistArea1 = caseFormArg.addr2 ?: "",
                        addrDistArea2 = caseFormArg.addr3 ?: ""
                )
            }
            "5" -> {
                // Type 5: waste name and count, with empty strings when either is missing.
                PairPayload(base, caseFormArg.wasteName ?: "", caseFormArg.wasteCount ?: "") }
            "6" -> {
                // Type 6: an occurrence time plus the selected animal species.
                SelectionPayload(
                        formPayload = base,
                        selectedTime = if (caseFormArg.occurTime != null) {
                            // A stored time is converted by the shared GeneralUtils parser, which
                            // also takes the Context.
                            GeneralUtils.parseFilterParams(context, caseFormArg.occurTime)
                        } else {
                            // Same 15/false default that type 3 uses when no time is stored.
                            TimeData(15, false)
                        },
                        selectedData = AnimalsSelectData(list = mutableListOf<AnimalSpecies>().apply {
                            // A null animalSpecies gives an empty list. For "Cat,Other" the list
                            // gets two entries, and only the "Other" entry carries animalName
                            // (empty when absent). Unrecognized names are skipped.
                            caseFormArg.animalSpecies?.split(",")?.forEach { animal -> when (animal) {
                                "Cat" -> add(AnimalSpecies(title = context.getString(R.string.cat), code = "Cat"))
                                "Dog" -> add(AnimalSpecies(title = context.getString(R.string.dog), code = "Dog"))
                                "Other" -> add(AnimalSpecies(title = context.getString(R.string.other), code = "Other", otherData = caseFormArg.animalName?:""))
                                "Unknown" -> add(AnimalSpecies(title = context.getString(R.string.unknown), code = "Unknown"))
                            } }
                        }))

            }
            "7" -> {
                // Type 7: park is passed through exactly as stored, with no default applied.
                SinglePayload(base, caseFormArg.park)
            }
            "8" -> {
                // Type 8: waste name, count, owner name and second phone, each empty when missing.
                QuadPayload(
                        base,
                        caseFormArg.wasteName?:"",
                        caseFormArg.wasteCount?:"",
                        caseFormArg.wasteOwnerName?:"",
                        caseFormArg.tel2?:""
                )
            }
            else -> {
                // Any other form type, and a type string that matches no branch, gets only the
                // base payload.
                base
            }
        }
        // The caller receives the FormPayload type and must check the concrete subtype to read the
        // type-specific fields.
        return formData
    }
}
