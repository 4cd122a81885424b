/*
 * Token that writes a run of input bytes as a binary shift: a 5-bit shift code, a length field,
 * then each byte from content starting at start, as 8 bits.
 */
package app.barcode;

import common.BitWriter;

public final class ByteRunToken extends EncodingToken {
    public final int start;
    public final int length;

    public ByteRunToken(EncodingToken prev, int start, int length) {
        super(prev);
        this.start = start;
        this.length = length;
    }

    @Override
    public final void writeTo(BitWriter writer, byte[] content) {
        for (int e = 0; e < this.length; e++) {
            // Runs of 1 to 31 bytes need one header. Runs of 32 to 62 bytes get a second header at
            // e == 31 holding length-31; for example, 40 bytes give headers 31 and 9. Above 62
            // bytes, one header carries length-31 in 16 bits.
            if (e == 0 || (e == 31 && this.length <= 62)) {
                writer.appendBits(31, 5); // binary shift code
                // run length as a 5-bit value, or as a 16-bit value for long runs
                if (this.length > 62) {
                    writer.appendBits(this.length - 31, 16);
                } else if (e == 0) {
                    writer.appendBits(Math.min(this.length, 31), 5);
                } else {
                    writer.appendBits(this.length - 31, 5);
                }
            }
            writer.appendBits(content[this.start + e], 8);
        }
    }

    @Override
    public final String toString() {
        // Shows the inclusive index range; start 5 with length 3 prints <5::7>.
        return "<" + this.start + "::" + (this.start + this.length - 1) + '>';
    }
}
