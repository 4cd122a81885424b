// Play services' public Api.Client under the obfuscated name its callers import.
package com.google.android.gms.common.api

typealias d_2 = Api.Client
