/*
 * Data class pairing a title string with a body string, compared by value.
 */
package app.event

data class SendMsgEvent(
        val title:String,
        val body:String
)
