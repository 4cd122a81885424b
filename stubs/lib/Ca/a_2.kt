// Stand-in for markwon's SpanFactory under its shrunk name: the spans for one node, from the configuration and render props.
package Ca

fun interface a_2 {
    fun a(configuration: Any, props: Aa.d_2): Any?
}
