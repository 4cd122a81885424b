/*
 * Holds a title, its content and a basicCheck flag that defaults to false.
 */
package app.adapter

data class CompareData(val title: String, val content: String, val basicCheck: Boolean = false)
