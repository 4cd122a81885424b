/*
 * Reads and writes values through Gson's streaming reader and writer, treating them as booleans
 * when a custom deserializer or serializer is present and otherwise handing that direction to a
 * delegate adapter. The delegate is looked up from gson once and cached. Reading builds an element
 * tree first, turns stream errors into Gson exceptions, and applies the nullSafe flag before
 * converting.
 */
package app.adapter

import app.api.BooleanSerializer
import app.config.FlagSupplier
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import app.event.B_2
import app.adapter.j0_2
import app.adapter.m
import java.io.EOFException
import java.io.IOException
import java.lang.reflect.Type

class TreeTypeAdapter(
    val serializer: BooleanSerializer?,
    val deserializer: BooleanSerializer?,
    val gson: com.google.gson.Gson,
    val typeToken: i5.a_2,
    val factory: com.google.gson.q_2?,
    val nullSafe: Boolean
) : B_2() {

    @Volatile
    var cachedDelegate: com.google.gson.p_2? = null

    val cache: FlagSupplier = FlagSupplier(10)

    override fun b(`in`: j5.a_2): Any? {
        // Without a deserializer the delegate does all the reading, so nullSafe and the fallback
        // below only apply when one is set.
        if (deserializer == null) {
            return delegate().b(`in`)
        }

        // Cleared once in.e0() returns, so an EOFException thrown later, inside j0_2.z.b, becomes
        // a JsonSyntaxException instead of a null element.
        var isEmpty = true
        val element: com.google.gson.JsonElement = try {
            `in`.e0()
            isEmpty = false
            j0_2.z.b(`in`) as com.google.gson.JsonElement
        } catch (e: EOFException) {
            // An empty document is read as the JSON null element
            if (!isEmpty) throw JsonSyntaxException(e)
            com.google.gson.k_2.a
        } catch (e: MalformedJsonException) {
            throw JsonSyntaxException(e)
        } catch (e: IOException) {
            throw JsonIOException(e)
        } catch (e: NumberFormatException) {
            throw JsonSyntaxException(e)
        }

        // When nullSafe is false, the null element is not special here and goes on to element.a()
        // like any other element.
        if (nullSafe && element is com.google.gson.k_2) {
            return null
        }

        val type: Type = typeToken.type
        // Any Throwable from element.a() switches to the fallback, and a Throwable from
        // element.b() there leaves the result false.
        return try {
            element.a()
        } catch (e: Throwable) {
            // Not a boolean: the number 1 counts as true, anything else as false
            var result = false
            try {
                result = element.b() == 1
            } catch (ignored: Throwable) {
            }
            result
        }
    }

    override fun c(
        `out`: j5.b_2,
        value: Any?
    ) {
        // No serializer means the delegate writes; with one, a null value is written by out.D()
        // only when nullSafe is set.
        if (serializer == null) {
            delegate().c(`out`, value)
        } else if (nullSafe && value == null) {
            `out`.D()
        } else {
            val type: Type = typeToken.type
            // Comparing true with the cast value wraps Boolean true as true and false as false; a
            // non-Boolean value fails the cast before anything is written.
            m.e(
                `out`,
                com.google.gson.m(
                    true == value as Boolean
                )
            )
        }
    }

    override fun d(): com.google.gson.p_2 {
        // Returns this adapter itself when a serializer exists, otherwise the delegate, which is
        // resolved on demand.
        return if (serializer != null) this else delegate()
    }

    /**
     * Later calls reuse the cached adapter; two threads arriving before cachedDelegate is set may
     * each do the lookup, and the last write stays.
     */
    fun delegate(): com.google.gson.p_2 {
        var p = cachedDelegate
        if (p == null) {
            p = gson.g(factory, typeToken)
            cachedDelegate = p
        }
        return p
    }

}
