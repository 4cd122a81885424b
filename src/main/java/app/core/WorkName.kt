/*
 * Links a name to a nullable work spec id.
 */
package app.core

class WorkName(val name: String, val workSpecId: String?)
