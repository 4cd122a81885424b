/*
 * One Animator listener serves two kinds of targets, chosen by mode: mode 0 drives a SwitchButton
 * and any other mode drives a FadeTarget. Only start and end do any work, while cancel and repeat
 * return with nothing changed. Android's Animator calls onAnimationEnd after onAnimationCancel, so
 * a cancelled animation still runs the end branch.
 */
package ui.animation;

import android.animation.Animator;

import com.suke.widget.SwitchButton;

import fade.FadeTarget;

public final class AnimatorListenerHandler implements Animator.AnimatorListener {
    /**
     * 0 selects the SwitchButton branches, and every other value is treated as a fade, so target
     * must then be a FadeTarget or the cast throws ClassCastException.
     */
    public final int mode;
    public final Object target;

    public AnimatorListenerHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    private final void handleShowStart(Animator animator) {
    }

    private final void handleHideStart(Animator animator) {
    }

    private final void handleShowEnd(Animator animator) {
    }

    private final void handleHideEnd(Animator animator) {
    }

    private final void handleStartCleanup(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        switch (mode) {
            case 0 ->
            {
                return;
            }
            case 1 ->
            {
                return;
            }
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
                SwitchButton switchButton = (SwitchButton) target;
                // f2 is read once into status. For 1, f2 becomes 2, and the c2 style gets
                // trackColor 0 and elevation d. For 3, f2 resets to 0. For 4, the reset is
                // followed by a(). For 5, i2 is flipped first. Any other value leaves the button
                // unchanged.
                int status = switchButton.f2;
                if (status != 1) {
                    if (status != 3) {
                        if (status != 4) {
                            if (status == 5) {
                                switchButton.i2 = !switchButton.i2;
                                switchButton.f2 = 0;
                                switchButton.postInvalidate();
                                switchButton.a();
                            }
                        } else {
                            switchButton.f2 = 0;
                            switchButton.postInvalidate();
                            switchButton.a();
                        }
                    } else {
                        switchButton.f2 = 0;
                        switchButton.postInvalidate();
                    }
                } else {
                    switchButton.f2 = 2;
                    SwitchStyle switchStyle = switchButton.c2;
                    switchStyle.trackColor = 0;
                    switchStyle.elevation = switchButton.d;
                    switchButton.postInvalidate();
                }
                break;
            default:
                FadeTarget fadeTarget = (FadeTarget) target;
                // faded and the zero alpha are set before onFadeFinished, so that callback sees
                // the view already hidden.
                fadeTarget.faded = true;
                fadeTarget.view.setAlpha(0.0f);
                fadeTarget.onFadeFinished();
                break;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        switch (mode) {
            case 0 ->
            {
                return;
            }
            case 1 ->
            {
                return;
            }
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0:
                return;
            default:
                ((FadeTarget) target).state = -1;
                return;
        }
    }
}
