/*
 * A callback taking one value of any type, possibly null, and returning nothing.
 */
package app.requests

typealias PendingRequest = (Any?) -> Unit
