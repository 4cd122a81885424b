/*
 * Pairs a library's name with its version string; equality compares both.
 */
package app.dispatch4

data class LibraryVersion(val libraryName: String, val version: String)
