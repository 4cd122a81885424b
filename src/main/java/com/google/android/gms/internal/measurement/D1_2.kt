package com.google.android.gms.internal.measurement

class D1_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?)
