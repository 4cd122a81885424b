// Joda-Time Chronology under the name its callers use.
package timekeeping

typealias CalendarSystem = org.joda.time.Chronology
