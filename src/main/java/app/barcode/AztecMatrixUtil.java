/*
 * Static helpers for building an Aztec-style symbol; no state is shared between calls.
 * drawBullseye sets concentric square rings and six orientation cells in a BitMatrix.
 * encodeDataWords packs a BitWriter's bits into fixed-size words and hands them, with a check-word
 * count, to a NativeActionRouter over the matching GaloisField. It then writes every word back
 * after leading zero padding. stuffBits rewrites a bit stream word by word so that no output word
 * is all zeros or all ones.
 */
package app.barcode;

import app.deeplink.NativeActionRouter;
import com.google.zxing.common.BitMatrix;
import common.BitWriter;
import galois.GaloisField;

public abstract class AztecMatrixUtil {
    public static final int[] EMPTY_INTS = new int[0];

    // draw the bull's-eye rings around the center, then the orientation marks
    public static void drawBullseye(final BitMatrix matrix, final int center, final int reserved) {
        // rings
        for (int i = 0; i < reserved; i += 2) {
            // Ring i spans center-i to center+i on all four sides, and stepping i by 2 leaves a
            // blank ring between set ones. For example, reserved 5 sets rings of radius 0, 2 and
            // 4.
            for (int j = center - i; j <= center + i; j++) {
                matrix.set(j, center - i);
                matrix.set(j, center + i);
                matrix.set(center - i, j);
                matrix.set(center + i, j);
            }
        }
        // orientation marks
        matrix.set(center - reserved, center - reserved);
        matrix.set(center - reserved + 1, center - reserved);
        matrix.set(center - reserved, center - reserved + 1);
        matrix.set(center + reserved, center - reserved);
        matrix.set(center + reserved, center - reserved + 1);
        matrix.set(center + reserved, center + reserved - 1);
    }

    /**
     * Reads writer.size / halfWord whole words into an array of totalHalfWords / halfWord slots,
     * and bits after the last whole word are ignored. The data must fit in that array, or the
     * index goes out of bounds. The output is exactly totalHalfWords bits long. For example, 100
     * bits with halfWord 6 give 16 words of 96 bits plus 4 padding bits.
     */
    public static BitWriter encodeDataWords(final int totalHalfWords, final int halfWord, final BitWriter writer) {
        final int messageSizeInWords = writer.size / halfWord;
        // generate Reed-Solomon check words for the given word size
        final GaloisField field;
        // Only word sizes 4, 6, 8, 10 and 12 have a field; any other size throws before anything
        // is read.
        switch (halfWord) {
            case 4:  field = GaloisField.AZTEC_PARAM; break;
            case 6:  field = GaloisField.AZTEC_DATA_6; break;
            case 8:  field = GaloisField.AZTEC_DATA_8; break;
            case 10: field = GaloisField.AZTEC_DATA_10; break;
            case 12: field = GaloisField.AZTEC_DATA_12; break;
            default: throw new IllegalArgumentException("Unsupported word size " + halfWord);
        }

        final NativeActionRouter correction = new NativeActionRouter(field);
        final int totalSymbolWords = totalHalfWords / halfWord;
        final int[] message = new int[totalSymbolWords];
        int i;
        for (i = 0; i < messageSizeInWords; i++) {
            int n = 0;
            for (int j = 0; j < halfWord; j++) {
                // The first bit read becomes the highest bit of the word. For example, bits
                // 1,0,1,1 with halfWord 4 give 8+2+1 = 11.
                n |= writer.get(i * halfWord + j) ? 1 << halfWord - j - 1 : 0;
            }
            message[i] = n;
        }

        // The first argument is the number of slots left after the data words. The whole array,
        // data at the front, is written out afterward.
        correction.correctErrors(totalSymbolWords - messageSizeInWords, message);
        final int padding = totalHalfWords % halfWord;
        final BitWriter bitWriter = new BitWriter();
        // The remainder bits go first as zeros, ahead of every word.
        for (bitWriter.appendBits(0, padding), i = 0; i < totalSymbolWords; i++) {
            bitWriter.appendBits(message[i], halfWord);
        }
        return bitWriter;
    }

    /**
     * Steps through the input half bits at a time, but backs up one bit after a stuffed word, so
     * such a word carries only half-1 input bits. For example, with half 6 and input starting
     * 111111, the output is 111110, and the next word starts at input bit 5.
     */
    public static BitWriter stuffBits(final BitWriter bitWriter, final int half) {
        final BitWriter stuffed = new BitWriter();
        final int remainder = bitWriter.size;
        // Mask of every bit except the lowest; half 6 gives 62, binary 111110.
        final int halfOne = (1 << half) - 2;
        for (int j = 0; j < remainder; j += half) {
            int word = 0;
            for (int i = 0; i < half; i++) {
                // positions past the end count as set bits
                word |= (j + i >= remainder || bitWriter.get(j + i)) ? (1 << (half - 1 - i)) : 0;
            }
            final int maskedWord = word & halfOne;
            // Upper bits all ones: emit them with a 0 low bit, then step back so the displaced
            // input bit opens the next word.
            if (maskedWord == halfOne) {
                stuffed.appendBits(maskedWord, half);
                --j;
            } else if (maskedWord == 0) {
                // Upper bits all zero: word is 0 or 1 here, so the result is always 1, and the
                // next word again starts one bit earlier.
                stuffed.appendBits(word | 0x1, half);
                --j;
            } else {
                stuffed.appendBits(word, half);
            }
        }
        return stuffed;
    }

}
