package app.core2

import app.biometric.ApiService

/** The service agreements. */
class CdnCache(api: ApiService) : ApiLiveData<Any>({ api.fetchServiceAgreements() })
