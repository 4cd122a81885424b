package app.core

import app.biometric.ApiService

/** The first page of subscription messages. */
class NotificationDataSource(api: ApiService) : ApiLiveData<Any>({ api.fetchSubscriptionMsgs(1) })
