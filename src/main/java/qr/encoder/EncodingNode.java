/*
 * Represents one step in a chain of encoding choices: it covers charCount characters from
 * fromIndex in one mode. It also carries the total bit cost of the whole chain up to and including
 * itself, so competing chains can be compared by their last node's cost.
 */
package qr.encoder;

import app.dispatch3.DialogBuilder;
import charset.CharsetTable;
import options.EncodingOptions;

import com.google.zxing.qrcode.decoder.Mode;

public final class EncodingNode{
	public final int charCount;
	public final int charsetIndex;
	public final Mode mode;
	public final int fromIndex;
	public final EncodingNode previous;
	public final int cost;
	public EncodingNode(final DialogBuilder c, final Mode mode, final int fromIndex, int charsetIndex, final int charCount, final EncodingNode previous, final EncodingOptions options){
		this.mode = mode;
		this.fromIndex = fromIndex;
		// Only BYTE mode depends on a charset, so other modes inherit the previous node's index; a
		// first node keeps the one passed in.
		this.charsetIndex = (mode != Mode.BYTE) && (previous != null) ? previous.charsetIndex : charsetIndex;
		this.charCount = charCount;
		this.previous = previous;
		int cost = previous == null ? 0 : previous.cost;
		// An ECI switch is needed when a first BYTE node uses a charset other than index 0, or
		// when the charset index changes from the previous node.
		final boolean eci = (mode == Mode.BYTE && previous == null && this.charsetIndex != 0)
			|| (previous != null && this.charsetIndex != previous.charsetIndex);
		if(previous == null || mode != previous.mode || eci){
			// A new segment starts on the first node, on a mode change or on an ECI switch, and
			// costs 4 mode bits plus mode.b(options).
			cost += 4 + mode.b(options);
		}
		switch(mode){
			case BYTE:
				// Eight bits per encoded byte; the ECI switch adds 12 more bits. For BYTE,
				// charsetIndex and this.charsetIndex are equal.
				cost += ((String)c.text).substring(fromIndex, fromIndex + charCount).getBytes(((CharsetTable)c.charsetTable).charsets[charsetIndex].charset()).length * Byte.SIZE;
				if(eci){
					cost += 4 + 8;
				}
				break;
			case ALPHANUMERIC:
				// Alphanumeric characters cost 11 bits per pair and 6 for a single one. Digits
				// cost 10 bits per three, 7 for two and 4 for one, so a first NUMERIC node of
				// "123" costs 4 + mode.b(options) + 10.
				cost += charCount == 1 ? 6 : 11;
				break;
			case NUMERIC:
				cost += charCount == 1 ? 4 : charCount == 2 ? 7 : 10;
				break;
			case KANJI:
				cost += 13;
				break;
			default: break;
		}
		this.cost = cost;
	}
}
