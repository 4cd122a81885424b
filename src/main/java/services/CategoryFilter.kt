/*
 * Holds a single category id of any type, possibly null.
 */
package services

class CategoryFilter(@JvmField val categoryId: Any?)
