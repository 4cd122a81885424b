/*
 * Gson binding for a list of orders plus two counts, extending TicketBaseResponse.
 */
package gov.alvavo.card.api.entity.ticket

import com.google.gson.annotations.SerializedName

/**
 * orders starts empty, so a missing ORDERS key gives no orders, not null.
 */
data class MyTicketResponse(
        @SerializedName("MY_ORDER_CNT")
        val myOrderCnt: Int=0,
        @SerializedName("LOSE_CNT")
        val loseCnt: Int=0,
        @SerializedName("ORDERS")
        val orders: ArrayList<OrdersItem> = ArrayList())
    : TicketBaseResponse()
