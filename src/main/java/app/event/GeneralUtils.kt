/*
 * Gathers helpers for RxJava observers, reflection types, Jackson type matching, filter strings
 * and search-result lists. requireMainThread fails an Observer that is called off the main thread,
 * and throwAlreadySubscribed reports a second subscription. alignEndToStep finds the last value of
 * an integer progression. asParameterizedType and asTypeVariable unwrap single-bound wildcards,
 * and typeMatches uses asParameterizedType and calls itself on each type argument.
 * parseFilterParams turns a pipe-separated string into TimeData. The updateList overloads feed a
 * SearchResultView, and the two open methods return a view's current translation for slide
 * transitions.
 */
package app.event

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.allatia.TimePeriodData
import app.allatia.TimePeriodItem
import app.galnovik.model.TimeData
import app.agreement.SearchResultView
import androidx.leanback.transition.FadeAndShortSlide
import com.fasterxml.jackson.databind.JavaType
import gov.alvavo.card.R
import io.reactivex.rxjava3.exceptions.ProtocolViolationException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.text.SimpleDateFormat
import java.util.Locale

abstract class GeneralUtils {
    companion object{
        /**
         * Off the main thread, the observer first gets a Disposable that does nothing when
         * disposed, because an RxJava observer must see onSubscribe before onError. It then gets
         * the error with the thread's name, and false tells the caller to stop.
         */
        public fun requireMainThread(observer: io.reactivex.rxjava3.core.Observer<*>): Boolean {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                observer.onSubscribe(io.reactivex.rxjava3.disposables.Disposable.fromRunnable(io.reactivex.rxjava3.internal.functions.Functions.EMPTY_RUNNABLE))

                val cur = Thread.currentThread()
                val item = "Expected to be called on the main thread but was " + cur.getName()

                observer.onError(IllegalStateException(item))
                return false
            }
            return true
        }

        /**
         * clone gives a new float array, so changes to the copy never reach the original.
         */
        fun copyMatrix(matrix: FloatArray): FloatArray {
            return matrix.clone()
        }

        /**
         * The violation goes to RxJavaPlugins.onError instead of being thrown, so the global error
         * handler decides what happens.
         */
        fun throwAlreadySubscribed(c: Class<*>) {
            val name = c.name
            io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(ProtocolViolationException("It is not allowed to subscribe with a(n) " + name
                    + " multiple times. Please create a fresh instance of " + name
                    + " and subscribe that to the target source instead."))
        }

        fun updateList(rv: SearchResultView,
                       displayList: MutableList<*>, nextPage: Int, isFooter: Boolean, type: Int) {
            // The last argument is true when bit 8 of type is set or isFooter is true. For
            // example, type 9 gives true, while type 4 with isFooter false gives false.
            rv.showResults(displayList, nextPage, false,
                (type and 8) != 0 || isFooter)
        }

        fun appendValue(builder: StringBuilder, value: Any?, block: ((Any?) -> Any)?) {
            when {
                // A block result that is not a CharSequence makes the cast throw
                // ClassCastException. A null value takes the second branch and appends "null".
                block != null -> builder.append(block(value) as CharSequence)
                value == null || value is CharSequence -> builder.append(value)
                value is Char -> builder.append(value)
                else -> builder.append(value.toString())
            }
        }

        // Last value of the progression from x1 towards x2 with the given step.
        fun alignEndToStep(x1: Int, x2: Int, step1: Int): Int {
            var seconds: Int
            if (step1 > 0) {
                // An empty progression, one that never moves towards x2, returns x2 unchanged.
                if (x1 >= x2) return x2
                // Both remainders are shifted to be non-negative, so negative bounds work the same
                // way. For x1 = 0, x2 = 10 and step 3: 1 - 0 = 1, so the result is 9, from 0, 3,
                // 6, 9. With x1 = 1 the difference is 0, so the result is 10.
                seconds = (x2) % step1
                if (seconds < 0) {
                    seconds += step1
                }
                var distanceToStart = (x1) % step1
                if (distanceToStart < 0) {
                    distanceToStart += step1
                }
                val last = (seconds - distanceToStart) % step1
                return (x2) - if (last >= 0) last else last + step1
            } else if (step1 < 0) {
                if (x1 <= x2) return x2
                // For a negative step, the distances are swapped. For x1 = 10, x2 = 0 and step -3:
                // 1 - 0 = 1, so the result is 0 + 1 = 1, from 10, 7, 4, 1.
                var distanceToStart = (x1) % (-step1)
                if (distanceToStart < 0) {
                    distanceToStart += -step1
                }
                seconds = (x2) % (-step1)
                if (seconds < 0) {
                    seconds = seconds + (-step1)
                }
                val last = (distanceToStart - seconds) % (-step1)
                return (x2) + if (last >= 0) last else last + (-step1)
            } else {
                throw IllegalArgumentException("Step is zero.")
            }
        }

        /**
         * A wildcard with a lower bound (? super) gives null. A wildcard with exactly one upper
         * bound is unwrapped, and unwrapping repeats for nested wildcards. For example, "? extends
         * List<String>" gives List<String>, while a plain class or a null type gives null.
         */
        fun asParameterizedType(type: Type?): ParameterizedType? {
            if (type is ParameterizedType) {
                return type
            }

            if (type is WildcardType) {
                val wildcardType = type as WildcardType?
                val upperBounds = wildcardType!!.upperBounds
                val lowerBounds = wildcardType.lowerBounds
                if (lowerBounds.isNotEmpty()) {
                    return null
                }
                if (upperBounds.size == 1) {
                    val baseType = upperBounds[0]
                    return asParameterizedType(baseType)
                }
            }

            return null
        }

        /**
         * This uses the same unwrapping rules as asParameterizedType, but it looks for a
         * TypeVariable.
         */
        fun asTypeVariable(type: Type?): TypeVariable<*>? {
            if (type is TypeVariable<*>) {
                return type
            }

            if (type is WildcardType) {
                val wildcardType = type as WildcardType?
                val upperBounds = wildcardType!!.upperBounds
                val lowerBounds = wildcardType.lowerBounds
                if (lowerBounds.isNotEmpty()) {
                    return null
                }
                if (upperBounds.size == 1) {
                    val baseType = upperBounds[0]
                    return asTypeVariable(baseType)
                }
            }

            return null
        }

        /**
         * The fields are separated by "|". A field 0 of "0" gives the default TimeData(14, true).
         * Otherwise field 1 is "start~end" in yyyy/MM/dd, field 2 is a comma list of period codes,
         * and field 3 is two integers such as "8:18". A missing field, a bad number or a bad date
         * throws.
         */
        fun parseFilterParams(context: Context, customDateString: String): TimeData {
            val tw = Locale.TAIWAN
            val uploadFormat = SimpleDateFormat("yyyy/MM/dd", tw)

            var timeData:TimeData

            val data = customDateString.split("|")
            if (data[0] == "0") {
                timeData = TimeData(14, true)
            } else {
                val dates = data[1].split("~")
                val timePeriodStrings = data[2].split(",")
                val timeStrings = data[3].split(":")

                val timePeriodItems = ArrayList<TimePeriodItem>()

                // Each known code becomes a selected item with its localized label. Unknown codes
                // are skipped without error.
                timePeriodStrings.forEach { period ->
                    when (period) {
                        "1" -> timePeriodItems.add(
                            TimePeriodItem(
                                context.getString(
                                    R.string.string_partial_morning
                                ), "1", true
                            )
                        )
                        "2" -> timePeriodItems.add(
                            TimePeriodItem(
                                context.getString(
                                    R.string.string_partial_day
                                ), "2", true
                            )
                        )
                        "3" -> timePeriodItems.add(
                            TimePeriodItem(
                                context.getString(
                                    R.string.string_partial_night
                                ), "3", true
                            )
                        )
                        "4" -> timePeriodItems.add(
                            TimePeriodItem(
                                context.getString(
                                    R.string.string_early_morning),
                                "4",true
                            )
                        )
                        "5" -> timePeriodItems.add(
                            TimePeriodItem(
                                context.getString(
                                    R.string.string_any_time
                                ), "5", true
                            )
                        )
                        "6" -> timePeriodItems.add(
                            TimePeriodItem(
                                context.getString(
                                    R.string.string_holiday
                                ), "6", true
                            )
                        )
                        "7" -> timePeriodItems.add(
                            TimePeriodItem(
                                context.getString(
                                    R.string.string_special_period
                                ), "7", true
                            )
                        )
                        "E" -> timePeriodItems.add(
                            TimePeriodItem(
                                context.getString(
                                    R.string.string_every_time
                                ), "E", true
                            )
                        )
                        "T" -> timePeriodItems.add(
                            TimePeriodItem(
                                context.getString(
                                    R.string.string_isolation_period
                                ), "T", true
                            )
                        )

                    }
                }

                // For "8:18", the two integers are 8 and 18, and they are passed to TimePeriodData
                // in that order.
                val pluralItem = TimePeriodData(timePeriodItems, timeStrings[0].toInt(), timeStrings[1].toInt())
                timeData = TimeData(false, uploadFormat.parse(dates[0]), uploadFormat.parse(dates[1]), pluralItem)
            }

            return timeData
        }

        fun typeMatches(extTi: com.fasterxml.jackson.databind.introspect.TypeResolutionContext, expected: JavaType, type: Type): Boolean {
            // Step one: the resolved type's raw class must equal the expected raw class. A type
            // that is not parameterized passes after this check alone.
            if (!expected.V(extTi.c(type).u())) {
                return false
            }

            val parameterizedType = asParameterizedType(type)
            if (parameterizedType != null) {
                // Is that type a match?
                if (expected.u() == parameterizedType.rawType) {
                    val expectedParameters = parameterizedType.actualTypeArguments
                    // And does it also match type variables
                    val bvs = expected.m()
                    if (bvs.n() != expectedParameters.size) {
                        // weird case, type variable size should match...
                        return false
                    }
                    for (i in 0 until bvs.n()) {
                        val type1 = bvs.g(i)
                        val type2 = expectedParameters[i]
                        if (!typeMatches(extTi, type1, type2)) {
                            return false
                        }
                    }
                }
            }
            return true
        }

        /**
         * The list is copied to a mutable list, and type 0 has no bit 8, so only isFooter sets the
         * last argument.
         */
        fun updateList(rv: SearchResultView, displayList: List<*>, nextPage: Int, isFooter: Boolean = false) =
            updateList(rv, displayList.toMutableList(), nextPage, isFooter, 0)
    }

    /**
     * By default this returns the view's current translation. Subclasses may override it.
     */
    open fun getSlideTranslationX(slide: FadeAndShortSlide?, group: ViewGroup?, view: View, position: IntArray?): Float {
        return view.translationX
    }

    open fun getSlideTranslationY(slide: FadeAndShortSlide?, group: ViewGroup?, view: View, position: IntArray?): Float {
        return view.translationY
    }
}

/**
 * The short-named extensions used by typeMatches map as follows. c resolves a Type, V compares the
 * raw class, u is the raw class, m gives the bindings, n is their count and g is the bound type at
 * an index.
 */
private fun com.fasterxml.jackson.databind.introspect.TypeResolutionContext.c(type: Type): JavaType = resolveType(type)
private fun JavaType.V(rawClass: Class<*>): Boolean = hasRawClass(rawClass)
private fun JavaType.u(): Class<*> = rawClass
private fun JavaType.m(): com.fasterxml.jackson.databind.type.TypeBindings = bindings
private fun com.fasterxml.jackson.databind.type.TypeBindings.n(): Int = size()
private fun com.fasterxml.jackson.databind.type.TypeBindings.g(index: Int): JavaType = getBoundType(index)
