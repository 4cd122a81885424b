package app.core2

import android.content.SharedPreferences
import app.biometric.ApiService
import com.google.gson.Gson
import gov.alvavo.card.api.entity.ticket.TicketsCount

/** The user's ticket counts. */
class PaymentCache(api: ApiService, val preferences: SharedPreferences) : ApiLiveData<TicketsCount>({ api.fetchCount() }) {
    val serializer = Gson()

    var ticketsCount: TicketsCount? = null
        get() = field ?: value

    fun update(count: TicketsCount?) { ticketsCount = count; postValue(count) }
}

typealias TicketsCountViewModel = PaymentCache
