// Joda-Time DateTimeFormatter under the name its callers use.
package formatting

typealias FieldSet = org.joda.time.format.DateTimeFormatter
