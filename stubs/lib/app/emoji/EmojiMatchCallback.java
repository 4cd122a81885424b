// Stand-in for emoji2's package-private EmojiProcessor.EmojiProcessCallback: called per matched emoji span.
package app.emoji;

public interface EmojiMatchCallback {
    boolean handleMatch(CharSequence text, int start, int end, GlyphMetadata glyph);

    Object getResult();
}
