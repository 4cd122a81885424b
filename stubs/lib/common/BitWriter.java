// Stand-in for the barcode library's internal bit writer: appends bits to the library's public BitArray.
package common;

import com.google.zxing.common.BitArray;

public final class BitWriter {
    public final BitArray bits = new BitArray();

    public void appendBits(int value, int numBits) {
        bits.appendBits(value, numBits);
    }
}
