package app.core2

import app.biometric.ApiService

/** The city's zones. */
class LocationCache(api: ApiService) : ApiLiveData<Any>({ api.fetchCityZones(null) })
