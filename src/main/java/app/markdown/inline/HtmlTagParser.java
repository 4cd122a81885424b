package app.markdown.inline;

import Hb.n_2;

import Ib.h_2;
import Ib.i_2;

import app.callbacks.MultiTaskHandler;
import app.callbacks.MultiTypeHandler;
import app.ui.router.ActionRouter;

import java.util.BitSet;

public final class HtmlTagParser implements InlineParser {

    public static final MultiTypeHandler letters;
    public static final MultiTypeHandler tagNameChars;
    public static final MultiTypeHandler attrNameStart;
    public static final MultiTypeHandler attrNameChars;
    public static final MultiTypeHandler attrValueStop;
    public static final MultiTypeHandler upperLetters;

    static {
        MultiTaskHandler letterBuilder = MultiTypeHandler.createBitSet();
        letterBuilder.addCharRange('A', 'Z');
        letterBuilder.addCharRange('a', 'z');
        letters = new MultiTypeHandler(letterBuilder);

        MultiTaskHandler tagNameBuilder = letters.cloneBitSet();
        tagNameBuilder.addCharRange('0', '9');
        tagNameBuilder.addAsciiChar('-');
        tagNameChars = new MultiTypeHandler(tagNameBuilder);

        MultiTaskHandler attrStartBuilder = letters.cloneBitSet();
        attrStartBuilder.addAsciiChar('_');
        attrStartBuilder.addAsciiChar(':');
        attrNameStart = new MultiTypeHandler(attrStartBuilder);

        MultiTaskHandler attrCharsBuilder = attrNameStart.cloneBitSet();
        attrCharsBuilder.addCharRange('0', '9');
        attrCharsBuilder.addAsciiChar('.');
        attrCharsBuilder.addAsciiChar('-');
        attrNameChars = new MultiTypeHandler(attrCharsBuilder);

        MultiTaskHandler stopBuilder = MultiTypeHandler.createBitSet();
        stopBuilder.addAsciiChar(' ');
        stopBuilder.addAsciiChar('\t');
        stopBuilder.addAsciiChar('\n');
        stopBuilder.addAsciiChar('\u000b');
        stopBuilder.addAsciiChar('\f');
        stopBuilder.addAsciiChar('\r');
        stopBuilder.addAsciiChar('"');
        stopBuilder.addAsciiChar('\'');
        stopBuilder.addAsciiChar('=');
        stopBuilder.addAsciiChar('<');
        stopBuilder.addAsciiChar('>');
        stopBuilder.addAsciiChar('`');
        attrValueStop = new MultiTypeHandler(stopBuilder);

        MultiTaskHandler upperBuilder = MultiTypeHandler.createBitSet();
        upperBuilder.addCharRange('A', 'Z');
        upperLetters = new MultiTypeHandler(upperBuilder);
    }

    public static ActionRouter createHtmlToken(h_2 start, i_2 scanner) {
        String htmlStr = scanner.c(start, scanner.k()).b();
        Kb.j_2 htmlNode = new Kb.j_2();
        htmlNode.g = htmlStr;
        return new ActionRouter(htmlNode, scanner.k(), 4, false);
    }



    @Override
    public ActionRouter parse(n_2 context) {
        i_2 scanner = context.e;
        h_2 startPos = scanner.k();
        scanner.g(); // advance past '<'
        char c = scanner.j();
        int n = 0;

        if (((BitSet) letters.target).get(c)) {

            // We have a open tag

            scanner.g(); // advance past tag name first letter

            scanner.e(tagNameChars);

            // attributes are only read after whitespace
            if (scanner.m() >= 1) {
                label:
                while (true) {
                    boolean hasSpace = true;

                    while (hasSpace && scanner.e(attrNameStart) >= 1) {
                        scanner.e(attrNameChars);
                        hasSpace = scanner.m() >= 1;
                        if (scanner.h('=')) {
                            scanner.m();
                            char quote = scanner.j();
                            if (quote == '\'') {
                                scanner.g();
                                if (scanner.b('\'') < 0) {
                                    return null;
                                }
                                scanner.g();
                            } else if (quote != '"') {
                                // unquoted value: runs until a stop character, fails at end of input
                                int valueLength = 0;
                                while (true) {
                                    char valueChar = scanner.j();
                                    if (valueChar == '\0') {
                                        valueLength = -1;
                                        break;
                                    }
                                    if (((BitSet) attrValueStop.target).get(valueChar)) {
                                        break;
                                    }
                                    valueLength++;
                                    scanner.g();
                                }
                                if (valueLength <= 0) {
                                    return null;
                                }
                            } else {
                                scanner.g();
                                if (scanner.b('"') < 0) {
                                    return null;
                                }
                                scanner.g();
                            }
                            if (scanner.m() >= 1) {
                                continue label;
                            }
                            hasSpace = false;
                        }
                    }

                    break;
                }
            }

            scanner.h('/');
            n = scanner.h('>') ? 1 : 0;
        } else if (c == '/') {
            // Closing tag
            scanner.g(); // Advance past '/'
            n = scanner.e(letters) >= 1 ? 1 : 0;
            if (n == 1) {
                scanner.e(tagNameChars);
                scanner.m();
                n = scanner.h('>') ? 1 : 0;
            }
        } else if (c == '?') {
            // processing instruction
            scanner.g();

            n = 0;
            while (scanner.b('?') > 0) {
                scanner.g(); // advance past ?
                if (scanner.h('>')) {
                    n = 1;
                    break;
                }
            }


            if (n == 1) {
                return createHtmlToken(startPos, scanner);
            } else {
                return null;
            }
        } else if (c == '!') {
            // declaration, html comment, or CDATA
            scanner.g();
            c = scanner.j();
            if (c == '-') {
                scanner.g();
                // html comment
                if (scanner.h('-') && !scanner.h('>') && !scanner.i("->")) {
                    for (;;) {
                        if (scanner.b('-') < 0) {
                            n = 0;
                            break;
                        }
                        // "--" is only allowed as part of the closing "-->"
                        if (scanner.i("--")) {
                            n = scanner.h('>') ? 1 : 0;
                            break;
                        }
                        scanner.g(); // advance past dash
                    }
                } else {
                    n = 0;
                }
                if (n == 1) {
                    return createHtmlToken(startPos, scanner);
                } else {
                    return null;
                }
            } else if (c == '[') {
                // cdata
                scanner.g();
                n = scanner.i("CDATA[") ? 1 : 0;
                if (n == 1) {
                    n = 0;
                    while (scanner.b(']') >= 0) {
                        // match ]]>
                        if (scanner.i("]]>")) {
                            n = 1;
                            break;
                        }
                        scanner.g(); // advance over potential partial match
                    }
                }

                if (n == 1) {
                    return createHtmlToken(startPos, scanner);
                } else {
                    return null;
                }
            } else if (((BitSet) upperLetters.target).get(c)) {
                // declaration
                scanner.e(upperLetters);
                n = scanner.m() > 0 && scanner.b('>') >= 0 ? 1 : 0;
                if (n == 1) {
                    scanner.g(); // advance past '>'
                }
            } else {
                n = 0;
            }

            if (n == 1) {
                return createHtmlToken(startPos, scanner);
            } else {
                return null;
            }
        }

        if (n == 1) {
            return createHtmlToken(startPos, scanner);
        } else {
            return null;
        }
    }
}
