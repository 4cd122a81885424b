/*
 * Stateless one-line helpers in which several names share one body, so callers may pick any of
 * them for the same result.
 */
package app.allatia

import android.os.Parcel
import android.os.Parcelable

/** Small string, hash and arithmetic helpers shared by toString/hashCode/animation code. */
object MessageFormatter {
    /**
     * Computes (a - b) * c + d; for example a=10, b=4, c=0.5, d=1 gives 4. verticalOffset and
     * subtractMultiplyAdd compute the same.
     */
    @JvmStatic fun interpolate(a: Float, b: Float, c: Float, d: Float) = (a - b) * c + d
    @JvmStatic fun verticalOffset(a: Float, b: Float, c: Float, d: Float) = (a - b) * c + d
    @JvmStatic fun subtractMultiplyAdd(a: Float, b: Float, c: Float, d: Float) = (a - b) * c + d
    /**
     * Drops start chars from the front and end chars from the back, so trimEnds(1, 1, "[x]") is
     * "x"; throws if start + end exceeds the length.
     */
    @JvmStatic fun trimEnds(start: Int, end: Int, s: String) = s.substring(start, s.length - end)
    /**
     * Returns index + step, so a reading loop can advance its counter in the same call.
     */
    @JvmStatic fun <T> addFromParcel(creator: Parcelable.Creator<T>, parcel: Parcel, list: MutableList<in T>, index: Int, step: Int): Int {
        list.add(creator.createFromParcel(parcel)); return index + step
    }
    /**
     * Returns the builder's whole text, and the builder keeps the appended chars; appendAndClose
     * does the same.
     */
    @JvmStatic fun appendAndBuild(sb: StringBuilder, value: Any?, end: Char) = sb.append(value).append(end).toString()
    @JvmStatic fun appendAndBuild(sb: StringBuilder, value: Int, end: Char) = sb.append(value).append(end).toString()
    @JvmStatic fun appendAndClose(sb: StringBuilder, value: Any?, end: Char) = sb.append(value).append(end).toString()
    @JvmStatic fun appendAndClose(sb: StringBuilder, value: Int, end: Char) = sb.append(value).append(end).toString()
    /**
     * One hash step adds the int to the running hash, then multiplies: value 3, hash 1, mul 31
     * gives 124. mixHash, hashStep and hashWithInt delegate here.
     */
    @JvmStatic fun combineHash(value: Int, hash: Int, mul: Int) = (hash + Integer.hashCode(value)) * mul
    @JvmStatic fun mixHash(value: Int, hash: Int, mul: Int) = combineHash(value, hash, mul)
    @JvmStatic fun hashStep(value: Int, hash: Int, mul: Int) = combineHash(value, hash, mul)
    @JvmStatic fun hashWithInt(value: Int, hash: Int, mul: Int) = combineHash(value, hash, mul)
    /**
     * Same step for a string, where null counts as 0.
     */
    @JvmStatic fun hashWithString(hash: Int, mul: Int, value: String?) = (hash + (value?.hashCode() ?: 0)) * mul
    /**
     * A null part is written as "null", so concat(null, "x") gives "nullx".
     */
    @JvmStatic fun concat(a: String?, b: String?) = a + b
    @JvmStatic fun format(a: String?, b: String?, c: String?) = a + b + c
    /**
     * A null throwable appends "null".
     */
    @JvmStatic fun appendThrowable(e: Throwable?, sb: StringBuilder) = sb.append(e).toString()
}
