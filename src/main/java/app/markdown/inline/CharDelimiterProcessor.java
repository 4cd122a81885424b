/*
 * Pairs runs of one delimiter character in inline text; b() and d() both return delimiterChar, and
 * c() returns 1. a(opener, closer) decides how many items to take from each side and builds a
 * Kb.e_2 or w_2 node. It then moves the nodes between the opener and the closer into that node and
 * splices it into the sibling chain right after the opener's item.
 */
package app.markdown.inline;

import Hb.f_2;

import Kb.q_2;
import Kb.v_2;
import Kb.w_2;
import Kb.x_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CharDelimiterProcessor implements Nb.a_2 {

    public final char delimiterChar;

    public CharDelimiterProcessor(char delimiterChar) {
        this.delimiterChar = delimiterChar;
    }

    @Override
    public final char b() {
        return delimiterChar;
    }

    @Override
    public final char d() {
        return delimiterChar;
    }

    @Override
    public final int c() {
        return 1;
    }

    @Override
    public final int a(f_2 opener, f_2 closer) {

        // Refuses the pair by returning 0 when opener.e or closer.d is set, closer.c is not a
        // multiple of 3, and opener.c plus closer.c is. For example, opener.c 2 and closer.c 1 sum
        // to 3, so the method returns 0.
        if ((opener.e || closer.d) &&
                closer.c % 3 != 0 &&
                (opener.c + closer.c) % 3 == 0)
            return 0;


        ArrayList openerItems = opener.a;
        ArrayList closerItems = closer.a;

        // Takes 2 only when opener.a and closer.a both hold at least two items; sizes 3 and 2 give
        // 2, while sizes 1 and 3 give 1.
        int delimiterUse = (openerItems.size() >= 2 && closerItems.size() >= 2) ? 2 : 1;

        q_2 delim = delimiterUse == 1 ? new Kb.e_2() : new w_2();

        v_2 tmp = new v_2();



        // Adds d() of the last delimiterUse opener items to tmp, for example the final two of
        // three items.
        if (delimiterUse >= 1 && delimiterUse <= openerItems.size()) {
            for (Object node : openerItems.subList(openerItems.size() - delimiterUse, openerItems.size())) {
                tmp.a(((q_2) node).d());
            }
        } else {
            throw new IllegalArgumentException("length must be between 1 and " + openerItems.size() + ", was " + delimiterUse);
        }

        // The walk below starts after opener_inl and stops at closer_inl, the closer's first item.
        q_2 opener_inl = (x_2) org.spongycastle.asn1.cmc.a_2.d(openerItems, 1);
        q_2 closer_inl = (x_2) (closerItems.get(0));

        // move the nodes between opener and closer into the new node
        q_2 nde = opener_inl.e;
        // Follows the e links, giving each node to delim.b and its d() to tmp. next is read before
        // delim.b so the walk keeps following the chain as it was.
        while (nde != null && nde != closer_inl) {
            q_2 next = nde.e;
            delim.b(nde);
            tmp.a(nde.d());
            nde = next;
        }

        // Adds d() of the first delimiterUse closer items, so tmp ends up holding the opener tail,
        // then the inner nodes, then the closer head.
        if (delimiterUse >= 1 && delimiterUse <= closerItems.size()) {
            for (Object node : closerItems.subList(0, delimiterUse)) {
                tmp.a(((q_2) node).d());
            }
        } else {
            throw new IllegalArgumentException("length must be between 1 and " + closerItems.size() + ", was " + delimiterUse);
        }

        List contents = tmp.a;
        // A null list from tmp is replaced by an empty list before it is handed to delim.f.
        delim.f(contents == null ? Collections.emptyList() : contents);
        delim.h();


        // insert the new node right after the opener
        delim.e = opener_inl.e;
        if (delim.e != null) {
            delim.e.d = delim;
        }
        delim.d = opener_inl;
        opener_inl.e = delim;

        delim.a = opener_inl.a;
        // When delim ends the chain, the shared a object's c field is set to delim.
        if (delim.e == null) {
            delim.a.c = delim;
        }


        // Reports how many items were consumed from each side: 1 or 2, or 0 from the early exit.
        return delimiterUse;
    }
}
