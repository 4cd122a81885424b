package gov.alvavo.card;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import org.robolectric.shadows.ShadowLooper;

/** A finger's tap: down and up at the view's middle on its window (the activity's or the dialog's), as a device sends it. */
public final class Finger {
    /** Scrolls the view onto its window where a parent scrolls, then taps its middle; fails when no finger could touch it there. */
    public static void tap(View v) {
        press(v, 0);
    }

    /** A finger held on the view's middle past the long-press time, then lifted. */
    public static void longPress(View v) {
        press(v, android.view.ViewConfiguration.getLongPressTimeout() + 100);
    }

    static void press(View v, long millis) {
        ShadowLooper.idleMainLooper();
        if (!v.isShown()) throw new AssertionError("not shown: " + name(v));
        if (v.getWidth() == 0 || v.getHeight() == 0) throw new AssertionError("0 px: " + name(v) + " " + v.getWidth() + "x" + v.getHeight());
        View root = v.getRootView();
        int[] at = middle(v);
        if (!on(root, at) || !seen(v, at)) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            ShadowLooper.idleMainLooper();
            at = middle(v);
        }
        if (!on(root, at) || !seen(v, at)) throw new AssertionError("off its window: " + name(v) + " at " + at[0] + "," + at[1] + " in " + root.getWidth() + "x" + root.getHeight());
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0);
        root.dispatchTouchEvent(down);
        if (millis > 0) ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        MotionEvent up = MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0], at[1], 0);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        ShadowLooper.idleMainLooper();
    }

    static int[] middle(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return new int[] {xy[0] + v.getWidth() / 2, xy[1] + v.getHeight() / 2};
    }

    /** Whether the point lies in the part of the view its parents leave visible (in window coordinates; a scrolling column clips what lies past its end). */
    static boolean seen(View v, int[] at) {
        Rect r = new Rect();
        return v.getGlobalVisibleRect(r) && r.contains(at[0], at[1]);
    }

    static boolean on(View root, int[] at) {
        return at[0] >= 0 && at[1] >= 0 && at[0] < root.getWidth() && at[1] < root.getHeight();
    }

    static String name(View v) {
        try {
            return v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return v.toString();
        }
    }
}
