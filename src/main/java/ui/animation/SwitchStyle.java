/*
 * Holds one switch appearance (thumb position and color, track color, elevation); copyFrom copies
 * all four fields from source into target.
 */
package ui.animation;

public final class SwitchStyle {
    public float elevation;
    public float thumbPosition;
    public int thumbColor;
    public int trackColor;

    public static void copyFrom(SwitchStyle target, SwitchStyle source) {
        target.thumbPosition = source.thumbPosition;
        target.thumbColor = source.thumbColor;
        target.trackColor = source.trackColor;
        target.elevation = source.elevation;
    }
}
