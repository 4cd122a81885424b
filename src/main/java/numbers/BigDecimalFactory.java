/*
 * Parses a BigDecimal from length chars of the array starting at offset, by delegating to
 * Jackson's BigDecimalParser. It is never instantiated.
 */
package numbers;

import com.fasterxml.jackson.core.io.BigDecimalParser;

import java.math.BigDecimal;

public final class BigDecimalFactory {
    private BigDecimalFactory() {
    }

    public static BigDecimal parse(char[] chars, int offset, int length) {
        return BigDecimalParser.parse(chars, offset, length);
    }
}
