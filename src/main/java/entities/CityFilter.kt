/*
 * Holder of one optional city value.
 */
package entities

class CityFilter(@JvmField val city: String?)
