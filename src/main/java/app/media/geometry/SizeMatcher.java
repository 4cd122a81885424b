/*
 * Yes-or-no test on a Size. AspectRatioMatcher implements it, and ListFilter's default mode uses
 * it to pick sizes.
 */
package app.media.geometry;

public interface SizeMatcher {

    boolean matches(Size size);

}
