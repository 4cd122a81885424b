// Shrunk name of markwon's RenderProps, pointed at the public interface.
package Aa

typealias d_2 = io.noties.markwon.RenderProps
