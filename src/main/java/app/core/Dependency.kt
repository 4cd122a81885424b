/*
 * Pairs a nullable work spec id with a non-null prerequisite id.
 */
package app.core

class Dependency(val workSpecId: String?, val prerequisiteId: String)
