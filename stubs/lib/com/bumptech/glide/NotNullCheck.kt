// Stand-in for the shrunk build's not-null check helper (obfuscated, no public counterpart): fails on a missing view.
package com.bumptech.glide

object NotNullCheck {
    @JvmStatic
    fun k(value: Any?) {
        requireNotNull(value)
    }
}
