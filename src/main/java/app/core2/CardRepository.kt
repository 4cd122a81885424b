package app.core2

import app.biometric.ApiService

/** The signed-in account as the server returns it. */
class CardRepository(api: ApiService) : ApiLiveData<Any>({ api.getUser() }) {
    fun getCurrentUser(): Any? = value
}
