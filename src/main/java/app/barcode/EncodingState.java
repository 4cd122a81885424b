/*
 * Immutable step in a search over encodings. Each state holds the tail of a token chain linked
 * back through prev, the current mode, the length of an open byte run and the bit total so far.
 * advance, latchTo and shiftTo each return a new state with tokens appended, and closeRun turns an
 * open run into a ByteRunToken. isCheaperThan compares the cost of two states, and INITIAL starts
 * from ROOT in mode 0 with nothing written.
 */
package app.barcode;

public final class EncodingState {
    public static final EncodingState INITIAL = new EncodingState(EncodingToken.ROOT, 0, 0, 0);
    public final EncodingToken token;
    public final int mode;
    public final int count;
    public final int bits;
    public final int headerBits;

    public EncodingState(final EncodingToken token, final int mode, final int count, final int bits) {
        this.token = token;
        this.mode = mode;
        this.count = count;
        this.bits = bits;
        // Header cost of the open run: 10 bits for 1 to 31 bytes, 20 for 32 to 62, 21 above 62,
        // and 0 with no run. These match ByteRunToken's 5+5 header, two such headers, and 5+16.
        this.headerBits = count > 62 ? 21 : count > 31 ? 20 : count > 0 ? 10 : 0;
    }

    /**
     * Adds the byte at input index i to the open run. Modes 4 and 2 first latch to mode 0.
     * LATCH_TABLE entries pack the bit count in the upper 16 bits and the code in the lower 16.
     */
    public final EncodingState advance(int i) {
        EncodingToken token = this.token;
        int mode = this.mode;
        int bits = this.bits;
        // modes 4 and 2 latch back to mode 0 before a binary shift
        if (mode == 4 || mode == 2) {
            int n = ModeTables.LATCH_TABLE[mode][0];
            int bitCount = n >> 16;
            token = new FixedBitsToken(token, n & 0x0000FFFF, bitCount);
            bits += bitCount;
            mode = 0;
        }
        final int count = this.count;
        // A byte costs 18 bits when it opens a run or is its 32nd byte, which is 8 data bits plus
        // a 10-bit header. The 63rd byte costs 9, because the header grows from the 20 bits
        // already charged to 21. Any other byte costs 8.
        final int bitCount = (count == 0 || count == 31) ? 18 :
                (count == 62) ? 9 : 8;
        final EncodingState encodingState = new EncodingState(token, mode,
                count + 1, bits + bitCount);
        // Once the run reaches 2047 + 31 = 2078 bytes it is closed at once. The offset i + 1 lies
        // just past this byte.
        return (count + 1 == 2047 + 31) ? encodingState.closeRun(i + 1) : encodingState;
    }

    /**
     * With no open run this returns itself. Otherwise the run covers the count bytes ending just
     * before the offset; for example, offset 10 with count 3 covers bytes 7 to 9. bits stays the
     * same because advance already charged every byte and header.
     */
    public final EncodingState closeRun(int encodingContextOffset) {
        if (this.count == 0) {
            return this;
        }
        final EncodingToken byteRunToken = new ByteRunToken(this.token,
                encodingContextOffset - this.count, this.count);
        return new EncodingState(byteRunToken, this.mode, 0, this.bits);
    }

    /**
     * Prices this state as if it latched into other's mode, adjusted for run headers. Equal costs
     * count as cheaper; for example, this count 0 against other count 5 adds 10 bits.
     */
    public final boolean isCheaperThan(EncodingState other) {
        int latch = ModeTables.LATCH_TABLE[this.mode][other.mode];
        int mine = this.bits + (latch >> 16);
        if (this.count < other.count) {
            mine += other.headerBits - this.headerBits; // delta between byte run header costs
        } else if (this.count > other.count && other.count > 0) {
            mine += 10; // cost of starting a new byte run
        }
        return mine <= other.bits;
    }

    // append a character in the given mode, latching to the mode if necessary
    public final EncodingState latchTo(final int mode, final int value) {
        EncodingToken token = this.token;
        int bits = this.bits;
        // Expects no open run: the new state's count is 0 and no ByteRunToken is added, so call
        // closeRun first. Mode 2 characters take 4 bits, all others 5.
        if (mode != this.mode) {
            int n = ModeTables.LATCH_TABLE[this.mode][mode];
            int bitCount = n >> 16;
            token = new FixedBitsToken(token, n & 0x0000FFFF, bitCount);
            bits += bitCount;
        }
        final int bitCount = mode == 2 ? 4 : 5;
        token = new FixedBitsToken(token, value, bitCount);
        return new EncodingState(token, mode, 0, bits + bitCount);
    }

    // append a character in the given mode using a shift from the current mode
    public final EncodingState shiftTo(final int mode, final int value) {
        int bitCount;
        // The shift code's width follows the current mode, 4 bits in mode 2, while the shifted
        // character always takes 5. The mode is kept, so the shift covers one character. As with
        // latchTo, count resets to 0 without writing a run.
        bitCount = this.mode == 2 ? 4 : 5;
        EncodingToken token = new FixedBitsToken(this.token,
                ModeTables.SHIFT_TABLE[this.mode][mode],
                bitCount);
        token = new FixedBitsToken(token, value, 5);
        return new EncodingState(token, this.mode, 0, this.bits + bitCount + 5);
    }

    @Override
    public final String toString() {
        return String.format("%s bits=%d bytes=%d", ModeTables.MODE_NAMES[this.mode], this.bits, this.count);
    }
}
