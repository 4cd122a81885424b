/*
 * Draws quote styling: it fills each line's background with backgroundColor, paints a solid
 * bulletColor bar indentWidth wide at the leading edge, and reserves indentWidth plus gapWidth of
 * margin.
 */
package app.config;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineBackgroundSpan;

import androidx.annotation.NonNull;

/**
 * Paints a line background and a stripe in the leading margin, as used for quotes.
 */
public final class QuoteSpan implements LeadingMarginSpan, LineBackgroundSpan {

    public QuoteSpan() {}

    @Override
    public void drawBackground(@NonNull Canvas c, @NonNull Paint p, int left, int right, int top, int baseline, int bottom, @NonNull CharSequence text, int start, int end, int lineNumber) {
        // The caller's paint color is saved and restored so that text drawn afterwards with the
        // same Paint is not tinted.
        final int paintColor = p.getColor();

        p.setColor(backgroundColor);
        c.drawRect(left, top, right, bottom, p);

        p.setColor(paintColor);
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // The float sum is truncated by the cast. For example, 4.5 + 8.7 = 13.2 gives a 13-pixel
        // margin.
        return (int) (indentWidth + gapWidth);
    }

    /**
     * These public fields are set after construction. Until then they are 0, which means a
     * transparent color and a zero-width bar and gap.
     */
    public int backgroundColor;
    public int bulletColor;
    public float indentWidth;
    public float gapWidth;

    @Override
    public void drawLeadingMargin(@NonNull Canvas c, @NonNull Paint p, int x, int dir, int top, int baseline, int bottom, @NonNull CharSequence text, int start, int end, boolean first, @NonNull Layout layout) {
        final Paint.Style paintStyle = p.getStyle();
        final int paintColor = p.getColor();

        p.setStyle(Paint.Style.FILL);
        p.setColor(bulletColor);

        // dir is negative for right-to-left text, so the bar extends from x toward the opposite
        // side and always sits on the paragraph's leading edge.
        c.drawRect(x, top, x + dir * indentWidth, bottom, p);

        p.setStyle(paintStyle);
        p.setColor(paintColor);
    }
}
