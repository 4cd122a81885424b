package ig

import app.cachekey.RegistrationApi
import app.cachekey.TaipeiCardServiceApi

/** The registration and card APIs as the sign-up and account screens' presenters reach them. */
class ApiRepository(@JvmField val apiService: RegistrationApi, @JvmField val cardApi: TaipeiCardServiceApi) {
    val api get() = apiService
    val service get() = apiService
}
