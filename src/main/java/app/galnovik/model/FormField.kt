/*
 * Open base class pairing a form type string with an enabled flag.
 */
package app.galnovik.model

open class FormField(val formType: String, val enabled: Boolean)
