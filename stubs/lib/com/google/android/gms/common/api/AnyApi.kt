// Play services' public Api under the obfuscated name its callers import.
package com.google.android.gms.common.api

typealias AnyApi = Api<*>
