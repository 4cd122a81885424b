// Stand-in for ZXing's GenericGFPoly under its shrunk name (s5.b_2): a polynomial over com.google.zxing.common.reedsolomon.GaloisField, with its shrunk member names.
package com.google.zxing.common.reedsolomon


class GaloisFieldPoly(@JvmField val field: GaloisField, coefficients: IntArray) {
    @JvmField val coefficients: IntArray

    init {
        require(coefficients.isNotEmpty())
        val length = coefficients.size
        if (length > 1 && coefficients[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < length && coefficients[firstNonZero] == 0) firstNonZero++
            this.coefficients = if (firstNonZero == length) intArrayOf(0) else coefficients.copyOfRange(firstNonZero, length)
        } else {
            this.coefficients = coefficients
        }
    }

    fun d(): Int = coefficients.size - 1

    fun e(): Boolean = coefficients[0] == 0

    fun c(degree: Int): Int = coefficients[coefficients.size - 1 - degree]

    fun b(x: Int): Int {
        if (x == 0) return c(0)
        if (x == 1) return coefficients.fold(0) { sum, coefficient -> sum xor coefficient }
        var result = coefficients[0]
        for (i in 1 until coefficients.size) result = field.c(x, result) xor coefficients[i]
        return result
    }

    /**
     * Polys over different fields are added here without complaint, whereas zxing's GenericGFPoly
     * throws IllegalArgumentException when the fields differ.
     */
    fun a(other: GaloisFieldPoly): GaloisFieldPoly {
        if (e()) return other
        if (other.e()) return this
        var smaller = coefficients
        var larger = other.coefficients
        if (smaller.size > larger.size) {
            val temp = smaller
            smaller = larger
            larger = temp
        }
        val sum = IntArray(larger.size)
        val diff = larger.size - smaller.size
        System.arraycopy(larger, 0, sum, 0, diff)
        for (i in diff until larger.size) sum[i] = smaller[i - diff] xor larger[i]
        return GaloisFieldPoly(field, sum)
    }

    /**
     * As in a(), nothing checks that other shares this field, whereas zxing's GenericGFPoly throws
     * IllegalArgumentException when the fields differ.
     */
    fun g(other: GaloisFieldPoly): GaloisFieldPoly {
        if (e() || other.e()) return field.c
        val product = IntArray(coefficients.size + other.coefficients.size - 1)
        for (i in coefficients.indices) {
            for (j in other.coefficients.indices) {
                product[i + j] = product[i + j] xor field.c(coefficients[i], other.coefficients[j])
            }
        }
        return GaloisFieldPoly(field, product)
    }

    fun f(scalar: Int): GaloisFieldPoly {
        if (scalar == 0) return field.c
        if (scalar == 1) return this
        return GaloisFieldPoly(field, IntArray(coefficients.size) { field.c(coefficients[it], scalar) })
    }

    fun h(degree: Int, coefficient: Int): GaloisFieldPoly {
        require(degree >= 0)
        if (coefficient == 0) return field.c
        val product = IntArray(coefficients.size + degree)
        for (i in coefficients.indices) product[i] = field.c(coefficients[i], coefficient)
        return GaloisFieldPoly(field, product)
    }
}
