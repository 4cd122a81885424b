/*
 * Holds a profile photo as base64 text and a URL, both mapped by Gson.
 */
package gov.alvavo.card.api.entity.my

import com.google.gson.annotations.SerializedName

/**
 * 大頭貼資訊
 */
class Photo
{

    /**
     * 大頭貼 base64
     */
    @SerializedName("photo")
    var photoBase64 = ""

    @SerializedName("url")
    val url = ""
}
