/*
 * Collects helpers used across the app. Instance methods choose typefaces: one loads a font
 * resource through a temporary file, another scores font entries against a requested style, and
 * subclasses supply the creation methods that depend on the platform. Companion helpers filter a
 * service map by checking each service's conditions against a user's age (from the birthday),
 * gender (from the ID number) and citizen field. writeValue and toByteArray produce a tagged
 * binary key/value format: each value is a type tag, its payload, then the key. readValue decodes
 * one payload for a tag its caller has already read. The remaining helpers look up cursor columns,
 * map a preference to a navigation page, show a registration error dialog and wrap views in
 * observables or binders.
 */
package app.dispatch5

import app.event.GeneralUtils
import app.listeners.BaseActivity
import app.ui.observable.SourceObservable
import app.util.sort.FontInfo
import dialog.DialogUtils
import androidx.core.content.res.FontResourcesParserCompat.FamilyResourceEntry
import app.log.Logger2
import android.view.View
import logging.LoggerHolder
import strings.StringUtils
import binder.BinderWrapper
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Typeface
import android.widget.TextView
import android.text.TextUtils
import android.util.Log
import androidx.work.DataLogTag
import androidx.work.WorkLoggerAccess
import gov.alvavo.card.api.entity.RegisterErrorExtraData
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.api.entity.service.ServiceCondition
import gov.alvavo.card.api.entity.service.TPServiceInfo
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

abstract class
AppUtils {
    private val inFlightTypefaceByKey = ConcurrentHashMap<String, Any>()

    // Subclasses build a typeface for the given style from a font-family resource entry.
    abstract fun createTypeface(
        context: Context,
        family: FamilyResourceEntry,
        resources: Resources,
        style: Int
    ): Typeface?

    abstract fun createFromFontInfo(
        context: Context,
        fonts: Array<FontInfo>,
        style: Int
    ): Typeface?

    open fun createFromFontInfoWithFallback(
        context: Context,
        fonts: List<FontInfo>,
        style: Int
    ): Typeface? {
        // The base version always throws, so only a subclass that overrides this method can serve
        // a fallback list.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    // Copies the raw resource `id` into a temporary file, builds the typeface from that file's
    // path and deletes the file before returning or rethrowing.
    open fun createFromResourceFile(
        context: Context,
        resources: Resources,
        id: Int,
        path: String,
        style: Int
    ): Typeface? {
        val tempFile: File? = androidx.core.graphics.TypefaceCompatUtil.getTempFile(context)
        // Without a temporary file there is nothing to load or clean up, so the result is simply
        // null.
        if (tempFile == null) {
            return null
        }
        val typeface: Typeface?
        try {
            // A failed copy gives a null typeface but still falls through to the deletion below.
            if (!androidx.core.graphics.TypefaceCompatUtil.copyToFile(tempFile, resources, id)) {
                typeface = null
            } else {
                typeface = Typeface.createFromFile(tempFile.path)
            }
        } catch (e: RuntimeException) {
            // A RuntimeException from copying or parsing becomes a null result once the file is
            // removed.
            tempFile.delete()
            return null
        } catch (e: Throwable) {
            // Any other throwable also removes the file but still reaches the caller.
            tempFile.delete()
            throw e
        }
        // Both a parsed typeface and a failed copy reach this point, so neither path leaves the
        // temporary file behind.
        tempFile.delete()
        return typeface
    }

    // Picks the entry closest to the requested style. An empty array returns null.
    open fun findBestFont(fonts: Array<FontInfo>, style: Int): FontInfo? {
        val logger = Logger2.tree
        // Bit value 1 of `style` asks for bold (weight 700, otherwise 400) and bit value 2 asks
        // for italic.
        val weight = if ((style and 1) == 0) 400 else 700
        val italic = (style and 2) != 0

        var bestFont: FontInfo? = null
        var bestScore = Int.MAX_VALUE

        // Lower score means a closer match in weight and italics
        for (font in fonts) {
            // Weight distance counts double and an italic mismatch adds 1. Example: for style 3
            // (weight 700, italic), a 400 upright entry scores 300*2+1 = 601 and a 700 italic
            // entry scores 0, so the second entry wins.
            val score = abs(font.weight - weight) * 2 + if (font.italic == italic) 0 else 1
            // The strict comparison keeps the earliest entry when scores tie.
            if (bestFont == null || bestScore > score) {
                bestFont = font
                bestScore = score
            }
        }

        return bestFont
    }

    companion object {
        @JvmStatic
        fun matchesConditions(conditions: List<ServiceCondition>, user: User): Boolean {
            for (cond in conditions) {
                when (cond.key) {
                    "age" -> {
                        // A non-numeric target or any other exception is swallowed and falls
                        // through to failure. An empty birthday also fails.
                        try {
                            val birthday = user.birthday
                            if (birthday.length > 0) {
                                // calculateAge returns 0 for an unparsable birthday, so such a
                                // user is compared as age 0.
                                val age: Int = calculateAge(birthday)
                                val targetAge: Int = cond.value.toInt()

                                // For integers, `age > target - 1` is the same as `age >= target`.
                                // Example: age 18 with ">=" 18 gives 18 > 17, which passes. Any
                                // operator not listed fails the condition.
                                when (cond.operator) {
                                    ">" -> if (age > targetAge) continue
                                    ">=" -> if (age > targetAge - 1) continue
                                    "<" -> if (age < targetAge) continue
                                    "<=" -> if (age < targetAge + 1) continue
                                    "=" -> if (age == targetAge) continue
                                }
                            }
                        } catch (e: Throwable) {
                        }
                    }
                    "gender" -> {
                        // Only "=" is checked here; any other operator fails the condition.
                        if (cond.operator == "=") {
                            // `get(1)` needs an ID of at least two characters. This branch has no
                            // try, so a shorter ID throws out of the method.
                            val idNo: String = user.idNo
                            val gender: String
                            // Gender is derived from the second character of the ID number
                            when (idNo.get(1)) {
                                'A', 'C', '1', '8' -> gender = "M"
                                'B', 'D', '2', '9' -> gender = "F"
                                else -> gender = "X"
                            }
                            // Example: an ID whose second character is '2' maps to "F" and passes
                            // only when the condition value is exactly "F".
                            if (gender == cond.value) continue
                        }
                    }
                    "citizen" -> {
                        // Both sides are trimmed before comparison, so surrounding whitespace on
                        // either value does not matter.
                        if (cond.operator == "=" &&
                            StringUtils.trim(user.citizen.toString()).toString() == StringUtils.trim(cond.value).toString()
                        ) continue
                    }
                    else -> continue
                }
                // Reached when a known key's check did not `continue`, which ends the whole
                // evaluation as a failure.
                return false
            }
            return true
        }

        @JvmStatic
        fun requireNonNullKeyValue(key: Any?, value: Any?) {
            if (key == null) {
                val valueStr = value.toString()
                throw NullPointerException("null key in entry: null=$valueStr")
            }
            if (value == null) {
                val keyStr = key.toString()
                throw NullPointerException("null value in entry: $keyStr=null")
            }
        }

        @JvmStatic
        fun checkNotNegative(index: Int, name: String) {
            require(index >= 0) { "$name cannot be negative but was: $index" }
        }

        @JvmStatic
        fun <K> filterByCondition(services: Map<K, TPServiceInfo>, user: User?): Map<K, TPServiceInfo> {
            var result = services
            if (user != null) {
                val filtered = java.util.LinkedHashMap<K, TPServiceInfo>()
                for ((key, service) in services) {
                    val setting = service.additionalSetting
                    var matches = true
                    if (setting?.condition != null) {
                        matches = matchesConditions(setting.condition, user)
                        val name = service.name.zhTw
                        LoggerHolder.logger.i()
                    }
                    if (matches) {
                        filtered[key] = service
                    }
                }
                // The filtered copy is returned even when every service passed.
                result = filtered
            }
            return result
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readValue(input: DataInputStream, valueType: Byte): Serializable? {
            when (valueType.toInt()) {
                0 -> return null
                1 -> return input.readBoolean()
                2 -> return input.readByte()
                3 -> return input.readInt()
                4 -> return input.readLong()
                5 -> return input.readFloat()
                6 -> return input.readDouble()
                7 -> return input.readUTF()
                8 -> {
                    val length: Int = input.readInt()
                    // Elements are stored boxed, so the result is an object array, not a primitive
                    // one.
                    val booleans: Array<Boolean?> = arrayOfNulls<Boolean>(length)
                    for (i in 0 until length) {
                        booleans.set(i, input.readBoolean())
                    }
                    return booleans as Serializable
                }
                9 -> {
                    val length: Int = input.readInt()
                    val bytes: Array<Byte?> = arrayOfNulls<Byte>(length)
                    for (i in 0 until length) {
                        bytes.set(i, input.readByte())
                    }
                    return bytes as Serializable
                }
                10 -> {
                    val length: Int = input.readInt()
                    val ints: Array<Int?> = arrayOfNulls<Int>(length)
                    for (i in 0 until length) {
                        ints.set(i, input.readInt())
                    }
                    return ints as Serializable
                }
                11 -> {
                    val length: Int = input.readInt()
                    val longs: Array<Long?> = arrayOfNulls<Long>(length)
                    for (i in 0 until length) {
                        longs.set(i, input.readLong())
                    }
                    return longs as Serializable
                }
                12 -> {
                    val length: Int = input.readInt()
                    val floats: Array<Float?> = arrayOfNulls<Float>(length)
                    for (i in 0 until length) {
                        floats.set(i, input.readFloat())
                    }
                    return floats as Serializable
                }
                13 -> {
                    val length: Int = input.readInt()
                    val doubles: Array<Double?> = arrayOfNulls<Double>(length)
                    for (i in 0 until length) {
                        doubles.set(i, input.readDouble())
                    }
                    return doubles as Serializable
                }
                14 -> {
                    val length: Int = input.readInt()
                    // Elements are read one by one with readUTF, in the same order writeValue
                    // wrote them with writeUTF.
                    val strings: Array<String?> = arrayOfNulls<String>(length)
                    for (i in 0 until length) {
                        val element = input.readUTF()
                        // The marker string stands for a null element
                        strings.set(
                            i,
                            if ("androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d" == element) null
                            else element
                        )
                    }
                    return strings as Serializable
                }
                else -> throw IllegalStateException("Unsupported type " + valueType.toInt())
            }
        }

        @JvmStatic
        fun calculateAge(birthday: String): Int {
            try {
                val birth: Date = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN).parse(birthday)
                val today: Calendar = Calendar.getInstance()
                // This local Calendar shadows the `birthday` string parameter from here on.
                val birthday: Calendar = Calendar.getInstance()
                birthday.setTime(birth)
                var age: Int = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR)
                // If this year's birthday has not come yet, one year is taken off. Example: born
                // in month 5, day 20, and today is month 5, day 19, so the year difference drops
                // by one.
                if (today.get(Calendar.MONTH) < birthday.get(Calendar.MONTH) ||
                    (today.get(Calendar.MONTH) == birthday.get(Calendar.MONTH) &&
                        today.get(Calendar.DAY_OF_MONTH) < birthday.get(Calendar.DAY_OF_MONTH))
                ) {
                    age--
                }
                return age
            } catch (e: Throwable) {
                return 0
            }
        }

        @JvmStatic
        fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int {
            var index: Int = cursor.getColumnIndex(name)
            if (index >= 0) {
                return index
            }
            index = cursor.getColumnIndex("`$name`")
            if (index >= 0) {
                return index
            }
            var availableColumns: String
            try {
                val columnNames: Array<String> = cursor.getColumnNames()
                val builder: StringBuilder = StringBuilder()
                builder.append("")
                // The counter puts a separator before every name except the first.
                var first: Int = 0

                for (columnName in columnNames) {
                    first++
                    if (first > 1) {
                        builder.append(", ")
                    }
                    GeneralUtils.appendValue(builder, columnName, null)
                }
                builder.append("")
                availableColumns = builder.toString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                // If the column names themselves cannot be read, the message says "unknown" rather
                // than hiding the missing-column error.
                availableColumns = "unknown"
            }

            throw IllegalArgumentException("column '" + name + "' does not exist. Available columns: " + availableColumns)
        }

        @JvmStatic
        fun getDefaultNavPageId(prefs: SharedPreferences): Int {
            val value: String? = prefs.getString("default_nav_page", "home")
            if (value != null) {
                when (value) {
                    "card" -> return 2131363394
                    "coupon" -> return 2131363396
                    "payment" -> return 2131363399
                    "service" -> return 2131363400
                }
            }
            return 2131363397
        }

        @JvmStatic
        fun toSingletonList(`object`: Any?): List<*> {
            // Wraps the argument, even null, in an immutable one-element list.
            return Collections.singletonList(`object`)
        }

        @JvmStatic
        fun showRegisterErrorDialog(activity: BaseActivity, errorData: RegisterErrorExtraData?) {
            if (!TextUtils.isEmpty(errorData?.account)) {
                val builder: StringBuilder = StringBuilder()
                builder.append(activity.getString(0x7f13059a) + errorData?.account + "\n")
                // Email takes precedence, so at most one of email and phone appears.
                if (!TextUtils.isEmpty(errorData?.email)) {
                    builder.append(activity.getString(0x7f13059b) + errorData?.email + "\n")
                } else if (!TextUtils.isEmpty(errorData?.phoneNo)) {
                    builder.append(activity.getString(0x7f13059c) + errorData?.phoneNo + "\n")
                }
                builder.append("\n")
                builder.append(activity.getString(0x7f13059d))
                DialogUtils.show(
                    activity,
                    activity.getString(0x7f130599),
                    builder.toString(),
                    0x7f080189
                )
            } else {
                DialogUtils.show(
                    activity,
                    activity.getString(0x7f1301fc),
                    activity.getString(0x7f13021c),
                    0x7f080189
                )
            }
        }

        @JvmStatic
        fun TextView.textChangeEvents(): SourceObservable {
            return SourceObservable(this)
        }

        @JvmStatic
        fun toByteArray(data: androidx.work.WorkDataMap): ByteArray {
            try {
                val byteStream: ByteArrayOutputStream = ByteArrayOutputStream()
                val output: DataOutputStream = DataOutputStream(byteStream)
                output.use { stream ->
                    stream.writeShort(-21521)
                    stream.writeShort(1)
                    stream.writeInt(data.a.size)

                    for (entry in data.a.entries) {
                        writeValue(stream, entry.key, entry.value)
                    }

                    stream.flush()
                    // `size()` counts every byte written so far, header included, so the limit
                    // applies to the whole serialized result.
                    if (stream.size() > 10240) {
                        throw IllegalStateException("Data cannot occupy more than 10240 bytes when serialized")
                    }

                    return byteStream.toByteArray()
                }
            } catch (e: IOException) {
                WorkLoggerAccess.d().c(DataLogTag.a, "Error in Data#toByteArray: ", e)
                return ByteArray(0)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeValue(output: DataOutputStream, key: String, value: Any?) {
            val arrayType: Int

            if (null == value) {
                output.writeByte(0)
            } else if (value is Boolean) {
                output.writeByte(1)
                output.writeBoolean(value)
            } else if (value is Byte) {
                output.writeByte(2)
                output.writeByte(value.toInt())
            } else if (value is Int) {
                output.writeByte(3)
                output.writeInt(value)
            } else if (value is Long) {
                output.writeByte(4)
                output.writeLong(value)
            } else if (value is Float) {
                output.writeByte(5)
                output.writeFloat(value)
            } else if (value is Double) {
                output.writeByte(6)
                output.writeDouble(value)
            } else if (value is String) {
                output.writeByte(7)
                output.writeUTF(value)
            } else {
                // Any other non-array type is rejected. Primitive arrays such as IntArray are not
                // `Array<*>`, so they are rejected here too.
                if (value !is Array<*>) {
                    throw IllegalArgumentException("Unsupported value type ${value.javaClass.kotlin.simpleName}")
                }

                val array: Array<*> = value
                // The match is on the array's runtime class. A boxed array typed more broadly,
                // such as `Array<Any>`, is rejected even if every element is an Int.
                when (array.javaClass.kotlin) {
                    Array<Boolean>::class -> arrayType = 8
                    Array<Byte>::class -> arrayType = 9
                    Array<Int>::class -> arrayType = 10
                    Array<Long>::class -> arrayType = 11
                    Array<Float>::class -> arrayType = 12
                    Array<Double>::class -> arrayType = 13
                    Array<String>::class -> arrayType = 14
                    else -> throw IllegalArgumentException("Unsupported value type ${array.javaClass.kotlin.qualifiedName}")
                }

                // The tag and length come before the elements, matching the order readValue uses
                // for tags 8–14.
                output.writeByte(arrayType)
                output.writeInt(array.size)

                for (element in array) {
                    when (arrayType) {
                        // Null elements in non-string arrays are written as false or zero, so they
                        // read back as those defaults, not as null.
                        8 -> output.writeBoolean(((element as? Boolean) ?: false))
                        9 -> output.writeByte((element as? Byte)?.toInt() ?: 0)
                        10 -> output.writeInt((element as? Int) ?: 0)
                        11 -> output.writeLong((element as? Long) ?: 0L)
                        12 -> output.writeFloat((element as? Float) ?: 0.0f)
                        13 -> output.writeDouble((element as? Double) ?: 0.0)
                        14 -> {
                            val values: String? = element as? String
                            // Null elements are written as the marker string
                            output.writeUTF(values ?: "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d")
                        }
                    }
                }
            }

            // The key is written after the value, which is unlike the usual key-first order.
            output.writeUTF(key)
        }

        @JvmStatic
        fun <T : Any> createBinderWrapper(callback: (View) -> T): BinderWrapper<T> {
            return BinderWrapper(callback)
        }
    

        @JvmStatic
        fun <T : Any> createBinder(callback: (View) -> T): BinderWrapper<T> = createBinderWrapper(callback)
        @JvmStatic @JvmName("textChangeEventsOf")
        fun textChangeEvents(view: TextView): SourceObservable = view.textChangeEvents()

        @JvmStatic
        fun textChanges(view: TextView): SourceObservable = view.textChangeEvents() // its callers (the add form's field rows) read text change events
    }
}
