// Stand-in for GMS measurement's phenotype flag holders (obfuscated internals): with no phenotype store, each flag answers its default.
package com.google.android.gms.internal.measurement

import java.util.function.Supplier

class MeasurementFlag(@JvmField val defaultValue: Any?) {
    fun b(): Any? = defaultValue
}

class FlagHolder<T>(@JvmField val a: Supplier<T>)

class K2_2 {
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

class I2_2 { companion object { @JvmField val b: Supplier<K2_2> = Supplier { K2_2() } } }

class u3_2 {
    companion object {
        @JvmField val e = MeasurementFlag(0L)
        @JvmField val b = MeasurementFlag(0L)
    }
}

class s3_2 { companion object { @JvmField val b: Supplier<u3_2> = Supplier { u3_2() } } }

class x3 {
    companion object {
        @JvmField val e = MeasurementFlag(false)
        @JvmField val f = MeasurementFlag(false)
        @JvmField val d = MeasurementFlag(false)
    }
}

class v3_2 {
    companion object {
        @JvmField val b: Supplier<x3> = Supplier { x3() }
        @JvmStatic fun a(): x3 = b.get()
    }
}

class P3_2 { companion object { @JvmField val b = MeasurementFlag(false) } }
class N3_2 { companion object { @JvmField val b = FlagHolder(Supplier { P3_2() }) } }
class V3_2 { companion object { @JvmField val a = MeasurementFlag(false) } }
class T3_2 { companion object { @JvmField val b = FlagHolder(Supplier { V3_2() }) } }
class D3_2 { companion object { @JvmField val a = MeasurementFlag(false) } }
class B3_2 { companion object { @JvmField val b = FlagHolder(Supplier { D3_2() }) } }
class N2_2 { companion object { @JvmField val a = MeasurementFlag(0L) } }
class L2_2 { companion object { @JvmField val b = FlagHolder(Supplier { N2_2() }) } }
class T2_2 { companion object { @JvmField val b = MeasurementFlag(false) } }
class R2_2 { companion object { @JvmField val b = FlagHolder(Supplier { T2_2() }) } }
interface P2_2
class Q2_2 : P2_2 { companion object { @JvmField val a = MeasurementFlag(false) } }
class O2_2 { companion object { @JvmField val b = FlagHolder<P2_2>(Supplier { Q2_2() }) } }
interface F3
class G3_2 : F3 { companion object { @JvmField val a = MeasurementFlag(false) } }
class E3_2 { companion object { @JvmField val b = FlagHolder<F3>(Supplier { G3_2() }) } }
