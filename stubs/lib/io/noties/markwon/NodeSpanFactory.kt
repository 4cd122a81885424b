// Stand-in for markwon's SpanFactory under its shrunk name: the spans for one node, from the configuration and render props.
package io.noties.markwon

fun interface NodeSpanFactory {
    fun a(configuration: Any, props: io.noties.markwon.RenderProps): Any?
}
