/*
 * Base of backward-linked token chains; each token writes its own bits, and ROOT is a zero-bit
 * start with no predecessor.
 */
package app.barcode;

import common.BitWriter;

public abstract class EncodingToken {
    public final static FixedBitsToken ROOT = new FixedBitsToken(null, 0, 0);
    public final EncodingToken prev;

    public EncodingToken(EncodingToken prev) {
        this.prev = prev;
    }

    public abstract void writeTo(BitWriter writer, byte[] buff);
}
