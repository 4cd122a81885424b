// The Aztec encoder's mode tables, read from the barcode library's HighLevelEncoder, which keeps them package-private.
package app.barcode;

import com.google.zxing.aztec.encoder.HighLevelEncoder;

import java.lang.reflect.Field;

public final class ModeTables {
    public static final String[] MODE_NAMES = read("MODE_NAMES");
    public static final int[][] LATCH_TABLE = read("LATCH_TABLE");
    public static final int[][] SHIFT_TABLE = read("SHIFT_TABLE");

    @SuppressWarnings("unchecked")
    private static <T> T read(String name) {
        try {
            Field field = HighLevelEncoder.class.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
