/*
 * Holds one run of input text in a chosen QR mode, recording where it starts, its charset index
 * and its length. Its text and charset table are reached through the encoder's c field. It is
 * immutable once built.
 */
package qr.encoder;

import charset.CharsetTable;

import com.google.zxing.qrcode.decoder.Mode;

public final class EncodedSegment{
	public final com.google.zxing.qrcode.encoder.b_2 encoder;
	public final Mode mode;
	public final int start;
	public final int charsetIndex;
	public final int length;
	public EncodedSegment(final com.google.zxing.qrcode.encoder.b_2 encoder, final Mode mode, final int start, final int charsetIndex, final int length){
		this.encoder = encoder;
		this.mode = mode;
		this.start = start;
		this.charsetIndex = charsetIndex;
		this.length = length;
	}
	/**
	 * In BYTE mode the run is encoded with its charset and the bytes are counted, so one character
	 * that the charset writes as two bytes gives 2. Other modes return the character count.
	 */
	public final int byteLength(){
		return this.mode == Mode.BYTE ? ((String)encoder.c.text).substring(start, start + length)
			.getBytes(((CharsetTable)encoder.c.charsetTable).charsets[charsetIndex].charset()).length
			: length;
	}
	@Override
	public final String toString(){
		final StringBuilder sb = new StringBuilder()
			.append(mode).append('(');
		// ECI runs show the charset's display name. Other runs show their text with any character
		// outside printable ASCII (0x20 to 0x7e) replaced by '.', so "a\tb" in BYTE mode prints as
		// BYTE(a.b).
		if(mode == Mode.ECI){
			sb.append(((CharsetTable)encoder.c.charsetTable).charsets[charsetIndex].charset().displayName());
		} else{
			final String substring = ((String)encoder.c.text).substring(start, start + length);
			final StringBuilder sbTmp = new StringBuilder();
			for(int i = 0; i < substring.length(); i++){
				if(substring.charAt(i) >= 0x20 && substring.charAt(i) <= 0x7e){
					sbTmp.append(substring.charAt(i));
				}else{
					sbTmp.append('.');
				}
			}
			sb.append(sbTmp.toString());
		}
		sb.append(')');
		return sb.toString();
	}
}
