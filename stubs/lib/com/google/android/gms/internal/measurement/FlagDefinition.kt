// Stand-in for a Play services measurement flag (internal): its owner, name, default value and value type (0 long, 1 boolean, 3 string).
package com.google.android.gms.internal.measurement

class FlagDefinition(@JvmField val owner: Any?, @JvmField val name: String, @JvmField val defaultValue: Any?, @JvmField val type: Int)
