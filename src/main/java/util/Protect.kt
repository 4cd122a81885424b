/*
 * Masks an ID number for display and gives an empty string for null.
 */
package util

fun String?.protect(): String = this?.maskIdNumber() ?: ""
