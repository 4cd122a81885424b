/*
 * One update listener serves four target types, chosen by mode: 0 a SwitchButton, 1 a TextView, 2
 * a TextInputLayout, and anything else a BottomSheetBehavior. Each frame reads the animator's
 * value as a Float, so the animator must produce floats, as ValueAnimator.ofFloat does, or the
 * cast throws ClassCastException. Every SwitchButton frame ends with postInvalidate to schedule a
 * redraw.
 */
package ui.animation;

import app.allatia.MessageFormatter;

import app.config.BottomSheetCallback;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.suke.widget.SwitchButton;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final Object target;

    public AnimatorUpdateHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (mode) {
            case 0:
                float fraction = (Float) valueAnimator.getAnimatedValue();
                SwitchButton sb = (SwitchButton) target;
                int status = sb.f2;
                ArgbEvaluator argbEvaluator = sb.h2;
                // For f2 of 1, 3 or 4, each style field is blended by fraction, with colors going
                // from d2's value at 0 to e2's at 1. For 5, the colors are derived from the
                // thumb's position instead. Other values only redraw.
                if (status != 1 && status != 3 && status != 4) {
                    if (status == 5) {
                        SwitchStyle style = sb.c2;
                        float progress = MessageFormatter.interpolate(sb.e2.thumbPosition, sb.d2.thumbPosition, fraction, sb.d2.thumbPosition);
                        style.thumbPosition = progress;
                        // gradient is the thumb's relative position between Y1 and Z1. With Y1 10,
                        // Z1 50 and progress 30 it is 0.5, which puts the thumb and track colors
                        // halfway along their blends and sets elevation to d times 0.5.
                        float gradient = (progress - sb.Y1) / (sb.Z1 - sb.Y1);
                        style.thumbColor = (Integer) argbEvaluator.evaluate(gradient, sb.b1, sb.v1);
                        sb.c2.elevation = sb.d * gradient;
                        sb.c2.trackColor = (Integer) argbEvaluator.evaluate(gradient, 0, sb.P1);
                    }
                } else {
                    sb.c2.trackColor = (Integer) argbEvaluator.evaluate(fraction, sb.d2.trackColor, sb.e2.trackColor);
                    SwitchStyle fromStyle = sb.c2;
                    fromStyle.elevation = MessageFormatter.interpolate(sb.e2.elevation, sb.d2.elevation, fraction, sb.d2.elevation);
                    // f2 is read again here; when it is 1 the thumb position stays as it is, while
                    // colors and elevation still animate.
                    if (sb.f2 != 1) {
                        fromStyle.thumbPosition = MessageFormatter.interpolate(sb.e2.thumbPosition, sb.d2.thumbPosition, fraction, sb.d2.thumbPosition);
                    }
                    fromStyle.thumbColor = (Integer) argbEvaluator.evaluate(fraction, sb.d2.thumbColor, sb.e2.thumbColor);
                }
                sb.postInvalidate();
                break;
            case 1:
                float scale = (Float) valueAnimator.getAnimatedValue();
                TextView tv = (TextView) target;
                // Using the same value on both axes keeps the text's proportions, so 1.2 draws it
                // 20% larger.
                tv.setScaleX(scale);
                tv.setScaleY(scale);
                break;
            case 2:
                ((TextInputLayout) target).T2.k(((Float) valueAnimator.getAnimatedValue()).floatValue());
                break;
            default:
                float animatedValue = (Float) valueAnimator.getAnimatedValue();
                BottomSheetBehavior bS = (BottomSheetBehavior) target;
                BottomSheetCallback bottomSheetCallback = bS.i;
                // With no callback set, the update is dropped.
                if (bottomSheetCallback != null) {
                    bottomSheetCallback.setProgress(animatedValue);
                }
                break;
        }
    }
}
