package livedata

import app.cachekey.TaipeiCardServiceApi
import app.core.TokenViewModel

/** The user's grant token as LiveDataManager holds it (see TokenViewModel). */
class ScopeLauncher(api: TaipeiCardServiceApi) : TokenViewModel(null, api)
