/*
 * Holds a function name and its data string for a web callback.
 */
package gov.alvavo.card.service.data

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

@Keep
data class WebCallbackData(
    @SerializedName("funName")
    val funName: String,

    @SerializedName("data")
    val data: String,
) {
    companion object {
        /**
         * A single Gson instance shared by every instance; being in the companion, it is not
         * serialised with them.
         */
        private val gson = Gson()
    }

    /**
     * Produces JSON such as {"funName":"f","data":"x"} rather than the data-class text form.
     */
    override fun toString(): String {
        return gson.toJson(this)
    }
}
