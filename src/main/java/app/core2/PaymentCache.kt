package app.core2

import android.content.SharedPreferences
import app.biometric.ApiService
import gov.alvavo.card.api.entity.ticket.TicketsCount

/** The user's ticket counts. */
class PaymentCache(api: ApiService, val preferences: SharedPreferences) : ApiLiveData<TicketsCount>({ api.fetchCount() })

typealias TicketsCountViewModel = PaymentCache
