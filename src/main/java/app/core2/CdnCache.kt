package app.core2

import app.biometric.ApiService

/** The user's own services (taipeipass-app/grant-service/my). */
class CdnCache(api: ApiService) : ApiLiveData<Any>({ api.fetchServices() })
