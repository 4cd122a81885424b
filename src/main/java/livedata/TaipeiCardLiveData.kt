/*
 * Builds a UserLiveData under this name, with its api set.
 */
package livedata

import app.biometric.ApiService

typealias TaipeiCardLiveData = UserLiveData

fun TaipeiCardLiveData(api: ApiService): UserLiveData = UserLiveData().also { it.api = api }
