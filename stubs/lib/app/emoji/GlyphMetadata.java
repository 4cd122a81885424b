// Stand-in for emoji2's emoji metadata holder (internal in emoji2 1.2): the flags of one matched glyph.
package app.emoji;

public final class GlyphMetadata {
    private int flags;

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}
