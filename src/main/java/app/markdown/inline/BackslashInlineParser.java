/*
 * Handles a backslash in inline text after stepping past it. Before a newline, it consumes the
 * newline and returns a Kb.g_2 node. Before a character in ESCAPABLE, it consumes that character
 * and returns it as literal text. Otherwise only the backslash becomes literal text, and the next
 * character stays unread.
 */
package app.markdown.inline;

import Hb.n_2;

import Ib.i_2;

import Kb.x_2;

import app.ui.router.ActionRouter;

import java.util.regex.Pattern;

public final class BackslashInlineParser implements InlineParser {

    /**
     * Matches exactly one ASCII punctuation character, so a backslash before '*' yields a literal
     * '*', while a backslash before 'a' keeps the backslash.
     */
    public static final Pattern ESCAPABLE = Pattern.compile("^[!\"#$%&'()*+,./:;<=>?@\\[\\\\\\]^_`{|}~-]");


    @Override
    public ActionRouter parse(n_2 context) {
        i_2 scanner = context.e;
        scanner.g(); // Advance past backslash
        char next = scanner.j();
        if (next == '\n') {
            scanner.g();
            return new ActionRouter(new Kb.g_2(), scanner.k(), 4, false);
        } else if (ESCAPABLE.matcher(String.valueOf(next)).matches()) {
            scanner.g();
            return new ActionRouter(new x_2(String.valueOf(next)), scanner.k(), 4, false);
        } else {
            return new ActionRouter(new x_2("\\"), scanner.k(), 4, false);
        }
    }
}
