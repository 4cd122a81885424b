/*
 * A handler tied to a path; describe returns that path unless an implementer overrides it.
 */
package push.handlers

interface MessageHandler {
    val path: String
    fun handle(data: String)
    fun describe(): String = path
}
