package app.core

import android.content.Context
import app.biometric.ApiService
import gov.alvavo.card.api.entity.cofig.RemoteConfig

/** The app settings the server hands out. */
class AppSettings(val context: Context, api: ApiService) : ApiLiveData<RemoteConfig>({ api.fetchRemoteConfig() })
