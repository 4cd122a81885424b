// Crashlytics report-persistence file orderings (private in the library): d() puts the latest session id first, c() the oldest event file first.
package persistence

import java.io.File

object ReportFileOrder {
    private const val EVENT_NAME_LENGTH = 15

    @JvmStatic
    fun d(f1: File, f2: File): Int = f2.name.compareTo(f1.name)

    @JvmStatic
    fun c(f1: File, f2: File): Int = f1.name.take(EVENT_NAME_LENGTH).compareTo(f2.name.take(EVENT_NAME_LENGTH))
}
