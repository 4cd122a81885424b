package app.core

import app.biometric.ApiService

/** The user's own service agreements (service-agreement/my), read beside the city's list (CardCache). */
class LocationCache(api: ApiService) : ApiLiveData<Any>({ api.fetchAgreements() })
