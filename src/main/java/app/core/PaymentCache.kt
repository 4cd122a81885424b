package app.core

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import app.biometric.ApiService
import com.google.gson.Gson
import gov.alvavo.card.api.entity.ticket.TicketsCount

/** The user's ticket counts: no request of their own; the pass count event (ActionHandler 13) sets them, and they start from the copy it saved. */
class PaymentCache(api: ApiService, val preferences: SharedPreferences) : MutableLiveData<TicketsCount?>() {
    val serializer = Gson()

    var ticketsCount: TicketsCount? = null
        get() = field ?: value

    init { value = preferences.getString("cacheTicketsCountData", null)?.let { serializer.fromJson(it, TicketsCount::class.java) } }

    fun update(count: TicketsCount?) { ticketsCount = count; postValue(count) }
}

typealias TicketsCountViewModel = PaymentCache
