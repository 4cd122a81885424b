package gov.alvavo.card.service.data

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class WebCallbackData(
    @b_2("funName")
    val funName: String,

    @b_2("data")
    val data: String,
) {
    companion object {
        private val gson = Gson()
    }

    /**
     * Uses one shared Gson, giving output such as {"funName":"f","data":"x"}.
     */
    override fun toString(): String {
        return gson.toJson(this)
    }
}
