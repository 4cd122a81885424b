// Stand-in for play-services' argument checks under their shrunk name (H_2): non-empty string, non-null reference.
package com.google.android.gms.common.internal

object ArgumentChecks {
    @JvmStatic
    fun e(value: String?): String {
        if (value.isNullOrEmpty()) throw IllegalArgumentException("Given String is empty or null")
        return value
    }

    @JvmStatic
    fun <T> h(value: T?): T = value ?: throw NullPointerException("null reference")
}
