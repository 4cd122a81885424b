/*
 * Token holding a literal code and its bit width, written as-is; both are narrowed to short.
 */
package app.barcode;

import common.BitWriter;

public final class FixedBitsToken extends EncodingToken {
    public final short value;
    public final short bitCount;

    public FixedBitsToken(EncodingToken prev, int value, int bitCount) {
        super(prev);
        this.value = (short) value;
        this.bitCount = (short) bitCount;
    }

    @Override
    public final void writeTo(BitWriter bitWriter, byte[] input) {
        bitWriter.appendBits(this.value, this.bitCount);
    }

    @Override
    public final String toString() {
        // The bit set just above the width keeps leading zeros in the binary string, and
        // substring(1) drops it. Value 3 with 5 bits prints <00011>.
        final int value = (this.value & ((1 << this.bitCount) - 1)) | (1 << this.bitCount);
        return '<' + Integer.toBinaryString(value).substring(1) + '>';
    }
}
