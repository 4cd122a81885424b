package app.media.geometry;

/**
 * Accepts a size only when its reduced width:height ratio, as a float, equals targetRatio exactly.
 * For example, 1920x1080 matches 16f/9f.
 */
public final class AspectRatioMatcher implements SizeMatcher {
    public final float targetRatio;

    public AspectRatioMatcher(float targetRatio) {
        this.targetRatio = targetRatio;
    }

    @Override
    public final boolean matches(Size size) {
        // Going through AspectRatio.of adds each size's reduced ratio to the shared cache.
        float value = AspectRatio.of(size.width, size.height).ratio();
        return value >= targetRatio - 0 && value <= targetRatio + 0;
    }

}
