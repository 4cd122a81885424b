// Stand-in for play-services-measurement's component base (internal, shrunk name B1.a_2): holds the scion it works for.
package com.google.android.gms.measurement.internal

open class ScionComponentBase(@JvmField val b: Any?)
