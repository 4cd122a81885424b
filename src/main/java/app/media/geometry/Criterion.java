package app.media.geometry;

import java.util.List;

/** Picks the sizes that it accepts from a list. */
public interface Criterion {
    List<Size> filter(List<Size> items);
}
