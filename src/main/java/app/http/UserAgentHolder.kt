/*
 * Holds one app-wide user agent, which stays null until something sets it.
 */
package app.http

object UserAgentHolder {
    @JvmStatic var userAgent: String? = null
}
