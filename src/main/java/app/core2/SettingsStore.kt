package app.core2

import app.biometric.ApiService

/** The services the user may apply for. */
class SettingsStore(api: ApiService) : ApiLiveData<Any>({ api.fetchServices() })
