// Stand-in for ZXing's GenericGF under its shrunk name (s5.a_2): GF(size) arithmetic for Reed-Solomon, with its shrunk member names.
package com.google.zxing.common.reedsolomon

class GaloisField(@JvmField val f: Int, @JvmField val e: Int, @JvmField val g: Int) {
    @JvmField val a = IntArray(e)
    @JvmField val b = IntArray(e)
    @JvmField val c: GaloisFieldPoly
    @JvmField val d: GaloisFieldPoly

    init {
        var x = 1
        for (i in 0 until e) {
            a[i] = x
            x *= 2
            if (x >= e) {
                x = x xor f
                x = x and (e - 1)
            }
        }
        for (i in 0 until e - 1) {
            b[a[i]] = i
        }
        c = GaloisFieldPoly(this, intArrayOf(0))
        d = GaloisFieldPoly(this, intArrayOf(1))
    }

    fun a(degree: Int, coefficient: Int): GaloisFieldPoly {
        require(degree >= 0)
        if (coefficient == 0) return c
        val coefficients = IntArray(degree + 1)
        coefficients[0] = coefficient
        return GaloisFieldPoly(this, coefficients)
    }

    fun exp(value: Int): Int = a[value]

    fun b(value: Int): Int {
        if (value == 0) throw ArithmeticException()
        return a[e - b[value] - 1]
    }

    fun c(x: Int, y: Int): Int = if (x == 0 || y == 0) 0 else a[(b[x] + b[y]) % (e - 1)]
}
