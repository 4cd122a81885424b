/*
 * An open event type carrying a result string, which subclasses pass in.
 */
package app.event

open class ResultEvent(val result: String)
