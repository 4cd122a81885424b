// Stand-in for leanback's TranslationAnimationCreator.TransitionPositionListener (shrunk name g_2): keeps a moved view's translation across pause, cancel and end.
package androidx.leanback.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.transition.Transition;
import android.view.View;

public class TranslationPositionListener extends AnimatorListenerAdapter implements Transition.TransitionListener {
    private final View movingView;
    private final View viewInHierarchy;
    private final int startX;
    private final int startY;
    private final float terminalX;
    private final float terminalY;
    private int[] transitionPosition;
    private float pausedX;
    private float pausedY;

    public TranslationPositionListener(View movingView, View viewInHierarchy, int startX, int startY, float terminalX, float terminalY) {
        this.movingView = movingView;
        this.viewInHierarchy = viewInHierarchy;
        this.startX = startX - Math.round(movingView.getTranslationX());
        this.startY = startY - Math.round(movingView.getTranslationY());
        this.terminalX = terminalX;
        this.terminalY = terminalY;
        this.transitionPosition = (int[]) viewInHierarchy.getTag(gov.alvavo.card.R.id.transitionPosition);
        if (transitionPosition != null) {
            viewInHierarchy.setTag(gov.alvavo.card.R.id.transitionPosition, null);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (transitionPosition == null) {
            transitionPosition = new int[2];
        }
        transitionPosition[0] = Math.round(startX + movingView.getTranslationX());
        transitionPosition[1] = Math.round(startY + movingView.getTranslationY());
        viewInHierarchy.setTag(gov.alvavo.card.R.id.transitionPosition, transitionPosition);
    }

    @Override
    public void onAnimationPause(Animator animator) {
        pausedX = movingView.getTranslationX();
        pausedY = movingView.getTranslationY();
        movingView.setTranslationX(terminalX);
        movingView.setTranslationY(terminalY);
    }

    @Override
    public void onAnimationResume(Animator animator) {
        movingView.setTranslationX(pausedX);
        movingView.setTranslationY(pausedY);
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        movingView.setTranslationX(terminalX);
        movingView.setTranslationY(terminalY);
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
