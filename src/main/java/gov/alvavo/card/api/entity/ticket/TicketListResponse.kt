/*
 * Wraps the ITEMS array of a ticket list reply.
 */
package gov.alvavo.card.api.entity.ticket

import com.google.gson.annotations.SerializedName

data class TicketListResponse(
    @SerializedName("ITEMS")
    val dSTList: List<DSTItem> = ArrayList()
) : TicketBaseResponse() {
    /**
     * Renamed for the JVM because its default getter name, getDSTList, would clash with dSTList's
     * getter.
     */
    @get:JvmName("getItemsList")
    val DSTList: List<DSTItem> get() = dSTList
}
