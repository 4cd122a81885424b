package app.core

import app.biometric.ApiService

/** The first page of the user's messages. */
class NotificationCache(api: ApiService) : ApiLiveData<Any>({ api.fetchMessages(1, 20) })
