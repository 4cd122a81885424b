package app.core

import app.biometric.ApiService

/** The user's tickets. */
class TicketCache(api: ApiService) : ApiLiveData<Any>({ api.fetchTickets() })
