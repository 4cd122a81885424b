package ig

import app.cachekey.RegistrationApi
import app.cachekey.TaipeiCardServiceApi

/** The registration and card APIs as the sign-up and account screens' presenters reach them. */
class ApiRepository(@JvmField val apiService: RegistrationApi, private val cardApiProvider: javax.inject.Provider<TaipeiCardServiceApi>) {
    constructor(apiService: RegistrationApi, cardApi: TaipeiCardServiceApi) : this(apiService, javax.inject.Provider { cardApi })
    val cardApi: TaipeiCardServiceApi get() = cardApiProvider.get()
    val api get() = apiService
    val service get() = apiService
    fun fetchUserLogs(page: Int, pageSize: Int): io.reactivex.rxjava3.core.Single<Any?> = io.reactivex.rxjava3.core.Single.wrap(cardApi.fetchUserLogs(page, pageSize) as io.reactivex.rxjava3.core.SingleSource<Any?>)
    constructor(apiService: RegistrationApi, repository: ApiRepository) : this(apiService, repository.cardApiProvider)
}
