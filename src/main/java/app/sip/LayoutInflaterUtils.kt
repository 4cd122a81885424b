/*
 * Stateless @JvmStatic helpers that Java code calls as plain static methods. Both inflate
 * overloads take their LayoutInflater from the first ViewGroup's context. The string helpers
 * append or join strictly in argument order, and zip changes only where a Single delivers its
 * result.
 */
package app.sip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

/** Small shared helpers: inflating a row layout, joining strings, delivering a request's result on a scheduler. */
object LayoutInflaterUtils {
    @JvmStatic
    fun inflate(context: ViewGroup, layoutRes: Int, parent: ViewGroup?, attach: Boolean): View =
        LayoutInflater.from(context.context).inflate(layoutRes, parent, attach)

    /**
     * Delegates to the four-argument overload with the same layout, parent and attach flag.
     */
    @JvmStatic
    fun inflate(context: ViewGroup, name: String, layoutRes: Int, parent: ViewGroup?, attach: Boolean): View =
        inflate(context, layoutRes, parent, attach)

    /**
     * StringBuilder appends a null version as the text null, and sb is changed in place.
     */
    @JvmStatic
    fun buildUserAgent(sb: StringBuilder, version: String?, suffix: String): String = sb.append(version).append(suffix).toString()

    @JvmStatic
    fun concat(sb: StringBuilder, value: String?, suffix: String): String = sb.append(value).append(suffix).toString()

    /**
     * A null operand becomes the text null, so concat3(null, "a", "b") gives "nullab".
     */
    @JvmStatic
    fun concat3(a: String?, b: String?, c: String?): String = a + b + c

    @JvmStatic
    fun concat4(a: String?, b: String?, c: String?, d: String?): String = a + b + c + d

    @JvmStatic
    fun concatSql(a: String, b: String, c: String): String = a + b + c

    @JvmStatic
    fun appendSql(sb: StringBuilder, a: String, b: String): String = sb.append(a).append(b).toString()

    @JvmStatic
    fun builderOf(value: String?): StringBuilder = StringBuilder().append(value)

    @JvmStatic
    fun appendAndBuild(sb: StringBuilder, a: String?, b: String?): String = sb.append(a).append(b).toString()

    @JvmStatic
    fun surround(prefix: String, value: String?, suffix: String): String = prefix + value + suffix

    /**
     * observeOn moves success and error delivery onto scheduler. The subscription itself still
     * happens wherever it was set to happen.
     */
    @JvmStatic
    fun <T : Any> zip(source: Single<T>, owner: Any?, scheduler: Scheduler): Single<T> = source.observeOn(scheduler)
}
