package app.core2

import androidx.lifecycle.MutableLiveData
import app.biometric.ApiService

/** The city banners shown on the ledger (their response); baseUrl is the server's address. */
class BaseUrlHolder(val api: ApiService, val baseUrl: String) : MutableLiveData<Any?>()
