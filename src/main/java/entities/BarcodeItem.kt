/*
 * Plain holder pairing a barcode's name with its code text.
 */
package entities

class BarcodeItem(@JvmField val name: String, @JvmField val code: String)
