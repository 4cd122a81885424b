/*
 * Holds a Gson-mapped list of history strings. getData and history both return that same list
 * object.
 */
package app.formdata

import com.google.gson.annotations.SerializedName

data class HistoryData(
    @field:SerializedName("data")
     private val data: ArrayList<String> = arrayListOf()
) {
    fun getData(): ArrayList<String> {
        return data }

    val history: ArrayList<String> get() = data
}
