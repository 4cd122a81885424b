/*
 * Parses a backtick code span: it counts the opening backtick run, then searches for a closing run
 * of exactly the same length. On a match, newlines in the content become spaces, and the text is
 * stored in a Kb.d_2 node. If no run matches, only the opening backticks become literal text, and
 * parsing resumes right after them, so the rest is scanned again.
 */
package app.markdown.inline;

import app.allatia.MessageFormatter;

import Hb.n_2;

import Ib.h_2;
import Ib.i_2;

import Kb.x_2;

import app.ui.router.ActionRouter;

public final class CodeSpanParser implements InlineParser {

    @Override
    public ActionRouter parse(n_2 context) {
        i_2 scanner = context.e;
        h_2 startPos = scanner.k();
        int openTicks = scanner.f('`');
        h_2 afterOpenTicks = scanner.k();

        // A closing run of a different length is skipped and the search goes on; with one opening
        // backtick, a run of two is passed over.
        while (scanner.b('`') > 0) {
            h_2 beforeCloseTicks = scanner.k();
            int closeTicks = scanner.f('`');
            if (closeTicks == openTicks) {

                Kb.d_2 node = new Kb.d_2();
                String content = scanner.c(afterOpenTicks, beforeCloseTicks).b().replace('\n', ' ');

                // Trimming needs at least three characters with a space at both ends; for example
                // " a " becomes "a", while "ab " is left unchanged.
                if (content.length() >= 3 && content.charAt(0) == ' ' && content.charAt(content.length() - 1) == ' ') {

                    int firstNonSpace = 0;
                    int length = content.length();

                    while (firstNonSpace < length) {
                        if (content.charAt(firstNonSpace) != ' ') {
                            break;
                        }

                        firstNonSpace++;
                    }

                    // strip one space on each side unless the content is only spaces
                    if (firstNonSpace != length) {
                        content = MessageFormatter.trimEnds(1, 1, content);
                    }
                }

                node.g = content;
                return new ActionRouter(node, scanner.k(), 4, false);
            }
        }

        // If we got here, we didn't match a closing backtick sequence.

        Lb.b_2 lb = scanner.c(startPos, afterOpenTicks);
        x_2 textNode = new x_2(lb.b());

        return new ActionRouter(textNode, afterOpenTicks, 4, false);
    }
}
