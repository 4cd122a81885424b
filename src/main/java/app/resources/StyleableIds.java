/*
 * Collects fixed int arrays under named public constants for use elsewhere.
 */
package app.resources;

public abstract class StyleableIds {
    /**
     * final fixes only the array reference. An element written through any name is seen by every
     * reader.
     */
    public static final int PRIMARY_IDS[] = {2130968644, 2130969505, 2130969507, 2130969935};
    public static final int SECONDARY_IDS[] = {2130969521, 2130969522, 2130969523, 2130969524};
    public static final int SMALL_IDS[] = {2130968777, 2130968780};
    public static final int LARGE_IDS[] = {2130970266, 2130970267, 2130970268, 2130970270, 2130970297};
    public static final int TINT_IDS[] = {2130970068, 2130970069, 2130970073};
    public static final int BORDER_IDS[] = {2130968778, 2130968779, 2130968949, 2130969278, 2130970354, 2130970365};
    public static final int SHADOW_IDS[] = {2130969149, 2130970070, 2130970071, 2130970072, 2130970124};
    public static final int ICON_IDS[] = {2130969322, 2130969323};
    public static final int LABEL_IDS[] = {2130970299, 2130970300};
    public static final int STATE_IDS[] = {2130970406, 2130970407, 2130970408};
    /**
     * Refers to the same array object as SMALL_IDS, not a copy, so both names always hold
     * identical contents.
     */
    public static final int checkableTicketButton[] = SMALL_IDS;
}
