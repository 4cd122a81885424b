// Stand-in for PatternLockView (com.andrognito.patternlockview, not served): a 3x3 grid of dots joined by touch.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {
    public static final class Dot {
        public final int row;
        public final int column;

        Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    public static final class PatternViewMode {
        public static final int CORRECT = 0;
        public static final int AUTO_DRAW = 1;
        public static final int WRONG = 2;
    }

    private static final int DOTS = 3;
    private final List<Dot> pattern = new ArrayList<>();
    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int viewMode = PatternViewMode.CORRECT;

    public PatternLockView(Context context) {
        super(context);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always 3 here, while the library reads the dot count from its attributes.
     */
    public int getDotCount() {
        return DOTS;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        setHapticFeedbackEnabled(enabled);
    }

    public void setViewMode(int mode) {
        viewMode = mode;
        invalidate();
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void clearPattern() {
        pattern.clear();
        viewMode = PatternViewMode.CORRECT;
        invalidate();
        for (PatternLockViewListener l : listeners) l.onCleared();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                viewMode = PatternViewMode.CORRECT;
                for (PatternLockViewListener l : listeners) l.onStarted();
                addDotAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                addDotAt(event.getX(), event.getY());
                return true;
            // Reports onComplete even for an empty pattern, which the library does not.
            case MotionEvent.ACTION_UP:
                List<Dot> done = new ArrayList<>(pattern);
                for (PatternLockViewListener l : listeners) l.onComplete(done);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void addDotAt(float x, float y) {
        if (getWidth() == 0 || getHeight() == 0) return;
        // Any point in a cell picks its dot and no skipped dot is filled in, unlike the library,
        // which needs a touch near the dot and adds passed-over dots.
        int column = Math.min(DOTS - 1, Math.max(0, (int) (x * DOTS / getWidth())));
        int row = Math.min(DOTS - 1, Math.max(0, (int) (y * DOTS / getHeight())));
        for (Dot d : pattern) if (d.row == row && d.column == column) return;
        pattern.add(new Dot(row, column));
        invalidate();
        List<Dot> progress = new ArrayList<>(pattern);
        for (PatternLockViewListener l : listeners) l.onProgress(progress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / (float) DOTS, cellH = getHeight() / (float) DOTS;
        float radius = Math.min(cellW, cellH) / 8f;
        for (int r = 0; r < DOTS; r++) {
            for (int c = 0; c < DOTS; c++) {
                boolean on = false;
                for (Dot d : pattern) on |= d.row == r && d.column == c;
                paint.setColor(!on ? Color.GRAY : viewMode == PatternViewMode.WRONG ? Color.RED : Color.BLUE);
                canvas.drawCircle(cellW * (c + 0.5f), cellH * (r + 0.5f), on ? radius * 1.5f : radius, paint);
            }
        }
    }
    public float b1 = 1f;
    public float T = 1.5f;
    public long v1 = 190L;
    public android.view.animation.Interpolator g2 = new android.view.animation.LinearInterpolator();

    /**
     * Only redraws while running, and the animated value goes to no dot, unlike the library's
     * dot-size animation.
     */
    public void k(float from, float to, long duration, android.view.animation.Interpolator interpolator, Dot dot, Runnable endAction) {
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> invalidate());
        if (endAction != null) {
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    endAction.run();
                }
            });
        }
        animator.start();
    }
}
