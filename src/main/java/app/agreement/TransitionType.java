/*
 * Three shared instances of a CommonUtils subclass serve as fixed states, and three aliases point
 * at those same objects, so CERTIFIED == DEFAULT holds by reference. The class also encodes
 * strings as UTF-8 into a caller's byte buffer and decodes byte ranges back into strings.
 */
package app.agreement;

import app.event.CommonUtils;

public final class TransitionType extends CommonUtils {

    public static final TransitionType DEFAULT = new TransitionType();
    public static final TransitionType ALTERNATE = new TransitionType();
    public static final TransitionType FALLBACK = new TransitionType();
    // Certification states of the settings screen: bound to this device, to another one, or not bound.
    public static final TransitionType CERTIFIED = DEFAULT, PENDING = ALTERNATE, UNCERTIFIED = FALLBACK;

    /**
     * Encoding writes straight into the caller's array, so there is nothing buffered to flush.
     */
    @Override
    public void flushBuffer() {
    }

    /**
     * Returns the index just past the written bytes: "héllo" is 6 UTF-8 bytes, so writing at
     * offset 4 returns 10. It throws before copying when the encoded length exceeds byteCount, and
     * arraycopy throws if out is shorter than offset plus that length.
     */
    @Override
    public int encodeUtf8(String input, byte[] out, int offset, int byteCount) {
        byte[] bytes = input.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        if (bytes.length > byteCount) {
            throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer");
        }
        System.arraycopy(bytes, 0, out, offset, bytes.length);
        return offset + bytes.length;
    }

    @Override
    public String decodeString(byte[] inBytes, int offset, int byteCount) {
        // The range from offset of length byteCount must lie inside inBytes, otherwise the String
        // constructor throws IndexOutOfBoundsException.
        return new String(inBytes, offset, byteCount, java.nio.charset.StandardCharsets.UTF_8);
    }
}
