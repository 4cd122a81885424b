// Stand-in for GMS measurement's phenotype flag holders (obfuscated internals): with no phenotype store, each flag answers its default.
package com.google.android.gms.internal.measurement

import java.util.function.Supplier

class MeasurementFlag(@JvmField val defaultValue: Any?) {
    /**
     * b() always returns the value given to the constructor, so every flag here reads as 0L, false
     * or null; the library's flags can instead return values loaded from the server-side phenotype
     * configuration.
     */
    fun b(): Any? = defaultValue
}

class FlagHolder<T>(@JvmField val a: Supplier<T>)

class ConfigFlags {
    companion object {
        @JvmField val N = MeasurementFlag(null)
        @JvmField val I = MeasurementFlag(0L)
        @JvmField val h = MeasurementFlag(null)
        @JvmField val p = MeasurementFlag(0L)
        @JvmField val X = MeasurementFlag(0L)
        @JvmField val k0 = MeasurementFlag(0L)
        @JvmField val K = MeasurementFlag(0L)
        @JvmField val i = MeasurementFlag(0L)
        @JvmField val t = MeasurementFlag(0L)
        @JvmField val q = MeasurementFlag(0L)
        @JvmField val w0 = MeasurementFlag(null)
        @JvmField val n0 = MeasurementFlag(0L)
        @JvmField val T = MeasurementFlag(0L)
        @JvmField val f = MeasurementFlag(0L)
        @JvmField val t0 = MeasurementFlag(0L)
        @JvmField val c0 = MeasurementFlag(null)
        @JvmField val w = MeasurementFlag(0L)
        @JvmField val l0 = MeasurementFlag(0L)
        @JvmField val J = MeasurementFlag(0L)
        @JvmField val h0 = MeasurementFlag(0L)
        @JvmField val m = MeasurementFlag(0L)
        @JvmField val s = MeasurementFlag(0L)
        @JvmField val j = MeasurementFlag(0L)
        @JvmField val C = MeasurementFlag(false)
    }
}

class ConfigFlagsSupplier { companion object { @JvmField val b: Supplier<ConfigFlags> = Supplier { ConfigFlags() } } }

class TimingFlags {
    companion object {
        @JvmField val e = MeasurementFlag(0L)
        @JvmField val b = MeasurementFlag(0L)
    }
}

class TimingFlagsSupplier { companion object { @JvmField val b: Supplier<TimingFlags> = Supplier { TimingFlags() } } }

class ServiceFlags {
    companion object {
        @JvmField val e = MeasurementFlag(false)
        @JvmField val f = MeasurementFlag(false)
        @JvmField val d = MeasurementFlag(false)
    }
}

class ServiceFlagsSupplier {
    companion object {
        @JvmField val b: Supplier<ServiceFlags> = Supplier { ServiceFlags() }
        @JvmStatic fun a(): ServiceFlags = b.get()
    }
}

class BooleanFlagsA { companion object { @JvmField val b = MeasurementFlag(false) } }
class BooleanFlagsAHolder { companion object { @JvmField val b = FlagHolder(Supplier { BooleanFlagsA() }) } }
class BooleanFlagsB { companion object { @JvmField val a = MeasurementFlag(false) } }
class BooleanFlagsBHolder { companion object { @JvmField val b = FlagHolder(Supplier { BooleanFlagsB() }) } }
class BooleanFlagsC { companion object { @JvmField val a = MeasurementFlag(false) } }
class BooleanFlagsCHolder { companion object { @JvmField val b = FlagHolder(Supplier { BooleanFlagsC() }) } }
class LongFlags { companion object { @JvmField val a = MeasurementFlag(0L) } }
class LongFlagsHolder { companion object { @JvmField val b = FlagHolder(Supplier { LongFlags() }) } }
class BooleanFlagsD { companion object { @JvmField val b = MeasurementFlag(false) } }
class BooleanFlagsDHolder { companion object { @JvmField val b = FlagHolder(Supplier { BooleanFlagsD() }) } }
interface BooleanFlagsEType
class BooleanFlagsE : BooleanFlagsEType { companion object { @JvmField val a = MeasurementFlag(false) } }
class BooleanFlagsEHolder { companion object { @JvmField val b = FlagHolder<BooleanFlagsEType>(Supplier { BooleanFlagsE() }) } }
interface BooleanFlagsFType
class BooleanFlagsF : BooleanFlagsFType { companion object { @JvmField val a = MeasurementFlag(false) } }
class BooleanFlagsFHolder { companion object { @JvmField val b = FlagHolder<BooleanFlagsFType>(Supplier { BooleanFlagsF() }) } }
