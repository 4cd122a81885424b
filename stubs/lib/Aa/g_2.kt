// Shrunk name of markwon's SpannableBuilder, pointed at the public class.
package Aa

typealias g_2 = io.noties.markwon.SpannableBuilder
