/*
 * Holder of three untyped, nullable fields.
 */
package factory

class PresenterModule(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?)
