/*
 * Declares five log levels, ordered from DEBUG up to OFF.
 */
package app.logging

object LogSettings {
    enum class LogLevel2 { DEBUG, INFO, WARN, ERROR, OFF }
}
