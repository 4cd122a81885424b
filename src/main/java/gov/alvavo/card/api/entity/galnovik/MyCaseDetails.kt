/*
 * Holds the details of one case as received from a JSON service, with Gson mapping each field
 * through its serialized name. Hand-written Parcelable code carries these details between Android
 * components. writeToParcel flattens every field into the parcel in constructor order. The CREATOR
 * companion rebuilds the object by reading that same sequence back, so the two sides together
 * define one layout. Nullable numbers, nested objects and nested lists are each preceded by an int
 * presence flag, and nested items write themselves inline and are read back by their own creators.
 */
package gov.alvavo.card.api.entity.galnovik

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 案件明細
 *
 * @property caseNo 案件單號
 * @property hashCaseNo hash 案件單號
 * @property allaTiaStatus 案件回覆狀態
 * @property attchments 附件
 * @property caseStatus 案件狀態
 * @property caseProcessStatus 案件處理狀態
 * @property itemTypeUid 案件類型 UId
 * @property itemTypeName 案件類型名稱
 * @property parentItemTypeUid 父類型 UId
 * @property parentItemTypeName 父類型名稱
 * @property subject 案件主旨
 * @property content 案件內容
 * @property location 案件發生地點
 * @property locationLongitude 案件發生地點經度
 * @property locationLatitude 案件發生地點緯度
 * @property addresRegionName1 郡市區
 * @property addressRegionName2 里
 * @property addressRegionCode1 郡市區代碼
 * @property addressRegionCode2 里代碼
 * @property applyUser 申請人
 * @property applyUserId 申請人證號
 * @property isProtectUserProfile 申請人資料保護
 * @property applyUserGenderCode 申請人性別代碼
 * @property applyUserGenderDescription 申請人性別描述
 * @property address 申請人地址
 * @property addressCode3 申請人地址代碼 / 申請人里代號(郵遞區號)
 * @property contactCphone 聯絡電話
 * @property cphoneCodeArea 聯絡電話區域碼
 * @property cphoneExtension 聯絡電話分機號碼
 * @property contactMphone 申請人手機號碼
 * @property contactFax 申請人聯絡傳真
 * @property faxCodeArea 傳真區域碼
 * @property faxExtension 傳真分機號碼
 * @property contactEmail 申請人 Email
 * @property applyDte 申請日期
 * @property decryptionPassword 案件驗證碼
 * @property satisfyMark 是否填寫回覆
 * @property satisfyMarkDate 填寫案件回覆日期
 * @property caseSatisfactionSurveys 案件滿意度調查
 */
data class MyCaseDetails(
    @SerializedName(value = "IsProtectUserProfile")
    val isProtectUserProfile: Boolean = false,
    @SerializedName(value = "ApplyUser")
    val applyUser: String? = null,
    @SerializedName(value = "CaseStatus")
    val caseStatus: String = "",
    @SerializedName(value = "Address")
    val address: String? = null,
    @SerializedName(value = "ApplyUserGenderCode")
    val applyUserGenderCode: String? = null,
    @SerializedName(value = "AddresRegionName1")
    val addresRegionName1: String? = null,
    @SerializedName(value = "ApplyDte")
    val applyDte: String? = null,
    @SerializedName(value = "LocationLatitude")
    val locationLatitude: Double? = null,
    @SerializedName(value = "AddressCode3")
    val addressCode3: String? = null,
    @SerializedName(value = "ApplyUserGenderDescription")
    val applyUserGenderDescription: String? = null,
    @SerializedName(value = "Attchments")
    val attchments: List<String>? = null,
    @SerializedName(value = "ParentItemTypeName")
    val parentItemTypeName: String? = null,
    @SerializedName(value = "CphoneExtension")
    val cphoneExtension: String? = null,
    @SerializedName(value = "CaseNo")
    val caseNo: String? = null,
    @SerializedName(value = "HashCaseNo")
    val hashCaseNo: String? = null,
    @SerializedName(value = "CphoneCodeArea")
    val cphoneCodeArea: String? = null,
    @SerializedName(value = "ItemTypeNameUS")
    val itemTypeNameUS: String? = null,
    @SerializedName(value = "ItemTypeName")
    val itemTypeName: String? = null,
    @SerializedName(value = "FaxExtension")
    val faxExtension: String? = null,
    @SerializedName(value = "AddressRegionCode1")
    val addressRegionCode1: String? = null,
    @SerializedName(value = "AddressRegionCode2")
    val addressRegionCode2: String? = null,
    @SerializedName(value = "ParentItemTypeNameUS")
    val parentItemTypeNameUS: String? = null,
    @SerializedName(value = "ContactFax")
    val contactFax: String? = null,
    @SerializedName(value = "AllaTiaStatus")
    val allaTiaStatus: List<AllaTiaStatusItem>? = null,
    @SerializedName(value = "ParentItemTypeUid")
    val parentItemTypeUid: String? = null,
    @SerializedName(value = "AddressRegionName2")
    val addressRegionName2: String? = null,
    @SerializedName(value = "ContactCphone")
    val contactCphone: String? = null,
    @SerializedName(value = "Subject")
    val subject: String? = null,
    @SerializedName(value = "ApplyUserId")
    val applyUserId: String? = null,
    @SerializedName(value = "FaxCodeArea")
    val faxCodeArea: String? = null,
    @SerializedName(value = "ContactMphone")
    val contactMphone: String? = null,
    @SerializedName(value = "DecryptionPassword")
    val decryptionPassword: String? = null,
    @SerializedName(value = "Content")
    val content: String? = null,
    @SerializedName(value = "ContactEmail")
    val contactEmail: String? = null,
    @SerializedName(value = "LocationLongitude")
    val locationLongitude: Double? = null,
    @SerializedName(value = "CaseProcessStatus")
    val caseProcessStatus: CaseProcessStatus? = null,
    @SerializedName(value = "ItemTypeUid")
    val itemTypeUid: String? = null,
    @SerializedName(value = "Location")
    val location: String? = null,
    @SerializedName(value = "SatisfyMark")
    val satisfyMark: Boolean = false,
    @SerializedName(value = "SatisfyMarkDate")
    val satisfyMarkDate: String = "",
    @SerializedName(value = "CaseSatisfactionSurveys")
    val caseSatisfactionSurveys: List<DiaChoiceDataItem>? = null
) : Parcelable {
    // Returns 0, the flag value meaning the flattened data carries no special contents such as
    // file descriptors.
    override fun describeContents() = 0

    // Every write here has a matching read at the same position in createFromParcel, so inserting,
    // removing or reordering a field on one side only shifts every later read and corrupts the
    // rebuilt object.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Booleans are written as an int, 1 or 0, and the reader treats any non-zero value as
            // true.
            writeInt(if (isProtectUserProfile) 1 else 0)
            writeString(applyUser)
            writeString(caseStatus)
            writeString(address)
            writeString(applyUserGenderCode)
            writeString(addresRegionName1)
            writeString(applyDte)
            // A nullable Double uses a presence flag: 25.03 becomes int 1 followed by double
            // 25.03, while null becomes only int 0, and the reader checks that flag before reading
            // a double.
            if (locationLatitude == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(locationLatitude)
            }
            writeString(addressCode3)
            writeString(applyUserGenderDescription)
            // writeStringList stores its own length and null marker, so no extra flag is written
            // here, and createStringArrayList reads that marker back.
            writeStringList(attchments)
            writeString(parentItemTypeName)
            writeString(cphoneExtension)
            writeString(caseNo)
            writeString(hashCaseNo)
            writeString(cphoneCodeArea)
            writeString(itemTypeNameUS)
            writeString(itemTypeName)
            writeString(faxExtension)
            writeString(addressRegionCode1)
            writeString(addressRegionCode2)
            writeString(parentItemTypeNameUS)
            writeString(contactFax)
            // Inside the list's apply, writeInt still targets dest because a List has no such
            // method, while size is the list's own. A two-item list writes 1, then 2, then each
            // item's fields, and a null list writes only 0 through the elvis branch, since apply
            // otherwise returns the non-null list.
            allaTiaStatus?.apply {
                writeInt(1)
                writeInt(size)
                forEach {
                    // Items write their fields directly rather than through writeParcelable, so no
                    // class name is stored and the reader must call the item type's creator
                    // itself.
                    it.writeToParcel(dest, flags)
                }
            } ?: writeInt(0)
            writeString(parentItemTypeUid)
            writeString(addressRegionName2)
            writeString(contactCphone)
            writeString(subject)
            writeString(applyUserId)
            writeString(faxCodeArea)
            writeString(contactMphone)
            writeString(decryptionPassword)
            writeString(content)
            writeString(contactEmail)
            if (locationLongitude == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(locationLongitude)
            }
            // Here writeToParcel resolves to the nested status's own method, which writes its
            // fields inline after the 1 flag, while null writes only 0.
            caseProcessStatus?.apply {
                writeInt(1)
                writeToParcel(dest, flags)
            } ?: writeInt(0)
            writeString(itemTypeUid)
            writeString(location)
            // Uses the same 1/0 encoding as isProtectUserProfile.
            writeInt(if (satisfyMark) 1 else 0)
            // satisfyMarkDate is non-null, so a string is always written here, which is what lets
            // the reader apply !! to it.
            writeString(satisfyMarkDate)
            // Uses the same flag, size and items layout as allaTiaStatus, but the reader obtains
            // this item type's creator through kotlinx.parcelize.
            caseSatisfactionSurveys?.apply {
                writeInt(1)
                writeInt(size)
                forEach {
                    it.writeToParcel(dest, flags)
                }
            } ?: writeInt(0)
        }
    }

    // Named CREATOR so the Android framework can find it as the static CREATOR field it requires
    // when unparcelling this type.
    companion object CREATOR : Parcelable.Creator<MyCaseDetails> {
        override fun createFromParcel(parcel: Parcel): MyCaseDetails {
            // Inside parcel.apply, each bare readInt or readString acts on this parcel, and this
            // can be handed to nested creators.
            parcel.apply {
                // Kotlin evaluates named arguments in the order they are written, so the reads run
                // top to bottom and this list must stay in exactly the order of writeToParcel.
                // caseStatus and satisfyMarkDate use !! because the writer always stores a string
                // for them, so a parcel holding null there throws NullPointerException.
                return MyCaseDetails(
                    isProtectUserProfile = readInt() != 0,
                    applyUser = readString(),
                    caseStatus = readString()!!,
                    address = readString(),
                    applyUserGenderCode = readString(),
                    addresRegionName1 = readString(),
                    applyDte = readString(),
                    locationLatitude = if (readInt() == 0) null else readDouble(),
                    addressCode3 = readString(),
                    applyUserGenderDescription = readString(),
                    attchments = createStringArrayList(),
                    parentItemTypeName = readString(),
                    cphoneExtension = readString(),
                    caseNo = readString(),
                    hashCaseNo = readString(),
                    cphoneCodeArea = readString(),
                    itemTypeNameUS = readString(),
                    itemTypeName = readString(),
                    faxExtension = readString(),
                    addressRegionCode1 = readString(),
                    addressRegionCode2 = readString(),
                    parentItemTypeNameUS = readString(),
                    contactFax = readString(),
                    allaTiaStatus = if (readInt() == 0) null else ArrayList<AllaTiaStatusItem>().also { list ->
                        val size = readInt()
                        // Reads exactly the count stored before the items, and each
                        // createFromParcel call consumes one item's fields, leaving the parcel at
                        // the next one; a count of 0 gives an empty list rather than null.
                        for (i in 0 until size) {
                            list.add(AllaTiaStatusItem.CREATOR.createFromParcel(this))
                        }
                    },
                    parentItemTypeUid = readString(),
                    addressRegionName2 = readString(),
                    contactCphone = readString(),
                    subject = readString(),
                    applyUserId = readString(),
                    faxCodeArea = readString(),
                    contactMphone = readString(),
                    decryptionPassword = readString(),
                    content = readString(),
                    contactEmail = readString(),
                    locationLongitude = if (readInt() == 0) null else readDouble(),
                    caseProcessStatus = if (readInt() == 0) null else CaseProcessStatus.CREATOR.createFromParcel(this),
                    itemTypeUid = readString(),
                    location = readString(),
                    satisfyMark = readInt() != 0,
                    satisfyMarkDate = readString()!!,
                    caseSatisfactionSurveys = if (readInt() == 0) null else ArrayList<DiaChoiceDataItem>().also { list ->
                        val size = readInt()
                        for (i in 0 until size) {
                            // parcelableCreator looks up the Parcelable.Creator of
                            // DiaChoiceDataItem, which must read back exactly what that item's
                            // writeToParcel wrote, or every later field is misread.
                            list.add(parcelableCreator<DiaChoiceDataItem>().createFromParcel(this))
                        }
                    }
                )
            }
        }

        /**
         * The framework calls this to allocate a typed array when unparcelling arrays of this
         * type, and every slot starts as null until filled.
         */
        override fun newArray(size: Int): Array<MyCaseDetails?> {
            return arrayOfNulls(size)
        }
    }
}
