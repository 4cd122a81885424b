/*
 * Mutable holder for Slidr settings; unset fields keep the Java defaults of zero or null.
 */
package swipe;

import com.r0adkll.slidr.model.SlidrPosition;

public final class SlideOptions {
    public int scrimColor;
    public float sensitivity;
    public SlidrPosition position;
    public int edgeSize;
}
