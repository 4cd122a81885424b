/*
 * Exposes LoggerHolder's log tree as the static field a.
 */
package logging

object LoggerAccess {
    @JvmField val a = logging.LoggerHolder.logger
}
