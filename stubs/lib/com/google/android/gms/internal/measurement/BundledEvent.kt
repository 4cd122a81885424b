// Stand-in for play-services-measurement's bundled event under its shrunk name (Z0_2): its timestamp and serialized size.
package com.google.android.gms.internal.measurement

class BundledEvent(private val timestampMillis: Long, private val serializedSize: Int) {
    fun u(): Long = timestampMillis

    fun k(): Int = serializedSize
}
