/*
 * A shared Inspector that throws NullPointerException naming the value when that value is null.
 */
package app.common

object Inspectors {
    @JvmField
    val DEFAULT = Inspector()

    class Inspector {
        fun inspect(value: Any?, name: String) {
            if (value == null) throw NullPointerException("$name must not be null")
        }
    }
}
