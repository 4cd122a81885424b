package agreement

import app.formdata.AddressData

/**
 * 申辦資料
 * @property educationData 學歷
 * @property occupationData 職業
 * @property addressData 地址
 * @property cellphone 手機號碼
 * @property phone 電話
 */
data class ApplyData (
        val educationData: String,
        val occupationData: String,
        val addressData: AddressData,
        var cellphone: String?,
        val phone: String?
)
