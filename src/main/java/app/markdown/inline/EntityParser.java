/*
 * Recognizes HTML character references after stepping past the leading character. It accepts '#x'
 * or '#X' with 1 to 6 hex digits, '#' with 1 to 7 decimal digits, or a letter followed by letters
 * and digits, each ending in ';'. The whole matched text is passed through Jb.b_2.a and wrapped in
 * a literal text node; any other input returns null.
 */
package app.markdown.inline;

import Hb.n_2;

import Ib.h_2;
import Ib.i_2;

import Kb.x_2;

import app.callbacks.MultiTaskHandler;
import app.callbacks.MultiTypeHandler;
import app.ui.router.ActionRouter;

import java.util.BitSet;

public final class EntityParser implements InlineParser {

    public static final MultiTypeHandler hexDigits;
    public static final MultiTypeHandler decimalDigits;
    public static final MultiTypeHandler entityTail;
    public static final MultiTypeHandler alphanumeric;

    /**
     * The character sets are built once when the class loads. entityTail starts as a copy of
     * alphanumeric's letters and adds digits, so it accepts A-Z, a-z and 0-9, while alphanumeric
     * holds letters only.
     */
    static
    {
        MultiTaskHandler hexBuilder = MultiTypeHandler.createBitSet();
        hexBuilder.addCharRange('0', '9');
        hexBuilder.addCharRange('A', 'F');
        hexBuilder.addCharRange('a', 'f');
        hexDigits = new MultiTypeHandler(hexBuilder);

        MultiTaskHandler decimalBuilder = MultiTypeHandler.createBitSet();
        decimalBuilder.addCharRange('0', '9');
        decimalDigits = new MultiTypeHandler(decimalBuilder);

        MultiTaskHandler letterBuilder = MultiTypeHandler.createBitSet();
        letterBuilder.addCharRange('A', 'Z');
        letterBuilder.addCharRange('a', 'z');
        alphanumeric = new MultiTypeHandler(letterBuilder);

        MultiTaskHandler tailBuilder = alphanumeric.cloneBitSet();
        tailBuilder.addCharRange('0', '9');
        entityTail = new MultiTypeHandler(tailBuilder);
    }



    @Override
    public ActionRouter parse(n_2 context) {
        i_2 scanner = context.e;
        h_2 startPos = scanner.k();
        scanner.g();
        char c = scanner.j();

        if (c == '#') {
            scanner.g();
            boolean hex = scanner.h('x') || scanner.h('X');
            if (hex) {
                int n2 = scanner.e(hexDigits);
                // Hex needs 1 to 6 digits followed by ';'. For example, "&#x1F600;" has 5 digits
                // and matches, while 7 digits fail.
                if ((1 <= n2 && n2 <= 6) && scanner.h(';')) {
                    return this.createEntityToken(startPos, scanner);
                }             }
            else {
                int n2 = scanner.e(decimalDigits);
                // Decimal references allow up to 7 digits: "&#35;" has 2 and matches, while eight
                // digits fail.
                if ((1 <= n2 && n2 <= 7) && scanner.h(';')) {
                    return this.createEntityToken(startPos, scanner);
                }
            }
        }
        else if (((BitSet) alphanumeric.target).get(c)) {
            scanner.e(entityTail);
            if (scanner.h(';')) {
                return this.createEntityToken(startPos, scanner);
            }
        }

        return null;
    }

    /**
     * Takes the text from start up to the scanner's current position, so everything read since
     * start, through the ';', becomes the entity string.
     */
    public static ActionRouter createEntityToken(h_2 start, i_2 scanner) {
        String entityStr = scanner.c(start, scanner.k()).b();
        x_2 inl = new x_2(Jb.b_2.a(entityStr));
        return new ActionRouter(inl, scanner.k(), 4, false);
    }
}
