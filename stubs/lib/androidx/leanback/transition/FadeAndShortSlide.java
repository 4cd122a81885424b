// Stand-in for leanback's FadeAndShortSlide transition (leanback is not served): a platform Visibility transition.
package androidx.leanback.transition;

import android.transition.Visibility;

public class FadeAndShortSlide extends Visibility {
}
