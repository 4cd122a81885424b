/*
 * Holds the request body for creating a case. Gson serializes it with the JSON keys given in
 * @SerializedName, and Parcelize lets it pass between Android components. The secondary
 * constructor turns missing text into empty strings and maps its two form arguments onto
 * caseFormType and caseFormArg. Assigning attachments rewrites attchments, so the list that is
 * sent is built from Attachment objects.
 */
package gov.alvavo.card.api.entity.galnovik

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import attachments.Attachment
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The parameters after the fixed params comment all have defaults, so callers normally leave them
 * out. attchments is a var so that it can be replaced after construction.
 */
@Parcelize
data class CreateCaseRequest(
    @SerializedName("ItemTypeUid")
    val itemTypeUid: String,
    @SerializedName("Subject")
    val subject: String,
    @SerializedName("Content")
    val content: String,
    @SerializedName("LoginUserId")
    val loginUserId: String,
    @SerializedName("ApplyUser")
    val applyUser: String,
    @SerializedName("ApplyUserId")
    val applyUserId: String,
    @SerializedName("ContactMphone")
    val contactMphone: String,
    @SerializedName("ContactEmail")
    val contactEmail: String,
    @SerializedName("Location")
    val location: String,
    @SerializedName("LocationLongitude")
    val locationLongitude: Double?,
    @SerializedName("LocationLatitude")
    val locationLatitude: Double?,
    @SerializedName("UUId")
    val uuId: String,
    @SerializedName("IsProtectUserProfile")
    val isProtectUserProfile: Boolean = false,
    @SerializedName("Attchments")
    var attchments: List<String>? = arrayListOf(),
    //fixed params
    @SerializedName("ApplyUserGenderCode")
    val applyUserGenderCode: String? = "x",
    @SerializedName("TenantId")
    val tenantId: String= "TCG",
    @SerializedName("CaseFormType")
    val caseFormType: String = "0",
    @SerializedName("Language")
    val language: String = "zh-TW",
    @SerializedName("CaseFrom")
    val caseFrom: Int = 2,
    @SerializedName("CaseFormArg")
    val caseFormArg: String? = "",
    @SerializedName("OrgFrom")
    val orgFrom: String = "TaipeiPASS",
    @SerializedName("UncSeqNo")
    val uncSeqNo: String? = null,
) : Parcelable
{
    // A null subject, content or location becomes "". For example, ext1 "3" sets caseFormType to
    // "3", while attchments keeps its empty default list.
    constructor(itemTypeUid: String, subject: String?, content: String?, loginUserId: String, applyUser: String, applyUserId: String, contactMphone: String,
                contactEmail: String, location: String?, locationLongitude: Double?, locationLatitude: Double?, uuId: String, isProtectUserProfile: Boolean,
                ext1: String, formArg: String?) : this(itemTypeUid, subject ?: "", content ?: "", loginUserId, applyUser, applyUserId, contactMphone,
        contactEmail, location ?: "", locationLongitude, locationLatitude, uuId, isProtectUserProfile, caseFormType = ext1, caseFormArg = formArg)

    // @Transient keeps Gson from serializing this field, and @IgnoredOnParcel leaves it out of the
    // parcel. Only attchments travels, so this field is null after unparcelling. The setter keeps
    // each Attachment's non-null content, and assigning null makes attchments null rather than
    // empty.
    @IgnoredOnParcel @Transient
    var attachments: List<Attachment>? = null
        set(value) { field = value; attchments = value?.mapNotNull { it.content } }
}
